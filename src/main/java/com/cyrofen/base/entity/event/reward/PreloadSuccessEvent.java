package com.cyrofen.base.entity.event.reward;

/**
 * A reward video preloaded for the page that asked with tag.
 */
public class PreloadSuccessEvent {
    public String tag;
    /**
     * Typed Object, so the receiver must cast it to the provider's video type.
     */
    public Object inspreVideo;
}
