/*
 * Drives a grid for picking up to nine local images, with an add tile after the chosen images
 * while fewer than nine are present. getCount sizes the grid for that extra tile. getView shows
 * either the add tile or an image cell by comparing the position with the list size. Add, change
 * and delete taps go to three caller-supplied callbacks, which own the list and push changes back
 * through setList.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.cynemex.R;

import java.util.List;

public class Quan_imageAdapter extends BaseAdapter {
    private Context context;
    private List<LocalMedia> messagelist;
    private String url;
    private AddimageListener addimageListener;
    private deleteimage deleteimage;
    private changeimage changeimage;

    public interface AddimageListener {
        void addimage();
    }

    public interface deleteimage {
        void deleteimage(int pos);

    }

    public interface changeimage {
        void changeimage(int pos);

    }

    public Quan_imageAdapter(Context context, List<LocalMedia> list, AddimageListener addimageListener, deleteimage deleteimage, changeimage changeimage) {

        this.context = context;
        this.messagelist = list;
        this.addimageListener = addimageListener;
        this.deleteimage = deleteimage;
        this.changeimage = changeimage;

    }

    @Override
    public int getCount() {
        // With fewer than nine images there is one extra cell for the add tile: 3 images give 4
        // cells, and an empty list gives 1. At nine or more the count is capped at 9 and the add
        // tile has no cell.
        if (messagelist.size() >= 9) {
            return 9;
        } else {
            return messagelist.size() + 1;
        }
    }

    public void setList(final List<LocalMedia> list) {
        messagelist = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        boolean[] ishidden = {false};
        ViewHolder viewholder;
        if (view == null) {
            viewholder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_quanimage, null, false);
            viewholder.addimage_R = (RelativeLayout) view.findViewById(R.id.addimage_R);
            viewholder.showimage_R = (RelativeLayout) view.findViewById(R.id.showimage_R);
            viewholder.quan_image = (ImageView) view.findViewById(R.id.quan_image);
            viewholder.quan_image_delete = (ImageView) view.findViewById(R.id.quan_image_delete);

            view.setTag(viewholder);

        } else {
            viewholder = (ViewHolder) view.getTag();

        }
        // An empty list has only position 0, which becomes the add tile.
        if (messagelist.size() == 0) {
            viewholder.addimage_R.setVisibility(View.VISIBLE);
            viewholder.showimage_R.setVisibility(View.GONE);
        } else if (messagelist.size() > 0 && messagelist.size() < 9) {
            // The add tile sits at index size, one past the last image. With 3 images, positions 0
            // to 2 load pictures and position 3 shows the add tile.
            if (position == messagelist.size()) {
                viewholder.addimage_R.setVisibility(View.VISIBLE);
                viewholder.showimage_R.setVisibility(View.GONE);
            } else {
                viewholder.addimage_R.setVisibility(View.GONE);
                viewholder.showimage_R.setVisibility(View.VISIBLE);
                Glide.with(context).load(messagelist.get(position).getPath()).centerCrop().into(viewholder.quan_image);
            }

        } else if (messagelist.size() == 9) {
            // At exactly nine images, every cell shows a picture and the add tile stays hidden.
            viewholder.addimage_R.setVisibility(View.GONE);
            viewholder.showimage_R.setVisibility(View.VISIBLE);
            Glide.with(context).load(messagelist.get(position).getPath()).centerCrop().into(viewholder.quan_image);
        }


        // All three listeners are set on every cell. Only the visible part of the cell can receive
        // a tap, because the hidden layout is GONE. The positions passed match the image's index
        // in messagelist.
        viewholder.addimage_R.setOnClickListener((view1) -> {
            addimageListener.addimage();
        });
        viewholder.quan_image.setOnClickListener((view1) -> {
            changeimage.changeimage(position);
        });
        viewholder.quan_image_delete.setOnClickListener((view1) -> {
            deleteimage.deleteimage(position);
        });

        return view;
    }


    class ViewHolder {

        private RelativeLayout addimage_R, showimage_R;
        private ImageView quan_image, quan_image_delete;


    }
}
