/*
 * Serializable pair of public strings, big_url and video_url, with no methods.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class PhotoInfoEntity implements Serializable {
    public String big_url;
    public String video_url;
}
