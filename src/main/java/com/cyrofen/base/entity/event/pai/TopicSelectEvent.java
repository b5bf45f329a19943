package com.cyrofen.base.entity.event.pai;

import com.cyrofen.base.entity.pai.TopicEntity;

/**
 * Posted on the app bus when a topic chip is selected or deselected.
 */
public class TopicSelectEvent {
    /**
     * Null until setDataEntity is called.
     */
    private TopicEntity.DataEntity dataEntity;
    /**
     * True for a selection, false for a deselection. Defaults to false.
     */
    private boolean slected;

    public TopicEntity.DataEntity getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(TopicEntity.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    public boolean isSlected() {
        return slected;
    }

    public void setSlected(boolean slected) {
        this.slected = slected;
    }
}
