/*
 * Shows pages of five recommended users and lets the user follow one of them, follow every
 * unfollowed user on the page, move to the next page, or skip. Each load asks RecommendApi for the
 * current page, stores the users in the view model's recommendList and passes them to
 * FollowRecommendAdapter, while hasMore decides whether changePage may fetch again. A successful
 * follow sets followSuccess, posts a FollowChangedEvent of type 1 on the application bus and calls
 * PageRouter.jump. startUse only leaves once a follow has succeeded, but skipFollow always leaves,
 * and both go through finishActivity.
 */
package com.eldania.forum.followinfoflow

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.UserApi
import app.click.PageFlowListener
import com.binding.follow.FollowRecommendBinding
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.PersonEntity
import com.cyrofen.base.entity.follow.FollowRecommendEntity
import com.cyrofen.base.viewmodel.follow.FollowRecommendModel
import com.eldania.forum.MainTabActivity
import com.eldania.forum.MyApplication
import com.eldania.forum.R
import com.eldania.forum.base.databinding.BaseBindingActivity
import com.eldania.forum.util.ValueUtils
import lib.base.core.callback.HttpResponseCallback
import app.base.common.router.PageRouter
import app.base.common.delegate.follow.RecommendDelegate
import app.library.http.HttpManager
import app.core.util.UserUtils
import app.forum.common.api.RecommendApi
import app.forum.common.event.FollowChangedEvent
import retrofit2.Call

class FollowRecommendActivity : BaseBindingActivity<FollowRecommendBinding, FollowRecommendModel>(), PageFlowListener {
    /**
     * Created in setupRecyclerView, so it stays null until initData has run.
     */
    private var recommendAdapter: FollowRecommendAdapter? = null
    /**
     * Pages start at 1, and the number only grows, in changePage, while hasMore is true.
     */
    private var page = 1

    /**
     * Opens MainTabActivity before closing, but only for a logged-in user; otherwise it just
     * finishes.
     */
    private fun finishActivity() {
        if (UserUtils.isLogin()) {
            startActivity(Intent(this, MainTabActivity::class.java))
        }
        finish()
    }

    private fun loadRecommendUsers() {
        val recommendApi = HttpManager.getInstance().create(RecommendApi::class.java)
        // Asks for five users on the current page.
        recommendApi.getRecommendUsers(page, 5, 0)
            .enqueue(object : HttpResponseCallback<BaseEntity<FollowRecommendEntity>?>() {
                override fun onSuc(entity: BaseEntity<FollowRecommendEntity>?) {
                    val list = entity?.data?.list
                    // hasMore is true only when a full page of five came back, so three results
                    // block any further paging.
                    viewModel.hasMore.value = list != null && list.isNotEmpty() && list.size >= 5
                    if (list.isNullOrEmpty()) {
                        showToast("暂时没有更多推荐用户啦")
                    } else {
                        // The new page replaces the list rather than being added to it, so the
                        // screen only ever shows one page of users.
                        viewModel.recommendList.value = FollowRecommendAdapter.toPersonList(list, false, 1)
                        recommendAdapter?.setDatas(viewModel.recommendList.value)
                    }
                    // The loading view is also dismissed when the page is empty, after the toast.
                    mLoadingView.dismissLoadingView()
                }

                override fun onFail(call: Call<BaseEntity<FollowRecommendEntity>?>?, e: Throwable?, code: Int) {
                    // A failure and any other return code both show the same failed state, and
                    // tapping it retries the same page.
                    mLoadingView.showFailed(9998)
                    mLoadingView.setOnFailedClickListener { loadRecommendUsers() }
                }

                override fun onOtherRet(data: BaseEntity<FollowRecommendEntity>?, code: Int) {
                    mLoadingView.showFailed(9998)
                    mLoadingView.setOnFailedClickListener { loadRecommendUsers() }
                }

                override fun onAfter() {}
            })
    }

