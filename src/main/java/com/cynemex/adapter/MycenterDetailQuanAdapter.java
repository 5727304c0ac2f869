/*
 * Binds each post in messagelist to one row of an adapter view. getView keeps the row's child
 * views in a ViewHolder stored as the row's tag. It fills the user, text, counter, audit, image
 * and bound-item parts, then wires listeners that pass the row position to ItemSetOnClick. A
 * single image is loaded by Glide twice: first as a bitmap to size the view from its aspect ratio,
 * then into the view; several images go to a FindImageAdapter grid. A layout listener shows the
 * "全文" toggle once the text is cut off, and a long press on the text opens a bubble that copies it
 * to the clipboard.
 */
package com.cynemex.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynemex.R;
import com.cynemex.activity.Find.MycenterFindAct;
import com.cynemex.activity.Find.ShowImageDetailAct;
import com.cynemex.bean.FindListBean;
import com.cynemex.view.BubblePopupWindow;
import com.cynemex.view.MyGridView;
import com.shehuan.niv.NiceImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/*
* 我的圈子适配器
* */
public class MycenterDetailQuanAdapter extends BaseAdapter {

    /**
     * Rows are read by position from this list. The constructor and SetData store the caller's
     * list reference as it is.
     */
    private List<FindListBean.DataBean.ListBean> messagelist = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * topWindow, clip and layoutInflater are created again on every getView call, and showPopoWind
     * uses whichever ones the latest bind created. So showPopoWind needs at least one getView call
     * first.
     */
    private BubblePopupWindow topWindow;
    private ClipboardManager clip;
    private View bubbleView;
    /**
     * There is one flag for the whole adapter, not one per row. It records the last tap on "全文" or
     * "收起" in any row; each row decides its own toggle from its label.
     */
    private boolean textflag = true;
    /**
     * Holds the comma-split URLs of the last bound row that had images. Rows without images do not
     * reset it.
     */
    private String[] imageurl = null;
    private String url;
    /**
     * Holds the most recent grid adapter. Each multi-image row gets a new one on every bind.
     */
    private FindImageAdapter adapter;
    /**
     * Receives the row position for the jump, xiazai, fenxiang and delete taps.
     */
    private ItemSetOnClick itemSetOnClick;


    public MycenterDetailQuanAdapter(Context context, List<FindListBean.DataBean.ListBean> messagelist,ItemSetOnClick itemSetOnClick) {
        this.context = context;
        this.messagelist = messagelist;
        this.itemSetOnClick = itemSetOnClick;
    }

