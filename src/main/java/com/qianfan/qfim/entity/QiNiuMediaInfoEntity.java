/*
 * Holds the result of one upload as values that are set once in the constructor and read back
 * through getters. The uploader builds it from the upload server's JSON answer, where a missing
 * width or height reads as 0.
 */
package com.qianfan.qfim.entity;

/**
 * An uploaded file: its key, size, address, thumbnail and type (0 image, 1 video).
 */
public class QiNiuMediaInfoEntity {

    private final String key;
    private final int width;
    private final int height;
    private final String url;
    private final String thumbnailUrl;
    /**
     * This is 0 for an image and 1 for a video, because the uploader passes its mediaType through
     * unchanged.
     */
    private final int type;

    public QiNiuMediaInfoEntity(String key, int width, int height, String url, String thumbnailUrl, int type) {
        this.key = key;
        this.width = width;
        this.height = height;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getType() {
        return type;
    }
}
