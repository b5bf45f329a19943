/*
 * Turns module items into adapters for a forum board list and adds them to the list the base class
 * passes in. Type 110 becomes one info-flow adapter. Type 116 becomes a stick-top adapter, but
 * only when its show count is above zero. The stick-top adapter receives the offset held in
 * stickTopOffset, which is read when the adapter is built, so setStickTopOffset must be called
 * before data is added. cleanData also empties positions before handing off to the base cleanup.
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

import java.util.ArrayList;
import java.util.List;

public class ForumPlateDelegateAdapter extends BaseQfDelegateAdapter {

    private int stickTopOffset;
    private List<Integer> positions = new ArrayList<>();
    public ForumPlateDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager virtualLayoutManager) {
        super(context, recycledViewPool, virtualLayoutManager);
    }

    @Override
    public void cleanData() {
        positions.clear();
        super.cleanData();
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
        switch (moduleItemEntity.getType()) {
            case 110:
                InfoFlowListEntity infoFlowLand = getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowListEntity.class);
                if (infoFlowLand != null)
                    adapters.add(new InfoFlowSingleAdapter(mContext, infoFlowLand).setLine(moduleItemEntity.getLine()));
                break;
            case 116:
                InfoFlowStickTopEntity topEntity = getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowStickTopEntity.class);
                if (topEntity == null) {
                    // A null entity ends the method, so nothing is added for this item.
                    return;
                }
                // The show count is passed on to the stick-top adapter; a value of zero or less
                // adds no adapter at all.
                int point = topEntity.getShow();
                if (point > 0) {
                    // Raises the shared pool's cap for view type 1017 to 10 views before the
                    // stick-top adapter, which is handed that same pool, is built.
                    getRecycledViewPool().setMaxRecycledViews(1017, 10);
                    InfoFlowStickTopAdapter infoFlowStickTopAdapter = new InfoFlowStickTopAdapter(mContext, topEntity, getRecycledViewPool(), point, stickTopOffset);
                    adapters.add(infoFlowStickTopAdapter.setLine(moduleItemEntity.getLine()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only adapters built after this call see the new offset; stick-top adapters that already
     * exist keep the offset they were given.
     */
    public void setStickTopOffset(int offset) {
        this.stickTopOffset = offset;
    }

}
