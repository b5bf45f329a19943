package app.callback;

/**
 * Common marker type for callbacks.
 */
public interface BaseCallback {

}
