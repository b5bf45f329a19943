package app.forum.core.util.settings;

/**
 * Upload limits: an image is compressed to at most getMaxSizeMb() megabytes.
 */
public class UploadSettings {

    /**
     * Nothing in this class changes the limit, so it stays 2 MB.
     */
    private static final UploadSettings INSTANCE = new UploadSettings();

    private float maxSizeMb = 2.0F;

    public static UploadSettings getInstance() {
        return INSTANCE;
    }

    public float getMaxSizeMb() {
        return maxSizeMb;
    }
}
