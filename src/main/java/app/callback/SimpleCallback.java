/*
 * Declares no methods of its own beyond extending the BaseCallback marker.
 */
package app.callback;

public interface SimpleCallback extends BaseCallback {

}
