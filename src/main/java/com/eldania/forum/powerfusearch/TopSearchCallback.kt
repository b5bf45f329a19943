/*
 * Adapts the hot-search HTTP reply to a NormalResultCallback. It passes the entity on only when it
 * has items and reports failure otherwise, and it forwards onAfter as onFinish.
 */
package com.eldania.forum.powerfusearch

import com.cyrofen.base.entity.BaseEntity
import com.eldania.forum.powerfusearch.entity.InfoFlowTopSearchEntity

import lib.app.main.callback.NormalResultCallback
import lib.base.core.callback.HttpResponseCallback

import retrofit2.Call

class TopSearchCallback(private val normalResultCallback: NormalResultCallback<InfoFlowTopSearchEntity>) :
    HttpResponseCallback<BaseEntity<InfoFlowTopSearchEntity>>() {
    override fun onSuc(response: BaseEntity<InfoFlowTopSearchEntity>?) {
        val data = response?.data
        // A present entity with null or empty items still counts as failure, with the same message
        // as a network error.
        if (data == null || data.items.isNullOrEmpty()) {
            normalResultCallback.onFailure(Throwable("热搜数据获取失败"))
        } else {
            normalResultCallback.onSuccess(data)
        }
    }

    override fun onAfter() {
        normalResultCallback.onFinish()

    }


    override fun onFail(
        call: Call<BaseEntity<InfoFlowTopSearchEntity>>?,
        e1: Throwable?,
        i: Int
    ) {
        normalResultCallback.onFailure(Throwable("热搜数据获取失败"))
    }


    override fun onOtherRet(response: BaseEntity<InfoFlowTopSearchEntity>?, ret: Int) {
        // Other return codes use the server's text as the failure message, which is null when the
        // response is null.
        normalResultCallback.onFailure(Throwable(response?.text))
    }

}
