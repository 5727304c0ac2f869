/*
 * Booking page for an upcoming live broadcast. It reads the "info" parcelable into ShowHaiBaoBean
 * and closes if that is missing, then fills the cover, avatar, title, start time and shop name.
 * The button first takes its state from the bean's subscribe status, then a reservation query may
 * correct it. The book button posts a booking; on success the page switches to the booked state
 * and posts a type 4 MessageEvent on EventBus. The activity registers with EventBus in
 * initEventAndData and unregisters in onDestroy.
 */
package com.cynemex.activity.shop.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.VisiterBookBean;
import com.cynemex.bean.VisitorReserveInfoBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TimeUtlis;
import com.cynemex.view.CircleImageView;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
预约直播
*/

public class ZhiboBookingAct extends LiveBaseActivity implements View.OnClickListener, RetrofitListener {

    private ImageView cover, book_share, book_back;
    private CircleImageView userimage;
    private TextView title, username, time, book_title, book_text;
    private CharSequence bookDefaultText;
    /**
     * canBook is true only while the visitor has not booked. It gates the book button, so a booked
     * visitor does not post again.
     */
    private boolean canBook = false;
    /**
     * True while a booking request is on its way, so a second tap does not post again. The booking
     * request's own closeRefresh, which follows every answer or failure, clears it; getBookInfo's
     * does not, so its answer cannot re-arm the button while a booking is on its way.
     */
    private boolean booking = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent o) {
        // Type 7 events for this screen's class name are only logged; every other event is
        // ignored.
        if (o == null) {
            return;
        }
        if (o.businessType == 7 && Constants.tempClassName.equals(classSimpleName)) {
            DzqLogUtil.showLogE("cdj", "分享回调 " + classSimpleName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when this instance is registered, since onDestroy can run without
        // initEventAndData having registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhibobook;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.imv_yzxm).setVisibility(Constants.isYzxmChannel ? View.VISIBLE : View.GONE);
        // Registered before the null check, so a page that finishes at once is still unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        ShowHaiBaoBean = getIntent().getExtras().getParcelable("info");
        if (ShowHaiBaoBean == null) {
            finish();
            return;
        }
        time = (TextView) findViewById(R.id.time);
        book_title = (TextView) findViewById(R.id.book_title);
        book_title.setText("预约直播");
        book_back = (ImageView) findViewById(R.id.book_back);
        book_back.setOnClickListener(this);
        book_share = (ImageView) findViewById(R.id.book_share);
        book_share.setOnClickListener(this);
        cover = (ImageView) findViewById(R.id.cover);
        userimage = (CircleImageView) findViewById(R.id.userimage);
        title = (TextView) findViewById(R.id.title);
        username = (TextView) findViewById(R.id.username);
        book_text = (TextView) findViewById(R.id.book_text);
        // Keeps the layout's button text so initUI(false) can restore it after a booked state.
        bookDefaultText = book_text.getText();
        book_text.setOnClickListener(this);
        Glide.with(this).load(ShowHaiBaoBean.getCover()).into(cover);
        Glide.with(this).load(ShowHaiBaoBean.getHeadimgurl()).into(userimage);
        title.setText(ShowHaiBaoBean.getTitle());
        try {
            // The start time is parsed and reformatted; if parsing throws ParseException, the raw
            // string is shown instead.
            String creattime = TimeUtlis.timeFormat("yyyy-MM-dd  HH:mm", TimeUtlis.dateToStamp(ShowHaiBaoBean.getAppointStart()));
            time.setText("开始时间：" + creattime);
        } catch (ParseException e) {
            time.setText("开始时间：" + ShowHaiBaoBean.getAppointStart());
        }
        username.setText(ShowHaiBaoBean.getShopName());
        // The passed bean sets the first state; getBookInfo's answer can later override it.
        initUI(ShowHaiBaoBean.isSubscribeStatus());
        getBookInfo();
    }

    private void initUI(boolean status) {
        if (status) { //已预约
            canBook = false;
            book_text.setText("预约成功");
            book_text.setBackgroundColor(getResources().getColor(R.color.color_999));
        } else {
            canBook = true;
            // The not-booked branch restores the button text from the layout.
            book_text.setText(bookDefaultText);
            book_text.setBackgroundResource(R.drawable.bg_ff2a32_to_ff567d_shape);
        }
    }

    private void getBookInfo() {
        // This activity is the listener here, so the answer reaches onSuccess and the empty
        // closeRefresh below, which leaves booking as it is.
        Controller2.getMyData(this, Constants.ZHIBO_VISITORRESERVEINFO + ShowHaiBaoBean.getId(), null, VisitorReserveInfoBean.class, this);
    }

    private void Book() {
        // Success and error are passed on to the activity's own handlers; only closeRefresh, which
        // ends every answer or failure, clears booking.
        Controller2.postMyData(this, Constants.ZHIBO_VISITERBOOK + ShowHaiBaoBean.getId(), null, VisiterBookBean.class, new RetrofitListener<VisiterBookBean>() {
            @Override
            public void onSuccess(VisiterBookBean data) {
                ZhiboBookingAct.this.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                ZhiboBookingAct.this.onError(message);
            }

            @Override
            public void closeRefresh() {
                booking = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_share:
                shareModel("");
                break;
            case R.id.book_back:
                finish();
                break;
            case R.id.book_text:
                // A booking is sent only while not booked and with none pending.
                if (canBook && !booking) {
                    booking = true;
                    Book();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(Object data) {
        if (data instanceof VisiterBookBean) {
            VisiterBookBean bbean = (VisiterBookBean) data;
            // On CODE_200 the button locks as booked and MessageEvent(4, live user id, true) is
            // broadcast; any other status goes to openLogin.
            if (bbean.getStatus() == CODE_200) {
                initUI(true);
                EventBus.getDefault().post(new MessageEvent(4, ShowHaiBaoBean.getLiveUserId(), true));
            } else {
                openLogin(bbean);
            }
        } else if (data instanceof VisitorReserveInfoBean) {
            VisitorReserveInfoBean bean = (VisitorReserveInfoBean) data;
            if (bean.status == CODE_200) {
                // A 200 answer with no data leaves the button as it was.
                if (bean.data != null) {
                    initUI(bean.data.subscribeStatus);
                }
            } else {
                openLogin(bean);
            }
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void closeRefresh() {
    }
}
