/*
 * Base for info-flow modules that render as a single row: a header configured from the module's
 * title and description fields above a nested two-column grid. Each time that row is bound, a new
 * grid adapter is built over the module's item list. Subclasses supply only the item layout id and
 * how one item is filled in.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfan.module.adapter.a_210.InfoFlowPicMixItemDecoration;
import com.qianfan.module.commonview.moduletopview.ClassicModuleTopView;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemBaseData;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.eldania.forum.R;

import g.d0.b.d.a.a;

import java.util.List;

/**
 * 这个是通用的基础adapter
 * 核心目的是为了复用
 *
 * 继承InfoFlowCommonAdapter，覆写getItemLayoutId和convertItem方法实现定制卡片布局及内容
* */
public abstract class InfoFlowCommonAdapter <T> extends QfModuleAdapter<ModuleItemBaseData<T>,InfoFlowCommonAdapter.MyViewHolder> {
    public Context context;
    public ModuleItemBaseData<T> moduleData;
    public BaseQuickAdapter adapter;
    public List<T> items;

    public InfoFlowCommonAdapter(Context context, ModuleItemBaseData moduleData) {
        this.context = context;
        this.moduleData = moduleData;
        // items is the same list object as moduleData.items, so a change made through either
        // reference shows in both.
        items = moduleData.items;
    }

    @Override
    public g.c.b.a.c_2 i() {
        return new g.c.b.a.l.k_2();
    }

    @Override
    public ModuleItemBaseData<T> k() {
        return moduleData;
    }

    @Override
    public InfoFlowCommonAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_flow_custom, parent, false);
        return new InfoFlowCommonAdapter.MyViewHolder(view);
    }

    @Override
    public void p(@NonNull InfoFlowCommonAdapter.MyViewHolder holder, int position, int viewType) {
        // The row layout must contain a ClassicModuleTopView with id top, or this cast fails.
        ClassicModuleTopView classicModuleTopView = (ClassicModuleTopView)holder.getView(R.id.top);
        classicModuleTopView.setConfig(new a.b()
                        .k(moduleData.title)
                        .j(moduleData.show_title)
                        .i(moduleData.desc_status)
                        .g(moduleData.desc_content)
                        .h(moduleData.desc_direct)
                        .f()
        );
        // A fresh adapter replaces the stored one on every bind. The field always refers to the
        // most recently bound grid.
        adapter = new BaseQuickAdapter<T, BaseView>(getItemLayoutId(), items) {
            @Override
            public void convert(@NonNull BaseView holder, T item) {
                // The position comes from indexOf, which finds the first equal element. Duplicates
                // therefore share an index: in [A, B, A], the last A gets 0.
                convertItem(holder, item, mData.indexOf(item));
            }
        };
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The whole module occupies one row. Its items appear inside the nested grid rather than
        // as rows here.
        return 1;
    }

    //实现不同的样式只需要重写getItemLayoutId()和convertItem()
    public abstract int getItemLayoutId();
    public abstract void convertItem(BaseView holder, T item, int position);

    public static class MyViewHolder extends BaseView{

        public RecyclerView recyclerView;

        /**
         * The layout manager and decoration are set up once per holder, so rebinding the row never
         * stacks another decoration.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            //使用GridLayoutManager和InfoFlowPicMixItemDecoration来处理左右边距及卡片间间距
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            InfoFlowPicMixItemDecoration decoration = new InfoFlowPicMixItemDecoration();
            recyclerView.addItemDecoration(decoration);
        }
    }

}
