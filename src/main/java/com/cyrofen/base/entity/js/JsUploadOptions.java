package com.cyrofen.base.entity.js;

/**
 * A web page's upload options: how many files, of which type (0 image, 1 video), with a camera
 * cell or not, the image quality and size limit (bytes) for compression.
 */
public class JsUploadOptions {
    public int uploadNum;
    /**
     * Only 0 and 1 have a meaning. Other values are kept as given.
     */
    public int uploadType;
    public boolean showCamera;
    public int compressOption;
    /**
     * A limit in bytes. Stays 0 when the page leaves it out.
     */
    public int picMaxSize;

    public int getUploadNum() {
        return uploadNum;
    }

    public int getUploadType() {
        return uploadType;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getCompressOption() {
        return compressOption;
    }

    public int getPicMaxSize() {
        return picMaxSize;
    }
}
