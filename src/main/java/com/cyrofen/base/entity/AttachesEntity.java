package com.cyrofen.base.entity;

import java.io.Serializable;

/**
 * A photo or video to show: its address, large address, type (0 image, 2 video), size and the
 * video's address.
 */
public class AttachesEntity implements Serializable {
    /**
     * Every field must stay Serializable for the object to be passed whole.
     */
    private String url;
    private String big_url;
    private int type;
    private int width;
    private int height;
    private String video_url;

    /**
     * big_url is the only field that can be read back through a getter.
     */
    public String getBig_url() {
        return big_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
