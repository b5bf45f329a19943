/*
 * Implements every AdProvider member as a do-nothing stub: Unit methods have empty bodies and each
 * fragment factory returns a new blank androidx Fragment. While no provider is registered,
 * AdProviderHolder.getProviderOrDefault builds a fresh instance on each call; the class holds no
 * state, so separate instances behave identically.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrofen.base.pangolin.NovelConstants
import com.cyrofen.base.pangolin.VideoMethodType

class NoOpAdProvider : AdProvider {
    /**
     * Ignores every setting, so later calls still do nothing whatever values are passed here.
     */
    override fun initSdk(application: Application, appLogId: String, isRelease: Boolean, appId: String, appName: String, isTst: Boolean, sdkJsonName: String, versionName: String, versionCode: Int) {}

    /**
     * A plain Fragment with no overridden onCreateView shows no content, so hosting code gets an
     * empty screen rather than null.
     */
    override fun createTabFragment(key: String): Fragment = Fragment()

    override fun createNovelFragment(key: String, isCard: Boolean, isFloor: Boolean, listener: AdSlotInfo?): Fragment = Fragment()

    override fun createVideoFragment(key: String): Fragment = Fragment()

    override fun createDefaultFragment(): Fragment = Fragment()

    override fun createRecommendFragment(key: String, listener: AdSlotInfo?): Fragment = Fragment()

    override fun createRankFragment(key: String): Fragment = Fragment()

    override fun openUrl(context: Context, url: String) {}

    /**
     * width is not redeclared because the override takes the interface default of 200.
     */
    override fun loadCustomVideoCard(activity: Activity, viewGroup: ViewGroup?, slotInfo: AdSlotInfo?, isFloor: Boolean, width: Int) {}

    override fun init(context: Context) {}

    override fun showBannerAd(activity: Activity, viewGroup: ViewGroup?, slotInfo: AdSlotInfo?, isFloor: Boolean) {}

    override fun showFeedAd(viewGroup: ViewGroup?, slotInfo: AdSlotInfo?) {}

    override fun showNovelCard(context: Context, novelCardType: NovelConstants, novelCardStyle: NovelConstants, viewGroup: ViewGroup) {}

    /**
     * The callback is never invoked, so code waiting on the novel list receives neither data nor
     * an error.
     */
    override fun loadNovelList(callback: NovelCallback<List<NovelEntity>>) {}

    override fun showNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}

    override fun showNativeAd(context: Context, viewGroup: ViewGroup) {}

    override fun onAdClicked(id: String) {}

    override fun prefetchAds() {}

    override fun dispatchVideoMethod(type: VideoMethodType, key: String, isFloor: Boolean) {}

    override fun showSplashAd(activity: Activity, viewGroup: ViewGroup?, slotInfo: AdSlotInfo?, isFloor: Boolean) {}

    /**
     * As with loadNovelList, the icon list callback never fires.
     */
    override fun loadNovelIcons(callback: NovelCallback<List<NovelEntity>>) {}

    override fun hideNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}

    override fun refreshNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}

    override fun hideFeedAd(viewGroup: ViewGroup?, slotInfo: AdSlotInfo?) {}

    override fun openDetail(context: Context, id: String) {}

    override fun preloadAd(id: String) {}

    override fun stopAll() {}

    override fun clearKey(key: String) {}

    override fun removeNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup) {}
}
