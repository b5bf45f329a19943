/*
 * Declares the ad and content operations the app reaches through one abstraction: SDK setup,
 * string-keyed fragment factories, showing and hiding ads inside caller-supplied ViewGroups, novel
 * cards and icons, and novel lists delivered through NovelCallback. Callers get an implementation
 * from AdProviderHolder.getProviderOrDefault, which returns NoOpAdProvider until setProvider is
 * called, so callers must cope with any method doing nothing.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrofen.base.pangolin.NovelConstants
import com.cyrofen.base.pangolin.VideoMethodType

interface AdProvider {
    /**
     * All SDK settings arrive as plain arguments and the interface keeps none of them, so an
     * implementation must store whatever it needs later.
     */
    fun initSdk(application: Application,
                appLogId: String,
                isRelease: Boolean,
                appId: String,
                appName: String,
                isTst: Boolean,
                sdkJsonName: String,
                versionName: String,
                versionCode: Int)

    fun createTabFragment(key: String): Fragment

    fun createNovelFragment(key: String, isCard: Boolean, isFloor: Boolean, listener: AdSlotInfo?): Fragment

    fun createVideoFragment(key: String): Fragment

    fun createDefaultFragment(): Fragment

    fun createRecommendFragment(key: String, listener: AdSlotInfo?): Fragment

    fun createRankFragment(key: String): Fragment

    fun openUrl(context: Context, url: String)

    /**
     * width defaults to 200 here; Kotlin forbids an override from redeclaring a default, so every
     * implementation inherits this value.
     */
    fun loadCustomVideoCard(activity: Activity, viewGroup: ViewGroup?, slotInfo: AdSlotInfo?, isFloor: Boolean, width: Int = 200)

    fun init(context: Context)

    fun showBannerAd(activity: Activity, viewGroup: ViewGroup?, slotInfo: AdSlotInfo?, isFloor: Boolean)

    fun showFeedAd(viewGroup: ViewGroup?, slotInfo: AdSlotInfo?)

    fun showNovelCard(context: Context, novelCardType: NovelConstants, novelCardStyle: NovelConstants, viewGroup: ViewGroup)

    /**
     * Results arrive through the callback rather than a return value, so an implementation may
     * answer later or not at all.
     */
    fun loadNovelList(callback: NovelCallback<List<NovelEntity>>)

    fun showNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)

    fun showNativeAd(context: Context, viewGroup: ViewGroup)

    fun onAdClicked(id: String)

    fun prefetchAds()

    fun dispatchVideoMethod(type: VideoMethodType, key: String, isFloor: Boolean)

    fun showSplashAd(activity: Activity, viewGroup: ViewGroup?, slotInfo: AdSlotInfo?, isFloor: Boolean)

    fun loadNovelIcons(callback: NovelCallback<List<NovelEntity>>)

    fun hideNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)

    fun refreshNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)

    fun hideFeedAd(viewGroup: ViewGroup?, slotInfo: AdSlotInfo?)

    fun openDetail(context: Context, id: String)

    fun preloadAd(id: String)

    fun stopAll()

    fun clearKey(key: String)

    fun removeNovelIcon(context: Context, novelIconType: NovelConstants, viewGroup: ViewGroup)
}
