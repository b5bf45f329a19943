package com.eldania.forum.base;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyrofen.base.wedgit.LoadingView;

import java.util.ArrayList;
import java.util.List;

import lib.debug.core.DebugFunction;

/**
 * Activity base: onCreate applies the screen's theme, then runs init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    protected LoadingView mLoadingView;

    private GestureDetector slideBack;

    /** The debug actions this screen offers, in the order added. */
    protected final List<DebugFunction> debugFunctions = new ArrayList<>();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    protected abstract void setAppTheme();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme goes before super.onCreate, since it must be set before the window's views are
        // built.
        setAppTheme();
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs last, so init already sees mContext set.
        init(savedInstanceState);
    }

    /**
     * Prepares the views the base lays over the screen's content (the loading view). Called just
     * before or after setContentView.
     */
    protected void initExtraViews() {
        // Made once; later calls only attach it again.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        attachExtraViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // A new content view replaces the old content, loading view included, so it is laid over
        // again.
        attachExtraViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        attachExtraViews();
    }

    private void attachExtraViews() {
        // The parent check keeps it from being added twice, which would throw.
        if (mLoadingView != null && mLoadingView.getParent() == null) {
            addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Lets a swipe to the right from the screen's left edge close the screen.
     */
    protected void setSlideBack() {
        float density = getResources().getDisplayMetrics().density;
        slideBack = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Needs a start within 30 dp of the left edge, a move right of over 100 dp and a
                // mostly sideways fling; at density 3 that is under 90 px and over 300 px.
                if (down != null && down.getX() < 30 * density && up.getX() - down.getX() > 100 * density
                        && Math.abs(velocityX) > Math.abs(velocityY)) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A swipe that closes the screen is consumed and never reaches its views.
        if (slideBack != null && slideBack.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the toolbar with a title and a back arrow that closes the screen.
     */
    protected void setBaseBackToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    protected void addDebugFunction(DebugFunction function) {
        debugFunctions.add(function);
    }
}
