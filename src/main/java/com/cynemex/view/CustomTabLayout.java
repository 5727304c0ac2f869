/*
 * A horizontally scrolling strip of text tabs, where each tab is itself a clickable button, built
 * from a title list or from a ViewPager adapter's page titles. A FrameLayout inside the scroll
 * view holds a LinearLayout row of TextViews, with an indicator line laid over it. Every selection
 * passes through clickTabWithItem, which stores selectedTabPosition, notifies the listener,
 * restyles all tabs, slides the indicator and scrolls the strip so the chosen tab sits near the
 * middle. When a pager is linked, tab clicks go to the pager first and page changes come back
 * through TabLayoutOnPageChangeListener. Style setters should be called before setData, because
 * initView reads them when it builds the tabs.
 */
package com.cynemex.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <br/>  自定义的选项卡，和ViewPager关联。选项本身即为按钮
 */
public class CustomTabLayout extends HorizontalScrollView {

    private ViewPager mViewPager;
    /**
     * Holds the context and the layout only through weak references, so a pending delayed message
     * does not keep either reachable. Message 0 runs only while both are still alive.
     */
    private static class StaticHandler extends Handler {
        private final WeakReference<Context> mWeakContext;
        private final WeakReference<CustomTabLayout> mParent;

        public StaticHandler(Context context, CustomTabLayout me) {
            mWeakContext = new WeakReference<>(context);
            mParent = new WeakReference<>(me);
        }

        @Override
        public void handleMessage(Message msg) {
            Context ctx = mWeakContext.get();
            CustomTabLayout me = mParent.get();
            if (ctx != null && me != null) {
                // Message 0 is posted by initView 200 ms after the tabs are rebuilt. This gives
                // layout a chance to run so that the tab positions read by changeTextLocation are
                // set.
                if (msg.what == 0 ) {
                    me.changeTextLocation(me.selectedTabPosition);
                }
                super.handleMessage(msg);
            }
        }
    }
    private Handler mHandler;
    private LinearLayout layContent;
    private View bottomLine;
    private List<TextView> mViewsList;
    private List<TextView> mRedDotList;
    private List<CharSequence> mTabList;
    /**
     * A value of 0 means not yet measured. Both fields are cached by the first read that finds a
     * non-zero width and are never reset afterwards.
     */
    private int mScrollViewWidth = 0;
    private int mScrollViewMiddle = 0;
    /**
     * The source of truth for which tab is styled as selected in initView and refreshBtn. It is
     * also what getCurrentItem returns when no pager is linked.
     */
    private int selectedTabPosition = 0;
    private OnTabLayoutItemSelectListener onTabLayoutItemSelectListener;
    private float textSize = 14;
    private float textSizeSelect = 15;
    private TabLayoutOnPageChangeListener mPageChangeListener;
    /**
     * False only while setCurrentItem calls into the ViewPager. During that time onPageSelected
     * updates the tabs without firing the selection listener, which leaves the single notification
     * to setCurrentItem.
     */
    private boolean mPageSelectCallBack = true;
    /**
     * The size of the last list given to setData, or 0 when the linked pager has no adapter.
     * onPageSelected ignores any position at or beyond this count.
     */
    private int tabCount;
    private ScrollViewListener scrollViewListener = null;
    /**
     * True until the indicator is moved for the first time. That first move is near-instant and is
     * repeated 150 ms later, as handled in changebottomLineLocation2.
     */
    private boolean isFirstChange = true;
    /**
     * For both fields, 0 means no fixed tab width and no line limit. Their setters turn negative
     * values into 0.
     */
    private int itemWidth, maxLines;
    /**
     * 横向滚动的view的高度
     */
    private int viewHeight;

    public int getViewHeight() {
        return viewHeight;
    }

    public void setInnerLeftMargin(int innerLeftMargin) {
        this.innerLeftMargin = innerLeftMargin;
    }

