package com.cyrofen.base.entity.common;

/**
 * What the upload server answered for a file.
 */
public class FileResponse {
    public int w;
    public int h;
    public String name;
    public String host;
    public String poster;
    public String hash;
    /**
     * A string, not a number, so parse it before doing arithmetic.
     */
    public String size;
    public String thumbnail;
}
