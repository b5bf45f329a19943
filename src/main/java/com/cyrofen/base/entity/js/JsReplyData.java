package com.cyrofen.base.entity.js;

import com.qianfan.qfim.entity.QiNiuMediaInfoEntity;

import java.util.List;

/**
 * A reply handed back to the web page.
 */
public class JsReplyData {
    public String content;
    public String title;
    public int hide_user;
    public List<QiNiuMediaInfoEntity> attaches;
    /**
     * Coordinates are strings, so convert them before doing arithmetic.
     */
    public String lat;
    public String lng;
    public String address;
    public int has_filter;
}
