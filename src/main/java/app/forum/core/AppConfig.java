package app.forum.core;

import app.base.util.AppContextHolder;

/**
 * Where the app keeps its working files (in its cache).
 */
public class AppConfig {

    /** Video covers taken from the first frame. */
    public static final String coverDir = AppContextHolder.getContext().getCacheDir() + "/cover/";

    /** Compressed images before upload. */
    public static final String compressDir = AppContextHolder.getContext().getCacheDir() + "/compress/";
}
