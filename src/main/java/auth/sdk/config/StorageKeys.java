package auth.sdk.config;

/**
 * Holds key names only, so changing a value changes which stored entry gets read.
 */
public class StorageKeys {

    /** The image to show on the sign-in page, as JSON with its "url". */
    public static final String IMAGE_PARAMS = "image_params";
}
