/*
 * Bottom sheet of live-streaming controls: camera switch, orientation, flash, cover, voice,
 * filter, mirror and screen-live. Every tap goes through onClick. Some items are blocked while
 * LiveCameraState reports screen-live, and some restyle their own text and icon. An allowed tap
 * forwards the clicked view id to the lambda given to setOnMenuClickListener. The dialog only
 * reads LiveCameraState and never writes it. The orientation label and the screen-live item are
 * refreshed by the caller through updateOrientationText and updateMirrorLive.
 */
package com.eldania.forum.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.eldania.forum.R
import com.eldania.forum.databinding.DialogLiveBottomMenuBinding

import app.utils.common.prefs.PrefsUtils
import common.base.utils.DensityUtils
import common.live.core.camera.state.LiveCameraState

class BottomMenuDialog(
    context: Context
) : BottomSheetDialog(context), View.OnClickListener{
    private val activity: Activity
    private val peekHeight: Int
    private var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private val binding: DialogLiveBottomMenuBinding by lazy {
        DialogLiveBottomMenuBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Must be set through setOnMenuClickListener before the user taps an item. Otherwise invoking
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var onMenuListener: (Int) -> Unit

    init {
        activity = context as Activity
        // 210dp peek height, applied to the sheet behaviour in onStart.
        peekHeight = DensityUtils.dp2px(context, 210f)
        initView()

    }

    private fun initView() {
        //切换摄像头

        binding.llSwitchCameraBottomMenu.setOnClickListener(this)

        val delegate = delegate
        val bottomSheet =
            delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        bottomSheet!!.setBackgroundColor(context.resources.getColor(R.color.transparent))
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        setCanceledOnTouchOutside(true)

        binding.llScreenBottomMenu.setOnClickListener(this);
        binding.llSplashBottomMenu.setOnClickListener(this)
        binding.llFengmianBottomMenu.setOnClickListener(this)
        binding.llVoiceCameraBottomMenu.setOnClickListener(this)
        binding.llFilterCameraBottomMenu.setOnClickListener(this)
        binding.llMirrorLiveCameraBottomMenu.setOnClickListener(this)
        binding.llScreenLiveCameraBottomMenu.setOnClickListener(this)

        // Red #F93952 marks an active feature and #222222 an inactive one. The filter item takes
        // its starting look from the current state.
        if (LiveCameraState.isFilterOn()){
            binding.tvFilter.setTextColor(Color.parseColor("#F93952"))
            binding.imvFilter.setImageResource(R.mipmap.ic_filter_on)
        }else{
            binding.tvFilter.setTextColor(Color.parseColor("#222222"))
            binding.imvFilter.setImageResource(R.mipmap.ic_filter_off)
        }

    }

    /**
     * Styles the tvMirror/imvMirror item. true gives the dark look with ic_screen_live, and false
     * gives the red look with ic_screen_live_on.
     */
    fun updateScreenLive(isCamera: Boolean) {
        if (isCamera) {
            binding.tvMirror.setTextColor(Color.parseColor("#222222"))
            binding.imvMirror.setImageResource(R.mipmap.ic_screen_live)
        } else {
            binding.tvMirror.setTextColor(Color.parseColor("#F93952"))
            binding.imvMirror.setImageResource(R.mipmap.ic_screen_live_on)

        }
    }
    /**
     * Styles the tvScreenLive item from LiveCameraState.isScreenLive(), red when it is true.
     */
    fun updateMirrorLive() {
        if (LiveCameraState.isScreenLive()){
            binding.tvScreenLive.setTextColor(Color.parseColor("#F93952"))
            binding.imvScreenLive.setImageResource(R.mipmap.ic_screen_live_on)
        }else{
            binding.tvScreenLive.setTextColor(Color.parseColor("#222222"))
            binding.imvScreenLive.setImageResource(R.mipmap.ic_screen_live)
        }
    }

    fun updateOrientationText(orientation: Int){
        // 1 shows 横屏 (landscape); any other value shows 竖屏 (portrait).
        if (orientation == 1){
            binding.tvScreen.setText("横屏")
        }else{
            binding.tvScreen.setText("竖屏")
        }
    }



    fun setOnMenuClickListener(onMenuClickListener: (Int) -> Unit) {
        onMenuListener = onMenuClickListener
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // Stretches the window to the full display width each time content is set.
        val d = activity.windowManager.defaultDisplay
        val p = window?.attributes
        p?.width = d.width
        window?.attributes = p
    }

    override fun onStart() {
        super.onStart()
        sheetBehavior?.peekHeight = peekHeight
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //切换摄像头
            R.id.ll_switch_camera_bottom_menu -> {
                // While screen-live is active, the camera-switch and orientation items only show a
                // toast and never reach the callback.
                if (LiveCameraState.isScreenLive()) {
                    Toast.makeText(
                        activity,
                        "屏幕直播中暂不支持切换",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    onMenuListener.invoke(R.id.ll_switch_camera_bottom_menu);
                }

            }
            R.id.ll_screen_bottom_menu -> {
                if (LiveCameraState.isScreenLive()) {
                    Toast.makeText(
                        activity,
                        "屏幕直播中暂不支持切换",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    onMenuListener.invoke(R.id.ll_screen_bottom_menu);
                }
            }
            //闪光灯
            R.id.ll_splash_bottom_menu -> {
                // The flash, voice and filter items are drawn opposite to the state read before
                // the callback runs. For example, flash on now gives ic_splash_off with dark text.
                if (LiveCameraState.isSplashOn()){
                    binding.tvSplash.setTextColor(Color.parseColor("#222222"))
                    binding.imvSplash.setImageResource(R.mipmap.ic_splash_off)
                }else{
                    binding.tvSplash.setTextColor(Color.parseColor("#F93952"))
                    binding.imvSplash.setImageResource(R.mipmap.ic_splash_on)
                }
                onMenuListener.invoke(R.id.ll_splash_bottom_menu);
            }
            //封面
            R.id.ll_fengmian_bottom_menu -> {
                onMenuListener.invoke(R.id.ll_fengmian_bottom_menu);
            }
            R.id.ll_voice_camera_bottom_menu -> {
                if (LiveCameraState.isVoiceOn()) {
                    binding.tvVoice.setTextColor(Color.parseColor("#222222"))
                    binding.imvVoice.setImageResource(R.mipmap.ic_no_speed)
                } else {
                    binding.tvVoice.setTextColor(Color.parseColor("#F93952"))
                    binding.imvVoice.setImageResource(R.mipmap.ic_has_speed)
                }
                onMenuListener.invoke(R.id.ll_voice_camera_bottom_menu);
            }
            R.id.ll_filter_camera_bottom_menu -> {
                if (LiveCameraState.isFilterOn()) {
                    binding.tvFilter.setTextColor(Color.parseColor("#222222"))
                    binding.imvFilter.setImageResource(R.mipmap.ic_filter_off)
                } else {
                    binding.tvFilter.setTextColor(Color.parseColor("#F93952"))
                    binding.imvFilter.setImageResource(R.mipmap.ic_filter_on)
                }
                onMenuListener.invoke(R.id.ll_filter_camera_bottom_menu);
            }
            R.id.ll_mirror_live_camera_bottom_menu -> {
                // The stored "liveCamera" value defaults to 0, and only 1 enables mirroring.
                // Mirror on now passes true, giving the dark look; off gives the red look. Any
                // other value shows a toast and skips the callback.
                val liveCamera = PrefsUtils.getInstance().getInt("liveCamera",0)
                if (liveCamera == 1){
                    updateScreenLive(LiveCameraState.isMirrorOn())
                    onMenuListener.invoke(R.id.ll_mirror_live_camera_bottom_menu);
                }else{
                    Toast.makeText(
                        activity,
                        "后置摄像头暂未开放镜像功能",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ll_screen_live_camera_bottom_menu -> {
                // Forwarded without a screen-live check or a restyle.
                onMenuListener.invoke(R.id.ll_screen_live_camera_bottom_menu);
            }

        }

    }

}
