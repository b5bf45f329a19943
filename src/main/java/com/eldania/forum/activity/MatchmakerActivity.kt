/*
 * Shows the site's matchmaker WeChat account and QR code from SiteConfig; a long press on the QR
 * opens it in ImagePreviewDialog, and the close button ends the page.
 */
package com.eldania.forum.activity

import android.os.Bundle
import com.eldania.forum.base.BaseActivity
import com.eldania.forum.R
import com.eldania.forum.databinding.ActivityMatchmakerBinding
import com.eldania.forum.wedgit.dialog.ImagePreviewDialog
import app.forum.core.SiteConfig
import lib.image.loader.ImageLoader
import lib.image.loader.ImageOptions

/**
 * Description：红娘页-展示红娘微信号与二维码
 **/
class MatchmakerActivity : BaseActivity() {
    private val binding by lazy {
        ActivityMatchmakerBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }
    /**
     * Created in init and reused by every long press on the QR image.
     */
    private var dialog: ImagePreviewDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        // The label is the wx_account string, a full-width colon, then the site's matchmaker account.
        binding.tvAccount.text = "${resources.getString(R.string.wx_account)}：${SiteConfig.getInstance().matchmakerWechat}"
        val url = SiteConfig.getInstance().matchmakerQrUrl
        // The same grey color is used as the placeholder while loading and as the error image.
        ImageLoader.load(binding.imvQr, url, ImageOptions.placeholder(R.color.color_e3e3e3).error(R.color.color_e3e3e3).build())
        dialog = ImagePreviewDialog(mContext)
        binding.tvClose.setOnClickListener {
            finish()
        }
        // Returning true consumes the long press so no click follows.
        binding.imvQr.setOnLongClickListener {
            dialog?.showImage(url)
            true
        }
    }

    override fun setAppTheme() {}

}
