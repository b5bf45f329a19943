/*
 * Handles the keyword-report reply by discarding it: success, failure, other return codes and the
 * after hook all do nothing.
 */
package com.eldania.forum.powerfusearch

import com.cyrofen.base.entity.BaseEntity

import lib.base.core.callback.HttpResponseCallback

import retrofit2.Call

class ReportSearchCallback : HttpResponseCallback<BaseEntity<Any>>() {

    override fun onSuc(response: BaseEntity<Any>?) {
    }

    override fun onAfter() {
    }

    override fun onFail(
        call: Call<BaseEntity<Any>>?,
        e1: Throwable?,
        i: Int
    ) {
    }


    override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {
    }
}
