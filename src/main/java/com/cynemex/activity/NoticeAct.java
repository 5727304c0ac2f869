/*
 * Displays one notice's HTML content in a WebView. initEventAndData sets up the view, reads the
 * "id" extra and then calls getNoticeInfor, which posts that id to the notice-detail endpoint. On
 * a 200 status with non-null data, the content goes through WebContentFormatUtil and is loaded
 * into the WebView. Any other status goes to openLogin, and request errors appear as a toast.
 */
package com.cynemex.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.NoticeBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.WebContentFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeAct extends LxBaseActivity {
    private WebView notice_webview;
    private NoticeBean noticebean;
    private String id;
    @Override
    protected void initEventAndData() {
        setTitle("公告详情");
        notice_webview=(WebView)findViewById(R.id.notice_webview);
        notice_webview.getSettings().setLoadWithOverviewMode(true);
        notice_webview.getSettings().setJavaScriptEnabled(true);
        //取消滚动条
        notice_webview.setVerticalScrollBarEnabled(false);
        //取消滚动条
        notice_webview.setHorizontalScrollBarEnabled(false);
        // SINGLE_COLUMN together with overview mode lays the HTML out to the screen width, so no
        // horizontal scrolling is needed, which is why both scrollbars are hidden.
        notice_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // If the extra has no "id" key the id becomes an empty string, but getExtras() must return
        // a bundle, so this activity has to be started with extras.
        id=getIntent().getExtras().getString("id","");
        getNoticeInfor();
    }

    private void getNoticeInfor() {
        Map map = new HashMap<>();
        map.put("id", id);
        Controller2.postMyData1(this,Constants.NOTICEHOMEDETAIL, map, NoticeBean.class, new RetrofitListener<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean data) {
                noticebean=data;
                // CODE_200 comes from the base activity; any other status, including one for a
                // valid response, is handed to openLogin instead of being shown.
                if(noticebean.getStatus()==CODE_200){
                    if(noticebean.getData()!=null) {
                        // A null base URL means relative links and images in the notice resolve
                        // against about:blank, so the content needs absolute URLs to load
                        // resources.
                        notice_webview.loadDataWithBaseURL(null, WebContentFormatUtil.getFinalContent(noticebean.getData().getContent()), "text/html", "utf-8", null);
                    }
                }else {
                    openLogin(data);
                }
            }

            @Override
            public void onError(String Error) {
                showToast(Error);}

            @Override
            public void closeRefresh() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }
}
