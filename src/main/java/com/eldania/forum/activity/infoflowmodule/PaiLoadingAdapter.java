/*
 * Shows a single full-height row that is either a loading indicator or a failure view with a click
 * listener. It starts in the loading state. showError stores the error code and listener, switches
 * to the error state and calls notifyDataSetChanged, so onBindData redraws the row as a failure.
 * No method here sets the state back to loading.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.LoadingView;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

import common.base.core.ScreenConfig;
import common.ui.util.DensityUtils;
import g.c.b.a.c_2;
import g.c.b.a.l.k_2;

public class PaiLoadingAdapter extends QfModuleAdapter<Object, BaseViewHolder> {

    private Context context;
    private int state = STATE_LOADING;
    private int errorCode;
    private View.OnClickListener onErrorClickListener;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;

    public PaiLoadingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public c_2 i() {
        k_2 layoutHelper = new k_2();
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Same view type as PaiShowLoginAdapter; both create a bare LoadingView holder.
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
        // The height is the screen height minus 95 dp (47.5 × 2). Example: at density 2.0 that is
        // 190 px, so a 1920 px screen gives 1730 px.
        convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenConfig.screenHeight - DensityUtils.dp2px(context, 47.5f * 2)));
        if (state == STATE_LOADING) {
            convertView.showLoading();
        } else {
            convertView.showFailed(errorCode);
            convertView.setOnFailedClickListener(onErrorClickListener);
        }
    }

    /**
     * The listener is attached to the failure view when the row is bound again.
     */
    public void showError(int errorCode, View.OnClickListener onErrorClickListener) {
        state = STATE_ERROR;
        this.errorCode = errorCode;
        this.onErrorClickListener = onErrorClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's view is the LoadingView itself, which the cast in onBindData relies on.
        return new BaseViewHolder(new LoadingView(context));
    }
}
