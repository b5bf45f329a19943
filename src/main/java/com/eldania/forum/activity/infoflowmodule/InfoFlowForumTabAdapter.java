/*
 * Shows the tab bar as a single row with a fixed view type. Tab titles come from each
 * ForumTabEntity's tab info. They are set, together with the tab listener, in TabViewHolder's
 * constructor, so they take effect when a holder is created. p() binds nothing, so a holder keeps
 * the tab list it was created with.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.forum.ForumTabEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.eldania.forum.R;
import com.eldania.forum.wedgit.CommonTabLayout;

import g.c.b.a.l.t_2;
import g.k0.a.f0.h1.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区页tab栏目的adapter
 *
 */

public class InfoFlowForumTabAdapter extends QfModuleAdapter<List<ForumTabEntity>,RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ForumTabEntity> tabs;
    private c_2 tabListener;


    /**
     * The tab list is kept by reference and may be null. With a null list the holder leaves the
     * tab layout without data or a listener.
     */
    public InfoFlowForumTabAdapter(Context context,c_2 tabListener,  List<ForumTabEntity> tabs) {

        this.context = context;
        this.tabListener = tabListener;
        this.inflater = LayoutInflater.from(context);
        this.tabs = tabs;
    }

    @Override
    public g.c.b.a.c_2 i() {
        return new t_2();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new TabViewHolder(inflater.inflate(R.layout.item_info_flow_forum_tab,parent,false));
    }

    @Override
    public List<ForumTabEntity> k() {
        return tabs;
    }

    /**
     * Left empty because TabViewHolder already filled the tab layout when it was created.
     */
    @Override
    public void p(@NonNull RecyclerView.ViewHolder holder, int position, int viewType) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        return 1013;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder{

        public CommonTabLayout tabLayout;
        public TabViewHolder(View itemView) {
            super(itemView);

            tabLayout = itemView.findViewById(R.id.tabLayout);
            // The null check is the only guard. An empty list still passes an empty tab list and
            // sets the listener.
            if (getTabs(InfoFlowForumTabAdapter.this) != null){
                ArrayList<g.k0.a.f0.h1.a> tabList = new ArrayList<>();
                for (ForumTabEntity forumTabEntity : (List<ForumTabEntity>) getTabs(InfoFlowForumTabAdapter.this)) {
                    // Both icon ids are passed as 0, so each tab is built from its title alone.
                    tabList.add(new InfoFlowForumTabAdapter.TabItem(forumTabEntity.getTab_info(),0,0));
                }
                tabLayout.setTabData(tabList);
                tabLayout.setOnTabSelectListener(getTabListener(InfoFlowForumTabAdapter.this));
            }
        }
    }
    /**
     * Holds one tab's title and icon ids and hands them back through the tab layout's getters.
     */
    public class TabItem implements g.k0.a.f0.h1.a {
        public String title;
        public int selectedIcon;
        public int unselectedIcon;

        public TabItem(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }

    /**
     * Returns the raw list, so callers cast it, as the holder does.
     */
    public static List getTabs(InfoFlowForumTabAdapter adapter){

        return adapter.tabs;
    }

    public static c_2 getTabListener(InfoFlowForumTabAdapter adapter){
        return adapter.tabListener;
    }
}
