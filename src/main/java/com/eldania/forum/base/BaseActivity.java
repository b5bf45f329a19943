package com.eldania.forum.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import lib.debug.core.DebugFunction;

/**
 * Activity base: onCreate applies the screen's theme, then runs init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    /** The debug actions this screen offers, in the order added. */
    protected final List<DebugFunction> debugFunctions = new ArrayList<>();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    protected abstract void setAppTheme();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        mContext = this;
        init(savedInstanceState);
    }

    /**
     * Called just before setContentView: prepares the views the base adds to every screen.
     */
    protected void initExtraViews() {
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
