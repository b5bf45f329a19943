/*
 * Handles the hot-search HTTP response for PowerfulSearchActivity. A non-empty item list goes into
 * the adapter and the view model's topSearchData. A failure, an empty list or any other return
 * code sets errorVisible and writes a message into hotSearchTip.
 */
package com.eldania.forum.powerfusearch.activity

import com.cyrofen.base.entity.BaseEntity
import com.eldania.forum.powerfusearch.adapter.TopSearchAdapter
import com.eldania.forum.powerfusearch.entity.InfoFlowTopSearchEntity
import shared.base.core.callback.HttpResponseCallback
import u.d

class TopSearchCallback(
    private val adapter: TopSearchAdapter,
    private val activity: PowerfulSearchActivity
) : HttpResponseCallback<BaseEntity<InfoFlowTopSearchEntity>>() {

    override fun onFail(call: d<BaseEntity<InfoFlowTopSearchEntity>>?, e: Throwable?, ret: Int) {
        activity.viewModel.errorVisible.value = true
        activity.binding.hotSearchTip.text = "热搜数据获取失败"
    }

    override fun onSuc(response: BaseEntity<InfoFlowTopSearchEntity>?) {
        // This is true only when response, data and items all exist and items has at least one
        // entry; anything else falls to the error branch.
        if (response?.data?.items?.isNullOrEmpty() == false) {
            adapter.setData(response?.data?.items)
            activity.viewModel.topSearchData.value = response?.data
        } else {
            activity.viewModel.errorVisible.value = true
            activity.binding.hotSearchTip.text = "热搜数据获取失败"
        }
    }

    override fun onOtherRet(response: BaseEntity<InfoFlowTopSearchEntity>?, ret: Int) {
        activity.viewModel.errorVisible.value = true
        // The server-supplied text is shown here instead of the fixed failure text.
        activity.binding.hotSearchTip.text = response?.text
    }

    override fun onAfter() {

    }
}
