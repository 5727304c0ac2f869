/*
 * Feeds a HandyGridView with goods cells that show an image, a title, a price and an optional
 * commission, and lets the grid reorder them by drag. The adapter keeps its own copy of the goods
 * list. Drags arrive in onItemMoved, which reorders that copy and hands it to the ItemMove
 * callback. A tap on a cell's delete icon only reports the position to the callback and leaves the
 * list unchanged. buytype chooses, for all cells, between the delete area and a buy button that
 * opens the goods detail screen.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huxq17.handygridview.HandyGridView;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;
import com.cynemex.R;
import com.cynemex.activity.ShopDetialActivity;
import com.cynemex.bean.Goods;
import com.cynemex.view.TagView;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter implements OnItemMovedListener,
        TagView.OnTagDeleteListener {
    private Context context;
    /**
     * Grid whose mode setMode changes.
     */
    private HandyGridView handyGridView;
    /**
     * Parent grid captured on the first getView call; onDelete needs it to turn a child view back
     * into a list position.
     */
    private GridView mGridView;
    private List<Goods> mDatas = new ArrayList<>();
    private float xDown;
    private float yDown;
    private boolean isLongClickModule = false;
    private boolean isLongClicking = false;
    private int typefalg = 0;
    /**
     * 1 shows the buy button in every cell, and any other value shows the delete area; setData
     * replaces it.
     */
    private int buytype = 0;
    //执行拖动效果
    private boolean inEditMode = false;
    private ItemMove mItemMove;

    /**
     * Copies result into the adapter's own list, so later changes to the caller's list are not
     * shown until setData is called.
     */
    public GridViewAdapter(Context context, List<Goods> result, HandyGridView gv, int showhide, int buytype, ItemMove mItemMove) {
        this.context = context;
        mDatas.addAll(result);
        this.handyGridView = gv;
        this.typefalg = showhide;
        this.buytype = buytype;
        this.mItemMove = mItemMove;
    }

    /**
     * Replaces the whole list and both flags, then redraws every cell.
     */
    public void setData(List<Goods> list, int typefalg, int buytype) {
        mDatas.clear();
        mDatas.addAll(list);
        this.typefalg = typefalg;
        this.buytype = buytype;
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the goods' flag string rather than the Goods object, so getItemAtPosition on the
     * grid yields that string.
     */
    @Override
    public String getItem(int position) {
        return mDatas.get(position).getFlag();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Later parents are ignored, so the grid seen first is the one onDelete works on.
        if (mGridView == null) {
            mGridView = (GridView) parent;
        }
        ViewHolder viewHolder;
        // Cells are inflated and their child views looked up once; recycled cells reuse the
        // ViewHolder stored in their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhibogoodsmanager, null, false);
            viewHolder.goodimage = (ImageView) convertView.findViewById(R.id.goodimage);
            viewHolder.delete = (ImageView) convertView.findViewById(R.id.delete);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.gold = (TextView) convertView.findViewById(R.id.gold);
            viewHolder.count = (TextView) convertView.findViewById(R.id.count);
            viewHolder.update = (ImageView) convertView.findViewById(R.id.update);
            viewHolder.delete_L = (LinearLayout) convertView.findViewById(R.id.delete_L);
            viewHolder.buy = convertView.findViewById(R.id.buy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(mDatas.get(position).getSpuImage()).into(viewHolder.goodimage);
        viewHolder.count.setText(position + 1 + "");
        viewHolder.content.setText(mDatas.get(position).getSpuTitle());
        viewHolder.price.setText(mDatas.get(position).getPrice());
        // An empty bonus hides the commission text; any other value is shown after the 佣金¥ prefix.
        if ("".equals(mDatas.get(position).getBonus())) {
            viewHolder.gold.setVisibility(View.GONE);
        } else {
            viewHolder.gold.setVisibility(View.VISIBLE);
            viewHolder.gold.setText("佣金¥" + mDatas.get(position).getBonus());
        }


        // The listener captures this bind's position and is replaced on every rebind, so a
        // recycled cell reports its current position. The adapter does not remove the item itself;
        // the callback decides what happens.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemMove.GridItemMove(position);
            }
        });

        if (viewHolder.move != null) {
        viewHolder.move.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });


        viewHolder.move.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = event.getX();
                        yDown = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!isLongClickModule) {
                            isLongClickModule = isLongPressed(xDown, yDown,
                                    event.getX(), event.getY(), event.getDownTime(),
                                    event.getEventTime(), 2000);
                        }
                        if (isLongClickModule && !isLongClicking) {
                            isLongClicking = true;
                            setMode(HandyGridView.MODE.TOUCH);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        boolean selectorEnabled = handyGridView.isSelectorEnabled();
                        handyGridView.setSelectorEnabled(!selectorEnabled);
                        int indexOfMode = (HandyGridView.MODE.indexOf(handyGridView.getMode()) + 1) % HandyGridView.MODE.values().length;
                        setMode(HandyGridView.MODE.get(indexOfMode));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        }
        viewHolder.count.setText(position + "");
        viewHolder.update.setVisibility(View.GONE);
        // Both views get a visibility in each branch because a recycled cell may still carry the
        // other mode's state.
        if (buytype == 1) {
            viewHolder.delete_L.setVisibility(View.GONE);
            viewHolder.buy.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delete_L.setVisibility(View.VISIBLE);
            viewHolder.buy.setVisibility(View.GONE);
        }
        viewHolder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spuid is sent empty, so the detail screen gets the goods only through its
                // spucode.
                Intent intent = new Intent(context, ShopDetialActivity.class);
                intent.putExtra("spuid", "");
                intent.putExtra("spucode", mDatas.get(position).getSpuCode());
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    @Override
    public boolean isFixed(int position) {
        // Marks position 0, and no other, as fixed for the HandyGridView's move handling.
        return position == 0 ? true : false;
    }


    //移动条目
    @Override
        public void onItemMoved(int oldPosition, int newPosition) {
        // Remove then insert moves one item and shifts the ones between: moving 1 to 3 in
        // [A,B,C,D] gives [A,C,D], then [A,C,D,B]. No redraw is requested here, and the callback
        // receives the adapter's own list rather than a copy, so edits made there change what the
        // grid shows.
        Goods channelItem = mDatas.remove(oldPosition);
        mDatas.add(newPosition, channelItem);
        mItemMove.GridItemUpdate(mDatas);
    }

    @Override
    public void onDelete(View view) {
        // indexOfChild is -1 for a view that is not in the grid and 0 for the first visible cell;
        // both return without a change.
        final int indexOfChild = mGridView.indexOfChild(view);
        if (indexOfChild <= 0) { //禁止删除第一个
            return;
        }
        // Child indexes count only visible cells, so the first visible position is added: with
        // position 4 at the top, child 2 is list position 6.
        final int position = indexOfChild + mGridView.getFirstVisiblePosition();
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    private void setMode(HandyGridView.MODE mode) {
        // Edit mode is on only in TOUCH mode, and setInEditMode then redraws every cell.
        handyGridView.setMode(mode);
        setInEditMode(mode == HandyGridView.MODE.TOUCH);
    }

    /**
     * 判断是否是长按
     *
     * @param xDown       按下的X
     * @param yDown       按下的Y
     * @param xMOVE       移动的X
     * @param yMOVE       移动的Y
     * @param downTime    按下的时间
     * @param moveTime    移动的时间
     * @param longPressTime 长按的界限
     * @return 是否为长按
     */
    private boolean isLongPressed(float xDown, float yDown, float xMOVE, float yMOVE, long downTime, long moveTime, long longPressTime) {
        // More than 10 pixels of travel on either axis rules out a long press whatever the time;
        // otherwise the press counts once it has lasted longPressTime ms. Example: down at
        // (100,100) and now at (105,108) after 2100 ms with a 2000 ms limit gives true; at
        // (112,100) it gives false.
        if (Math.abs(xMOVE - xDown) > 10 || Math.abs(yMOVE - yDown) > 10) {
            return false;
        }
        long intervalTime = moveTime - downTime;
        if (intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }

    /**
     * Holds one cell's child views, so getView looks them up only when a cell is inflated.
     */
    class ViewHolder {
        private ImageView goodimage, delete, update, move;
        private TextView content, price, gold, count, buy;
        private LinearLayout delete_L;

    }

    /**
     * Callbacks to the screen that owns the list: GridItemMove gets the position of a tapped
     * delete icon, and GridItemUpdate gets the whole list after a drag reorder.
     */
    public interface ItemMove {

        void GridItemMove(int position);

        void GridItemUpdate(List<Goods> list);
    }
}
