package app.base.common.router

import android.content.Context

/**
 * Routes within the main screen: jump names the tab it shows next (2: the follow feed).
 */
object PageRouter {
    /**
     * JvmStatic lets Java call PageRouter.getMainTab() without the object instance.
     */
    @JvmStatic
    var mainTab = 0
        /**
         * Only jump changes the tab.
         */
        private set

    @JvmStatic
    fun jump(context: Context, tab: Int) {
        mainTab = tab
    }
}
