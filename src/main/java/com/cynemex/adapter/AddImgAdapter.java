/*
 * Shows picked photos and videos as square thumbnails, followed by one "add" cell while fewer than
 * maxNum items are picked. getCount sets how many cells exist. getView compares each position with
 * the list size to choose between the add button and a thumbnail loaded through Glide. Taps go to
 * AddImgListener together with the cell position, and the caller handles the actual adding,
 * replacing or deleting. The media list is the caller's own reference; setList swaps it and
 * redraws.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynemex.R;

import java.util.List;

//拍照图片显示适配器
public class AddImgAdapter extends BaseAdapter {
    private Context context;
    private List<LocalMedia> messagelist;
    /**
     * Upper bound on the number of cells; a change through setMaxNum shows only after the next
     * data-set refresh.
     */
    private int maxNum;
    /**
     * Side length, in pixels, given to both the add cell and the thumbnail so that every cell is
     * square.
     */
    private int itemWidth;
    private AddImgListener addImgListener;//添加图片的点击监听

    public interface AddImgListener {
        void changeimage(int position);

        void deleteimage(int position);

        void addimage();
    }

    public AddImgAdapter(Context context, int maxNum, int itemWidth, List<LocalMedia> messagelist, AddImgListener addImgListener) {
        this.context = context;
        this.maxNum = maxNum;
        this.itemWidth = itemWidth;
        this.messagelist = messagelist;
        this.addImgListener = addImgListener;
    }


    /**
     * 设置最大添加图片数量
     *
     * @param maxNum
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public int getCount() {
        // The count includes the add cell only while under the cap. With maxNum 9, 3 items give 4
        // cells (index 3 is the add cell), 9 items give 9 cells, and more than 9 are still clipped
        // to 9.
        return messagelist.size() >= maxNum ? maxNum : messagelist.size() + 1; //多返回一个意味着要添加一个元素
    }

    /**
     * 更新数据
     */
    public void setList(List<LocalMedia> messagelist) {
        this.messagelist = messagelist;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the LocalMedia; callers needing the media must index
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_add_img_item, null, false);
            holder.addimage_R = (RelativeLayout) convertView.findViewById(R.id.addimage_R);
            holder.showimage_R = (RelativeLayout) convertView.findViewById(R.id.showimage_R);
            holder.quan_image = (ImageView) convertView.findViewById(R.id.quan_image);
            holder.quan_image_delete = (ImageView) convertView.findViewById(R.id.quan_image_delete);
            holder.imvIsVideo = (ImageView) convertView.findViewById(R.id.imv_is_video) ;
            //动态部署宽高
            ViewGroup.LayoutParams layoutParams1 = holder.addimage_R.getLayoutParams();
            // Sizing happens only at inflation; recycled views keep the size they already have, so
            // a later change to itemWidth does not reach them.
            layoutParams1.width = layoutParams1.height = itemWidth;
            holder.addimage_R.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams2 = holder.quan_image.getLayoutParams();
            layoutParams2.width = layoutParams2.height = itemWidth;
            holder.quan_image.setLayoutParams(layoutParams2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list getCount is 1, so the single cell is always the add button.
        if (messagelist.size() == 0) {
            //未添加图片
            holder.addimage_R.setVisibility(View.VISIBLE);
            holder.showimage_R.setVisibility(View.GONE);
        } else if (messagelist.size() <= maxNum) {
            // The index equal to the list size exists only when getCount added the extra cell. At
            // the cap, positions run from 0 to maxNum-1 and every one is a thumbnail.
            if (position == messagelist.size()) {
                //最后一个添加图片按钮
                holder.addimage_R.setVisibility(View.VISIBLE);
                holder.showimage_R.setVisibility(View.GONE);
            } else {
                holder.addimage_R.setVisibility(View.GONE);
                holder.showimage_R.setVisibility(View.VISIBLE);
                Glide.with(context).load(messagelist.get(position).getPath()).into(holder.quan_image);
                // The play marker is shown only when the media type matches
                // PictureMimeType.ofVideo(); images hide it, which also clears it on recycled
                // views.
                holder.imvIsVideo.setVisibility(messagelist.get(position).getMimeType() == PictureMimeType.ofVideo()? View.VISIBLE:View.GONE);
            }
        }

        // Listeners are rebound on every call so that a recycled view reports its current
        // position, not the one it was first built for.
        holder.addimage_R.setOnClickListener(V -> {
            if (addImgListener != null) {
                addImgListener.addimage();
            }
        });
        holder.quan_image.setOnClickListener(V -> {
            if (addImgListener != null) {
                addImgListener.changeimage(position);
            }
        });
        holder.quan_image_delete.setOnClickListener(V -> {
            if (addImgListener != null) {
                addImgListener.deleteimage(position);
            }
        });

        return convertView;
    }

    /**
     * Cached child views, stored as the tag of the row view so that recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        private RelativeLayout addimage_R, showimage_R;
        private ImageView quan_image, quan_image_delete, imvIsVideo;
    }
}
