/*
 * Routes search entry points by the configured search mode and wraps the search HTTP calls. The
 * mode from ConfigProvider picks which search screen opens, or for mode 3 opens a configured URL
 * directly. Suggestion fetches and keyword reports run only in mode 2, while hot-search fetches
 * run in every mode. Network replies go through the callback classes, which turn them into
 * NormalResultCallback calls.
 */
package com.eldania.forum.powerfusearch

import android.content.Context
import android.content.Intent

import com.eldania.forum.activity.Forum.ForumSearchActivity
import com.eldania.forum.powerfusearch.activity.PowerfulSearchActivity
import com.eldania.forum.powerfusearch.entity.InfoFlowTopSearchEntity

import lib.app.main.api.SearchService
import lib.app.main.callback.NormalResultCallback
import lib.app.main.util.IntentUtils
import lib.base.core.util.config.ConfigProvider
import lib.common.db.SQLManager
import lib.common.net.ApiClient
import lib.common.storage.prefs.PrefsStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PowerfulSearchUtils {
    /**
     * 只保存10条搜索记录
     */
    private fun keepTenSearchColumn() {
        // Runs fire-and-forget on GlobalScope, so the caller returns before any rows are deleted.
        GlobalScope.launch {
            //切换到io线程
            withContext(Dispatchers.IO) {
                val list = SQLManager.getInstance().getSearchHistoryList()
                if (list.isNullOrEmpty().not()) {
                    if (list.size > 10) {
                        // Drops the leading size minus 10 rows and keeps the last ten in list
                        // order. With 15 rows, indexes 0 to 4 are deleted and 5 to 14 stay.
                        val subList = list.subList(0, list.size - 10)
                        SQLManager.getInstance().deleteSearchHistory(subList)
                    }
                }
            }
        }
    }

    /**
     * 生成搜索页面的 intent
     */
    fun createSearchIntent(context: Context, hint: String?): Intent? {
        val intent = Intent()
        // Mode 1 opens ForumSearchActivity and mode 2 opens PowerfulSearchActivity, and both get
        // the hint extra below.
        when (ConfigProvider.getInstance().getSearchMode()) {
            1 -> {
                intent.setClass(context, ForumSearchActivity::class.java)
            }
            2 -> {
                intent.setClass(context, PowerfulSearchActivity::class.java)
            }
            3 -> {
                // 直接跳转到配置的搜索地址，不返回 intent
                IntentUtils.jumpIntent(context, ConfigProvider.getInstance().getSearchJumpUrl(), false)
                // Null tells the caller that navigation already happened and there is nothing left
                // to start.
                return null
            }
        }
        intent.putExtra("hint", hint)
        return intent
    }

    /**
     * 搜索模式有改变则只保留10条搜索记录
     */
    fun onSearchModeChanged(mode: Int) {
        // The stored mode defaults to 1 when absent, so passing 1 with no stored value trims
        // nothing.
        if (PrefsStore.getInstance().getInt("last_search_mode", 1) != mode) {
            keepTenSearchColumn()
        }
    }

    /**
     * 获取联想搜索结果
     */
    fun fetchSearchSuggestions(
        title: String?,
        page: Int,
        normalResultCallback: NormalResultCallback<List<String>>
    ) {
        // Outside mode 2 this returns without invoking the callback, so the caller gets neither
        // success nor failure.
        if (ConfigProvider.getInstance().getSearchMode() != 2) {
            return
        }
        // A null or empty title fails at once, without a network request.
        if (title.isNullOrEmpty()) {
            normalResultCallback.onFailure(Throwable("标题为空"))
            return
        }
        ApiClient.getInstance()
            .create(SearchService::class.java)
            .getSearchSuggestions(title, page)
            .enqueue(SuggestCallback(normalResultCallback))
    }

    /**
     * 获取热搜数据
     */
    fun fetchHotSearchList(normalResultCallback: NormalResultCallback<InfoFlowTopSearchEntity>) {
        ApiClient.getInstance().create(SearchService::class.java)
            .getHotSearch().enqueue(TopSearchCallback(normalResultCallback))
    }

    /**
     * 上报根据关键搜索信息流内容
     * @param keyWord 关键字
     */
    fun reportSearchKeyword(keyWord: String) {
        if (ConfigProvider.getInstance().getSearchMode() != 2) {
            return
        }
        ApiClient.getInstance().create(SearchService::class.java).reportSearchKeyword(keyWord).enqueue(ReportSearchCallback())
    }
}