    /**
     * notifyDataSetChanged makes the list call getCount again and rebind its visible rows against
     * the new list.
     */
    public void SetData(List<FindListBean.DataBean.ListBean> list){
        this.messagelist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than the bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view==null) {
            holder = new ViewHolder();
            // Because the root is null, the item root's layout_ attributes are not turned into
            // LayoutParams here; the list assigns params when it adds the row.
            view = LayoutInflater.from(context).inflate(R.layout.item_mycenterdetailquan, null, false);
            holder.userimage = view.findViewById(R.id.userimage);
            holder.username = view.findViewById(R.id.username);
            holder.usertime = view.findViewById(R.id.usertime);
            holder.guanzhu =  view.findViewById(R.id.guanzhu);
            holder.yiguanzhu =  view.findViewById(R.id.yiguanzhu);
            holder.delete =  view.findViewById(R.id.delete);
            holder.youimage =  view.findViewById(R.id.youimage);
            holder.usertitle =  view.findViewById(R.id.usertitle);
            holder.usercontent = view.findViewById(R.id.usercontent);
            holder.usermore = view.findViewById(R.id.usermore);
            holder.userquanimage =  view.findViewById(R.id.userquanimage);
            holder.price_L =  view.findViewById(R.id.price_L);
            holder.quan_image =  view.findViewById(R.id.quan_image);
            holder.choice_good =  view.findViewById(R.id.choice_good);
            holder.choice_goodimage =  view.findViewById(R.id.choice_goodimage);
            holder.choice_goodtitle =  view.findViewById(R.id.choice_goodtitle);
            holder.good_price =  view.findViewById(R.id.good_price);
            holder.good_oldprice =  view.findViewById(R.id.good_oldprice);
            holder.xiazai =  view.findViewById(R.id.xiazai);
            holder.fenxiang =  view.findViewById(R.id.fenxiang);
            holder.xiazaicount =  view.findViewById(R.id.xiazaicount);
            holder.fenxiangcount =  view.findViewById(R.id.fenxiangcount);
            holder.line = view.findViewById(R.id.line);
            holder.steat = view.findViewById(R.id.steat);
            holder.top = view.findViewById(R.id.top);
            holder.good__L = view.findViewById(R.id.good__L);

            // The holder is kept as the tag, so a recycled view passed back in skips every
            // findViewById lookup.
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the exact string "1" shows the badge; null or any other value hides it.
        if ("1".equals(messagelist.get(position).getIsBoutique())){
            holder.youimage.setVisibility(View.VISIBLE);
        }else {
            holder.youimage.setVisibility(View.GONE);
        }

        layoutInflater =  LayoutInflater.from(context);
        topWindow = new BubblePopupWindow(context);
        clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This is a one-element array so the anonymous layout listener can change it. Each bind
        // makes a fresh array, so every bind starts with the flag true.
        final boolean[] neverCutOff = {true};

        Glide.with(context).load(messagelist.get(position).getHeadImageUrl()).into(holder.userimage);
        holder.username.setText(messagelist.get(position).getUserName());
        holder.usertime.setText(messagelist.get(position).getPublishTimeDesc());
        holder.usertitle.setText(messagelist.get(position).getDiscoverTitle());
        holder.usercontent.setText(messagelist.get(position).getDiscoverDesc());
        // The label and the line limit are reset on every bind because a recycled view may still
        // be expanded from the row it showed before.
        holder.usermore.setText("全文");
        holder.usercontent.setMaxLines(5);

        final ViewHolder viewHodler = holder;
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view can still run.
        viewHodler.usercontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopoWind(viewHodler.usercontent,viewHodler.usercontent.getText().toString());
                return false;
            }
        });


            // A null, "0" or empty count is changed to "" in the bean itself, so the label shows
            // only the prefix. Any other value gets a space before it; for example "12" shows as
            // "下载 12".
            if (messagelist.get(position).getDownloadNum()==null||messagelist.get(position).getDownloadNum().equals("0")||messagelist.get(position).getDownloadNum().equals("")){
                messagelist.get(position).setDownloadNum("");
                holder.xiazaicount.setText("下载"+messagelist.get(position).getDownloadNum());
            }else{
            holder.xiazaicount.setText("下载 "+messagelist.get(position).getDownloadNum());
        }


            // Works like the download count: null, "0" or "" become "" in the bean and show the
            // bare prefix; other values follow a space.
            if (messagelist.get(position).getShareNum()==null||messagelist.get(position).getShareNum().equals("0")||messagelist.get(position).getShareNum().equals("")){
                messagelist.get(position).setShareNum("");
                holder.fenxiangcount.setText("分享"+messagelist.get(position).getShareNum());
            }else{
            holder.fenxiangcount.setText("分享 "+messagelist.get(position).getShareNum());
        }


        // PASSAUDIT hides the badge. FAILAUDIT and NOTAUDIT set their own text and background. Any
        // other status leaves the badge visible with the text and background the view already had.
        if (messagelist.get(position).getAuditStatus().equals("PASSAUDIT")){
            holder.steat.setVisibility(View.GONE);
        }else{
            holder.steat.setVisibility(View.VISIBLE);
            if (messagelist.get(position).getAuditStatus().equals("FAILAUDIT")){
                holder.steat.setText("审核失败");
                holder.steat.setBackground( context.getResources().getDrawable(R.drawable.yuanjiaor1yuan2dp));
            }
            if (messagelist.get(position).getAuditStatus().equals("NOTAUDIT")){
                holder.steat.setText("审核中");
                holder.steat.setBackground( context.getResources().getDrawable(R.drawable.yuanjiao1yuan2dp));
            }
        }

        // The pin marker shows only when RecommendTop equals "1".
        if (messagelist.get(position).getRecommendTop().equals("1")){
            holder.top.setVisibility(View.VISIBLE);
        }else {
            holder.top.setVisibility(View.GONE);
        }

        // Both follow controls are always hidden by this adapter, and their click listeners below
        // do nothing.
        holder.guanzhu.setVisibility(View.GONE);
        holder.yiguanzhu.setVisibility(View.GONE);

        // ismyself is a static flag on MycenterFindAct. Its value when the row is bound decides
        // whether delete shows for every row.
        if (MycenterFindAct.ismyself){
            holder.delete.setVisibility(View.VISIBLE);
        }else {
            holder.delete.setVisibility(View.GONE);
        }




    // A non-empty URL string is split on commas. One entry uses the single image view; two or more
    // use the grid. For example, "a.jpg,b.jpg" gives 2 entries and goes to the grid.
    if (messagelist.get(position).getImageUrl()!=null&&!TextUtils.isEmpty(messagelist.get(position).getImageUrl())&&!"".equals(messagelist.get(position).getImageUrl())){
        imageurl = messagelist.get(position).getImageUrl().split(",");
        if (imageurl.length==1) {
            holder.userquanimage.setVisibility(View.VISIBLE);
            holder.quan_image.setVisibility(View.GONE);
            final String[] finalImageurl = imageurl;
            // The tag under R.id.userquanimage records which URL this view is waiting for. The
            // callback compares against it, so a recycled view that now shows another row ignores
            // a late bitmap.
            holder.userquanimage.setTag(R.id.userquanimage, imageurl[0]);
            // This first load is only there to read the bitmap's width and height, which decide
            // the view size before the real load.
            Glide.with(context).asBitmap().centerCrop().load(imageurl[0]).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (!finalImageurl[0].equals(viewHodler.userquanimage.getTag(R.id.userquanimage))) return;
                                    int w = resource.getWidth();//获取图片的大小
                                    int h = resource.getHeight();
                                    BigDecimal widths = new BigDecimal(Double.toString(w));
                                    BigDecimal heights = new BigDecimal(Double.toString(h));
                                    BigDecimal targetHeight = new BigDecimal(Double.toString(360));
                                    // scale brings the height to 360 and ratio is width over height,
                                    // both rounded to 4 decimals. For example, 800x600 gives scale
                                    // 0.6, ratio 1.3333 and a width of 480.
                                    double scale = targetHeight.divide(heights, 4, RoundingMode.HALF_UP).doubleValue();
                                    double ratio = widths.divide(heights, 4, RoundingMode.HALF_UP).doubleValue();
                                    // 按宽高比决定显示尺寸，高度固定为360时宽度按比例缩放
                                    if (ratio<=0.46){
                                        // A ratio of at most 0.46 means a very tall image. It gets
                                        // a fixed 120 by 360 box instead of a scaled width.
                                        ViewGroup.LayoutParams layoutParams =viewHodler.userquanimage.getLayoutParams();
                                        layoutParams.width = 120;
                                        layoutParams.height = 360;
                                        viewHodler.userquanimage.setLayoutParams(layoutParams);
                                    }
                                    if (1>ratio&&ratio>0.46){
                                        ViewGroup.LayoutParams layoutParams =viewHodler.userquanimage.getLayoutParams();
                                        // Between 0.46 and 1 the width scales with the height held
                                        // at 360. For example, 600x900 gives ratio 0.6667, scale
                                        // 0.4 and width 240.
                                        layoutParams.width = (int) (w*scale);
                                        layoutParams.height = 360;
                                        viewHodler.userquanimage.setLayoutParams(layoutParams);
                                    }
                                    if (1<=ratio&&ratio<3){
                                        ViewGroup.LayoutParams layoutParams =viewHodler.userquanimage.getLayoutParams();
                                        // The same formula covers ratios from 1 up to 3, so width
                                        // grows up to just under 3 times the 360 height.
                                        layoutParams.width = (int) (w*scale);
                                        layoutParams.height = 360;
                                        viewHodler.userquanimage.setLayoutParams(layoutParams);
                                    }
                                    if (ratio>=3){
                                        ViewGroup.LayoutParams layoutParams =viewHodler.userquanimage.getLayoutParams();
                                        // A ratio of 3 or more gets a fixed 360 by 120 box. For
                                        // example, 1200x300 has ratio 4 and falls here.
                                        layoutParams.width = 360;
                                        layoutParams.height = 120;
                                        viewHodler.userquanimage.setLayoutParams(layoutParams);
                                    }

                    // The second load puts the image, center-cropped, into the view after its size
                    // was set above.
                    Glide.with(context).load(finalImageurl[0]).centerCrop().into(viewHodler.userquanimage);
                }
            });

        } else {
            holder.userquanimage.setVisibility(View.GONE);
            // Clearing the tag makes any pending single-image callback for this recycled view
            // return early.
            holder.userquanimage.setTag(R.id.userquanimage, null);
            holder.quan_image.setVisibility(View.VISIBLE);
            // A new grid adapter is built from the whole URL array on every bind.
            adapter = new FindImageAdapter(context,imageurl);
            holder.quan_image.setAdapter(adapter);
        }
    }else {
        holder.userquanimage.setVisibility(View.GONE);
        // The tag is cleared here too, so a late single-image result cannot resize a view that now
        // shows a row without images.
        holder.userquanimage.setTag(R.id.userquanimage, null);
        holder.quan_image.setVisibility(View.GONE);
    }


    // NOURL hides the bound-item card, the share button and the divider. Every other type shows
    // them and then refines the card by type.
    if (messagelist.get(position).getBindType().equals("NOURL")){
        holder.choice_good.setVisibility(View.GONE);
        holder.fenxiang.setVisibility(View.GONE);
        holder.line.setVisibility(View.GONE);
    }else {
        holder.choice_good.setVisibility(View.VISIBLE);
        holder.fenxiang.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);
        Glide.with(context).load(messagelist.get(position).getBindImageUrl()).into(holder.choice_goodimage);
        holder.choice_goodtitle.setText(""+messagelist.get(position).getBindName());
        if (messagelist.get(position).getBindType().equals("GOODSDETAIL")){
            holder.price_L.setVisibility(View.VISIBLE);
            holder.good_price.setText(""+messagelist.get(position).getPrice());
            // Both prices are written before the null check below, which may hide the price row
            // again.
            holder.good_oldprice.setText(""+messagelist.get(position).getOriginalPrice());
            // This adds strike-through to the existing paint flags.
            holder.good_oldprice.setPaintFlags(holder.good_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            // Only when both prices are null is the item treated as removed. The title is then
            // replaced and sharing is hidden.
            if (messagelist.get(position).getPrice()==null&&messagelist.get(position).getOriginalPrice()==null){
                holder.price_L.setVisibility(View.GONE);
                holder.choice_goodtitle.setText("此商品已下架");
                holder.fenxiang.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            }
        }else{
            // Non-goods types never show prices. LINKURL and COUPON replace the title with fixed
            // text, and any other type keeps the bind name set above.
            holder.price_L.setVisibility(View.GONE);
            if (messagelist.get(position).getBindType().equals("LINKURL")){
                holder.choice_goodtitle.setText("精彩内容，点击查看详情");
            }if (messagelist.get(position).getBindType().equals("COUPON")){
                holder.choice_goodtitle.setText("免费领取优惠券");
            }
        }
    }

        // A new listener is added on each bind, replacing the one from the previous bind. It runs
        // on every layout pass of the view tree.
        if (holder.layoutListener != null) {
            holder.usercontent.getViewTreeObserver().removeGlobalOnLayoutListener(holder.layoutListener);
        }
        // The new listener is stored in the holder so the next bind of this view can remove it.
        holder.usercontent.getViewTreeObserver().addOnGlobalLayoutListener(holder.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final Layout layout = holder.usercontent.getLayout();
                    //判断行数
                    final int lastLine = holder.usercontent.getLineCount() - 1;
                    final int ellipsize = layout.getEllipsisCount(lastLine);
                    //有省略字符
                    if (ellipsize > 0) {
                        holder.usermore.setVisibility(View.VISIBLE);
                        // Clearing the flag records that this bind's text was cut off, which keeps
                        // the toggle visible after it is expanded.
                        neverCutOff[0] =false;
                    } else {
                        // Once the text was cut off, neverCutOff stays false. That keeps "全文"/"收起"
                        // visible after expanding to 100 lines removes the ellipsis, so the text
                        // can be collapsed again.
                        if (neverCutOff[0]) {
                            holder.usermore.setVisibility(View.GONE);
                        }else {
                            holder.usermore.setVisibility(View.VISIBLE);
                        }
                    }
            }
        });

        // Captures the imageurl field as it stands after this bind. The click below opens its
        // first entry.
        final String[] finalImageurl1 = imageurl;
        // Opens ShowImageDetailAct with a one-element ArrayList of URLs under the "image" extra.
        holder.userquanimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowImageDetailAct.class);
                ArrayList imageUrls = new ArrayList();
                imageUrls.add(finalImageurl1[0]);
                intent.putExtra("image", imageUrls);
                context.startActivity(intent);
            }
        });

        // position is the final parameter captured at bind time, so every callback reports the row
        // index this view was bound to.
        holder.good__L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSetOnClick.jump(position);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSetOnClick.delete(position);
            }
        });

        holder.guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.yiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.userimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The label alone decides the direction. Expanding allows 100 lines and collapsing goes
        // back to 5; the layout listener keeps the toggle visible because neverCutOff is already
        // false.
        holder.usermore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("全文".equals(viewHodler.usermore.getText().toString())){
                    viewHodler.usermore.setText("收起");
                    viewHodler.usercontent.setMaxLines(100);//设置文本的最大显示行数
                    textflag = false;
                }else {
                    viewHodler.usermore.setText("全文");
                    viewHodler.usercontent.setMaxLines(5);//设置文本的最大显示行数
                    textflag = true;
                }
            }
        });


        holder.xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter only reports the position; the callback handles the action.
                itemSetOnClick.xiazai(position);
            }
        });

        holder.fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button is hidden for NOURL rows and for goods rows with no prices, so
                // this fires only for the other bound types.
                itemSetOnClick.fenxiang(position);
            }
        });


        return view;
    }
    /**
     * Inflates a new bubble view on each call and shows it above the given text view. Tapping "复制"
     * copies str to the clipboard as plain text and then dismisses the bubble.
     */
    private void showPopoWind(TextView viewHodler, final String str) {
        bubbleView = layoutInflater.inflate(R.layout.layout_popup_view, null);
        TextView contentView = (TextView) bubbleView.findViewById(R.id.tvContent);
        contentView.setText("复制");
        topWindow.setBubbleView(bubbleView);
        topWindow.show(viewHodler, Gravity.TOP, 0);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Label" is only the clip's description; the copied content is str.
                ClipData clipData = ClipData.newPlainText("Label", str);
                clip.setPrimaryClip(clipData);
                topWindow.dismiss();
            }
        });
    }



    @Override
    public boolean isEmpty() {
        // Returns false whatever the size of messagelist.
        return false;
    }

    /**
     * Holds each row's child views, found once per inflated row, plus the layout listener
     * currently registered on usercontent.
     */
    class ViewHolder{
        private ImageView userimage;
        private TextView username;
        private TextView usertime;
        private TextView guanzhu;
        private LinearLayout yiguanzhu;
        private ImageView delete;
        private ImageView youimage;
        private TextView usertitle;
        private TextView usercontent;
        private TextView usermore;
        private NiceImageView userquanimage;
        private RelativeLayout price_L;
        private MyGridView quan_image;
        private RelativeLayout choice_good;
        private ImageView choice_goodimage;
        private TextView choice_goodtitle;
        private TextView good_price;
        private TextView good_oldprice;
        private RelativeLayout xiazai;
        private RelativeLayout fenxiang;
        private TextView xiazaicount;
        private TextView fenxiangcount;
        private RelativeLayout line;
        private TextView steat;
        private ImageView top;
        private LinearLayout good__L;
        /**
         * Set on every bind and removed at the start of the next one, so each recycled text view
         * keeps at most one listener from this adapter.
         */
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    }
    /**
     * Each method receives the row's position in messagelist.
     */
    public interface ItemSetOnClick{
        void jump(int index);
        void xiazai(int index);
        void fenxiang(int index);
        void delete(int index);
    }
}
