/*
 * Adapts the suggestion HTTP reply to a NormalResultCallback of strings. It reports success only
 * for a non-empty list and failure otherwise, and its onAfter forwards nothing.
 */
package com.eldania.forum.powerfusearch

import com.cyrofen.base.entity.BaseEntity

import lib.app.main.callback.NormalResultCallback
import lib.base.core.callback.HttpResponseCallback

import retrofit2.Call

class SuggestCallback(private val normalResultCallback: NormalResultCallback<List<String>>) :
    HttpResponseCallback<BaseEntity<List<String>>>() {
    override fun onSuc(response: BaseEntity<List<String>>?) {
        // Null data and an empty list both fail with the same message used for network errors, so
        // the caller cannot tell them apart.
        if (response?.data.isNullOrEmpty()) {
            normalResultCallback.onFailure(Throwable("推荐列表为空"))
        } else {
            normalResultCallback.onSuccess(response?.data!!)
        }
    }

    override fun onAfter() {

    }

    override fun onFail(
        call: Call<BaseEntity<List<String>>>?,
        e1: Throwable?,
        i: Int
    ) {
        normalResultCallback.onFailure(Throwable("推荐列表为空"))
    }


    override fun onOtherRet(response: BaseEntity<List<String>>?, ret: Int) {
        normalResultCallback.onFailure(Throwable(response?.text))
    }

}
