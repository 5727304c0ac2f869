/*
 * The dialog's view is an empty FrameLayout whose generated id is saved in onSaveInstanceState.
 * onViewCreated uses that id to find a ZhiBoGoodsFragment restored by the child FragmentManager,
 * or adds a new one the first time. onStart turns the window into a transparent, full-width panel
 * at the bottom, and onDismiss calls the listener after the framework's own handling.
 */
package com.cynemex.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.cynemex.bean.Goods;
import com.cynemex.fragment.ZhiBoGoodsFragment;

import java.util.ArrayList;

/**
 * Bottom sheet of a live room's goods: it hosts a ZhiBoGoodsFragment (frag) built from type and
 * list, which the caller sets before show(). The OnDismissListener given to setInter hears when
 * the sheet closes.
 */
public class CardDialogFragment extends DialogFragment {
    public int type = 0;
    public ArrayList<Goods> list = new ArrayList<>();
    public ZhiBoGoodsFragment frag;
    private DialogInterface.OnDismissListener inter;
    private static final String KEY_CONTENT_ID = "content_id";
    private static final String KEY_TYPE = "type";

    public void setInter(DialogInterface.OnDismissListener inter) {
        this.inter = inter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested here, before DialogFragment sets the dialog's content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // Reusing the saved id keeps the container id equal to the one the restored child fragment
        // was attached to. 0 means no id was saved, so a new one is generated.
        int id = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CONTENT_ID);
        content.setId(id != 0 ? id : View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KEY_TYPE, type);
        }
        // A fragment is found here only after a restore. Then only type is pushed to it; list is
        // not handed over again.
        frag = (ZhiBoGoodsFragment) getChildFragmentManager().findFragmentById(view.getId());
        if (frag != null) {
            frag.type = type;
            return;
        }
        // First creation. list is passed by reference, so it has to be filled before the dialog is
        // shown.
        frag = new ZhiBoGoodsFragment();
        frag.type = type;
        frag.list = list;
        getChildFragmentManager().beginTransaction().add(view.getId(), frag).commit();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only type and the container id are saved; list is not.
        outState.putInt(KEY_TYPE, type);
        if (getView() != null) {
            outState.putInt(KEY_CONTENT_ID, getView().getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set in onStart, once the dialog window exists. The transparent background lets the
            // content's own shape show, and the MATCH_PARENT width spans the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (inter != null) {
            inter.onDismiss(dialog);
        }
    }
}
