/*
 * Shows the goods already chosen for a live room in a drag-sort list, and handles reordering and
 * removal for the host activity picked by typeflag. For S2Act and UpdateZhiBoGoodsAct, each change
 * is also sent to the server: a drop sends the whole ordered spuCode list as JSON, and a removal
 * sends the roomId and the removed spuCode. A removal resets the item's flag to "0" in the host's
 * goods list and in ZhiBoSettingAddFragment.searchlist, refreshes both of those adapters, and then
 * updates the count badge and the empty view err_L. Server replies are ignored, so a failed
 * request does not undo the local change.
 */
package com.cynemex.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.mobeta.android.dslv.DragSortListView;
import com.cynemex.R;
import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.activity.shop.live.S2Act;
import com.cynemex.activity.shop.live.UpdateZhiBoGoodsAct;
import com.cynemex.activity.shop.live.ZhiBoGoodsAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.Goods;
import com.cynemex.bean.UpdatelistBean;
import com.cynemex.bean.ZhuBoOpenGoodBean1;
import com.cynemex.enums.GoodsShowStateEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.DzqLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiBoSettingFragment extends BaseFragment implements View.OnClickListener, RetrofitListener {
    private DragSortListView dragSortListView;
    public LinearLayout err_L;
    private ZhiBoGoodsAct thisactivity;
    private PlayBackVideoAct Pthisactivity;
    private S2Act Sthisactivity;
    private UpdateZhiBoGoodsAct Uthisactivity;
    /**
     * 0 selects ZhiBoGoodsAct, 1 PlayBackVideoAct, 2 S2Act and 3 UpdateZhiBoGoodsAct; it must be
     * set before the view is built.
     */
    public int typeflag=0 ;



    @Override
    protected void initFgBaseView(View view) {
            dragSortListView =view.findViewById(R.id.follow_list);
            err_L =view.findViewById(R.id.err_L);
            dragSortListView.setDropListener(onDrop);
            dragSortListView.setRemoveListener(onRemove);
            if (typeflag==0&&getActivity() instanceof ZhiBoGoodsAct){
                dragSortListView.setDragEnabled(true);
                thisactivity = (ZhiBoGoodsAct) getActivity();
                dragSortListView.setAdapter(thisactivity.getFollowAdapter());
                err_L.setVisibility(thisactivity.getselectList().size()==0?View.VISIBLE:View.GONE);
            }else if (typeflag==1&&getActivity() instanceof PlayBackVideoAct){
                // In playback mode the order is fixed, and the list only scrolls to the first item
                // whose showState is EXPLAIN.
                dragSortListView.setDragEnabled(false);
                Pthisactivity = (PlayBackVideoAct) getActivity();
                dragSortListView.setAdapter(Pthisactivity.getFollowAdapter());
                for (int i = 0; i <Pthisactivity.getselectList().size() ; i++) {
                    if (Pthisactivity.getselectList().get(i).showState== GoodsShowStateEnum.EXPLAIN.getCode()){
                        dragSortListView.setSelection(i);
                        DzqLogUtil.showLogE("dzq",i+"");
                        break;
                    }
                }
                // err_L shows only when nothing is selected.
                err_L.setVisibility(Pthisactivity.getselectList().size()==0?View.VISIBLE:View.GONE);
            }else if (typeflag==2&&getActivity() instanceof S2Act){
                Sthisactivity = (S2Act) getActivity();
                // This clears the swipe-remove listener set above, so for S2Act goods are deleted
                // only through the adapter's delete click, which routes to delete() and its
                // showState check.
                dragSortListView.setRemoveListener(null);
                Sthisactivity.getFollowAdapter().setCusDelClickListener(lis -> delete(lis));
                dragSortListView.setDragEnabled(true);
                dragSortListView.setAdapter(Sthisactivity.getFollowAdapter());
                for (int i = 0; i <Sthisactivity.getselectList().size() ; i++) {
                    if (Sthisactivity.getselectList().get(i).showState== GoodsShowStateEnum.EXPLAIN.getCode()){
                        dragSortListView.setSelection(i);
                        DzqLogUtil.showLogE("dzq",i+"");
                        break;
                    }
                }
                err_L.setVisibility(Sthisactivity.getselectList().size()==0?View.VISIBLE:View.GONE);
            }else if (typeflag==3&&getActivity() instanceof UpdateZhiBoGoodsAct){
                dragSortListView.setDragEnabled(true);
                Uthisactivity = (UpdateZhiBoGoodsAct) getActivity();
                dragSortListView.setAdapter(Uthisactivity.getFollowAdapter());
                err_L.setVisibility(Uthisactivity.getselectList().size()==0?View.VISIBLE:View.GONE);
            }
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // Dropping an item back where it started changes nothing and sends no request.
            if (from != to) {
                // For typeflag 0 the new order is kept only in the adapter; 2 and 3 also send the
                // selected list to the server.
                if (typeflag==0){
                    Goods item = (Goods) thisactivity.getFollowAdapter().getItem(from);
                    thisactivity.getFollowAdapter().remove(from);
                    thisactivity.getFollowAdapter().insert(item, to);
                }else  if (typeflag==2){
                    Goods item = (Goods) Sthisactivity.getFollowAdapter().getItem(from);
                    Sthisactivity.getFollowAdapter().remove(from);
                    Sthisactivity.getFollowAdapter().insert(item, to);
                    // The ordered spuCode list is sent; for example, [A, B, C] with C dragged to 0
                    // sends [C, A, B].
                    UpdataItem(Sthisactivity.getselectList());
                }else  if (typeflag==3){
                    Goods item = (Goods) Uthisactivity.getFollowAdapter().getItem(from);
                    Uthisactivity.getFollowAdapter().remove(from);
                    Uthisactivity.getFollowAdapter().insert(item, to);
                    UpdataItem(Uthisactivity.getselectList());
                }
            }
        }
    };
    //删除操作
    private DragSortListView.RemoveListener onRemove= new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            // Flags are reset before the adapter removal, because getselectList().get(which) is
            // read for each comparison and would point to another item once the row is gone.
            if (typeflag==0){
                for (int i = 0; i <thisactivity.getgoodList().size() ; i++) {
                    if (thisactivity.getgoodList().get(i).getSpuCode().equals(thisactivity.getselectList().get(which).getSpuCode())){
                        thisactivity.getgoodList().get(i).setFlag("0");
                    }
                }
                for (int i = 0; i < ZhiBoSettingAddFragment.searchlist.size(); i++) {
                    if (ZhiBoSettingAddFragment.searchlist.get(i).getSpuCode().equals(thisactivity.getselectList().get(which).getSpuCode())){
                        ZhiBoSettingAddFragment.searchlist.get(i).setFlag("0");
                    }
                }
                // typeflag 0 removes the item locally only and sends no delete request.
                thisactivity.getFollowAdapter().remove(which);
                thisactivity.getNotFollowAdapter().SetDataNo(thisactivity.getgoodList());
                ZhiBoSettingAddFragment.addadapter.SetDataNo(ZhiBoSettingAddFragment.searchlist);
                if (thisactivity.getselectList().size()==0){
                    thisactivity.count.setVisibility(View.GONE);
                    err_L.setVisibility(View.VISIBLE);
                }else {
                    err_L.setVisibility(View.GONE);
                    thisactivity.count.setVisibility(View.VISIBLE);
                    thisactivity.count.setText(""+thisactivity.getselectList().size());
                }
            }else  if (typeflag==2){
              delete(which);
            } else if (typeflag==3){
                for (int i = 0; i <Uthisactivity.getgoodList().size() ; i++) {
                    if (Uthisactivity.getgoodList().get(i).getSpuCode().equals(Uthisactivity.getselectList().get(which).getSpuCode())){
                        Uthisactivity.getgoodList().get(i).setFlag("0");
                    }
                }
                for (int i = 0; i < ZhiBoSettingAddFragment.searchlist.size(); i++) {
                    if (ZhiBoSettingAddFragment.searchlist.get(i).getSpuCode().equals(Uthisactivity.getselectList().get(which).getSpuCode())){
                        ZhiBoSettingAddFragment.searchlist.get(i).setFlag("0");
                    }
                }
                // The delete request is built from the spuCode at which, so it must run before the
                // row is removed.
                DelateItem(Uthisactivity.getselectList().get(which).getSpuCode());
                Uthisactivity.getFollowAdapter().remove(which);
                Uthisactivity.getNotFollowAdapter().SetDataNo(Uthisactivity.getgoodList());
                ZhiBoSettingAddFragment.addadapter.SetDataNo(ZhiBoSettingAddFragment.searchlist);
                if (Uthisactivity.getselectList().size()==0){
                    // The badge belongs to ZhiBoGoodsFragment1 and may not exist yet, so both
                    // views are null-checked.
                    if (ZhiBoGoodsFragment1.count!=null) {
                        ZhiBoGoodsFragment1.count.setVisibility(View.GONE);
                    }
                    if (err_L!=null) {
                        err_L.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (err_L!=null) {
                        err_L.setVisibility(View.GONE);
                    }
                    if (ZhiBoGoodsFragment1.count!=null) {
                        ZhiBoGoodsFragment1.count.setVisibility(View.VISIBLE);
                        ZhiBoGoodsFragment1.count.setText(""+Uthisactivity.getselectList().size());
                    }
                }
            }

        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
// 删除已选商品，正在讲解或已讲解的商品不能删除
        private void delete(int which) {
            // Only goods whose showState is NONE can be removed; a good that is being explained or
            // has been explained shows a toast and stays in the list.
            Goods goods = Sthisactivity.getselectList().get(which);
            if (goods.showState!= GoodsShowStateEnum.NONE.getCode()){
                showToast(R.string.zhibo_goods_delete);
            }else {
                for (int i = 0; i < Sthisactivity.getgoodList().size(); i++) {
                    if (Sthisactivity.getgoodList().get(i).getSpuCode().equals(goods.getSpuCode())) {
                        Sthisactivity.getgoodList().get(i).setFlag("0");
                    }
                }
                for (int i = 0; i < ZhiBoSettingAddFragment.searchlist.size(); i++) {
                    if (ZhiBoSettingAddFragment.searchlist.get(i).getSpuCode().equals(goods.getSpuCode())) {
                        ZhiBoSettingAddFragment.searchlist.get(i).setFlag("0");
                    }
                }
                DelateItem(goods.getSpuCode());
                Sthisactivity.getFollowAdapter().remove(which);
                Sthisactivity.getNotFollowAdapter().SetDataNo(Sthisactivity.getgoodList());
                ZhiBoSettingAddFragment.addadapter.SetDataNo(ZhiBoSettingAddFragment.searchlist);
                // After removal, an empty selection hides the badge and shows err_L; otherwise the
                // badge shows the remaining count, for example 3 after removing one of 4.
                if (Sthisactivity.getselectList().size() == 0) {
                    ZhiBoGoodsFragment.count.setVisibility(View.GONE);
                    err_L.setVisibility(View.VISIBLE);
                } else {
                    err_L.setVisibility(View.GONE);
                    ZhiBoGoodsFragment.count.setVisibility(View.VISIBLE);
                    ZhiBoGoodsFragment.count.setText("" + Sthisactivity.getselectList().size());
                }
            }
        }


    private void DelateItem(String spuCode) {
        Controller2.postMyData(getActivity(), Constants.ZHIBO_ZHUBODELATEGOODSROOM, getMMMap(spuCode),ZhuBoOpenGoodBean1.class,this);
    }
    private void UpdataItem(List<Goods> goodList) {
        Controller2.PutMyData1(getActivity(), Constants.ZHIBO_ZHUBOUPDATEGOODSROOM, getUUMap(goodList),ZhuBoOpenGoodBean1.class,this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 请求数据的方法, 新建请求map
    public Map<String, String> getMMMap(String spuCode) {
        Map<String, String> map = new HashMap<String, String>();
        // S2Act supplies its static roomId; otherwise the room id of UpdateZhiBoGoodsAct is used,
        // so one of the two hosts must be set.
        map.put("roomId",Sthisactivity==null?Uthisactivity.id+"":S2Act.roomId+"");
        map.put("spuCode",spuCode);
        return map;
    }
    // 请求数据的方法, 新建请求map
    public String getUUMap(List<Goods> goodList) {
        // Keeps the list order, so the server receives the order shown after the drop.
        List<String>  spuCodeList=new ArrayList<>();
        for (int i = 0; i <goodList.size() ; i++) {
            spuCodeList.add(goodList.get(i).getSpuCode());
        }
        UpdatelistBean bean=new UpdatelistBean();
        bean.setRoomId(Sthisactivity==null?Uthisactivity.id+"":S2Act.roomId+"");
        bean.setSpuCodeList(spuCodeList);
        return  JSON.toJSONString(bean);
    }

    /**
     * Failures of both the delete and the reorder requests are ignored, and the local list keeps
     * its change.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.activity_zhibomanagergoods;
    }

    @Override
    public void closeRefresh() {

    }
}
