/*
 * Converts module items into adapters for the top part of a forum board. Type 110 becomes a single
 * info-flow adapter, and type 116 becomes a stick-top adapter when its show count is positive.
 * Other types are ignored. It differs from the plate delegate only in passing a fixed offset of 0
 * to the stick-top adapter.
 */
package com.eldania.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module.adapter.a_110.InfoFlowSingleAdapter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowStickTopEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.eldania.forum.activity.infoflowmodule.InfoFlowStickTopAdapter;
import com.eldania.forum.base.module.BaseQfDelegateAdapter;

import java.util.List;

public class ForumPlateTopDelegateAdapter extends BaseQfDelegateAdapter {

    public ForumPlateTopDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager virtualLayoutManager) {
        super(context, recycledViewPool, virtualLayoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
        // Dispatches on the item type; a null or unparsable payload for either type adds nothing.
        switch (moduleItemEntity.getType()) {
            case 110:
                InfoFlowListEntity infoFlowLand = getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (infoFlowLand != null)
                    adapters.add(new InfoFlowSingleAdapter(mContext, infoFlowLand).setLine(moduleItemEntity.getLine()));
                break;
            case 116:
                InfoFlowStickTopEntity topEntity = getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowStickTopEntity.class);
                if (topEntity == null) {
                    return;
                }
                int point = topEntity.getShow();
                // Zero or a negative show count skips the stick-top adapter entirely.
                if (point > 0) {
                    // Raises the pool's cap for view type 1017 to 10 before the stick-top adapter,
                    // which shares this pool, is created.
                    getRecycledViewPool().setMaxRecycledViews(1017, 10);
                    // The last argument is a fixed offset of 0; this class has no setter to change
                    // it.
                    InfoFlowStickTopAdapter infoFlowStickTopAdapter = new InfoFlowStickTopAdapter(mContext, topEntity, getRecycledViewPool(), point, 0);
                    adapters.add(infoFlowStickTopAdapter.setLine(moduleItemEntity.getLine()));
                }
                break;
            default:
                break;
        }
    }
}
