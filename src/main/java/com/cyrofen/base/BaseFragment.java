package com.cyrofen.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates the layout r() names, binds its views, then runs u(). a_18 is the
 * host context.
 */
public abstract class BaseFragment extends Fragment {

    protected Context a_18;

    public abstract void u();

    public abstract int r();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        a_18 = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(r(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        u();
    }
}
