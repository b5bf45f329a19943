/*
 * Bottom sheet that shows the current user's avatar, name and formatted account under a title
 * built from the app name. It also shows a name and description given through setConfirmInfo.
 * Callers attach actions to the two buttons returned by getCancelButton and getOkButton. The name
 * and description are only copied into their views in onStart, so setConfirmInfo must run before
 * the dialog is shown. Touches outside the sheet do not cancel it.
 */
package com.eldania.forum.wedgit.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.eldania.forum.R
import com.eldania.forum.databinding.DialogWhiteConfirmBinding
import com.eldania.forum.wedgit.Button.VariableStateButton

import lib.image.loader.ImageLoader
import app.base.user.manager.UserManager
import common.base.utils.DensityUtils
import common.base.utils.ResUtils
import common.base.utils.FormatUtils

class WhiteConfirmDialog(
    context: Context,
) : BottomSheetDialog(context){
    private val activity: Activity
    private val peekHeight: Int
    private var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The first access inflates the layout and calls setContentView. initView touches the binding
     * before it looks up design_bottom_sheet, which only exists once content has been set.
     */
    private val binding: DialogWhiteConfirmBinding by lazy {
        DialogWhiteConfirmBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private var h5Name = "";
    private var des = "";

    init {
        peekHeight = DensityUtils.dp2px(
            context,
            375f
        )
        // A non-Activity context throws ClassCastException here. The activity is needed later to
        // read the display width.
        activity = context as Activity
        initView()

    }

    private fun initView() {
        ImageLoader.load(binding.imvAvatar, UserManager.getInstance().faceurl)
        binding.tvName.text = UserManager.getInstance().userName
        binding.tvAccount.text = FormatUtils.format(UserManager.getInstance().account)

        binding.tvTitle.text = ResUtils.getString(R.string.app_name) + "用户信息"

        val delegate = delegate
        val bottomSheet =
            delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        // The `!!` throws if the sheet container is missing. Making it transparent lets the
        // layout's own background show.
        bottomSheet!!.setBackgroundColor(context.resources.getColor(R.color.transparent))
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        setCanceledOnTouchOutside(false)
    }

    public fun getCancelButton(): VariableStateButton {
        return binding.btnCancel
    }

    public fun getOkButton(): VariableStateButton {
        return binding.btnOk
    }

    public fun setConfirmInfo(h5Name: String, des: String) {
        this.h5Name = h5Name;
        this.des = des
    }

    /**
     * Runs whenever content is set and stretches the window to the full display width.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        val d = activity.windowManager.defaultDisplay
        val p = window?.attributes
        p?.width = d.width
        window?.attributes = p
    }

    override fun onStart() {
        super.onStart()
        // Applies the 375dp peek height computed in init.
        sheetBehavior?.peekHeight = peekHeight
        binding.tvH5Name.setText(h5Name);
        binding.tvDes.setText(des)
    }

}
