package com.cyrofen.base.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * DialogFragment base: inflates the layout into rootView, binds its views, then runs initView,
 * initData and init; initWindow shapes the dialog's window when it starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void init();

    public abstract void initWindow(Dialog dialog);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pass false: the dialog places the returned view.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first so that initView, initData and init, in that order, can use the
        // views.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        init();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog exists, so window changes made here take effect.
        initWindow(getDialog());
    }
}
