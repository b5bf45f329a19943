/*
 * Builds the follow screen's list: type-120 items become follow adapters, and a recommend-people
 * adapter is kept at most once and refreshed in place. refreshRecommend reuses the first recommend
 * adapter found, or appends a new one to the end of the adapter list. It then re-sets the adapters
 * and redraws everything. The FragmentManager from the constructor is passed on to every follow
 * adapter.
 */
package com.eldania.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyrofen.base.entity.PersonEntity;
import com.cyrofen.base.entity.follow.InfoFollowEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.eldania.forum.activity.infoflowmodule.InfoFlowFollowAdapter;
import com.eldania.forum.base.module.BaseQfDelegateAdapter;
import com.eldania.forum.followinfoflow.InfoFlowFollowRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注界面的adapter
 */
public class InfoFollowDelegateAdapter extends BaseQfDelegateAdapter {
    /**
     * Held only to pass on to each InfoFlowFollowAdapter built from a type-120 item.
     */
    private FragmentManager fragmentManager;


    public InfoFollowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager virtualLayoutManager, FragmentManager fragmentManager) {
        super(context, recycledViewPool, virtualLayoutManager);
        this.fragmentManager = fragmentManager;
    }


    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
        // A null item is ignored, as are all types other than 120.
        if (moduleItemEntity != null) {
            switch (moduleItemEntity.getType()) {
                case 120:
                    InfoFollowEntity follow = getInfoFlowEntity(moduleItemEntity.getData(), InfoFollowEntity.class);
                    if (follow != null) {
                        // The line value is fixed at 1 instead of being taken from the item.
                        adapters.add(new InfoFlowFollowAdapter(mContext, follow, fragmentManager, getRecycledViewPool(), this).setLine(1));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With an existing recommend adapter only its people are replaced; otherwise a new one is
     * appended after every current adapter. In both cases the list is re-set and the whole view is
     * redrawn.
     */
    public void refreshRecommend(ArrayList<PersonEntity> entities) {
        if (getRecommendAdapter() != null) {
            getRecommendAdapter().replaceRecommendPeople(entities);
        } else {
            getAdapters().add(new InfoFlowFollowRecommendAdapter(getContext(), entities));
        }
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    /**
     * 获取推荐的对象
     * @return InfoFlowFollowRecommendAdapter
     */
    public InfoFlowFollowRecommendAdapter getRecommendAdapter() {
        // Returns the first match of the type lookup, or null when there is none; the lookup is
        // run a second time to fetch the element.
        if (!findAdaptersByType(InfoFlowFollowRecommendAdapter.class).isEmpty()) {
            return (InfoFlowFollowRecommendAdapter) findAdaptersByType(InfoFlowFollowRecommendAdapter.class).get(0);
        }
        return null;
    }
}
