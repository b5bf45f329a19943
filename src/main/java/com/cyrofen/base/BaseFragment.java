/*
 * Runs a fixed lifecycle order for subclasses. onAttach stores the context before any view exists.
 * onCreateView builds the root from either the layout id or a FrameLayout wrapper. onViewCreated
 * binds fields with ButterKnife before calling init, so init can already read bound views and
 * mContext.
 */
package com.cyrofen.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates the layout getLayoutID() names (or, when useDefaultLayout is off, a frame
 * holding what onCreateContentView gives), binds its views, then runs init(). mContext is the host
 * context.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * Only onCreateView reads this, so a subclass must change it before the view is created, for
     * example in its constructor or onCreate.
     */
    protected boolean useDefaultLayout = true;

    public abstract void init();

    public abstract int getLayoutID();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (useDefaultLayout) {
            // attachToRoot stays false because the fragment manager adds the returned view to
            // container itself.
            return inflater.inflate(getLayoutID(), container, false);
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        View content = onCreateContentView(inflater, root);
        if (content != null) {
            root.addView(content);
        }
        return root;
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }
}
