/*
 * Renders one InfoFlowPaiEntity as a single row with a fixed view type. It gives the view holder
 * callbacks that remove rows from the surrounding delegate adapter. A PaiDelegateAdapter removes
 * through its own removeItem. Any other delegate has the matching InfoFlowPaiAdapter, found by
 * entity id, dropped from its module list, which is then reset and notified. A removal by user id
 * filters out every InfoFlowPaiAdapter whose entity has that user id, then calls update() on the
 * delegate.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.eldania.forum.R;
import com.eldania.forum.activity.infoflowmodule.delegateadapter.PaiDelegateAdapter;
import com.eldania.forum.activity.infoflowmodule.viewholder.InfoFlowPaiViewHolder;
import com.eldania.forum.base.module.BaseQfDelegateAdapter;

import g.c.b.a.c_2;
import g.c.b.a.l.k_2;
import g.k0.a.f0.y0.w;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowPaiAdapter extends QfModuleAdapter<InfoFlowPaiEntity,InfoFlowPaiViewHolder> {

    private Context context;
    private InfoFlowPaiEntity entity;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    /**
     * Created once per adapter and passed to every bind, so the states outlive individual view
     * holders.
     */
    private SparseBooleanArray expandedStates;
    private BaseQfDelegateAdapter delegateAdapter;

    public InfoFlowPaiAdapter(Context context,
                              InfoFlowPaiEntity entity,
                              FragmentManager fragmentManager,
                              BaseQfDelegateAdapter delegateAdapter) {
        this.context = context;
        this.entity = entity;
        this.fragmentManager = fragmentManager;
        this.delegateAdapter = delegateAdapter;
        this.inflater = LayoutInflater.from(context);
        this.expandedStates = new SparseBooleanArray();
    }
    @Override
    public c_2 i() {
        return new k_2();
    }

    @Override
    public InfoFlowPaiEntity k() {
        return entity;
    }

    @Override
    public InfoFlowPaiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoFlowPaiViewHolder(inflater.inflate(R.layout.item_info_flow_pai,parent,false));
    }

    @Override
    public void p(@NonNull InfoFlowPaiViewHolder holder, int index, int viewType) {
        holder.bindData(context,entity, viewType, fragmentManager,delegateAdapter,
                new w.i_2() {
                    @Override
                    public void a(int feedId) {

                        // Chooses between the delegate's own removeItem and the generic list
                        // removal below.
                        if (getDelegateAdapter(InfoFlowPaiAdapter.this) instanceof PaiDelegateAdapter){
                            PaiDelegateAdapter paiDelegateAdapter = (PaiDelegateAdapter) getDelegateAdapter(InfoFlowPaiAdapter.this);
                            paiDelegateAdapter.removeItem(feedId);
                        }else {
                            //重点重点！！，删除哪一条
                            removeAdapter(getDelegateAdapter(InfoFlowPaiAdapter.this),feedId);
                        }
                    }

                    // getAdapters() is filtered for every delegate type. A PaiDelegateAdapter
                    // additionally has its recommend and follow lists filtered. The lists are
                    // changed in place and the return values are ignored.
                    @Override
                    public void b(int userId) {
                        //重点重点！！，删除与该用户相关的所有派
                        removeAdaptersOfUser(getDelegateAdapter(InfoFlowPaiAdapter.this).getAdapters(), userId );
                        if (getDelegateAdapter(InfoFlowPaiAdapter.this) instanceof PaiDelegateAdapter){
                            PaiDelegateAdapter paiDelegateAdapter = (PaiDelegateAdapter) getDelegateAdapter(InfoFlowPaiAdapter.this);
                            removeAdaptersOfUser(paiDelegateAdapter.getRecommendAdapters(), userId);
                            removeAdaptersOfUser(paiDelegateAdapter.getFollowAdapters(), userId);
                        }else {
                            removeAdaptersOfUser(getDelegateAdapter(InfoFlowPaiAdapter.this).getAdapters(), userId);
                        }
                        //重点重点！！， 刷新主列表
                        getDelegateAdapter(InfoFlowPaiAdapter.this).update();
                    }
                },expandedStates,new BaseView.c_2(){

                    @Override
                    public void a(View view,int position) {
                        // Takes the same two removal paths as a(feedId), using this callback's int
                        // argument.
                        if (getDelegateAdapter(InfoFlowPaiAdapter.this) instanceof PaiDelegateAdapter){
                            PaiDelegateAdapter paiDelegateAdapter = (PaiDelegateAdapter) getDelegateAdapter(InfoFlowPaiAdapter.this);
                            paiDelegateAdapter.removeItem(position);
                        }else {
                            //重点重点！！，删除哪一条
                            removeAdapter(getDelegateAdapter(InfoFlowPaiAdapter.this), position);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 121;
    }

    //重点重点重点！！！ 执行刷新操作
    /**
    * 1，找出相应adapter。（在魔板adapter所使用的列表里）
     * 2 从列表中删除相应adapter
     * 3 更新列表
     * 4 刷新列表
     * */
    public void removeAdapter(BaseQfDelegateAdapter adapter,int feedId){
        // findAdapterById returns null when no InfoFlowPaiAdapter's entity id matches, and that
        // null is then passed to remove.
        InfoFlowPaiAdapter adapterToRemove = findAdapterById(adapter, feedId);
        adapter.getAdapters().remove(adapterToRemove);
        // The changed list is handed back through setQfAdapters before a full-data notify.
        adapter.setQfAdapters(adapter.getAdapters());
        adapter.notifyDataSetChanged();
    }

    //重点重点重点！！！ 执行批量删除操作
    /**
     * 1 找到某用户所有的帖子（派）
     * 2 从列表中删掉所有这些帖子
     * */
    public List<QfModuleAdapter> removeAdaptersOfUser(List<QfModuleAdapter> list, int userId){

        // A null or empty list gives null, not the list, so callers cannot rely on the return
        // value.
        if (list==null || list.size()==0){
            return null;
        }

        // Matches are collected first and removed in one pass. Removing inside the forward loop
        // would skip elements: taking index 1 out of [A, B, C] moves C to index 1 while the loop
        // goes on to 2.
        List<QfModuleAdapter> toRemove = new ArrayList<>();
        InfoFlowPaiAdapter adapter;

        //这里直接修改传入的列表，修改的就是源数据
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof InfoFlowPaiAdapter) {
                adapter = (InfoFlowPaiAdapter) list.get(i);
                if (adapter.getEntity().getUser_id()==userId){
                    toRemove.add(list.get(i));
                }
            }
        }
        list.removeAll(toRemove);
        // Returns the same list that was passed in, now filtered.
        return list;
    }

    public InfoFlowPaiAdapter findAdapterById(BaseQfDelegateAdapter mAdapter,int feedId){
        // Only InfoFlowPaiAdapter modules are searched, and the first one whose entity id equals
        // feedId wins.
        List<InfoFlowPaiAdapter> adapters = mAdapter.findAdaptersByType(InfoFlowPaiAdapter.class);
        InfoFlowPaiAdapter paiAdapter = null;
        for (int i = 0; i < adapters.size(); i++) {
            paiAdapter = adapters.get(i);
            if (paiAdapter.getEntity().getId() == feedId){
                return paiAdapter;
            }
        }
        return null;
    }
    public InfoFlowPaiEntity getEntity() {
        return this.entity;
    }
    /**
     * Static accessor used by the anonymous callbacks in p() to reach the delegate field.
     */
    public static BaseQfDelegateAdapter getDelegateAdapter(InfoFlowPaiAdapter adapter){
        return adapter.delegateAdapter;
    }
}
