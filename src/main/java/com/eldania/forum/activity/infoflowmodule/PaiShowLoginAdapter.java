/*
 * Shows a single full-height row that prompts the user to log in, using a LoadingView in its empty
 * state with a login drawable and message. Tapping the empty view starts LoginActivity from the
 * adapter's context. The adapter keeps no state, so every bind applies the same drawable, text and
 * listener.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.eldania.forum.R;
import com.eldania.forum.activity.LoginActivity;

import common.base.core.ScreenConfig;
import common.ui.util.DensityUtils;
import g.c.b.a.c_2;
import g.c.b.a.l.k_2;

public class PaiShowLoginAdapter extends QfModuleAdapter<Object, BaseViewHolder> {
    private Context context;
    private static final int STATE_PROMPT = 1;
    private static final int STATE_ALT = 2;

    public PaiShowLoginAdapter(Context context) {
        this.context = context;
    }

    @Override
    public c_2 i() {
        k_2 layoutHelper = new k_2();
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Same view type as PaiLoadingAdapter, which also uses a bare LoadingView holder.
        return 1014;
    }

    @Override
    public Object getEntity() {
        // This row has no entity.
        return null;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder holder, int position, int payload) {
        LoadingView convertView = (LoadingView) holder.getConvertView();
        // The height is the screen height minus 95 dp (47.5 × 2), matching the loading row so that
        // switching between them keeps the same height.
        convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenConfig.screenHeight - DensityUtils.dp2px(context, 47.5f * 2)));
        Drawable goLoginDrawable = ConfigHelper.getGoLoginDrawable(context);
        convertView.showEmpty(goLoginDrawable, context.getResources().getString(R.string.pai_friend_dynamic_not_loading));
        convertView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the stored context rather than from the clicked view's
                // context.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new LoadingView(context));
    }
}
