/*
 * Builds a one-row module made of a header and a two-column grid of topic items. The entity given
 * at construction feeds both parts: bindData turns its title, description and link fields into a
 * header config, and hands its item list, with the offset it receives, to the inner TopicAdapter.
 * Each holder's inner RecyclerView uses the pool passed to the constructor, so the inner lists
 * that share that pool can reuse item views.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldania.forum.R;
import com.eldania.forum.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.eldania.forum.base.module.QfModuleAdapter;
import com.eldania.forum.entity.infoflowmodule.TextTopicEntiy;

import e.b.a.a.b_2;
import e.b.a.a.j.h_2;

import lib.base.app.module.view.top.config.ModuleTopConfig;

public  class TextTopicAdapter extends QfModuleAdapter<TextTopicEntiy,TextTopicAdapter.TextTopicViewHolder> {
    public TextTopicEntiy topicEntity;
    public Context context;
    public b_2 layoutHelper;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public LayoutInflater inflater;
    public int itemCount = 0;

    public TextTopicAdapter(Context context,TextTopicEntiy topicEntity,RecyclerView.RecycledViewPool pool) {
        this.context = context;
        // Created once here; onCreateLayoutHelper returns this same instance on every call.
        this.layoutHelper=new h_2();
        // One row per module, even when the entity is null.
        itemCount=1;
        this.topicEntity=topicEntity;
        this.recycledViewPool=pool;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public b_2 onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public TextTopicEntiy getModuleEntity() {
        return topicEntity;
    }

    @Override
    public void bindData(@NonNull TextTopicAdapter.TextTopicViewHolder holder, int position, int offsetTotal) {
        try {
            // A null entity skips binding entirely. An exception during binding is printed, and
            // the row keeps whatever was set before it.
            if (topicEntity == null) {
                return;
            }
            ClassicModuleTopView topView = holder.topView;
            ModuleTopConfig.Builder builder = new ModuleTopConfig.Builder();
            builder.title(topicEntity.getTitle());
            builder.descStatus(topicEntity.getDesc_status());
            builder.descContent(topicEntity.getDesc_content());
            builder.direct(topicEntity.getDirect());
            builder.showTitle(topicEntity.getShow_title());
            topView.setConfig(builder.build());

            // offsetTotal is passed through unchanged to the inner adapter along with the items.
            holder.topicAdapter.setData(topicEntity.getItems(), offsetTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public TextTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextTopicViewHolder(inflater.inflate(R.layout.item_above_picture, parent, false), this.context,
            this.recycledViewPool);
    }

    @Override
    public int getItemViewType(int position) {
      return 217;
    }

    public static class TextTopicViewHolder extends RecyclerView.ViewHolder {
        public ClassicModuleTopView topView;
        public RecyclerView recyclerView;
        public TopicAdapter topicAdapter;


        /**
         * Setup runs once per holder, so rebinding never stacks extra item decorations or swaps
         * the inner adapter; binds only push new data into topicAdapter.
         */
        public TextTopicViewHolder(@NonNull View itemView, Context context, RecyclerView.RecycledViewPool recycledViewPool) {
            super(itemView);
            topView = itemView.findViewById(R.id.topView_item_above_picture);
            recyclerView = itemView.findViewById(R.id.rv_item_above_picture);
            // Sharing the pool passed in lets the inner grids of different rows reuse each other's
            // item views.
            recyclerView.setRecycledViewPool(recycledViewPool);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(context, 15));
            topicAdapter = new TopicAdapter(context);
            recyclerView.setAdapter(topicAdapter);
        }
    }
}
