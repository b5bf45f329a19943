package com.cyrofen.base.pangolin;

/** The novel card and icon kinds of the ad provider. */
public enum NovelConstants {
    /**
     * Order sets ordinal(), so inserting a value shifts any stored ordinals.
     */
    CARD, ICON
}
