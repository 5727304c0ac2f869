/*
 * Shows a live room's visitor list as a full-width dialog docked at the bottom of the screen.
 * onCreateView inflates a container and swaps in a ZhiBo_VisiterShowFragment through the child
 * fragment manager, passing it the room id from zhibo_id. zhibo_id is saved with the instance
 * state and restored on recreation, so the child keeps querying the same room.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cynemex.R;

public class ZhiBo_VisiterFragment extends DialogFragment {
    private ZhiBo_VisiterShowFragment frag;

    /**
     * Room id for the child list. Set it before the view is created, because onCreateView copies
     * it once.
     */
    public int zhibo_id;
    public ZhiBo_VisiterFragment() {
    }

    public static ZhiBo_VisiterFragment newInstance() {
        Bundle args = new Bundle();
        ZhiBo_VisiterFragment fragment = new ZhiBo_VisiterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //设置展示形式
    @Override
    public void onStart() {
        super.onStart();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM; //显示的位置

        // Sets the window to the full display width while keeping its current height.
        win.setLayout(width, win.getAttributes().height);
        win.setAttributes(params);
        win.setBackgroundDrawable(getResources().getDrawable(R.color.white));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View moveView = inflater.inflate(R.layout.zhiboshowgoodsinfofrag, container, false);

        frag = new ZhiBo_VisiterShowFragment();
        // The host activity must implement SendMessageVisiterJump, otherwise this cast throws
        // ClassCastException.
        frag.newInstance((ZhiBo_VisiterShowFragment.SendMessageVisiterJump) getActivity());
        if (savedInstanceState != null) {
            // After recreation the saved value wins. Without saved state the field keeps whatever
            // the caller set.
            zhibo_id = savedInstanceState.getInt("zhibo_id", zhibo_id);
        }
        frag.zhiboid = zhibo_id;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frag, frag);
        transaction.commit();

        return moveView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

       return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("zhibo_id", zhibo_id);
    }

}
