/*
 * Shows a rewarded video ad in one of two modes chosen by the "has_preload" extra. Without
 * preload, it asks the server for ad data, parses it into a GdtAdEntity and has RewardVideoManager
 * load the video, with RewardVideoCallback reporting back into handleResult. With preload, it
 * waits for sticky bus events whose tag matches wapTag: PreloadSuccessEvent starts playback and
 * InspireVideoStateEvent delivers the result. handleResult records the outcome; 1 closes the
 * screen and 2 shows an error dialog. onDestroy posts that outcome as RewardVideoResultEvent so
 * whoever started the activity learns how it ended.
 */
package com.eldania.forum.activity.advertisement

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.reward.InspireVideoStateEvent
import com.cyrofen.base.entity.event.reward.PreloadSuccessEvent
import com.cyrofen.base.entity.gdt.GdtAdEntity
import com.cyrofen.base.entity.gdt.RewardVideoEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.eldania.forum.MyApplication
import com.eldania.forum.base.BaseActivity
import com.eldania.forum.base.module.BaseQfDelegateAdapter
import com.eldania.forum.databinding.ActivityRewardVideoBinding
import lib.app.core.event.reward.RewardVideoResultEvent
import lib.base.core.ad.RewardVideoManager
import app.api.HomeApi
import app.library.http.HttpManager
import lib.base.core.callback.HttpResponseCallback
import lib.base.core.widget.dialog.TipDialog
import lib.debug.core.DebugFunction
import retrofit2.Call

class RewardVideoActivity : BaseActivity() {
    /**
     * Read from the "sign_type" extra and sent as the only argument of the rewardVideoAd request.
     */
    private var signType = 0
    /**
     * Incoming events are matched against this tag, and it is echoed back in the result event.
     */
    private var wapTag: String? = null
    /**
     * Stays 0 until handleResult runs, so leaving before any result posts 0 in onDestroy.
     */
    private var resultType = 0
    private var nonce: String? = null
    private var errorDialog: TipDialog? = null
    private var hasPreload = false
    private val noAdMessage = "未找到合适视频资源，请稍后再试"