    private fun setupRecyclerView() {
        recommendAdapter = FollowRecommendAdapter(mContext, 4, null)
        binding.rlvRecommendUsers.adapter = recommendAdapter
        binding.rlvRecommendUsers.layoutManager = LinearLayoutManager(mContext)
        // 点击用户推荐列表中关注的回调
        recommendAdapter?.setClickListener(object : FollowRecommendAdapter.OnPersonActionListener {
            override fun onFollowClick(position: Int, entity: PersonEntity?) {
                // A user marked as followed by either flag is skipped, so a second tap sends no
                // duplicate request.
                if (entity != null && (entity.is_followed == 1 || entity.hasFollowed == 1)) {
                    return
                }
                val call = HttpManager.getInstance().create(UserApi::class.java)
                    .followUsers(entity?.user_id, "", 1)
                call?.enqueue(object : HttpResponseCallback<BaseEntity<String>?>() {
                    override fun onSuc(data: BaseEntity<String>?) {
                        // The local flag is set and the row rebinds, so the followed state shows
                        // without a reload.
                        entity?.hasFollowed = 1
                        recommendAdapter?.notifyItemChanged(position)
                        viewModel.followSuccess.value = true
                        showToast("关注成功")
                        val followChangedEvent = FollowChangedEvent()
                        followChangedEvent.type = 1
                        MyApplication.getBus().post(followChangedEvent)
                        PageRouter.jump(mContext, 2)
                    }

                    // Failures are silent: there is no toast and the row stays as it was.
                    override fun onFail(call: Call<BaseEntity<String>?>?, e: Throwable?, code: Int) {}
                    override fun onOtherRet(data: BaseEntity<String>?, code: Int) {}
                    override fun onAfter() {}
                })
            }

            override fun onItemClick(oscId: Int, personEntity: PersonEntity?) {}
        })
    }

    /**
     * The recycler view is set up before the first load, so the success callback has an adapter to
     * fill.
     */
    override fun initData(savedInstanceState: Bundle?) {
        binding.delegate = RecommendDelegate(this)
        setupRecyclerView()
        mLoadingView.showLoading(false)
        loadRecommendUsers()
    }

    override fun startUse() {
        // followSuccess is set by either follow path, and until then this does nothing.
        if (viewModel.followSuccess.value == true) {
            finishActivity()
        }
    }

    override fun changePage() {
        if (viewModel.hasMore.value == true) {
            page++
            loadRecommendUsers()
        } else {
            showToast("暂时没有更多推荐用户啦")
        }
    }

    override fun followAll() {
        // Gathers the ids of rows whose hasFollowed is 0 and joins them with commas for one
        // request; is_followed is not checked here.
        var uids: String? = null
        val ids = ArrayList<String?>()
        if (!viewModel.recommendList.value.isNullOrEmpty()) {
            for (entity in viewModel.recommendList.value!!) {
                if (entity.hasFollowed == 0) {
                    ids.add(entity.user_id)
                }
            }
            uids = ValueUtils.join(ids, ',')
        }
        // An empty list leaves uids null, so no request is sent.
        if (!uids.isNullOrEmpty()) {
            val call = HttpManager.getInstance()
                .create(UserApi::class.java).followUsers("", uids, 1)
            call?.enqueue(object : HttpResponseCallback<BaseEntity<String>?>() {
                override fun onSuc(entity: BaseEntity<String>?) {
                    showToast("关注成功，点击换一换查看更多推荐用户")
                    viewModel.followSuccess.value = true
                    // Every row is marked as followed at once, and the screen stays open so the
                    // user can page on to more recommendations.
                    recommendAdapter?.markAllFollowed()
                    val followChangedEvent = FollowChangedEvent()
                    followChangedEvent.type = 1
                    MyApplication.getBus().post(followChangedEvent)
                    PageRouter.jump(mContext, 2)
                }

                override fun onFail(call: Call<BaseEntity<String>?>?, e: Throwable?, code: Int) {}
                override fun onOtherRet(data: BaseEntity<String>?, code: Int) {}
                override fun onAfter() {}
            })
        }
    }

    override fun skipFollow() {
        // Leaving this way does not need any follow to have succeeded.
        finishActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_follow_recommend
    }

    override fun initVariableId(): Int {
        return 6
    }

    override fun closeSlideBack(): Boolean {
        return true
    }
}
