/*
 * Turns type-503 module items into screen-ad adapters inside the flow list, recording the ad's
 * position and passing the current ad index to each new adapter. The delegate also acts as an
 * Observer, whose update callback only writes a log line. getScreenAdapterPositions reports where
 * the screen adapters sit, using the base class type lookup.
 */
package com.eldania.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module.adapter.a_503.InfoFlowScreenAdapter;
import com.cyrofen.base.entity.QfAdEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.eldania.forum.base.module.BaseQfDelegateAdapter;

import core.common.log.LogUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 存放 流信息的 delegateAdapter
 * <p>
 * 1.流信息中 可以有横幅广告等
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter implements Observer {
    /**
     * Position taken from the most recent type-503 ad entity; each new ad overwrites it.
     */
    private int adPosition;
    /**
     * Index handed to every screen adapter built after it is set; stays 0 until setAdIndex
     * receives a positive value.
     */
    private int adIndex;
    private Context context;

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager virtualLayoutManager) {
        super(context, recycledViewPool, virtualLayoutManager);
        this.context = context;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
        switch (moduleItemEntity.getType()) {
            case 503:
                QfAdEntity screenAd = getInfoFlowEntity(moduleItemEntity.getData(), QfAdEntity.class);
                if (screenAd != null) {
                    adPosition = screenAd.getPosition();
                    // The adapter gets this delegate and the list being built. adIndex is read at
                    // this moment, so setAdIndex must run before the data is added.
                    InfoFlowScreenAdapter infoFlowScreenAdapter = new InfoFlowScreenAdapter(context, screenAd, adIndex, this, adapters);
                    adapters.add(infoFlowScreenAdapter.setLine(moduleItemEntity.getLine()));
                }
                break;
        }
    }

    /**
     * 开屏的位置
     */
    public int[] getScreenAdapterPositions() {
        // Delegates to the base lookup for every InfoFlowScreenAdapter instance and returns their
        // positions as an array.
        return findAdaptersPositionByType(InfoFlowScreenAdapter.class);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * 设置广告的index，只接受大于0的值
     *
     * @param index 广告的index
     */
    public void setAdIndex(int index) {
        if (index > 0) {
            this.adIndex = index;
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // The observer callback ignores both arguments and only logs.
        LogUtil.log("CloudAdTest", "接收到广告数据成功的回调");
    }
}