    public void setInnerRightMargin(int innerRightMargin) {
        this.innerRightMargin = innerRightMargin;
    }


    /**
     * tab标题的文字的左右间隔
     */
    private int innerLeftMargin, innerRightMargin;

    private int itemInnerPaddingLeft, itemInnerPaddingRight;
    /**
     * Sizes in pixels. bottomLineWidth is also used to centre the line under a tab and to size it
     * after each move. A resource id of 0 clears the line's background.
     */
    private int bottomLineHeight, bottomLineWidth, bottomLineBottomMargin, bottomLineBgResId;
    /**
     * 当前选中的tab时的背景颜色资源id
     */
    private int mTextBgSelectResId;

    public void setmTextBgUnSelectResId(int mTextBgUnSelectResId) {
        this.mTextBgUnSelectResId = mTextBgUnSelectResId;
    }

    public void setmTextBgSelectResId(int mTextBgSelectResId) {
        this.mTextBgSelectResId = mTextBgSelectResId;
    }

    /**
     * 未选中时候的背景颜色资源id
     */
    private int mTextBgUnSelectResId;

    /**
     * 未选中时候文字颜色
     */
    private int mTextColorUnSelect;

    /**
     * 选中时候文字颜色
     */
    private int mTextColorSelect;


    /**
     * Resolves both colour resources to colour ints. With isFresh true, the existing tabs are
     * restyled at once. Otherwise the new colours only show when tabs are next styled, on the next
     * selection or setData.
     */
    public void setTextColorId(int mTextColorUnSelectId, int mTextColorSelectId, boolean isFresh) {
        mTextColorUnSelect = getResources().getColor(mTextColorUnSelectId);
        mTextColorSelect = getResources().getColor(mTextColorSelectId);
        if(isFresh) {
           refreshBtn();
        }
    }
    public void setTextColorId(int mTextColorUnSelectId, int mTextColorSelectId)
    {
        this.setTextColorId(mTextColorUnSelectId, mTextColorSelectId, false);
    }

    /**
     * Takes a colour int, unlike the Id variants, which take a resource id. None of these single
     * setters restyles existing tabs.
     */
    public void setmTextColorSelect(int mTextColorSelect) {
        this.mTextColorSelect = mTextColorSelect;
    }

    public void setmTextColorSelectId(int mTextColorSelectId) {
        this.mTextColorSelect = getResources().getColor(mTextColorSelectId);
    }

    public void setmTextColorUnSelect(int mTextColorUnSelect) {
        this.mTextColorUnSelect = mTextColorUnSelect;
    }

    public void setmTextColorUnSelectId(int mTextColorUnSelectId) {
        this.mTextColorUnSelect = getResources().getColor(mTextColorUnSelectId);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Builds the view tree: this scroll view holds a FrameLayout, which holds the tab row and then
     * the indicator line. Defaults are black for unselected text, red for selected text, 44dp for
     * height and 15dp for side margins.
     */
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new StaticHandler(context, this);
        mViewsList = new ArrayList<>();
        mRedDotList = new ArrayList<>();
        mTextColorUnSelect = Color.BLACK;
        mTextColorSelect = Color.RED;
        this.setHorizontalScrollBarEnabled(false);// 隐藏滚动条
        this.setHorizontalFadingEdgeEnabled(false);// 取消水平渐变效果
        viewHeight = dip2px(context, 44);
        // For example, at density 2.0, dip2px gives (int)(15 × 2 + 0.5) = 30 px.
        innerLeftMargin = innerRightMargin = dip2px(context, 15);
        FrameLayout contentLayout = new FrameLayout(context);
        this.addView(contentLayout);

        layContent = new LinearLayout(context);
        contentLayout.addView(layContent);
        bottomLine = new View(context);
        // The line stays invisible until a move animation ends with isFromCallBack true.
        bottomLine.setVisibility(View.INVISIBLE);
        // Added after layContent, so the FrameLayout draws it over the tabs. addView also gives it
        // the FrameLayout.LayoutParams that initBottomLine casts to.
        contentLayout.addView(bottomLine);
    }

