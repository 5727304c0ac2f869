/*
 * Shows one category's page: a header made of a banner, a quick-entry grid, a waist banner, a
 * hot-sale row, a brand grid and an activity list, followed by a two-column paged list of
 * recommended goods. lazyLoad0 resets paging, fetches the header data into dataBean and fills each
 * header section, and its success is what first calls GetGood for page 1. After that, the scroll
 * listener's onLoadMore raises page and calls GetGood again. GetGood appends goods to mList, which
 * backs the section adapter, and once the server has reported no next page it posts to myhandler
 * to add a bottom footer. Header clicks read dataBean by position; login reloads everything and
 * logout clears rebate figures in place.
 */
package com.cynemex.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.adapter.FastInterChangeMenuAdapter;
import com.cynemex.adapter.JXInterChangeMenuAdapter;
import com.cynemex.adapter.PaiInterChangeMenuAdapter;
import com.cynemex.adapter.PinPai_Adapter;
import com.cynemex.adapter.Second_item_Adapter;
import com.cynemex.adapter.good.InterChangeMenuAdapter;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.BaseFragment;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.HomeGoodBean;
import com.cynemex.bean.HomeGoodsListBean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener;
import com.cynemex.lx.control.LoadMoreWrapper;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.provider.GlideImageLoader;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.decoration.JXSpacesItemDecoration;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;
import com.cynemex.view.CustomRecyclerView;
import com.youth.banner.Banner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State is split between two responses: dataBean holds the header sections and homeBean holds the
 * last goods page, while mList is the live list behind the section adapter.
 */
public class InterchangeableFragment extends BaseFragment {
    private RecyclerView mRecyclerView;

    private InterChangeSectionAdapter adapter;//一级页面一键转换item右Adapter
    /**
     * These are the only values passed to setShowView; any value other than SHOW_ERR or SHOW_EMPTY
     * is treated as "show the list".
     */
    private final int SHOW_ERR = 1;
    private final int SHOW_EMPTY = 2;
    private final int SHOW_DATA = 3;
    /**
     * On page 1 it starts with one header (title) entry, then gets one entry per good; the same
     * list object is given to the adapter here and again through setNewData in GetGood.
     */
    private List<HomeListBean> mList = new ArrayList<>();

    private BaseFragment baseFragment;
    private List<String> imgList = new ArrayList<>();
    private Banner dh_banner;
    private ImageView gotop;
    private RelativeLayout load_box;
    private TextView isEmpty, isErr;

