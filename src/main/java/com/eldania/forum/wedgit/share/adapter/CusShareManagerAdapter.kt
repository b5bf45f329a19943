/*
 * Renders the action grid of a share sheet and turns each tap into a callback result, a network
 * request, a new screen, or a numbered message to the owner's Handler. The items come from the
 * constructor or setData as CusShareEntity entries. onBindViewHolder decides, per item, whether to
 * draw a built-in icon and wire a built-in action through setupItem (chosen by the item's key), or
 * to load a remote icon and report the item's shareType through the ShareResultCallback. The
 * built-in actions read the LocalShareEntity given to setShareEntity, and some of them flip its
 * fields so that a later rebind shows the new state. Most actions end by sending what=999 to the
 * handler, and the handler's owner decides what each code means.
 */
package com.eldania.forum.wedgit.share.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CusShareEntity
import com.cyrofen.base.entity.packet.SendPacketEntity
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.eldania.forum.MyApplication
import com.eldania.forum.R
import com.eldania.forum.activity.LoginActivity
import com.eldania.forum.activity.My.SetBakNameActivity
import com.eldania.forum.activity.redpacket.RedPacketDetailsActivity
import com.eldania.forum.activity.redpacket.SendRedPacketActivity
import com.eldania.forum.entity.webview.LocalShareEntity
import com.eldania.forum.wedgit.dialog.DownVideoDialog
import app.api.ForumApi
import app.api.SideApi
import app.base.common.net.HttpResponseCallback
import app.base.common.net.SimpleResponseCallback
import app.base.common.net.url.UrlConfig
import app.base.common.share.ShareResultHelper
import app.base.common.util.AccountCheckUtils
import app.base.common.util.CollectSyncUtils
import app.base.common.util.PermissionHelper
import app.base.common.util.ReportUtils
import app.base.common.util.config.ConfigProvider
import app.base.common.widget.dialog.CustomTitleDialog
import app.image.loader.core.ImageLoader
import app.utils.account.data.UserDataManager
import app.utils.callback.ShareResultCallback
import app.utils.common.ActivityStack
import app.utils.common.ClipboardUtils
import app.utils.common.StringUtils
import app.utils.common.prefs.PrefsUtils
import app.utils.http.HttpManager
import app.web.core.util.WebJumpUtils

/**
 * mContext inflates the rows, shows toasts and starts every activity. mHandler receives all the
 * numeric message codes. A null shareItems is treated as an empty grid.
 */
