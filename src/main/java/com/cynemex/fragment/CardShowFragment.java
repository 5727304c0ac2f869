/*
 * Builds one ImageView per page and has Glide load the gold or black card picture into it; the
 * choice depends only on type and t.
 */
package com.cynemex.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynemex.R;

/**
 * 金卡/黑卡页里的一张卡面。type 1 为金卡、2 为黑卡；t 为页序号：
 * 第 0 页是本页的卡，第 1 页是另一张卡，左右滑动可对照两种卡。
 */
public class CardShowFragment extends Fragment {
    public int t;
    public int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView card = new ImageView(getContext());
        card.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The card is gold when "type is 1" and "t is 0" agree. For example, type 2 with t 0 gives
        // false == true, so black; type 2 with t 1 gives gold.
        boolean gold = (type == 1) == (t == 0);
        Glide.with(this).load(gold ? R.mipmap.goldcard : R.mipmap.blackcard).into(card);
        return card;
    }
}