    /**
     * 子项宽度
     *
     * @param itemWidth
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth > 0 ? itemWidth : 0;
    }

    /**
     * 子项最多显示行数
     *
     * @param maxLines
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines > 0 ? maxLines : 0;
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextSizeSelect(float textSizeSelect) {
        this.textSizeSelect = textSizeSelect;
    }

    public void setItemInnerPaddingLeft(int itemInnerPaddingLeft) {
        this.itemInnerPaddingLeft = itemInnerPaddingLeft;
    }

    public void setItemInnerPaddingRight(int itemInnerPaddingRight) {
        this.itemInnerPaddingRight = itemInnerPaddingRight;
    }

    public void setBottomLineHeight(int bottomLineHeight) {
        this.bottomLineHeight = bottomLineHeight;
        // Each of the four bottom-line setters reapplies every line parameter through
        // initBottomLine.
        initBottomLine();
    }

    public void setBottomLineWidth(int bottomLineWidth) {
        this.bottomLineWidth = bottomLineWidth;
        initBottomLine();
    }

    public void setBottomLineBottomMargin(int bottomLineBottomMargin) {
        this.bottomLineBottomMargin = bottomLineBottomMargin;
        initBottomLine();

    }

    public void setBottomLineBgResId(int bottomLineBgResId) {
        this.bottomLineBgResId = bottomLineBgResId;
        initBottomLine();
    }

    /**
     * A null list is ignored. An empty list clears the row and sets tabCount to 0. Any other list
     * replaces the titles and rebuilds every tab. selectedTabPosition is kept, so if it is past
     * the new size, no tab is styled as selected.
     */
    public void setData(List<CharSequence> tabList) {
        if (tabList == null) {
            return;
        }
        if (tabList.size() == 0) {
            layContent.removeAllViews();
            mViewsList = new ArrayList<>();
        }
        this.mTabList = tabList;
        tabCount = tabList.size();
        initView();
    }

