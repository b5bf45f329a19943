package com.cyrofen.base.entity.event.reward;

/**
 * The outcome of a preloaded reward video, for the page that asked with mTag.
 */
public class InspireVideoStateEvent {
    /**
     * Every listener receives this event, so match mTag before acting on it.
     */
    public String mTag;
    public int result;
    public String nonce;
    public String loaclError;
    public String errorReseaon;
}
