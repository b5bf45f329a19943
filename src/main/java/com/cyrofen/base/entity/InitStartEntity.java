package com.cyrofen.base.entity;

/**
 * The site configuration the app loads at start: the matchmaker's WeChat account and the path of
 * the matchmaker's QR image on the forum server.
 */
public class InitStartEntity {
    public String matchmaker_wechat;
    /**
     * A path, not a full address: prefix the forum server's host to load it.
     */
    public String matchmaker_qr;
}
