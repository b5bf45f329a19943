/*
 * Adds a single row with a two-tab TabLayout whose titles come from tabTitles, and forwards tab
 * selection events to the listener passed to the constructor. The tabs are created in the holder's
 * constructor and onBindData does nothing, so tabs are added only when a holder is created, never
 * on rebinds.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.eldania.forum.R;

import g.c.b.a.c_2;
import g.c.b.a.l.t_2;

import java.util.ArrayList;
import java.util.List;

public class PaiTabAdapter extends QfModuleAdapter<List<String>, RecyclerView.ViewHolder> {
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private LayoutInflater inflater;
    /**
     * Filled with exactly two titles in the constructor; TabViewHolder reads indexes 0 and 1.
     */
    private List<String> tabTitles = new ArrayList<>();
    private Context context;

    public PaiTabAdapter(Context context, TabLayout.OnTabSelectedListener tabSelectedListener) {
        this.context = context;
        this.tabSelectedListener = tabSelectedListener;
        inflater = LayoutInflater.from(context);
        tabTitles.add("最新动态");
        tabTitles.add("好友动态");
    }

    @Override
    public c_2 i() {
        t_2 layoutHelper = new t_2();
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 1013;
    }

    @Override
    public List<String> getEntity() {
        // Returns the adapter's own list, not a copy.
        return tabTitles;
    }

    @Override
    public void onBindData(@NonNull RecyclerView.ViewHolder holder, int position, int payload) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an inner class so it can read tabTitles and tabSelectedListener.
        return new TabViewHolder(inflater.inflate(R.layout.item_info_flow_pai_tab, parent, false));
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TabLayout tabLayout;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tabLayout);
            // Tab order follows tabTitles: index 0 is the first tab and index 1 is the second.
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
            // The same listener instance is added to each holder's TabLayout.
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }
}
