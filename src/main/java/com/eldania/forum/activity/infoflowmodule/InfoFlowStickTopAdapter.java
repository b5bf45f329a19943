/*
 * Renders one row that holds a nested list of pinned items, showing only the first `limit` items
 * until the user taps a toggle to show all of them. onBindData fills the holder's inner delegate
 * adapter from the entity's items and sets the toggle's label and arrow. The click handler on the
 * top container then switches between the short list and the full list. foldState, currentLimit
 * and expanded are shared by binding and the click handler, so a later rebind keeps the user's
 * last choice.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyrofen.base.entity.event.forum.ForumPlateScrollTopEvent;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowMasterEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowStickTopEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.CustomRecyclerView;
import com.eldania.forum.R;
import com.eldania.forum.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;

import common.base.core.util.EventBusUtils;
import common.base.core.util.ForumTrackUtils;
import g.c.b.a.c_2;
import g.c.b.a.l.k_2;

public class InfoFlowStickTopAdapter extends QfModuleAdapter<InfoFlowStickTopEntity, InfoFlowStickTopAdapter.StickTopViewHolder> {
    /**
     * Created once in the constructor; i() returns this same instance on every call.
     */
    private c_2 moduleData;
    private Context context;
    private LayoutInflater inflater;
    private InfoFlowStickTopEntity entity;
    /**
     * Never changes after construction; folding always cuts the list back to this many items.
     */
    private int limit; //默认显示条数

    /**
     * Starts equal to limit, becomes the item count on expand and returns to limit on fold;
     * onBindData reads it only after the first click.
     */
    private int currentLimit;//当前显示条数
    private int foldState = 1;//展开折叠状态  0,全部展开   1，全部折叠
    /**
     * Once set by a click it is never reset, so every later bind takes the currentLimit branch
     * instead of comparing with limit.
     */
    private boolean expanded; //用户是否已点击过展开/折叠
    /**
     * Handed to every holder, so all inner lists draw from one pool of item views.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Used only as the payload of the event posted when the list folds.
     */
    private int scrollTopTarget;

    public InfoFlowStickTopAdapter(Context context, InfoFlowStickTopEntity entity, RecyclerView.RecycledViewPool viewPool, int limit, int scrollTopTarget) {
        this.context = context;
        moduleData = new k_2();
        this.entity = entity;
        this.limit = limit;
        this.currentLimit = limit;
        this.scrollTopTarget = scrollTopTarget;
        this.viewPool = viewPool;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InfoFlowStickTopEntity getEntity() {
        return entity;
    }

    @Override
    public StickTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickTopViewHolder(inflater.inflate(R.layout.item_info_flow_stick_top, parent, false), context, viewPool);
    }

    @Override
    public void onBindData(@NonNull StickTopViewHolder holder, int position, int payload) {
        // The holder may have been bound before, so old items are cleared before the new list is
        // added.
        holder.delegateAdapter.cleanData();
        int size = entity.getItems().size();
        if (expanded == false) {
            // Example: with limit 3 and 5 items, the first 3 are shown and the read-more toggle is
            // visible; with 3 items, all are shown and the toggle is hidden.
            if (size > limit) {
                holder.delegateAdapter.addData(entity.getItems().subList(0, limit));
                holder.topContainer.setVisibility(View.VISIBLE);
                holder.viewMoreText.setText(context.getString(R.string.read_more));
                holder.downArrow.setImageResource(R.mipmap.icon_more_down);
                foldState = 1;
            } else {
                holder.delegateAdapter.addData(entity.getItems());
                holder.topContainer.setVisibility(View.GONE);
                holder.viewMoreText.setText(context.getString(R.string.take_up_all));
                holder.downArrow.setImageResource(R.mipmap.icon_more_up);
                foldState = 0;
            }

        } else {
            // After any click the toggle stays visible. Example: with limit 3, 5 items and expand
            // clicked, currentLimit is 5, so 5 > 5 fails and all five show; if a rebind brings 7
            // items, 7 > 5 folds back to 3.
            holder.topContainer.setVisibility(View.VISIBLE);
            if (size > currentLimit) {
                holder.delegateAdapter.addData(entity.getItems().subList(0, limit));
                holder.viewMoreText.setText(context.getString(R.string.read_more));
                holder.downArrow.setImageResource(R.mipmap.icon_more_down);
                foldState = 1;
            } else {
                foldState = 0;
                holder.viewMoreText.setText(context.getString(R.string.take_up_all));
                holder.downArrow.setImageResource(R.mipmap.icon_more_up);
                holder.delegateAdapter.addData(entity.getItems());

            }
        }

        // A new listener is set on every bind and captures this holder, so it always changes the
        // list it was bound with.
        holder.topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From here on, rebinds follow currentLimit rather than the first-bind rule.
                expanded = true;
                if (foldState == 0) {
                    //当前为展开，折叠
                    holder.viewMoreText.setText(context.getString(R.string.read_more));
                    holder.downArrow.setImageResource(R.mipmap.icon_more_down);
                    foldState = 1;
                    holder.delegateAdapter.cleanData();
                    holder.delegateAdapter.addData(entity.getItems().subList(0, limit));
                    currentLimit = limit;
                    // Only the fold path posts this event, carrying scrollTopTarget.
                    EventBusUtils.post(new ForumPlateScrollTopEvent(scrollTopTarget));

                } else {
                    //当前为折叠  展开 全部
                    holder.viewMoreText.setText(context.getString(R.string.take_up_all));
                    holder.downArrow.setImageResource(R.mipmap.icon_more_up);
                    foldState = 0;
                    // Storing the full count makes a rebind with the same items take the expanded
                    // branch.
                    currentLimit = entity.getItems().size();
                    holder.delegateAdapter.cleanData();
                    holder.delegateAdapter.addData(entity.getItems());
                }
            }
        });
    }

    public void onMasterInfoChanged(InfoFlowMasterEntity infoFlowMasterEntity) {

    }

    @Override
    public c_2 i() {
        return moduleData;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this single row.
        return 116;
    }

    @Override
    public int getItemCount() {
        // Always one row; the pinned items live in the inner list, not in this adapter.
        return 1;
    }

    @Override
    public boolean reportItem(StickTopViewHolder stickTopViewHolder, InfoFlowStickTopEntity infoFlowStickTopEntity) {
        // Reports the holder's adapter position, this module's index and the entity id with an
        // empty extra value, and always returns true.
        ForumTrackUtils.trackItemClick(stickTopViewHolder.getAdapterPosition(), getModuleIndex(), infoFlowStickTopEntity.getId(), "");
        return true;
    }

    /**
     * Each holder builds its own inner RecyclerView setup once, with a VirtualLayoutManager and a
     * delegate adapter that onBindData refills.
     */
    public static class StickTopViewHolder extends RecyclerView.ViewHolder {

        private VirtualLayoutManager layoutManager;
        private ForumPlateTopDelegateAdapter delegateAdapter;
        public LinearLayout topContainer;

        public CustomRecyclerView contentList;
        public TextView viewMoreText;
        public ImageView downArrow;

        public StickTopViewHolder(View itemView, Context context, RecyclerView.RecycledViewPool viewPool) {
            super(itemView);
            topContainer = itemView.findViewById(R.id.ll_top);
            contentList = (CustomRecyclerView) itemView.findViewById(R.id.rv_content);
            viewMoreText = itemView.findViewById(R.id.tv_view_more);
            downArrow = itemView.findViewById(R.id.img_down);
            layoutManager = new VirtualLayoutManager(context);
            contentList.setLayoutManager(layoutManager);
            // getItemAnimator can return null when no animator is set; a zero change duration
            // makes refilled items redraw without a change animation.
            if (contentList.getItemAnimator() != null) {
                contentList.getItemAnimator().setChangeDuration(0);
            }
            delegateAdapter = new ForumPlateTopDelegateAdapter(context, viewPool, layoutManager);
            // The divider is built from the delegate adapter's child adapters.
            contentList.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));
            contentList.setAdapter(delegateAdapter);
            contentList.setRecycledViewPool(viewPool);
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();
        }
    }
}