    /**
     * Recreates one TextView per title, rebuilding both lists from scratch. It then schedules
     * message 0, which scrolls the strip and positions the indicator once layout has had time to
     * run.
     */
    private void initView() {
        if (null == mTabList || mTabList.size() == 0)
            return;
        mViewsList = new ArrayList<>();
        mRedDotList = new ArrayList<>();
        layContent.removeAllViews();
        initBottomLine();
        final int size = mTabList.size();
        for (int i = 0; i < size; i++) {
            final TextView view = new TextView(getContext());
            layContent.addView(view);
            if (maxLines > 0) {
                view.setMaxLines(maxLines);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            view.setGravity(Gravity.CENTER);

            // Matches the styling in refreshBtn, so the tabs look right before any selection is
            // made.
            if (i == selectedTabPosition) {
                view.setTextSize(textSizeSelect);
                if (mTextBgSelectResId != 0)
                    view.setBackgroundResource(mTextBgSelectResId);
                view.setTextColor(mTextColorSelect);
            } else {
                view.setTextSize(textSize);

                if (mTextBgUnSelectResId != 0)
                    view.setBackgroundResource(mTextBgUnSelectResId);
                view.setTextColor(mTextColorUnSelect);
            }
            view.setText(mTabList.get(i));
            // The tag set here is the index that both the click handler and refreshBtn read back.
            initClick(view, i);

            // Margins on both sides mean the gap between neighbouring tabs is left plus right
            // margin; with the defaults that is 15dp + 15dp = 30dp.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabParams.rightMargin = innerRightMargin;
            tabParams.leftMargin = innerLeftMargin;
            tabParams.height = viewHeight;
            if (itemWidth > 0) {
                tabParams.width = itemWidth;
            }
            view.setLayoutParams(tabParams);
            view.setPadding(itemInnerPaddingLeft, 0, itemInnerPaddingRight, 0);
            mViewsList.add(view);
        }
        mHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * Routes a click through setCurrentItem, so clicks get the same pager handling and listener
     * handling as a selection made in code. The index travels as the view tag and is parsed back
     * from its string form.
     */
    private void initClick(View v, int position) {
        v.setTag(position);
        v.setOnClickListener(v1 -> setCurrentItem(Integer.parseInt(v1.getTag().toString())));
    }

    /**
     * Gravity BOTTOM pins the line to the bottom of the FrameLayout, raised by bottomMargin.
     */
    private void initBottomLine() {
        bottomLine.setBackgroundResource(bottomLineBgResId);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomLine.getLayoutParams();
        params.width = bottomLineWidth;
        params.height = bottomLineHeight;
        params.bottomMargin = bottomLineBottomMargin;
        params.gravity = Gravity.BOTTOM;
        bottomLine.setLayoutParams(params);
    }

    private void clickTabWithItem(int currentPosition) {
        clickTabWithItem(currentPosition, true);
    }

    /**
     * Stores the position before calling the listener, refreshBtn and changeTextLocation, because
     * getSelectedTabPosition, refreshBtn and changebottomLineLocation2 all read
     * selectedTabPosition.
     */
    private void clickTabWithItem(int currentPosition, boolean listenerCallBack) {
        if (null == mViewsList) {
            return;
        }
        selectedTabPosition = currentPosition;
        if (listenerCallBack && onTabLayoutItemSelectListener != null) {
            onTabLayoutItemSelectListener.onTabLayoutItemSelect(currentPosition);
        }
        refreshBtn();
        changeTextLocation(currentPosition);
    }

    /**
     * Compares each tab's tag index with selectedTabPosition to pick its size, colour and
     * background. Padding is reapplied here, so padding setters reach existing tabs at the next
     * refresh.
     */
    private void refreshBtn() {
        if (null == mViewsList || mViewsList.size() == 0)
            return;

        //按当前选中位置刷新各按钮的选中状态
        for (int j = 0; j < mViewsList.size(); j++) {
            TextView btn = mViewsList.get(j);
            int btnIndex = Integer.parseInt(mViewsList.get(j).getTag().toString());
            if (btnIndex == selectedTabPosition) {
                btn.setTextSize(textSizeSelect);
                if (mTextBgSelectResId != 0)
                    btn.setBackgroundResource(mTextBgSelectResId);
                btn.setTextColor(mTextColorSelect);
            } else {
                btn.setTextSize(textSize);
                if (mTextBgUnSelectResId != 0)
                    mViewsList.get(j).setBackgroundResource(mTextBgUnSelectResId);
                mViewsList.get(j).setTextColor(mTextColorUnSelect);
            }
            btn.setPadding(itemInnerPaddingLeft, 0, itemInnerPaddingRight, 0);
        }

    }

    public void setCurrentItem(int viewPagerIndex) {
        setCurrentItem(viewPagerIndex, true);
    }

    public void setCurrentItem(int viewPagerIndex, boolean listenerCallBack) {
        if (mViewPager != null) {
            mPageSelectCallBack = false;
            mViewPager.setCurrentItem(viewPagerIndex);
            mPageSelectCallBack = true;
            // clickTabWithItem runs here only when the pager now shows viewPagerIndex, and it is
            // this call that notifies the listener.
            if (getCurrentItem() == viewPagerIndex) {
                clickTabWithItem(viewPagerIndex, listenerCallBack);
            }
        } else {
            clickTabWithItem(viewPagerIndex, listenerCallBack);
        }
    }

    public int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        } else {
            return selectedTabPosition;
        }
    }

    /**
     * Indexes at or beyond the tab count throw a RuntimeException here. Negative indexes reach
     * List.get, which throws IndexOutOfBoundsException.
     */
    public TextView getTextView(int position) {
        if (mViewsList == null || position >= mViewsList.size()) {
            throw new RuntimeException("mViewsList == null || position >= mViewsList.size()");
        }
        return mViewsList.get(position);
    }

