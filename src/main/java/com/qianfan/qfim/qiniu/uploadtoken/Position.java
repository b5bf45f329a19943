package com.qianfan.qfim.qiniu.uploadtoken;

/** Where an upload goes. */
public enum Position {
    /**
     * Sent to the token server by its name, so renaming a constant changes the request.
     */
    FORUM, SIDE
}
