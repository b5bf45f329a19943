/*
 * Exposes three MutableLiveData holders, each empty until posted: a more-pages flag, a follow
 * result and the recommended PersonEntity list.
 */
package com.cyrofen.base.viewmodel.follow

import androidx.lifecycle.MutableLiveData
import com.cyrofen.base.entity.PersonEntity
import com.cyrofen.base.viewmodel.BaseViewModel

class FollowRecommendModel : BaseViewModel() {
    val hasMore = MutableLiveData<Boolean>()
    val followSuccess = MutableLiveData<Boolean>()
    val recommendList = MutableLiveData<ArrayList<PersonEntity>>()
}
