/*
 * An immutable holder of the image and video upload tokens, together with the bucket, deadline and
 * host they came with.
 */
package app.im.message.qiniu.token;

/**
 * The upload tokens the forum server handed out for one position.
 */
public class UploadToken {

    private final String imageToken;
    private final String videoToken;
    private final String bucket;
    private final long deadline;
    private final String host;

    /**
     * Every value is fixed here. Only the two tokens can be read back, through accessors named
     * without a get prefix.
     */
    public UploadToken(String imageToken, String videoToken, String bucket, long deadline, String host) {
        this.imageToken = imageToken;
        this.videoToken = videoToken;
        this.bucket = bucket;
        this.deadline = deadline;
        this.host = host;
    }

    public String imageToken() {
        return imageToken;
    }

    public String videoToken() {
        return videoToken;
    }
}