    public TextView getRedDot(int position) {
        if (mRedDotList == null || position >= mRedDotList.size()) {
            throw new RuntimeException("mViewsList == null || position >= mViewsList.size()");
        }
        return mRedDotList.get(position);
    }


    /**
     * @return 选项卡所在的 LinearLayout
     */
    public LinearLayout getLayContent() {
        return layContent;
    }

    /**
     * The scroll target is the tab's centre minus half the strip width. Example: tab left at 300,
     * width 100, strip width 400 gives a middle of 200, so the target is 300 − 200 + 50 = 150. The
     * tab's centre then lands at 350 − 150 = 200, the middle of the visible strip. smoothScrollTo
     * keeps the target within the scrollable range.
     */
    private void changeTextLocation(int position) {
        if (position < 0 || position >= mViewsList.size()) {
            return;
        }
        changebottomLineLocation2();
        //小公式：当前tab的中心点-中间位置即为控件的偏移量
        int deltaDistance = mViewsList.get(position).getLeft() - getScrollViewMiddle() + getViewWidth(mViewsList.get(position)) / 2;
        smoothScrollTo(deltaDistance, 0);
    }

    /**
     * Returns how far the line must shift from its current left to sit centred under the tab.
     * Example: tab from 100 to 200, line width 40, line left at 20 gives 100 + (100 − 40) / 2 − 20
     * = 110. The halving is integer division.
     */
    private float getXToDeltaDistance(TextView textView) {
        if (textView == null) return 0f;
        float lineLeft = bottomLine.getLeft();
        return (textView.getLeft() + (textView.getRight() - textView.getLeft() - bottomLineWidth) / 2) - lineLeft;
    }

    /**
     * The first call moves the line within 1 ms while keeping it hidden. After 150 ms it
     * recomputes the offset, because positions may have settled, and moves again with
     * isFromCallBack true, which makes the line visible. Later calls animate over 500 ms.
     */
    private void changebottomLineLocation2() {
        if (selectedTabPosition < 0 || selectedTabPosition >= mViewsList.size()) {
            return;
        }
        TextView textView = getTextView(selectedTabPosition);
        float deltaDistance = getXToDeltaDistance(textView);
        int duration = isFirstChange ? 1 : 500;
        if (isFirstChange) {
            isFirstChange = false;
            moveViewWithAnimation(bottomLine, 0.0F, deltaDistance, 0.0F, 0.0F, duration, 0, false);
            bottomLine.postDelayed(() -> {
                float deltaDistance2 = getXToDeltaDistance(textView);
                moveViewWithAnimation(bottomLine, 0.0F, deltaDistance2, 0.0F, 0.0F, 1, 0, true);
            }, 150);
        } else {
            moveViewWithAnimation(bottomLine, 0.0F, deltaDistance, 0.0F, 0.0F, duration, 0, true);
        }

    }

    /**
     * A TranslateAnimation only shifts where the view is drawn. onAnimationEnd makes the move real
     * by laying the view out at the shifted spot and storing matching margins, so the next move
     * starts from the new getLeft.
     */
    private void moveViewWithAnimation(View moveView, final float xFromDeltaDistance, final float xToDeltaDistance, final float yFromDeltaDistance, final float yToDeltaDistance, int duration,
                                       int startOffset, boolean isFromCallBack) {
        TranslateAnimation translateAnimation = new TranslateAnimation(xFromDeltaDistance, xToDeltaDistance, yFromDeltaDistance, yToDeltaDistance);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(duration);
        translateAnimation.setStartOffset(startOffset);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The offsets are truncated toward zero, so 110.7 becomes 110.
                int dx = (int) (xToDeltaDistance - xFromDeltaDistance);
                int dy = (int) (yToDeltaDistance - yFromDeltaDistance);
                int oldLeft = moveView.getLeft();
                int oldTop = moveView.getTop();
                // Uses the configured line size rather than the view's measured size.
                int oldWidth = bottomLineWidth;
                int oldHeight = bottomLineHeight;
                // Removes the finished animation, so only the new layout position decides where
                // the line is drawn.
                moveView.clearAnimation();
                moveView.layout(oldLeft + dx, oldTop + dy, oldLeft + dx + oldWidth, oldTop + dy + oldHeight);
                FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) bottomLine.getLayoutParams();
                // The stored leftMargin keeps the horizontal position through later layout passes
                // of the FrameLayout.
                lineParams.leftMargin = oldLeft + dx;
                lineParams.topMargin = oldTop + dy;
                bottomLine.setLayoutParams(lineParams);
                if (isFromCallBack) {
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        moveView.startAnimation(translateAnimation);
    }