    /**
     * The first access inflates the layout and calls setContentView. init reads binding, so the
     * layout is set no later than init. initExtraViews runs before the content view is set.
     */
    private val binding: ActivityRewardVideoBinding by lazy {
        ActivityRewardVideoBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
            val viewBinding: ViewBinding = it
            if (viewBinding is ViewDataBinding) {
                viewBinding.lifecycleOwner = this
            }
        }
    }

    /**
     * 处理激励视频播放结果
     *
     * @param resultType 播放结果状态
     * @param nonce 异常随机数
     * @param loaclError 错误描述
     * @param errorReason 错误原因，显示在弹框中
     */
    fun handleResult(
        resultType: Int,
        nonce: String?,
        loaclError: String?,
        errorReason: String?
    ) {
        // The outcome is stored before any branching so that onDestroy reports it even for result
        // codes other than 1 and 2.
        this.resultType = resultType
        this.nonce = nonce
        // The progress bar is hidden for every code. Codes other than 1 and 2 do nothing else.
        binding.processbar.visibility = View.GONE
        when (resultType) {
            1 -> finish() // 正常播放关闭回调事件
            2 -> {
                binding.baseToolbar.visibility = View.VISIBLE
                setBaseBackToolbar(binding.baseToolbar, "激励视频")
                // 异常弹框
                if (errorDialog == null && mContext != null && !isDestroyed) {
                    errorDialog = TipDialog(mContext).apply {
                        setCanceledOnTouchOutside(false)
                        setContent("", noAdMessage, "知道了")
                        setExtraText("($errorReason)")
                        // The dialog cannot be dismissed by touching outside it, and its confirm
                        // button finishes the activity.
                        getConfirmButton().setOnClickListener(this@RewardVideoActivity::closeActivity)
                    }
                }
                errorDialog?.show()
            }
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The sticky registration lets preload events posted before this screen opened still be
        // delivered. The check prevents a second registration.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().registerSticky(this)
        }
        intent?.run {
            signType = getIntExtra("sign_type", 0)
            wapTag = getStringExtra("wap_tag")
            hasPreload = getBooleanExtra("has_preload", false)
        }
        binding.processbar.visibility = View.VISIBLE
        addDebugFunction(object : DebugFunction("关闭") {
            override fun call(): String? {
                finish()
                return null
            }
        })
        // In preload mode nothing is requested here; playback waits for PreloadSuccessEvent.
        if (!hasPreload) requestRewardVideo()
    }

    /***
     * 方法：请求激励视频信息
     */
    private fun requestRewardVideo() {
        val homeApi = HttpManager.getInstance().create(
            HomeApi::class.java
        )
        // Every failure path becomes result 2, with a dialog reason of either the HTTP code or the
        // ret value followed by the server text, e.g. ret 3 with text "x" gives "3x".
        homeApi.rewardVideoAd(signType)
            .enqueue(object : HttpResponseCallback<BaseEntity<RewardVideoEntity<ModuleItemEntity>>>() {
                override fun onAfter() {}
                override fun onFail(
                    call: Call<BaseEntity<RewardVideoEntity<ModuleItemEntity>>>?,
                    throwable: Throwable?,
                    code: Int
                ) {
                    handleResult(2, null, "接口请求失败", code.toString())
                }

                override fun onOtherRet(response: BaseEntity<RewardVideoEntity<ModuleItemEntity>>?, ret: Int) {
                    handleResult(2, null, "接口请求失败", "$ret${response?.text}")
                }

                override fun onSuc(response: BaseEntity<RewardVideoEntity<ModuleItemEntity>>?) {
                    if (response!!.data?.ad != null) {
                        val nonce: String? = response.data?.nonce
                        // The ad's raw data is parsed into a GdtAdEntity; a null result is treated
                        // as a parse failure.
                        val gdtAdEntity = BaseQfDelegateAdapter.getInfoFlowEntity(
                            response.data?.ad?.data,
                            GdtAdEntity::class.java
                        )
                        if (gdtAdEntity == null) {
                            handleResult(2, null, "接口请求失败", "广告数据解析失败")
                            return
                        }
                        // 激励视频拉起
                        RewardVideoManager.getInstance().loadRewardVideo(
                            mContext, this@RewardVideoActivity, gdtAdEntity.android_ad_id,
                            RewardVideoCallback(this@RewardVideoActivity, nonce), true, false
                        )
                    } else {
                        handleResult(2, null, "接口请求失败", "广告数据为空")
                    }
                }
            })
    }

    /**
     * 处理视频播放相关
     */
    fun onEvent(event: InspireVideoStateEvent) {
        // Handling is delayed by 500 ms and applies only to events with this screen's tag. Outside
        // preload mode the event is ignored.
        Handler().postDelayed({
            if (event.mTag == wapTag) {
                // 仅在预加载场景下处理
                if (!hasPreload) {
                    return@postDelayed
                }
                handleResult(
                    event.result,
                    event.nonce,
                    event.loaclError,
                    event.errorReseaon
                )
            }
        }, 500)
    }

    fun onEventMainThread(event: PreloadSuccessEvent) {
        // The video is shown only after a delay and only for a matching tag in preload mode. The
        // event itself carries the video object to show.
        Handler().postDelayed({
            if (event.tag == wapTag) {
                // 仅在预加载场景下处理
                if (!hasPreload) {
                    return@postDelayed
                }
                binding.processbar.visibility = View.GONE
                RewardVideoManager.getInstance().showRewardVideo(event.inspreVideo, this@RewardVideoActivity)
            }
        }, 500)
    }

    override fun setAppTheme() {}

    override fun onDestroy() {
        // The result is posted before unregistering. For example, after a normal close the event
        // carries result 1 and the nonce from the callback.
        MyApplication.getBus().post(
            RewardVideoResultEvent(
                resultType,
                nonce,
                wapTag
            )
        )
        MyApplication.getBus().unregister(this)
        // A dialog still showing is dismissed before destruction so its window is not leaked by
        // the finished activity.
        if (errorDialog != null && errorDialog!!.isShowing) {
            errorDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so the screen closes only through its finish calls.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }
}
