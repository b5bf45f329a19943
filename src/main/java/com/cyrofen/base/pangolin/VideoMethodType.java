package com.cyrofen.base.pangolin;

/** What a video fragment of the ad provider is told to do. */
public enum VideoMethodType {
    /**
     * Order sets ordinal(). A switch over this type should handle all three values.
     */
    RESUME, PAUSE, DESTROY
}