    /**
     * Page 1 is set by lazyLoad0 and raised by onLoadMore before each request; GetGood lowers it
     * again when a load-more fails, so it always names the last page asked for.
     */
    private int page = 1;//瀑布流页码数

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_interchangeable;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected void initFgBaseView(View view) {

        // Kept so the anonymous request listeners can reach the fragment's own closeRefresh;
        // inside those listeners an unqualified call would resolve to the listener's method of the
        // same name.
        baseFragment = this;
        gotop = (ImageView) view.findViewById(R.id.gotop);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        /** 关闭RecyclerView焦点 **/
        mRecyclerView.setFocusable(false);

        // Goods show two per row; the header view built below is handed to the adapter rather than
        // laid out by this manager.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 10)));
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title, mList);
        // getHeadView also binds every header field that lazyLoad0's success handler writes to, so
        // this view setup must run before any load.
        adapter.setHeaderView(getHeadView(mRecyclerView));
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        mRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the estimated scroll offset passes 2250
                // pixels; getScollYDistance works from child view heights and tops, so the value
                // is in pixels.
                if (getScollYDistance() > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request because GetGood reads the field both for the
                // query and to decide whether to clear the list; a failed load-more lowers it
                // again.
                page++;
                GetGood();
            }
        });
        // Jumps straight to the first position and hides the button at once; the next scroll event
        // decides its visibility again.
        gotop.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            gotop.setVisibility(View.GONE);
        });

        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The bounds check keeps a click position past the end of mList from throwing, and
            // entries whose t is null, such as the section title, open nothing.
            if (position < mList.size() && mList.get(position).t != null) {
                CommonUtils.goGoodsDetail(mContext, mList.get(position).t.getSpuId() + "", null);
            }
        });

        load_box = view.findViewById(R.id.load_box);
        isEmpty = view.findViewById(R.id.isEmpty);
        isErr = view.findViewById(R.id.isErr);
    }

    /**
     * 计算roserecycleView 的距离
     **/
    private int getDistance() {
        // Estimates the offset as (first visible position + 1) rows of the first child's height
        // minus that child's decorated bottom; for example, position 3, height 300 and bottom 120
        // give 4*300-120 = 1080.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        View firstView = mRecyclerView.getChildAt(0);
        int itemCount = layoutManager.getItemCount();
        int lastPos = layoutManager.findFirstVisibleItemPosition();
        int rvHeight = mRecyclerView.getHeight();
        int itemHeight = firstView.getHeight();
        return (lastPos + 1) * itemHeight - layoutManager.getDecoratedBottom(firstView);
    }

    /**
     * 判断滑动距离
     */
    private int distance = 0;

    /**
     * The cast holds because GridLayoutManager extends LinearLayoutManager. Each row past the
     * header is assumed to be as tall as the first visible row, and the header's height is
     * remembered in distance while it is on screen. Example: at position 0 with a 900px header and
     * top -300, the result is 300 and distance becomes 900; later, at position 4 with 500px rows
     * and top -100, the result is 4*500+100+900 = 3000, which shows the button.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;
        int top = 0;
        // No view is found when nothing is laid out at that position, and height and top then stay
        // at zero.
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
        }
        if (firstVisiableChildView != null) {
            top = firstVisiableChildView.getTop();
        }
        // Position 0 is the header view, which is taller than a goods row, so its height is stored
        // for use once it scrolls away.
        if (position == 0) {//第一个最高
            distance = itemHeight;
            return (position) * itemHeight - top;
        } else {
            return (position) * itemHeight - top + distance;
        }
    }

    private RelativeLayout renqi_line;
    private RelativeLayout pinpai_line;
    private RelativeLayout jing_line;

    private CustomRecyclerView HRecyclerView;//人气
    private InterChangeMenuAdapter menuAdapter;
    private JXInterChangeMenuAdapter JXAdapter;//精选
    private PaiInterChangeMenuAdapter PaiAdapter;
    private FastInterChangeMenuAdapter FastAdapter;
    private PinPai_Adapter PP_Adapter;
    private Second_item_Adapter SIadapter;

    private LoadMoreWrapper loadMoreWrapper;

    private TextView hot_sale_title;//热门氛围标题
    private TextView reword_title;//奖励瀑布标题
    private TextView activity_title;//精选活动标题

    private LinearLayout renqi_more;
    private CustomRecyclerView pinpai_gridview, item_gridview;
    private ImageView yaofeng;
    private View jingxuan_title, pinpai_title, renqi_title;
    private CustomRecyclerView jingxuan_list;

    /**
     * recycleView的头部
     *
     * @param parentView
     * @return view
     */
    private View getHeadView(RecyclerView parentView) {
        // Passing the parent with attachToRoot false gives the header layout params from that
        // parent without adding it; the adapter attaches it as its header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header_interchangeable, (ViewGroup) parentView.getParent(), false);
        renqi_line = view.findViewById(R.id.renqi_line);
        pinpai_line = view.findViewById(R.id.pinpai_line);
        jing_line = view.findViewById(R.id.jing_line);
        dh_banner = view.findViewById(R.id.dh_banner);
        hot_sale_title = view.findViewById(R.id.hot_sale_title);
        reword_title = view.findViewById(R.id.reword_title);
        activity_title = view.findViewById(R.id.activity_title);

        HRecyclerView = view.findViewById(R.id.recy_main);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        HRecyclerView.setLayoutManager(layoutManager);

        menuAdapter = new InterChangeMenuAdapter();
        HRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemChildClickListener(getItemChildClick());

        /**人气好物更多按钮**/
        renqi_more = view.findViewById(R.id.renqi_more);
        // Opens the hot-sale list page using the template ids and title from the last successful
        // header response.
        renqi_more.setOnClickListener(v -> {
            goSecond(dataBean.getData().getHOT_SALE().getTemplateId(), dataBean.getData().getHOT_SALE().getTemplateChildId(), dataBean.getData().getHOT_SALE().getTitle());
        });

        jingxuan_list = view.findViewById(R.id.jingxuan_list);
        // Nested scrolling is turned off on this inner list and on the two grids below, so the
        // outer RecyclerView handles all vertical scrolling.
        jingxuan_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        JXAdapter = new JXInterChangeMenuAdapter();
        jingxuan_list.setAdapter(JXAdapter);
        jingxuan_list.setNestedScrollingEnabled(false);
        jingxuan_list.setFocusableInTouchMode(false);
        jingxuan_list.requestFocus();
        jingxuan_list.setHasFixedSize(true);

        JXAdapter.setOnItemChildClickListener(getItemChildClick());

        pinpai_gridview = view.findViewById(R.id.pinpai_gridview);
        item_gridview = view.findViewById(R.id.item_gridview);


        // The quick-entry grid uses five columns; the brand grid below uses three.
        item_gridview.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        item_gridview.setBackgroundResource(R.color.white);
        FastAdapter = new FastInterChangeMenuAdapter();
        item_gridview.setAdapter(FastAdapter);
        item_gridview.addItemDecoration(new JXSpacesItemDecoration(0));
        item_gridview.setNestedScrollingEnabled(false);
        item_gridview.setFocusableInTouchMode(false);
        item_gridview.requestFocus();
        item_gridview.setHasFixedSize(true);

        FastAdapter.setOnItemChildClickListener(getItemChildClick());

        pinpai_gridview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        pinpai_gridview.setBackgroundResource(R.color.white);
        PaiAdapter = new PaiInterChangeMenuAdapter();
        // Each brand image gets a third of the screen width minus 44dp of margins; on a 1080px
        // screen at density 3, 44dp is 132px, so the width is (1080-132)/3 = 316.
        PaiAdapter.setImgWidth((TDevice.getScreenWidth() - DensityUtil.dip2px(getContext(), 44)) / 3);
        pinpai_gridview.setAdapter(PaiAdapter);
        pinpai_gridview.addItemDecoration(new JXSpacesItemDecoration(0));
        pinpai_gridview.setNestedScrollingEnabled(false);
        pinpai_gridview.setFocusableInTouchMode(false);
        pinpai_gridview.requestFocus();
        pinpai_gridview.setHasFixedSize(true);

        PaiAdapter.setOnItemChildClickListener(getItemChildClick());

        // fastEntries and brands are field-initialised at construction, so they already exist when
        // getHeadView hands them to these adapters.
        SIadapter = new Second_item_Adapter(getActivity(), fastEntries);
        PP_Adapter = new PinPai_Adapter(getActivity(), brands);

        yaofeng = view.findViewById(R.id.yaofeng);
        yaofeng.setOnClickListener(v -> {
            // Only a waist banner with a type is routed; the type and target decide which screen
            // advertisingToActivity opens.
            if (dataBean.getData().getWAIST_BANNER().getType() != null) {
                String type = dataBean.getData().getWAIST_BANNER().getType();
                String target = "" + dataBean.getData().getWAIST_BANNER().getTarget();
                ActivityHelper.advertisingToActivity(mContext, type, target);
            }
        });

        jingxuan_title = view.findViewById(R.id.jingxuan_title);
        pinpai_title = view.findViewById(R.id.pinpai_title);
        renqi_title = view.findViewById(R.id.renqi_title);
        renqi_title.setOnClickListener(v -> {
        });

        return view;

    }

    /**
     * Inflates the footer that GetGood's handler adds at the bottom of the list. It falls back to
     * the application context when the fragment has no activity, and returns null if inflation
     * throws, which the caller checks.
     */
    private View getFootView() {
        View view = null;
        try {
            view = LayoutInflater.from(getActivity() != null ? getActivity() : GlobalApp.getContext()).inflate(R.layout.newheardview, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * item中的点击事件
     * 销量热卖
     *
     * @return
     */
    private BaseQuickAdapter.OnItemChildClickListener getItemChildClick() {
        // One listener is shared by the hot-sale, activity, quick-entry and brand adapters. It
        // branches on the id of the clicked child view, and i indexes the matching list inside
        // dataBean.
        return (adapter, view, i) -> {
            if (view.getId() == R.id.good_L) {
                try {
                    // A failed lookup, such as a position with no product, is caught here so the
                    // click does nothing.
                    CommonUtils.goGoodsDetail(mContext, dataBean.getData().getHOT_SALE().getProductList().get(i).getSpuId() + "", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.more_L) {//销量热卖更多
                goSecond(dataBean.getData().getHOT_SALE().getTemplateId(), dataBean.getData().getHOT_SALE().getTemplateChildId(), dataBean.getData().getHOT_SALE().getTitle());

            } else if (view.getId() == R.id.jingxuan_image) {
                // The activity's own id is passed as the child template id, under the ACTIVITY
                // section's template id.
                goSecond(dataBean.getData().getACTIVITY().getTemplateId(), dataBean.getData().getACTIVITY().getActivityList().get(i).getId(), dataBean.getData().getACTIVITY().getActivityList().get(i).getTitle());
            } else if (view.getId() == R.id.title_L) {
                // The quick entry's category ids and name open the goods list module;
                // concatenating the name with "" turns it into a String.
                String categoryId = dataBean.getData().getFAST_ENTRY().get(i).getCategoryIds();
                String title = "" + dataBean.getData().getFAST_ENTRY().get(i).getEntryName();
                CommonUtils.goGoodsSpuListItemModule(getActivity(), categoryId, title);

            } else if (view.getId() == R.id.pai_L) {
                // Brand tiles are routed like banners, through their type and target.
                String type = dataBean.getData().getBRAND().getBrandList().get(i).getType();
                String target = dataBean.getData().getBRAND().getBrandList().get(i).getTarget();
                ActivityHelper.advertisingToActivity(mContext, type, target);
            }
        };
    }

    private void setBanner(List<String> imgList) {
        if (imgList != null && imgList.size() > 0) {
            // Banner positions map back to BANNER entries because lazyLoad0 builds imgList from
            // BANNER in the same order.
            dh_banner.setImages(imgList).setImageLoader(new GlideImageLoader()).setDelayTime(3000).isAutoPlay(true).setBannerStyle(1).setIndicatorGravity(6).setOnBannerListener(position -> {
                String type = dataBean.getData().getBANNER().get(position).getType();
                String target = dataBean.getData().getBANNER().get(position).getTarget();
                ActivityHelper.advertisingToActivity(mContext, type, target);
            }).start();
        } else {
            // A null or empty list hides the banner instead of starting it.
            dh_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void lazyLoad() {
        // A lazy load shows the refresh animation; the login reload calls lazyLoad0(false) to skip
        // it.
        lazyLoad0(true);
    }

    /**
     * Runs the header request and, on success, chains into the first goods page. Paging state is
     * reset before the request, so a reload always restarts from page 1 with more pages assumed.
     */
    private void lazyLoad0(boolean willRefreshByPage) {
        if (willRefreshByPage) {
            startRefresh(); // 更新 分类 显示动画
        }
        // Removes the "no more" footer a previous session may have added through myhandler.
        adapter.removeAllFooterView();
        String url = Constants.GETSECONDCATEGORYCONTENT + getFragType();
        // Records the category used later by goSecond's URLs.
        flagId = getFragType();
        page = 1;
        hasNextPage = true;
        Controller2.postMyData3(getContext(), url, null, NewInterchangerableBean.class, new RetrofitListener<NewInterchangerableBean>() {
            @Override
            public void onSuccess(NewInterchangerableBean bean) {
                // A null response or any status other than CODE_200 is handed to openLogin instead
                // of being shown.
                if (null != bean && bean.status == CODE_200) {
                    dataBean = bean;

                    // Cleared first so a reload does not add the new images after the old ones.
                    imgList.clear();
                    if (dataBean.getData().getBANNER() != null) {
                        if (dataBean.getData().getBANNER().size() > 0) {
                            dh_banner.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataBean.getData().getBANNER().size(); i++) {
                                String img = dataBean.getData().getBANNER().get(i).getImageUrl();
                                imgList.add(img);
                            }
                            setBanner(imgList);
                        } else {
                            dh_banner.setVisibility(View.GONE);
                        }
                    } else {
                        dh_banner.setVisibility(View.GONE);
                    }
                    // fastEntries is refilled from FAST_ENTRY on every successful header load.
                    fastEntries.clear();
                    if (dataBean.getData().getFAST_ENTRY() != null) {
                        if (dataBean.getData().getFAST_ENTRY().size() > 0) {
                            item_gridview.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataBean.getData().getFAST_ENTRY().size(); i++) {
                                fastEntries.add(dataBean.getData().getFAST_ENTRY().get(i));
                            }
                            // The adapter gets the response list itself, while fastEntries keeps
                            // its own copy of the same entries for SIadapter.
                            FastAdapter.setNewData(dataBean.getData().getFAST_ENTRY());
                        } else {
                            item_gridview.setVisibility(View.GONE);
                        }
                    } else {
                        item_gridview.setVisibility(View.GONE);
                    }

                    if (dataBean.getData().getWAIST_BANNER() != null) {
                        yaofeng.setVisibility(View.VISIBLE);
                        // Glide shows the placeholder image until the waist banner URL has loaded.
                        Glide.with(getActivity()).load(dataBean.getData().getWAIST_BANNER().getImageUrl()).placeholder(R.mipmap.yaodefaultimage).fitCenter().into(yaofeng);
                    } else {
                        yaofeng.setVisibility(View.GONE);
                    }


                    if (dataBean.getData().getHOT_SALE() != null) {
                        hot_sale_title.setText(dataBean.getData().getHOT_SALE().getTitle());
                        if (dataBean.getData().getHOT_SALE().getProductList().size() > 0) {
                            renqi_title.setVisibility(View.VISIBLE);
                            HRecyclerView.setVisibility(View.VISIBLE);
                            renqi_line.setVisibility(View.VISIBLE);

                            // With exactly eight products, one empty HomeGoodsListBean is added to
                            // the list given to the adapter, giving nine items; other counts are
                            // passed unchanged.
                            if (dataBean.getData().getHOT_SALE().getProductList().size() == 8) {
                                List<HomeGoodsListBean> productList = dataBean.getData().getHOT_SALE().getProductList();
                                productList.add(new HomeGoodsListBean());
                                menuAdapter.setNewData(productList);
                            } else {
                                menuAdapter.setNewData(dataBean.getData().getHOT_SALE().getProductList());
                            }
                        } else {
                            renqi_line.setVisibility(View.GONE);
                            HRecyclerView.setVisibility(View.GONE);
                            renqi_title.setVisibility(View.GONE);
                        }
                    } else {
                        HRecyclerView.setVisibility(View.GONE);
                        renqi_title.setVisibility(View.GONE);
                    }

                    // The brand section follows the same show-or-hide rule as the hot-sale section
                    // and sets its title from BRAND.
                    if (dataBean.getData().getBRAND() != null) {
                        reword_title.setText(dataBean.getData().getBRAND().getTitle());
                        if (dataBean.getData().getBRAND().getBrandList().size() > 0) {
                            pinpai_title.setVisibility(View.VISIBLE);
                            pinpai_gridview.setVisibility(View.VISIBLE);
                            pinpai_line.setVisibility(View.VISIBLE);
                            PaiAdapter.setNewData(dataBean.getData().getBRAND().getBrandList());
                        } else {
                            pinpai_gridview.setVisibility(View.GONE);
                            pinpai_title.setVisibility(View.GONE);
                        }
                    } else {
                        pinpai_gridview.setVisibility(View.GONE);
                        pinpai_title.setVisibility(View.GONE);
                        pinpai_line.setVisibility(View.GONE);
                    }

                    if (dataBean.getData().getACTIVITY() != null) {
                        activity_title.setText(dataBean.getData().getACTIVITY().getTitle());

                        List<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean> activityList = dataBean.getData().getACTIVITY().getActivityList();
                        if (activityList != null && activityList.size() > 0) {
                            // Each activity product's bonus is copied into rebateAmount, as
                            // GetGood does for goods; a logout event later clears rebateAmount.
                            for (NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean bean2 : activityList) {
                                if (bean2.getProductList() != null) {
                                    for (HomeGoodsListBean productBean : bean2.getProductList()) {
                                        productBean.rebateAmount = productBean.bonus;
                                    }
                                }
                            }
                            jingxuan_title.setVisibility(View.VISIBLE);
                            jingxuan_list.setVisibility(View.VISIBLE);
                            jing_line.setVisibility(View.VISIBLE);
                            JXAdapter.setNewData(dataBean.getData().getACTIVITY().getActivityList());
                        } else {
                            jingxuan_list.setVisibility(View.GONE);
                            jingxuan_title.setVisibility(View.GONE);
                        }
                    } else {
                        jingxuan_list.setVisibility(View.GONE);
                        jingxuan_title.setVisibility(View.GONE);
                        jing_line.setVisibility(View.GONE);
                    }

                    // Goods are requested only after the header has been filled, with page already
                    // reset to 1.
                    GetGood();
                } else {
                    openLogin(bean);
                }
            }

            @Override
            public void closeRefresh() {
                baseFragment.closeRefresh();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first time the fragment becomes visible, it loads with the refresh animation.
        lazyLoad();
    }

    /**
     * fastEntries is refilled from FAST_ENTRY on each header load and backs SIadapter; brands
     * backs PP_Adapter.
     */
    ArrayList<NewInterchangerableBean.DataBean.FASTENTRYBean> fastEntries = new ArrayList<>();
    ArrayList<NewInterchangerableBean.DataBean.BRANDBean.BrandListBean> brands = new ArrayList<>();
    ArrayList<NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean> activities = new ArrayList<>();

    /**
     * Category type captured at the last header load and used to build goSecond's share and list
     * URLs.
     */
    private String flagId;

    /**
     * 瀑布流商品
     **/
    private boolean hasNextPage = true;

    /**
     * Posts page and pageSize to the category's RECOMMEND endpoint. The page field, hasNextPage
     * and mList are shared with lazyLoad0 and onLoadMore, so a call must come after lazyLoad0 has
     * reset them.
     */
    public void GetGood() {
        String url = Constants.GETSECONDCATEGORYCONTENT + getFragType() + "/RECOMMEND";
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("num", "" + pageSize);

        Controller2.postMyData1(getContext(), url, map, HomeGoodBean.class, new RetrofitListener<HomeGoodBean>() {
            @Override
            public void onSuccess(HomeGoodBean bean) {
                if (bean.status == CODE_200) {
                    homeBean = bean;
                    // Page 1 rebuilds the list from scratch: it clears mList and the adapter, then
                    // adds a header entry (the first argument true) that carries the response
                    // title when the page has goods and an empty title otherwise.
                    if (page == 1) {
                        mList.clear();
                        adapter.setNewData(null);
                        if (homeBean.getData().getPageData().getPageList().size() > 0) {
                            mList.add(new HomeListBean(true, homeBean.getData().getTitle()));
                        } else {
                            mList.add(new HomeListBean(true, ""));
                        }
                    }
                    /** 底部显示 已经到底了 **/
                    if (!hasNextPage) {
                        // If the previous response said there were no more pages, this response is
                        // not appended; message 0 asks myhandler to add the bottom footer instead.
                        // Example: page 3 reports hasNextPage false, the next scroll asks for page
                        // 4, its goods are dropped and the footer appears.
                        myhandler.sendEmptyMessage(0);
                    } else {
                        /** 是否有下一页标志 **/
                        hasNextPage = homeBean.getData().getPageData().isHasNextPage();
                        // Each good's bonus becomes its rebateAmount before it is wrapped as a
                        // list entry.
                        for (HomeGoodsListBean bean1 : homeBean.getData().getPageData().getPageList()) {
                            bean1.rebateAmount = bean1.bonus;
                            mList.add(new HomeListBean(bean1));
                        }
                        if (page == 1) {
                            adapter.setNewData(mList);
                        } else {
                            adapter.setNewData(mList);
                        }
                        if (mList.size() > 0) {
                            setShowView(SHOW_DATA);
                        } else {
                            setShowView(SHOW_EMPTY);
                        }
                    }
                } else {
                    // The list keeps at least its header entry, so the adapter is never left with
                    // nothing after a refused page.
                    if (mList.size() == 0) {
                        mList.add(new HomeListBean(true, ""));
                    }
                    // As in onError, a refused load-more gives its page back.
                    if (page > 1) {
                        page--;
                    }
                    adapter.setNewData(mList);
                    setShowView(SHOW_DATA);
                }
            }

            @Override
            public void onError(String msg) {
                baseFragment.closeRefresh();
                // A failed load-more keeps the goods shown and gives its page back, so the next
                // scroll asks for the same page again.
                if (page > 1) {
                    page--;
                    return;
                }
                // Only a failed first page replaces the list with the error view.
                setShowView(SHOW_ERR);
            }

            @Override
            public void closeRefresh() {
                baseFragment.closeRefresh();
            }
        });
    }

    /**
     * For SHOW_ERR and SHOW_EMPTY, the list is hidden and load_box shows the matching message; for
     * any other value, load_box is hidden and the list shown.
     */
    private void setShowView(int i) {
        if (i == SHOW_ERR) {
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isErr.setVisibility(View.VISIBLE);
            isEmpty.setVisibility(View.GONE);
        } else if (i == SHOW_EMPTY) {
            mRecyclerView.setVisibility(View.GONE);
            load_box.setVisibility(View.VISIBLE);
            isErr.setVisibility(View.GONE);
            isEmpty.setVisibility(View.VISIBLE);
        } else {//有数据
            load_box.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last successful header response, read by every header click handler by position; it stays
     * null until lazyLoad0 succeeds.
     */
    private NewInterchangerableBean dataBean;
    /**
     * 瀑布流
     **/
    private HomeGoodBean homeBean;

    /**
     * 监听出来登录成功失败
     **/
    @Override
    public void onMoonEvent(MessageEvent event) {
        // A login reloads header and goods without the refresh animation, which also resets
        // paging. A logout clears figures in place: goods entries and activity products lose
        // rebateAmount, hot-sale items lose bonus, and each adapter is redrawn.
        super.onMoonEvent(event);
        if (event == null) return;
        if (event.businessType == MessageEvent.APP_LOGIN) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            lazyLoad0(false);// 登录成功后，不刷新 分类 显示动画
        } else if (event.businessType == MessageEvent.APP_LOGOUT) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
            if (mList != null && mList.size() > 0) {
                for (HomeListBean bean : mList) {
                    // Header entries carry no good, so they are skipped.
                    if (!bean.isHeader && bean.t != null) {
                        bean.t.rebateAmount = null;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            if (menuAdapter != null && menuAdapter.getData() != null) {
                for (HomeGoodsListBean bean : menuAdapter.getData()) {
                    if (bean != null) {
                        bean.bonus = null;
                    }
                }
                menuAdapter.notifyDataSetChanged();
            }


            if (JXAdapter != null && JXAdapter.getData() != null) {
                for (NewInterchangerableBean.DataBean.ACTIVITYBean.ActivityListBean b : JXAdapter.getData()) {
                    if (b != null && b.getProductList() != null) {
                        for (HomeGoodsListBean productBean : b.getProductList()) {
                            if (productBean != null) {
                                productBean.rebateAmount = null;
                            }
                        }
                    }
                }
                JXAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击进入二级页面
     *
     * @param templateId
     * @param templateChildId
     */
    private void goSecond(int templateId, int templateChildId, String title) {
        // Every second-level list opens sorted NORMAL in DESC order, and the map is wrapped in a
        // SerializableMap so it can be passed to the next screen.
        SerializableMap serializableMap = new SerializableMap();
        Map<String, Object> map = new HashMap<>();
        map.put("sort", "NORMAL");
        map.put("sortDirection", "DESC");
        serializableMap.setMap(map);

        // The title is URL-encoded so spaces and symbols in it do not break the copied link's
        // query string.
        String copyUrl = Constants.viewmhome + "/newProductList?categoryId=" + flagId + "&templateid=" + templateId + "&templatechildid=" + templateChildId + "&title=" + URLEncoder.encode(title) + "&userid=<shareId>";
        ShareBean shareBean = new ShareBean("", "", "", "", copyUrl, "", false);
        shareBean.setShareUrl("pages/productlist/productlist?userId=<shareId>&itemModuleId=" + Constants.linkid + "&isOpenShopList=1");
        shareBean.setCopyUrl(copyUrl);

        // Example: flagId "12", templateId 3 and templateChildId 7 give GETSECONDGOODSLIST +
        // "12/spu_list/3/7".
        String url = Constants.GETSECONDGOODSLIST + flagId + "/spu_list/" + templateId + "/" + templateChildId;
        CommonUtils.goNewSecondaryPageAct(getActivity(), url, serializableMap, shareBean, false, title);
    }

    //滚动到底部的标志
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 comes from GetGood once no more pages exist. The footer is added only when
            // the last goods response had goods, and returning false lets the Handler's own
            // handleMessage run as well.
            if (msg.what == 0) {
                if (homeBean.getData().getPageData().getPageList().size() != 0) {
                    View view = getFootView();
                    if (view != null) {
                        adapter.setFooterView(view);
                    }
                }
            }
            return false;
        }
    });

}
