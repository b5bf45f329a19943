/*
 * Mutable bean that follows one picked file through processing and upload. It records the source
 * path and dimensions, the video cover and duration, the compressed and cropped paths, the upload
 * token and key, and finally the server's FileResponse. Each field starts at its Java default
 * (null, 0 or false) until a caller sets it, so readers must expect nulls for steps not yet done.
 */
package com.cyrofen.base.entity.photo;

import com.cyrofen.base.entity.common.FileResponse;

/**
 * A picked file: type 0 image, 2 video; what processing and upload learn about it.
 */
public class FileEntity {

    private int type;
    private String path;
    private int width;
    private int height;
    private String coverImage;
    private long duration;
    private boolean needOrignal;
    private String token;
    /**
     * Stored separately from path, so both the source file and its compressed copy stay known.
     */
    private String compressPath;
    private String urlKey;
    /**
     * Null until a caller stores the upload server's answer with setFileResponse.
     */
    private FileResponse fileResponse;
    private String cropPath;
    private boolean needQiNiuKey;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNeedOrignal(boolean needOrignal) {
        this.needOrignal = needOrignal;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    public String getCropPath() {
        return cropPath;
    }

    public void setNeedQiNiuKey(boolean needQiNiuKey) {
        this.needQiNiuKey = needQiNiuKey;
    }
}