    /**
     * Example: a strip width of 1080 gives 540. While the width is still 0, before layout, the
     * value is recomputed on every call.
     */
    private int getScrollViewMiddle() {
        if (mScrollViewMiddle == 0)
            mScrollViewMiddle = getScrollViewWidth() / 2;
        return mScrollViewMiddle;
    }

    private int getScrollViewWidth() {
        if (mScrollViewWidth == 0)
            mScrollViewWidth = getRight() - getLeft();
        return mScrollViewWidth;
    }

    private int getViewWidth(View view) {
        return view.getRight() - view.getLeft();
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    private static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel. For example, 44dp at density 2.625 gives 115.5 +
        // 0.5 = 116.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnTabLayoutItemSelectListener {
        void onTabLayoutItemSelect(int position);
    }

    /*******************************************ViewPager********************************************/
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (null != viewPager) {
            mViewPager = viewPager;
            if (mPageChangeListener == null) {
                mPageChangeListener = new TabLayoutOnPageChangeListener(this);
            }
            mPageChangeListener.reset();
            viewPager.addOnPageChangeListener(mPageChangeListener);
            selectedTabPosition = mViewPager.getCurrentItem();
            final PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                List<CharSequence> viewPagerTitles = new ArrayList<>();
                final int mTabCount = adapter.getCount();
                for (int i = 0; i < mTabCount; i++) {
                    viewPagerTitles.add(adapter.getPageTitle(i));
                }
                setData(viewPagerTitles);
            } else {
                tabCount = 0;
            }
        }
    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public int getTabCount() {
        return tabCount;
    }

    /**
     * Reaches the layout through a weak reference, so the pager's listener list does not keep the
     * layout reachable.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<CustomTabLayout> mTabLayoutRef;
        private int mPreviousScrollState;
        private int mScrollState;

        public TabLayoutOnPageChangeListener(CustomTabLayout tabLayout) {
            mTabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            final CustomTabLayout tabLayout = mTabLayoutRef.get();
            if (null != tabLayout) {
                final boolean updateText = tabLayout.getSelectedTabPosition() != position;
                // A page already selected, or an index beyond the known tab count, leaves the tabs
                // untouched. Otherwise the selection listener is notified, unless the change comes
                // from setCurrentItem.
                if (updateText && position < tabLayout.getTabCount()) {
                    tabLayout.clickTabWithItem(position, tabLayout.mPageSelectCallBack);
                }
            }
        }

        /**
         * Puts both stored scroll states back to idle. This is called on each setupWithViewPager.
         */
        void reset() {
            mScrollState = mPreviousScrollState = ViewPager.SCROLL_STATE_IDLE;
        }
    }

    public void setOnTabLayoutItemSelectListener(OnTabLayoutItemSelectListener onTabLayoutItemSelectListener) {
        this.onTabLayoutItemSelectListener = onTabLayoutItemSelectListener;
    }

    /**
     * 滑动监听
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (null != scrollViewListener) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(CustomTabLayout scrollView, int x, int y, int oldx, int oldy);
    }
}