class CusShareManagerAdapter(
    private val mContext: Context,
    private val mHandler: Handler,
    private var shareItems: List<CusShareEntity>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor context and reused for every row.
     */
    private val inflater = LayoutInflater.from(mContext)
    /**
     * The one shared state that every built-in action reads. Most reads use safe calls, so a null
     * entity mostly gives fallback values. Collect, order and view_master write back into it.
     */
    private var mShareEntity: LocalShareEntity? = null
    /**
     * Created lazily on the first granted download and then reused for later downloads from this
     * adapter.
     */
    private var videoDialog: DownVideoDialog? = null

    /**
     * Only used by the generic click path in onBindViewHolder. The built-in actions never call it.
     */
    private var shareCallback: ShareResultCallback? = null

    /**
     * 是否可以用
     */
    private var enabled = true

    /**
     * The rebind refreshes the rows, but each click listener reads enabled at tap time. A change
     * therefore takes effect for taps even before the rebind finishes.
     */
    fun setShareEnabled(enabled: Boolean) {
        this.enabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter. Set the entity before rows bind, or call setData afterwards,
     * because the single-pass icons, titles and badges for collect, order, view_master, blacklist
     * and add_share_packet are computed from it at bind time.
     */
    fun setShareEntity(shareEntity: LocalShareEntity?) {
        mShareEntity = shareEntity
    }

    fun setShareCallback(callback: ShareResultCallback?) {
        shareCallback = callback
    }

    /**
     * Replaces the whole list and rebinds every row. Passing null empties the grid.
     */
    fun setData(localShareEntities: List<CusShareEntity>?) {
        shareItems = localShareEntities
        notifyDataSetChanged()
    }

    /**
     * A null list gives 0 rows, so onBindViewHolder is never called while shareItems is null.
     */
    override fun getItemCount(): Int {
        return shareItems?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row uses the same layout and one view type, so each holder can show any key.
        val view = inflater.inflate(R.layout.item_share_dialog_detail, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast always holds because onCreateViewHolder only creates ItemViewHolder instances.
        val itemViewHolder = holder as ItemViewHolder
        val shareEntity = shareItems?.get(position) as CusShareEntity
        // The destructuring is positional: key, text, systemIcon and shareType take the first four
        // component functions of CusShareEntity in order. Reordering that entity's properties
        // would silently swap these values.
        val (key, text, systemIcon, shareType) = shareEntity
        itemViewHolder.title.text = text
        // This is the first of two independent passes. An empty systemIcon makes setupItem draw
        // the built-in icon, title and badge for the key (single = true). Otherwise only the
        // remote icon is loaded and the built-in look is skipped. For example, key "collect" with
        // no systemIcon and no shareType runs both passes and gets both the built-in look and the
        // built-in action.
        if (TextUtils.isEmpty(systemIcon)) {
            setupItem(key, true, itemViewHolder, position)
        } else {
            ImageLoader.load(itemViewHolder.icon, systemIcon ?: "")
        }
        // This is the second pass, which sets the tap behaviour. An empty shareType selects the
        // built-in action. "copy" and "refresh" always use their built-in action, even when they
        // carry a shareType. For example, a key "x" with shareType "t" takes the else branch: a
        // tap reports status 1, the JSON text "{}" and "t" to the callback, then sends 999.
        if (TextUtils.isEmpty(shareType) || key == "copy" || key == "refresh") {
            setupItem(key, false, itemViewHolder, position)
        } else {
            itemViewHolder.icon.setOnClickListener {
                if (!enabled) {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.video_share_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (shareCallback != null) {
                    // An empty fastjson object, which serializes to "{}". The cast is only an
                    // upcast to JSON.
                    val json = JSONObject() as JSON
                    ShareResultHelper.notifyResult(shareCallback, 1, json.toJSONString(), shareType)
                }
                // Sent after the callback step whether or not a callback was set.
                mHandler.sendEmptyMessage(999)
            }
        }
    }

    /**
     * Called once per pass. With single = true it only sets the look (icon, title, badge). With
     * single = false it only installs listeners. A key that matches no branch does nothing in
     * either pass, so the recycled view keeps whatever the layout or a previous bind left on it.
     */
    private fun setupItem(
        action: String?,
        single: Boolean,
        itemViewHolder: ItemViewHolder,
        position: Int
    ) {
        when (action) {
            "save_photo" -> {
                if (single) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_share_save)
                    itemViewHolder.badge.visibility = View.GONE
                } else {
                    // Downloads are blocked when videoAllow is 0 and the viewer is not the author,
                    // so the author can always download. A blocked row is dimmed to 0.5. The else
                    // branch restores 1.0 because a recycled view keeps the alpha of its previous
                    // binding.
                    if (mShareEntity?.videoAllow == 0 && UserDataManager.getInstance()
                            .getUid() != mShareEntity?.authorId
                    ) {
                        itemViewHolder.itemView.alpha = 0.5f
                        itemViewHolder.icon.setOnClickListener {
                            Toast.makeText(mContext, "作者已关闭下载功能", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        itemViewHolder.itemView.alpha = 1.0f
                        itemViewHolder.icon.setOnClickListener {
                            if (!enabled) {
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.video_share_toast),
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@setOnClickListener
                            }
                            // Both branches end in the same g.r.a.j_2 chain with the same handler
                            // object. The else branch first shows an explanation dialog and only
                            // starts the chain after OK is tapped.
                            if (PermissionHelper.hasStoragePermission(mContext)) {
                                g.r.a.j_2.E(mContext).o(g.r.a.f_2.a.a).p(object : g.r.a.e_2 {
                                    override
                                    fun a(
                                        permissions: List<String>,
                                        never: Boolean
                                    ) {
                                        // In handler a, never = true opens the app settings screen
                                        // through PermissionHelper with argument 1. Otherwise it
                                        // shows a toast.
                                        if (never) {
                                            PermissionHelper.openAppSettings(mContext, 1)
                                        } else {
                                            Toast.makeText(mContext, "", Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }

                                    override fun b(
                                        permissions: List<String>,
                                        all: Boolean
                                    ) {
                                        // Handler b only acts when all is true. It sends 999, then
                                        // either opens the download dialog for videoUrl or toasts
                                        // that the URL is missing when videoUrl is empty.
                                        if (all) {
                                            mHandler.sendEmptyMessage(999)
                                            if (!TextUtils.isEmpty(mShareEntity?.videoUrl)) {
                                                if (videoDialog == null) {
                                                    videoDialog = DownVideoDialog()
                                                }
                                                // The dialog is attached to the fragment manager of
                                                // the current top activity rather than to mContext,
                                                // so that activity is cast to FragmentActivity here.
                                                videoDialog?.show((ActivityStack.getTopActivity() as FragmentActivity).supportFragmentManager,
                                                    mShareEntity?.videoUrl)
                                            } else {
                                                Toast.makeText(
                                                    mContext,
                                                    "视频地址获取失败",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    }
                                })
                            } else {
                                // An explanation dialog shown before the request. Cancel only
                                // dismisses it and requests nothing.
                                val dialog =
                                    Custom2btnDialog(
                                        mContext)
                                dialog.showInfo(
                                    "申请存储权限，用于文件的下载保存",
                                    "",
                                    ""
                                )
                                // Forces the content text to black.
                                dialog.getContentTextView().setTextColor(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.black
                                    )
                                )
                                dialog.getCancelButton()
                                    .setOnClickListener { dialog.dismiss() }
                                dialog.getOkButton()
                                    .setOnClickListener {
                                        // Dismisses the explanation before starting the same chain
                                        // as the branch above.
                                        dialog.dismiss()
                                        g.r.a.j_2.E(
                                            mContext).o(g.r.a.f_2.a.a)
                                            .p(object : g.r.a.e_2 {
                                                // This mirrors the handlers in the first branch.
                                                // Keep the two copies in step when changing either
                                                // one.
                                                override
                                                fun a(
                                                    permissions: List<String>,
                                                    never: Boolean
                                                ) {
                                                    if (never) {
                                                        PermissionHelper.openAppSettings(
                                                            mContext,
                                                            1
                                                        )
                                                    } else {
                                                        Toast.makeText(
                                                            mContext,
                                                            "",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                    }
                                                }

                                                override fun b(
                                                    permissions: List<String>,
                                                    all: Boolean
                                                ) {
                                                    // Same as the first branch: only a full grant sends
                                                    // 999 and opens or reuses videoDialog.
                                                    if (all) {
                                                        mHandler.sendEmptyMessage(999)
                                                        if (!TextUtils.isEmpty(mShareEntity?.videoUrl)) {
                                                            if (videoDialog == null) {
                                                                videoDialog = DownVideoDialog()
                                                            }
                                                            videoDialog?.show(
                                                                (ActivityStack.getTopActivity() as FragmentActivity).supportFragmentManager,
                                                                mShareEntity?.videoUrl
                                                            )
                                                        } else {
                                                            Toast.makeText(
                                                                mContext,
                                                                "视频地址获取失败",
                                                                Toast.LENGTH_SHORT
                                                            )
                                                                .show()
                                                        }
                                                    }
                                                }
                                            })
                                    }
                            }
                        }
                    }
                }
            }
            "refresh" -> if (single) {
                // The refresh row always shows a fixed icon and hides the badge.
                itemViewHolder.icon.setImageResource(R.mipmap.icon_refresh)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                // A normal tap sends what=1 after the enabled check.
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    mHandler.sendEmptyMessage(1)
                }
                // The long-click is only installed when web view debug is on, and it skips the
                // enabled check. The lambda's value is the Boolean from sendEmptyMessage, and that
                // value becomes the long-click's consumed flag.
                if (MyApplication.isWebViewDebug()) {
                    itemViewHolder.icon.setOnLongClickListener {
                        Toast.makeText(mContext,
                            "",
                            Toast.LENGTH_SHORT).show()
                        mHandler.sendEmptyMessage(17)
                    }
                }
            }
            "manage" -> if (single) {
                itemViewHolder.icon.setImageResource(R.mipmap.icon_manager)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }

                    val url: String
                    // For from == 0 the URL is THREAD_MANAGE + tid + "&uid=" + authorId. For
                    // example, tid "123" and authorId 45 give prefix + "123&uid=45". Any other
                    // from value uses SIDE_MANAGE + tid.
                    if (mShareEntity != null && mShareEntity!!.from == 0) {
                        url = (UrlConfig.getUrl(UrlConfig.THREAD_MANAGE)
                                + mShareEntity!!.tid
                                + "&uid="
                                + mShareEntity!!.authorId
                                )
                    } else {
                        url = (UrlConfig.getUrl(UrlConfig.SIDE_MANAGE)
                                + mShareEntity?.tid)
                    }
                    // Opens the management page with the flag true, then sends 999.
                    WebJumpUtils.openUrl(mContext, url, true)
                    mHandler.sendEmptyMessage(999)
                }
            }
            "delete" -> if (single) {
                itemViewHolder.icon.setImageResource(R.mipmap.icon_btn_delete_normal)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // 999 is sent before any confirmation dialog appears, so the handler receives
                    // it whether or not the user confirms the delete.
                    mHandler.sendEmptyMessage(999)
                    // When redPacketStatus is 1, a warning dialog about the share red packet and
                    // its refund is shown instead of the plain confirmation.
                    if (mShareEntity != null && mShareEntity!!.redPacketStatus == 1) {
                        val customTitleDialog =
                            CustomTitleDialog(
                                mContext)
                        customTitleDialog.showContent(
                            "您在内容中设置了“分享红包”，确定要删除此内容吗？",
                            "删除后，余额将在24小时内原路返回至您的账户中",
                            "",
                            ""
                        )
                        customTitleDialog.getConfirmButton()
                            .setOnClickListener {
                                // from == 0 deletes a forum thread through removeFromForum. Any
                                // other from value deletes through deleteShareContent. Both
                                // dialogs use the same routing.
                                if (mShareEntity != null && mShareEntity?.from == 0) {
                                    removeFromForum()
                                } else {
                                    deleteShareContent()
                                }
                                customTitleDialog.dismiss()
                            }
                        customTitleDialog.getCancelButton().setOnClickListener { customTitleDialog.dismiss() }
                        customTitleDialog.getConfirmButton()
                            .setTextColor(Color.parseColor(""))
                        customTitleDialog.getCancelButton()
                            .setTextColor(Color.parseColor(""))
                    } else {
                        // The plain confirmation path. OK routes the delete exactly as in the
                        // red-packet dialog above.
                        val dialog =
                            Custom2btnDialog(
                                mContext)
                        dialog.showInfo(
                            "",
                            "",
                            ""
                        )
                        dialog.getOkButton()
                            .setOnClickListener {
                                if (mShareEntity != null && mShareEntity?.from == 0
                                ) {
                                    removeFromForum()
                                } else {
                                    deleteShareContent()
                                }
                                dialog.dismiss()
                            }
                        dialog.getCancelButton().setOnClickListener { dialog.dismiss() }
                    }
                }
            }
            "report" -> if (single) {
                itemViewHolder.icon.setImageResource(R.mipmap.icon_report)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    mHandler.sendEmptyMessage(999)
                    // The login check runs after 999 has been sent. A logged-out user is only sent
                    // to the login screen.
                    if (!UserDataManager.getInstance().isLogin()) {
                        goToLogin()
                    } else {
                        // from selects the report target: 0 reports a thread, 1 reports content, 2
                        // reports a topic or side, and any other value does nothing.
                        when (mShareEntity?.from) {
                            0 -> {
                                // A thread report needs a non-zero authorId and a non-empty tid.
                                // The tid is converted with Integer.valueOf.
                                if (mShareEntity!!.authorId != 0 && !TextUtils.isEmpty(
                                        mShareEntity?.tid
                                    )
                                ) {
                                    ReportUtils.reportThread(
                                        mContext,
                                        Integer.valueOf(mShareEntity?.tid ?: "0"),
                                        mShareEntity!!.authorId
                                    )
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        "",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            // A missing entity or missing fields fall back to belong id 0 and uid
                            // -1.
                            1 -> ReportUtils.reportContent(
                                mContext,
                                mShareEntity?.reportBelongId ?: 0,
                                mShareEntity?.reportUid ?: -1
                            )
                            // reportType 1 reports a topic. Every other reportType reports a side
                            // with the same id and uid fallbacks.
                            2 -> if (mShareEntity?.reportType == 1) {
                                ReportUtils.reportTopic(
                                    mContext,
                                    mShareEntity?.reportBelongId ?: 0
                                )
                            } else {
                                ReportUtils.reportSide(
                                    mContext,
                                    mShareEntity?.reportBelongId ?: 0,
                                    mShareEntity?.reportUid ?: -1
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            "collect" -> when {
                // The label follows the current isCollect: 1 shows the collected icon with the
                // uncollect text, and any other value shows the collect icon and text.
                single -> {
                    if (mShareEntity?.isCollect == 1) {
                        itemViewHolder.icon.setImageResource(R.mipmap.icon_collected)
                        itemViewHolder.title.text = mContext.getString(R.string.forum_uncollect)
                    } else {
                        itemViewHolder.icon.setImageResource(R.mipmap.icon_collect_normal)
                        itemViewHolder.title.text = mContext.getString(R.string.forum_collect)
                    }
                    itemViewHolder.badge.visibility = View.GONE
                }
                else -> {
                    itemViewHolder.icon.setOnClickListener {
                        if (!enabled) {
                            Toast.makeText(
                                mContext,
                                mContext.getString(R.string.video_share_toast),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                        if (UserDataManager.getInstance().isLogin()) {
                            try {
                                // The requested state is the opposite of isCollect. For example,
                                // isCollect 1 requests 0, while 0, 2 or null request 1.
                                val collectState = if (mShareEntity?.isCollect == 1) 0 else 1
                                // from == 0 collects a forum thread remotely by numeric tid. Any
                                // other from value goes through the side collect call.
                                if (mShareEntity != null && mShareEntity?.from == 0) {
                                    mHandler.sendEmptyMessage(999)
                                    val tid = mShareEntity?.tid ?: ""
                                    // A non-numeric tid such as "" or "abc" makes Integer.valueOf
                                    // throw. The catch below shows a toast, although 999 has
                                    // already been sent by then.
                                    collectShareRemote(Integer.valueOf(tid), collectState, position)
                                } else {
                                    mHandler.sendEmptyMessage(999)
                                    collectShareLocal(collectState)
                                }
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                Toast.makeText(
                                    mContext,
                                    "",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            goToLogin()
                        }
                    }
                }
            }
            "copy" -> if (single) {
                // The copy row always shows a fixed icon and hides the badge.
                itemViewHolder.icon.setImageResource(R.mipmap.icon_copy_url)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // Precedence for the copied text: a non-empty shareWord wins, then link, then
                    // THREAD_LINK + tid (only for from == 0 when link is empty). For example, with
                    // link and shareWord empty and tid "88", the result is prefix + "88".
                    var linkUrl = mShareEntity?.link
                    if (mShareEntity != null && mShareEntity?.from == 0 && StringUtils.isEmpty(linkUrl)) {
                        val prefix = UrlConfig.getUrl(UrlConfig.THREAD_LINK)
                        linkUrl = prefix + mShareEntity?.tid
                    }
                    if (!TextUtils.isEmpty(mShareEntity?.shareWord)) {
                        linkUrl = mShareEntity?.shareWord
                    }
                    // Copies under the clip label "QFCommand", then sends 999 and confirms with a
                    // toast.
                    ClipboardUtils.copy(mContext, "QFCommand", "$linkUrl")
                    mHandler.sendEmptyMessage(999)
                    Toast.makeText(mContext, "拷贝链接成功", Toast.LENGTH_SHORT).show()
                }
            }
            "order" -> if (single) {
                // The icon and title reflect the current isOrderDesc, so a flip followed by a
                // rebind switches them.
                if (mShareEntity != null && mShareEntity?.isOrderDesc == true) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_desc)
                    itemViewHolder.title.text = mContext.getString(R.string.forum_sort_desc)
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_asc)
                    itemViewHolder.title.text = mContext.getString(R.string.forum_sort_asc)
                }
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // Sends what=13. arg1 is 1 when the list was descending and is now set
                    // ascending, and 0 when it switches to descending. For example, isOrderDesc
                    // true sends arg1=1 and stores false.
                    val message = Message()
                    message.what = 13
                    if (mShareEntity != null && mShareEntity?.isOrderDesc == true) {
                        message.arg1 = 1
                        mShareEntity?.isOrderDesc = false
                    } else {
                        message.arg1 = 0
                        if (mShareEntity != null) {
                            mShareEntity?.isOrderDesc = true
                        }
                    }
                    // Rebinds only this row so the single pass redraws the icon and title from the
                    // flipped flag before the handler sees the message.
                    notifyItemChanged(position)
                    mHandler.sendMessage(message)
                }
            }
            "jump_page" -> if (single) {
                itemViewHolder.icon.setImageResource(R.mipmap.icon_to_page)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // Only sends what=14. The handler owner does the page jump.
                    mHandler.sendEmptyMessage(14)
                }
            }
            "view_master" -> if (single) {
                // true shows the view-all icon and title. false or no entity shows the view-author
                // option.
                if (mShareEntity != null && mShareEntity?.isViewMaster == true) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_all)
                    itemViewHolder.title.text = mContext.getString(R.string.forum_view_all)
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_author)
                    itemViewHolder.title.text = mContext.getString(R.string.forum_view_author)
                }
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // arg1 is 0 when turning author-only off and 1 when turning it on. The flag is
                    // flipped first, the row is rebound, then what=12 is sent.
                    val message = Message()
                    if (mShareEntity != null && mShareEntity?.isViewMaster == true) {
                        message.arg1 = 0
                        if (mShareEntity != null) {
                            mShareEntity?.isViewMaster = false
                        }
                    } else {
                        if (mShareEntity != null) {
                            mShareEntity?.isViewMaster = true
                        }
                        message.arg1 = 1
                    }
                    notifyItemChanged(position)
                    message.what = 12
                    mHandler.sendMessage(message)
                }
            }
            "edit" -> if (single) {
                itemViewHolder.icon.setImageResource(R.mipmap.icon_share_edit)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // allowEditUrl is passed as-is, even when it is null, then 999 is sent.
                    WebJumpUtils.openUrl(
                        mContext,
                        mShareEntity?.allowEditUrl,
                        true
                    )
                    mHandler.sendEmptyMessage(999)
                }
            }
            "blacklist" -> when {
                single -> {
                    // The title switches between the pull-out and pull-into texts according to
                    // isIntoBlackList.
                    if (mShareEntity != null && mShareEntity?.isIntoBlackList == true) {
                        itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist)
                        itemViewHolder.title.text =
                            mContext.getResources().getString(R.string.person_pull_out_blacklist)
                    } else {
                        itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist)
                        itemViewHolder.title.text =
                            mContext.getResources().getString(R.string.person_pull_into_blacklist)
                    }
                    itemViewHolder.badge.visibility = View.GONE
                }
                else -> itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // Sends 11 when the user is currently blacklisted and 10 otherwise.
                    // isIntoBlackList is not flipped here, so the label only changes after the
                    // entity is updated and rebound.
                    if (mShareEntity != null && mShareEntity?.isIntoBlackList == true) {
                        mHandler.sendEmptyMessage(11)
                    } else {
                        mHandler.sendEmptyMessage(10)
                    }
                }
            }
            "packet_record" -> if (single) {
                // The red packet record row always shows a fixed icon and hides the badge.
                itemViewHolder.icon.setImageResource(R.mipmap.icon_red_packet_record)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    val intent = Intent(mContext, RedPacketDetailsActivity::class.java)
                    // Passes the entity's pid to the red packet details screen, then sends 999.
                    intent.putExtra("pid", mShareEntity?.pid)
                    mContext.startActivity(intent)
                    mHandler.sendEmptyMessage(999)
                }
            }
            "remark_name" -> {
                if (single) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_bakname)
                    itemViewHolder.badge.visibility = View.GONE
                } else {
                    itemViewHolder.icon.setOnClickListener {
                        if (!enabled) {
                            Toast.makeText(
                                mContext,
                                mContext.getString(R.string.video_share_toast),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                        if (UserDataManager.getInstance().isLogin()) {
                            // With no remark name yet, firstEnter is true and the editor is
                            // prefilled with otherName. Otherwise it is prefilled with the
                            // existing remarkName.
                            var firstEnter = false
                            var userName = ""
                            if (TextUtils.isEmpty(
                                    mShareEntity?.remarkName
                                )
                            ) {
                                firstEnter = true
                                userName = mShareEntity?.otherName ?: ""
                            } else {
                                userName = mShareEntity?.remarkName ?: ""
                            }
                            val intent = Intent(
                                mContext,
                                SetBakNameActivity::class.java
                            )
                            intent.putExtra("user_name", userName)
                            // user_id is taken from tid converted to Int.
                            intent.putExtra("user_id", mShareEntity?.tid?.toInt())
                            intent.putExtra("first_enter", firstEnter)
                            mContext.startActivity(intent)
                            mHandler.sendEmptyMessage(999)
                        } else {
                            goToLogin()
                        }
                    }
                }
            }
            "add_share_packet" -> if (single) {
                // The "new" badge shows until a preference flag is set. from == 0 uses
                // forum_add_share_red_packet, and any other from value uses
                // pai_add_share_red_packet.
                itemViewHolder.icon.setImageResource(R.mipmap.icon_add_red_packet)
                if (mShareEntity != null && mShareEntity?.from == 0) {
                    if (PrefsUtils.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                        itemViewHolder.badge.visibility = View.GONE
                    } else {
                        itemViewHolder.badge.visibility = View.VISIBLE
                    }
                } else {
                    if (PrefsUtils.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                        itemViewHolder.badge.visibility = View.GONE
                    } else {
                        itemViewHolder.badge.visibility = View.VISIBLE
                    }
                }
            } else {
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // Falls back to target 0 when tid is not numeric. For example, tid "x1" gives
                    // targetId 0.
                    var targetId = 0
                    try {
                        targetId = Integer.parseInt(mShareEntity?.tid ?: "0")
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    if (mShareEntity != null && mShareEntity?.from == 0) {
                        mHandler.sendEmptyMessage(999)
                        // 999 is sent before the check. The sender screen opens only when
                        // AccountCheckUtils passes with 1 and the red packet config value is 1.
                        // The first successful entry sets the forum flag and rebinds the row to
                        // hide the badge.
                        if (AccountCheckUtils.check(
                                mContext,
                                1
                            ) && ConfigProvider.getInstance().getRedPacketEnable() == 1
                        ) {
                            val sendPacketEntity =
                                SendPacketEntity(
                                    SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST,
                                    targetId
                                )
                            if (!PrefsUtils.getInstance()
                                    .getBoolean("forum_add_share_red_packet", false)
                            ) {
                                PrefsUtils.getInstance()
                                    .putBoolean("forum_add_share_red_packet", true)
                                notifyItemChanged(position)
                            }
                            val intent = Intent(
                                mContext,
                                SendRedPacketActivity::class.java
                            )
                            intent.putExtra("red_packet_entity", sendPacketEntity)
                            mContext.startActivity(intent)
                        }
                    } else {
                        // Same flow for every other from value, using account check 2, the PAI
                        // target type and the pai preference flag.
                        mHandler.sendEmptyMessage(999)
                        if (AccountCheckUtils.check(
                                mContext,
                                2
                            ) && ConfigProvider.getInstance().getRedPacketEnable() == 1
                        ) {
                            val sendPacketEntity =
                                SendPacketEntity(
                                    SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI,
                                    targetId
                                )
                            if (!PrefsUtils.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                                PrefsUtils.getInstance()
                                    .putBoolean("pai_add_share_red_packet", true)
                                notifyItemChanged(position)
                            }
                            val intent = Intent(
                                mContext,
                                SendRedPacketActivity::class.java
                            )
                            intent.putExtra("red_packet_entity", sendPacketEntity)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
            "make_poster" -> if (single) {
                itemViewHolder.icon.setImageResource(R.mipmap.icon_make_poster)
                itemViewHolder.badge.visibility = View.GONE
            } else {
                // Resets the alpha that a recycled view may carry from a dimmed save_photo
                // binding.
                itemViewHolder.itemView.alpha = 1.0f
                itemViewHolder.icon.setOnClickListener {
                    if (!enabled) {
                        Toast.makeText(
                            mContext,
                            mContext.getString(R.string.video_share_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                    // Only sends what=18. The handler owner builds the poster.
                    mHandler.sendEmptyMessage(18)
                }
            }
        }
    }

    /**
     * Deletes a forum thread by tid, with fid passed as a string. On success it toasts and sends
     * what=4. Only onSuccess is overridden here.
     */
    private fun removeFromForum() {
        val client = HttpManager.getInstance().create(ForumApi::class.java)
        client.deleteMyThread(mShareEntity?.tid, "${mShareEntity?.fid}")
            .g(object :
                SimpleResponseCallback<BaseEntity<Void>>() {
                override fun onSuccess(response: BaseEntity<Void>) {
                    Toast.makeText(
                        mContext,
                        "", Toast.LENGTH_SHORT
                    ).show()
                    mHandler.sendEmptyMessage(4)
                }
            })
    }

    /**
     * Sends 999 again on top of the caller's send. Only onSuc acts; onAfter, onOtherRet and onFail
     * are empty, so a failure leaves isCollect and the row unchanged.
     */
    private fun collectShareRemote(tid: Int, collectState: Int, position: Int) {
        mHandler.sendEmptyMessage(999)
        val client = HttpManager.getInstance().create(ForumApi::class.java)
        client.collectThread(tid, collectState)
            .g(object : HttpResponseCallback<BaseEntity<Void>>() {
                override fun onSuc(response: BaseEntity<Void>) {
                    // The result is stored in the shared entity, and the single pass then redraws
                    // the collect label from it.
                    mShareEntity?.isCollect = collectState
                    notifyItemChanged(position)
                    // Only state 0 gets a non-empty tip. State 1 and any other value use "".
                    val tip = when (collectState) {
                        0 -> "取消收藏成功"
                        1 -> ""
                        else -> ""
                    }
                    // Reports the new state to the handler as what=7 with arg1 = collectState.
                    val message = Message()
                    message.arg1 = collectState
                    message.what = 7
                    mHandler.sendMessage(message)
                    Toast.makeText(mContext, tip, Toast.LENGTH_SHORT)
                        .show()
                    // Propagates the new state through CollectSyncUtils under this tid.
                    CollectSyncUtils.syncCollectState(mShareEntity?.tid, "", "", collectState)
                }

                override fun onAfter() {}
                override fun onOtherRet(response: BaseEntity<Void>, ret: Int) {}
                override fun onFail(call: u.d<BaseEntity<Void>>, e: Throwable, code: Int) {}
            })
    }

    /**
     * collectSide receives only the tid, not the state. collectState only chooses the toast and
     * arg1 of the what=7 message. isCollect is not updated and the row is not rebound here.
     */
    private fun collectShareLocal(collectState: Int) {
        val client = HttpManager.getInstance().create(SideApi::class.java)
        client.collectSide("${mShareEntity?.tid}")
            .g(object : HttpResponseCallback<BaseEntity<Void>>() {
                override fun onSuc(response: BaseEntity<Void>) {
                    when (collectState) {
                        0 -> Toast.makeText(
                            mContext,
                            "取消收藏成功", Toast.LENGTH_SHORT
                        ).show()
                        1 -> Toast.makeText(
                            mContext,
                            "", Toast.LENGTH_SHORT
                        ).show()
                    }
                    val message = Message()
                    message.arg1 = collectState
                    message.what = 7
                    mHandler.sendMessage(message)
                    CollectSyncUtils.syncCollectState(mShareEntity?.tid, "", "", collectState)
                }

                override fun onAfter() {}
                override fun onFail(call: u.d<BaseEntity<Void>>, e: Throwable, code: Int) {}
                override fun onOtherRet(response: BaseEntity<Void>, ret: Int) {}
            })
    }

    /**
     * A non-numeric or missing tid falls back to 0 before deleteSide is called. onOtherRet shows
     * the server's text, success toasts and sends what=4, and onAfter and onFail do nothing.
     */
    private fun deleteShareContent() {
        var tid = 0
        try {
            tid = Integer.parseInt(mShareEntity?.tid ?: "0")
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        val client = HttpManager.getInstance().create(SideApi::class.java)
        client.deleteSide(tid)
            .g(object :
                HttpResponseCallback<BaseEntity<Void>>() {
                override fun onOtherRet(response: BaseEntity<Void>, ret: Int) {
                    Toast.makeText(
                        mContext,
                        "${response.text}", Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onSuc(response: BaseEntity<Void>) {
                    Toast.makeText(mContext, "", Toast.LENGTH_SHORT)
                        .show()
                    mHandler.sendEmptyMessage(4)
                }

                override fun onAfter() {}
                override fun onFail(call: u.d<BaseEntity<Void>>, e: Throwable, code: Int) {}
            })
    }

    /**
     * Starts LoginActivity from mContext with no extras. It is used by report, collect and
     * remark_name when the user is not logged in.
     */
    private fun goToLogin() {
        val intent = Intent(mContext, LoginActivity::class.java)
        mContext.startActivity(intent)
    }

    /**
     * The shared row layout holds two icon views. The constructor hides icon_share and shows
     * icon_share_cus, so every built-in and remote icon is drawn into icon_share_cus. badge is the
     * TextView with id imv_new, and only add_share_packet ever makes it visible.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView
        var title: TextView
        var itemLayout: LinearLayout
        var badge: TextView

        init {
            itemView.findViewById<View>(R.id.icon_share).visibility = View.GONE
            icon = itemView.findViewById(R.id.icon_share_cus)
            icon.visibility = View.VISIBLE
            title = itemView.findViewById(R.id.text_title)
            itemLayout = itemView.findViewById(R.id.ll_item)
            badge = itemView.findViewById(R.id.imv_new)
        }
    }

}
