/*
 * Shows one of three product lists for PopManagerAct, chosen by type "0", "1" or "2", and loads it
 * page by page from the server. It lets the user confirm a change of publish status or a deletion
 * for a row. The lists and the other tabs' adapters belong to the activity, so a status change
 * here moves the row into the matching list and resets that tab's adapter too. Network callbacks
 * only post a message code to myhandler, whose callback switches the empty view, shows toasts and
 * ends the pull gesture. type has to be set before onCreateView, since InitView reads it to pick
 * the list and adapter.
 */
package com.cynemex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.R;
import com.cynemex.activity.shop.popShop.PopManagerAct;
import com.cynemex.adapter.PopManagerOrderAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.PopManagerOrderBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.StartRoomBaseBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopManagerFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener, PopManagerOrderAdapter.ListLinsenner, RetrofitListener
{
    /**
     * Tab selector: "0", "1" or "2" picks the activity list, the isRealse query value and the
     * dialog text. Left empty, no adapter is created and loaddata returns without a request.
     */
    public String type = "";
    private View rootView;
    private PullListView orderlist;
    private PopManagerOrderAdapter adapter;
    /**
     * Rows asked for per page, sent as the num parameter.
     */
    private int PAGE_SIZE = 10;
    public PullToRefreshLayout mRefreshLayout;
    /**
     * One-based page sent with the next request; reset to 1 on resume and pull-down, incremented
     * on pull-up.
     */
    private int mNextRequestPage = 1;
    /**
     * Points at the activity list of the current tab and is reassigned from type before each use,
     * so its starting empty list only matters until the first reassignment.
     */
    public List<PopManagerOrderBean.DataBean.ListBean> datalist1=new ArrayList<>();
    /**
     * True while the pending request replaces the list from page 1, false for a pull-up append; it
     * also decides whether refreshFinish or loadMoreFinish ends the gesture.
     */
    private boolean refresh = false;
    public View layErrorView;
    /**
     * Whether the server reported another page after the last one received; once false, later
     * load-more responses are not appended.
     */
    private boolean hasnext = true;
    private boolean isRefreshload = false;
    private PopManagerAct Pactivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The cast requires the host to be PopManagerAct; InitView and every request path call
        // into it.
        Pactivity=(PopManagerAct)getActivity();
        rootView = inflater.inflate(R.layout.goldfragment, container, false);
        InitView(rootView);
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The activity's GetData is called on every resume, then this tab reloads its own first
        // page.
        Pactivity.GetData();
        // Resetting the paging state makes the next response clear the tab's list and store page 1
        // again.
        hasnext = true;
        refresh = true;
        isRefreshload = true;
        mNextRequestPage = 1;
        loaddata();
    }
    private void InitView(View rootView)
    {
        mRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = (PullListView) rootView.findViewById(R.id.ooolist);
        // The adapter is built over the activity's list itself and registered with the activity,
        // so another tab's onSuccess can reset its data. A type outside 0 to 2 leaves adapter null
        // and the list view without an adapter.
        if (!TextUtils.isEmpty(type))
        {
           if(type.equals("0"))
           {
               adapter = new PopManagerOrderAdapter(getActivity(), Pactivity.getdata1(), this,type);
               Pactivity.setAdapter1(adapter);
           }else if(type.equals("1"))
           {
               adapter = new PopManagerOrderAdapter(getActivity(), Pactivity.getdata2(), this,type);
               Pactivity.setAdapter2(adapter);
           }else if(type.equals("2"))
           {
               adapter = new PopManagerOrderAdapter(getActivity(), Pactivity.getdata3(), this,type);
               Pactivity.setAdapter3(adapter);
           }
            if (adapter!=null)
            {
                orderlist.setAdapter(adapter);
            }

        }
        layErrorView = rootView.findViewById(R.id.lay_error_view);
    }


    private void loaddata()
    {
        if (TextUtils.isEmpty(type))
        {
            return;
        }
        DzqLogUtil.showLogE("sdf",""+type);
        // isRealse is the tab type itself; for a type outside 0 to 2 the key is left out and only
        // the paging parameters are sent.
        Map<String, String> map = new HashMap<>();
        if (type.equals("0"))
        {
            map.put("isRealse", ""+0);
        } else if (type.equals("1"))
        {
            map.put("isRealse", ""+1);

        } else if (type.equals("2"))
        {
            map.put("isRealse", ""+2);

        }
        map.put("page", "" + mNextRequestPage);
        map.put("num", "" + PAGE_SIZE);

        // The response is parsed into PopManagerOrderBean and handed to the listener below, which
        // only edits the list and posts a message code; the visible views change in myhandler.
        Controller2.getMyData(getContext(), Constants.ZHIBO_GETPOPGOODSMANAGERLIST, map, PopManagerOrderBean.class, new RetrofitListener<PopManagerOrderBean>()
        {
            @Override
            public void onSuccess(PopManagerOrderBean bean)
            {

                if (bean.getStatus() == ResultBean.CODE_200)
                {
                    // On a first-page load the tab's list is emptied before the new rows are
                    // added, so a reload does not duplicate rows.
                    if (refresh)
                    {
                            if (type.equals("0"))
                            {
                                Pactivity.getdata1().clear();
                            }
                            if (type.equals("1"))
                            {
                                Pactivity.getdata2().clear();

                            }
                            if (type.equals("2"))
                            {
                                Pactivity.getdata3().clear();

                            }
                            adapter.notifyDataSetChanged();
                     }
                    // hasnext still holds the flag from the previous response here. Example: page
                    // 3 comes back with hasNextPage false, so its rows are still added, message 5
                    // is sent and hasnext becomes false; the next pull-up asks for page 4, its
                    // rows are dropped and message 4 only ends the gesture.
                    if (hasnext)
                    {
                        if (type.equals("0"))
                        {
                            Pactivity.getdata1().addAll(bean.getData().getList());
                        }
                        if (type.equals("1"))
                        {
                            Pactivity.getdata2().addAll(bean.getData().getList());
                        }
                        if (type.equals("2"))
                        {
                            Pactivity.getdata3().addAll(bean.getData().getList());
                        }
                        sendHandleMessage(5);
                    } else  sendHandleMessage(4);
                    hasnext = bean.getData().isHasNextPage();
                } else
                {
                    // Any status other than CODE_200 is shown as a request error, while a
                    // transport failure in onError is shown as a server error.
                    sendHandleMessage(3);
                }
            }

            @Override
            public void onError(String msg)
            {
                sendHandleMessage(1);
            }

            @Override
            public void closeRefresh()
            {

            }
        });
    }

    /**
     * The callback maps codes 1 (transport error), 3 (non-200 status), 4 (no further page) and 5
     * (rows changed) to view updates. The Handler is bound to the looper of the thread that
     * constructs the fragment, so these updates run there whatever thread delivers the network
     * result.
     */
    Handler myhandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            switch (message.what)
            {

                case 1:
                    layErrorView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    if (refresh)
                    {
                        mRefreshLayout.refreshFinish(true);
                    } else
                    {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    GlobalApp.showToast(R.string.server_error);
                    break;
                case 3:
                    layErrorView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.INVISIBLE);
                    GlobalApp.showToast(R.string.request_error);
                    if (refresh)
                    {
                        mRefreshLayout.refreshFinish(true);
                    } else
                    {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    break;
                // Nothing was appended, so the current list is only checked for emptiness; an
                // empty list shows the error view while the refresh layout stays visible.
                case 4:
                    if (type.equals("0"))
                    {
                        datalist1=Pactivity.getdata1();
                    }
                    if (type.equals("1"))
                    {
                        datalist1=Pactivity.getdata2();
                    }
                    if (type.equals("2"))
                    {
                        datalist1=Pactivity.getdata3();
                    }
                    if (0 == datalist1.size())
                    {
                        layErrorView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    } else
                    {
                        layErrorView.setVisibility(View.INVISIBLE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (refresh)
                    {
                        mRefreshLayout.refreshFinish(true);
                    } else
                    {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    break;
                // The adapter is pointed at the activity list again, which also picks up changes
                // made by onSuccess; the error view doubles as the empty view.
                case 5:
                    if (type.equals("0"))
                    {
                        datalist1=Pactivity.getdata1();
                    }else if (type.equals("1"))
                    {
                        datalist1=Pactivity.getdata2();
                    }else if (type.equals("2"))
                    {
                        datalist1=Pactivity.getdata3();
                    }
                    adapter.SetData(datalist1);
                    layErrorView.setVisibility(0==datalist1.size()?View.VISIBLE:View.INVISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (refresh)
                    {
                        mRefreshLayout.refreshFinish(true);
                    } else
                    {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run after the callback as well.
            return false;
        }
    });

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (myhandler != null)
        {
            // Removes pending codes 1 through 5, then drops the handler so any network result
            // arriving later is discarded by the null checks in sendHandleMessage.
            for (int i = 0x000001; i < 0x000006; i++)
            {
                myhandler.removeMessages(i);
            }
            myhandler = null;
        }
    }


    /**
     * Every post in this class goes through these overloads, so nothing is sent once onDestroy has
     * set myhandler to null.
     */
    private void sendHandleMessage(int what)
    {
        if (myhandler != null)
        {
            myhandler.sendEmptyMessage(what);
        }
    }

    /**
     * Delayed variant with the same null check.
     */
    private void sendHandleMessage(int what, long time)
    {
        if (myhandler != null)
        {
            myhandler.sendEmptyMessageDelayed(what, time);
        }
    }

    private void sendHandleMessage(Message message)
    {
        if (myhandler != null)
        {
            myhandler.sendMessage(message);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
    {
        // Pull-down restarts at page 1 and marks the list to be replaced.
        refresh = true;
        mNextRequestPage = 1;
        hasnext = true;
        isRefreshload = false;
        loaddata();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
    {

        // Pull-up asks for the next page and appends it; the page counter advances even when
        // hasnext is already false.
        refresh = false;
        mNextRequestPage++;
        loaddata();
    }

    /**
     * Index of the row the last dialog was opened for; onSuccess reads it to find the row to move
     * or remove.
     */
    private int itemposition;
    @Override
    public void itemupdown(int position)
    {
        itemposition=position;
        // Tab 0 only offers taking down and tab 1 only putting up; tab 2 reads the row's
        // publishStatus, where 0 leads to the put-up prompt. Action 1 makes the dialog send a
        // publish request built by pgetMap.
        if(type.equals("0"))
        {
            SayPop("是否确认要下架该商品", itemposition,1);
        }else if(type.equals("1"))
        {
            SayPop("是否确认要上架该商品", itemposition,1);
        }else if(type.equals("2"))
        {
            SayPop(Pactivity.getdata3().get(position).getPublishStatus()==0?"是否确认要上架该商品":"是否确认要下架该商品", itemposition,1);

        }

    }


    /**
     * Builds the publish request body: the row's spuCode plus the target publishStatus. Tabs 0 and
     * 1 send their own type, so tab 0 sends 0 and tab 1 sends 1; a type outside 0 to 2 leaves
     * datalist1 as it was and sends no publishStatus. The position must be a valid index in that
     * list, since List.get throws otherwise.
     */
    public Map<String, String> pgetMap(int itemposition) {
        Map<String, String> map = new HashMap<>();
        if(type.equals("0"))
        {
            datalist1=Pactivity.getdata1();
        }
        if(type.equals("1"))
        {
            datalist1=Pactivity.getdata2();
        }
        if(type.equals("2"))
        {
            datalist1=Pactivity.getdata3();
        }
        map.put("spuCode", datalist1.get(itemposition).getSpuCode());
        if(type.equals("0")) {
            map.put("publishStatus", type);
        }
        if(type.equals("1"))
        {
            map.put("publishStatus", type);
        }
        if(type.equals("2"))
        {
            // request the opposite of the item's current status
            map.put("publishStatus", datalist1.get(itemposition).getPublishStatus()==0?"1":"0");
        }
        return map;
    }

    @Override
    public void itemdelete(int position)
    {
        // datalist1 is pointed at the tab's list here because the dialog's delete request reads
        // the spuCode from it; action 3 selects the delete request.
        itemposition=position;
        if(type.equals("0"))
        {
            datalist1=Pactivity.getdata1();
        }else if(type.equals("1"))
        {
            datalist1=Pactivity.getdata2();
        }else if(type.equals("2"))
        {
            datalist1=Pactivity.getdata3();
        }
        SayPop("是否确认要删除该商品", itemposition,3);
    }


    @Override
    public void onSuccess(Object o) {
        if (o instanceof SipcMMBaseBean) {
            if (((SipcMMBaseBean) o).getStatus() == ResultBean.CODE_200) {
                adapter.notifyDataSetChanged();
                if(type.equals("0"))
                {
                    // A row taken off sale in tab 0 goes to the front of the second list and that
                    // tab's adapter is reset before the row leaves this tab's list; message 5 then
                    // rebinds this tab.
                    Pactivity.getdata2().add(0,Pactivity.getdata1().get(itemposition));
                    Pactivity.Vdata2();
                    Pactivity.getAdapter2().SetData(Pactivity.getdata2());
                    Pactivity.getdata1().remove(itemposition);
                    sendHandleMessage(5);

                }else if(type.equals("1"))
                {
                    // Mirror of the tab 0 case: a row put on sale moves to the front of the first
                    // list.
                    Pactivity.getdata1().add(0,Pactivity.getdata2().get(itemposition));
                    Pactivity.Vdata1();
                    Pactivity.getAdapter1().SetData(Pactivity.getdata1());
                    Pactivity.getdata2().remove(itemposition);
                    sendHandleMessage(5);
                }else if(type.equals("2"))
                {
                    // publishStatus still holds the value from before the request. 1 means the row
                    // was just taken off, so it goes to list 2 and leaves list 1; 0 means it was put
                    // on sale, so it is appended to list 1 and leaves list 2. In both cases the row
                    // stays in list 3 with its status flipped.
                    if (Pactivity.getdata3().get(itemposition).getPublishStatus()==1)
                    {
                        Pactivity.getdata2().add(0,Pactivity.getdata3().get(itemposition));
                        Pactivity.Vdata2();
                        Pactivity.getAdapter2().SetData(Pactivity.getdata2());
                        Pactivity.getdata3().get(itemposition).setPublishStatus(0);
                        // The row's index in the first list is not known here, so every entry with
                        // the same spuCode is removed.
                        removeBySpuCode(Pactivity.getdata1(), Pactivity.getdata3().get(itemposition).getSpuCode());
                        Pactivity.getAdapter1().SetData(Pactivity.getdata1());
                        sendHandleMessage(5);
                    }else
                    {
                        Pactivity.getdata1().add(Pactivity.getdata3().get(itemposition));
                        Pactivity.Vdata1();
                        Pactivity.getAdapter1().SetData(Pactivity.getdata1());
                        Pactivity.getdata3().get(itemposition).setPublishStatus(1);
                        removeBySpuCode(Pactivity.getdata2(), Pactivity.getdata3().get(itemposition).getSpuCode());
                        Pactivity.getAdapter2().SetData(Pactivity.getdata2());
                        sendHandleMessage(5);
                    }

                }
            }
        } else if (o instanceof StartRoomBaseBean) {
            // The delete result removes the row at itemposition from this tab's list only; the
            // other lists keep any copy of it.
            rbean = (StartRoomBaseBean) o;
            if(type.equals("0"))
            {
                datalist1=Pactivity.getdata1();
            }
            if(type.equals("1"))
            {
                datalist1=Pactivity.getdata2();
            }
            if(type.equals("2"))
            {
                datalist1=Pactivity.getdata3();
            }
            if (rbean.getStatus() == ResultBean.CODE_200) {
                datalist1.remove(itemposition);
                sendHandleMessage(5);
            }
        }
        Pactivity.GetData();
    }

    @Override
    public void onError(String msg) {
        // Failures of the dialog's requests show the message text as a toast and leave all lists
        // unchanged.
        GlobalApp.showToast(msg);
    }

    private StartRoomBaseBean rbean;

    /**
     * Walks from the end so that removing an entry does not shift the indexes still to be visited;
     * every matching entry goes, and TextUtils.equals also matches two null codes.
     */
    private void removeBySpuCode(List<PopManagerOrderBean.DataBean.ListBean> list, String spuCode) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getSpuCode(), spuCode)) {
                list.remove(i);
            }
        }
    }

    /**
     * Shows a confirm dialog whose cancel button does nothing. Confirm sends the request for
     * action 1 (publish change built by pgetMap) or 3 (delete, with the spuCode appended to the
     * delete URL); other values send nothing. Results come back to this fragment's onSuccess and
     * onError.
     */
    private void SayPop(String text, int position,int action) {
        CustomDialog.showDialog(getActivity(), text, null, getString(R.string.cancel), getString(R.string.conmit0), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(action==1)
                {
                    Controller2.PutMyData3(getActivity(), Constants.ZHIBO_GETPOPGOODSPUBLISH, pgetMap(position),SipcMMBaseBean.class, PopManagerFragment.this);
                }else if(action==3)
                {
                    Controller2.DeleteMyData(getActivity(), Constants.ZHIBO_GETPOPGOODSDELETE+datalist1.get(position).getSpuCode(), null, StartRoomBaseBean.class, PopManagerFragment.this);

                }
            }
        }, false);
    }

    @Override
    public void closeRefresh() {

    }
}
