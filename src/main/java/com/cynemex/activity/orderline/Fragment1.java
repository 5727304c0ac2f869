/*
 * Inflates the order list layout, binds its views through ButterKnife and gives the RecyclerView a
 * vertical linear layout; no adapter is set here. The binding made in onCreateView is released in
 * onDestroyView.
 */
package com.cynemex.activity.orderline;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynemex.R;

/**
 * One tab page of MyOrderActivity: an order list, bound by Fragment1_ViewBinding.
 */
public class Fragment1 extends Fragment {
    /**
     * Package-private so the generated binding can assign it.
     */
    RecyclerView rcyAfterSales;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // Must run before the next line, since rcyAfterSales is only assigned by the binding.
        unbinder = ButterKnife.bind(this, view);
        rcyAfterSales.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references because the fragment can outlive its view; this relies on
        // onCreateView having set unbinder.
        unbinder.unbind();
    }
}
