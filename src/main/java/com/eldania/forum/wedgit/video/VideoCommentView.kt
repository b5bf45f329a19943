/*
 * Shows a bottom-anchored dialog fragment where the user writes a reply to a side post, or to a
 * comment on it, and posts it through SideApi.replySide. Callers set a reply listener and then
 * call showReply or showComment. Those store the target ids, add the fragment, and after 200 ms
 * open either the emoji panel or the soft keyboard. onViewCreated wires clicks, the attachment
 * strip, the emoji pager, the text watcher and a location lookup, and each onStart refreshes the
 * header, anonymous toggle and window from the stored state. Typing '@' or tapping the at button
 * opens a user picker whose choice comes back through the event bus into onEvent. Sending disables
 * the button and builds the request from the text, ids and coordinates; on success it records the
 * reply, hands the result to the listener, dismisses and resets the input.
 */
package com.eldania.forum.wedgit.video

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONArray
import com.qianfan.qfim.qiniu.uploadtoken.Position
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.LocationResultEntity
import com.cyrofen.base.entity.pai.Pai_Reply_Parmer_Entity
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.entity.photo.FileEntity
import com.eldania.forum.MyApplication
import com.eldania.forum.R
import com.eldania.forum.base.FragmentBindingDelegate
import com.eldania.forum.databinding.LayoutListVideoReplyBinding
import com.eldania.forum.wedgit.PasteEditText
import com.eldania.forum.wedgit.ReplyEmojiPagerAdapter

import app.api.SideApi
import app.photo.picker.PhotoPicker
import app.forum.common.event.my.ContactsInfo

import app.base.common.location.LocationCallback
import app.base.common.location.LocationHelper
import lib.base.core.callback.HttpResponseCallback
import app.base.common.record.ReplyRecordManager
import app.base.common.util.DeviceUtils
import app.base.user.manager.UserManager
import app.base.common.widget.dialog.ProgressDialogHelper
import app.base.user.entity.AtEntity
import app.base.util.AppContextHolder
import app.library.http.HttpManager
import lib.common.util.ClickUtils
import lib.base.utils.DisplayUtils
import common.base.utils.DensityUtils
import app.library.util.KeyboardUtils
import lib.common.util.StringUtils
import lib.forum.core.jump.JumpUtils

import retrofit2.Call

/**
 * 描述：视频评论视图
 */
class VideoCommentView : DialogFragment(), View.OnClickListener {

    /**
     * Set to the layout's et_comment_layout in onCreateView unless setCommentEditText replaces it.
     * The emoji pager, text watcher and send path read this reference, while onEvent writes
     * through binding.etCommentLayout.
     */
    private var commentEditText: PasteEditText? = null

    /**
     * Created on the first showProgress and reused for every later send.
     */
    private var progressDialog: ProgressDialog? = null

    private var albumAdapter: VideoCommentAblumAdapter? = null

    /**
     * True means the tall edit box (13 lines, 230 dp high); false means 5 lines wrapping content.
     * The expand icon in onClick flips it.
     */
    private var isExpanded = false

    private var screenHeight = 0

    /**
     * When false, the next text change skips the '@' check once and turns it back on.
     * onCreateDialog clears it when the box holds exactly "@", so that text coming back does not
     * reopen the picker.
     */
    private var atCheckEnabled = true

    /**
     * Sent as side_id and used as the key when the reply is recorded; clearInput sets it to 0
     * after a successful send.
     */
    private var sideId = 0

    /**
     * Holds replyId from the previous showing; onStart compares the two to detect a new reply
     * target and drop the old draft.
     */
    private var lastReplyId = 0

    /**
     * The comment being answered, or 0 for a comment on the post itself; onStart picks the header
     * text by whether it is positive.
     */
    private var replyId = 0

    private var replyName: String? = null

    /**
     * Filled by requestLocation's callback. It stays empty when permission is missing or no fix
     * has arrived yet, and is sent in that form.
     */
    private var latitude: String? = ""

    private var longitude: String? = ""

    private var position = 0

    private var paiTitle: String = ""

    /**
     * 0 hides the anonymous toggle; 1 shows it with the normal icon, and any other value shows it
     * with the selected icon (see onStart).
     */
    private var anonymousState = 0

    /**
     * Set by onEvent after a user is picked, so the next onStart keeps the draft holding the new
     * mention even if the reply target changed; onStart then resets it.
     */
    private var atSelected = false

    /**
     * Called with the response data after a successful send. Because it is lateinit,
     * setReplyListener must run before any reply succeeds.
     */
    private lateinit var replyListener: (PaiReplyCallBackEntity?) -> Unit

    /**
     * Posted with a 200 ms delay by showFragment, onResume and onEvent rather than run at once.
     */
    private val repeatRunnable = Runnable {
        KeyboardUtils.showSoftInput(getCommentEditText())
    }

    private val handler = Handler()

    /**
     * The binding is built from requireView(), so binding may only be used while the view exists;
     * onSuc checks view before touching it.
     */
    private val bindingDelegate = FragmentBindingDelegate { LayoutListVideoReplyBinding.bind(requireView()) }

    private val binding: LayoutListVideoReplyBinding by bindingDelegate

    /**
     * Runs when the edit box is tapped, so the emoji panel does not stay open while the user goes
     * back to typing.
     */
    private fun hideEmojiPanel(v: View?) {
        if (binding.llEmojiCommentLayout.visibility == View.VISIBLE) {
            binding.llEmojiCommentLayout.visibility = View.GONE
        }
    }

    /**
     * The adapter receives commentEditText, which onCreateView has already set by the time
     * onViewCreated calls this.
     */
    private fun setupEmojiPager() {
        binding.vpEmojiCommentLayout.adapter = ReplyEmojiPagerAdapter(childFragmentManager, commentEditText)
        binding.circleIndicatorCommentLayout.setViewPager(binding.vpEmojiCommentLayout)
    }

    /**
     * Locates only when both fine and coarse permission are already granted; nothing here asks for
     * them. The result arrives asynchronously, so a send made before the callback carries the
     * empty strings.
     */
    private fun requestLocation() {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            LocationHelper.getInstance().locate(
                context!!,
                object : LocationCallback {
                    override fun locationSuccess(resultEntity: LocationResultEntity) {
                        latitude = resultEntity.latitude.toString()
                        longitude = resultEntity.longitude.toString()
                    }

                    // Errors are ignored, leaving whatever coordinates were stored before.
                    override fun locationError(msg: String?) {
                    }
                })
        }
    }

    /**
     * A horizontal strip of picked attachments. After an item is deleted the strip re-checks its
     * visibility and hides once the adapter is empty.
     */
    private fun initRecyclerView() {
        binding.rvAblumCommentLayout.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAblumCommentLayout.setHasFixedSize(true)
        albumAdapter = VideoCommentAblumAdapter(context!!)
        binding.rvAblumCommentLayout.adapter = albumAdapter
        albumAdapter?.setDeleteListener {
            updateAlbumVisibility()
        }
    }

    /**
     * Appends the picked images to the strip and shows it.
     */
    private fun onAlbumPicked(entities: List<FileEntity>) {
        val fileArray = JSONArray()
        entities.forEach { fileArray.add(it.fileResponse) }
        albumAdapter?.addData(entities)
        updateAlbumVisibility()
    }

    /**
     * An empty video pick leaves the strip untouched.
     */
    private fun onVideoPicked(entities: List<FileEntity>) {
        if (entities.isNotEmpty()) {
            albumAdapter?.addData(entities)
            updateAlbumVisibility()
        }
    }

    /**
     * Resets the target and text after a successful send. position, paiTitle and the coordinates
     * are kept.
     */
    private fun clearInput() {
        replyId = 0
        sideId = 0
        replyName = ""
        commentEditText?.setText("")
    }

    /**
     * The first call creates the spinner dialog; later calls reuse it and only change the message.
     */
    private fun showProgress(message: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogHelper.create(context)
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        progressDialog?.setMessage(message)
        progressDialog?.show()
    }

    /**
     * Stores the target state first, moving the old replyId into lastReplyId so onStart can tell
     * whether the target changed. When the fragment is already added, only this state is updated
     * and no delayed keyboard or emoji call is posted. The fragment's tag is the side id as text.
     */
    fun showFragment(fm: FragmentManager?, side: Int, commentId: Int, replyname: String?, position: Int, paiTitle: String, showEmoji: Boolean, anonymousState: Int) {
        this.position = position
        sideId = side
        lastReplyId = replyId
        replyId = commentId
        replyName = replyname
        this.paiTitle = paiTitle
        this.anonymousState = anonymousState
        if (!isAdded) {
            fm?.beginTransaction()?.add(this, "$side")?.commitAllowingStateLoss()
            if (showEmoji) {
                // The add transaction is committed asynchronously, so the view (and the binding)
                // does not exist yet; the delay lets it be created before showEmojiPanel touches
                // the binding.
                handler.postDelayed({ showEmojiPanel() }, 200L)
            } else {
                handler.postDelayed(repeatRunnable, 200L)
            }
        }
    }

    // 回复时 position 固定为 1
    fun showReply(fm: FragmentManager?, side: Int, commentId: Int = 0, replyname: String? = "", paiTitle: String = "", showEmoji: Boolean, anonymousState: Int) {
        showFragment(fm, side, commentId, replyname, 1, paiTitle, showEmoji, anonymousState)
    }

    /**
     * A top-level comment: no reply target, with an empty name and title.
     */
    fun showComment(fm: FragmentManager?, side: Int, position: Int, showEmoji: Boolean, anonymousState: Int) {
        showFragment(fm, side, 0, "", position, "", showEmoji, anonymousState)
    }

    /**
     * Hides the keyboard while the panel is open so the two are not shown together.
     */
    private fun showEmojiPanel() {
        binding.llEmojiCommentLayout.visibility = View.VISIBLE
        KeyboardUtils.hideSoftInput(getCommentEditText())
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Runs on every onStart. It stretches the dialog to full screen width, keeps its current
     * height, pins it to the bottom, and gives it a slide animation and a transparent background.
     * These steps run only when the activity, its window manager and the dialog window all exist;
     * the outside-tap cancel is set in any case.
     */
    private fun setupDialogWindow() {
        val mBottomSheetDialog = dialog
        val dm = DisplayMetrics()
        if (activity != null) {
            if (activity?.windowManager != null) {
                if (mBottomSheetDialog?.window != null) {
                    mBottomSheetDialog.window?.setWindowAnimations(R.style.AnimBottom)
                    activity?.windowManager?.defaultDisplay?.getMetrics(dm)
                    // The height comes from the window's existing attributes, or 0 if those are
                    // missing.
                    mBottomSheetDialog.window?.setLayout(dm.widthPixels, mBottomSheetDialog.window?.attributes?.height ?: 0)
                    mBottomSheetDialog.window?.setGravity(Gravity.BOTTOM)
                    mBottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        }
        mBottomSheetDialog?.setCanceledOnTouchOutside(true)
    }

    private fun setupListeners() {
        commentEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!StringUtils.isEmpty(getCommentEditText()?.text.toString())) {
                    // The send button is enabled only while the text is non-empty. The context check
                    // skips the update once the fragment is detached.
                    context?.also { binding.btSendCommentLayout.isEnabled = true }
                } else {
                    context?.also { binding.btSendCommentLayout.isEnabled = false }
                }
                val input = s.toString()
                if (atCheckEnabled) {
                    // Fires only for a single inserted character that is '@'. Typing "hi@" gives
                    // start 2, count 1 and input[2] == '@', so the picker opens. Pasting "@bob"
                    // gives count 4, so it does not.
                    if (!StringUtils.isEmpty(input) && start >= 0 && start < (getCommentEditText()?.text?.length ?: 0) && input[start] == atSymbol && count == 1) {
                        JumpUtils.jumpToAtUser(context, "listvideo")
                    }
                } else {
                    atCheckEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        commentEditText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onEditFocusChanged(v, hasFocus) }
        commentEditText?.setOnClickListener { v -> hideEmojiPanel(v) }
    }

    /**
     * Keeps the soft keyboard in step with the edit box's focus.
     */
    private fun onEditFocusChanged(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideSoftInput(getCommentEditText())
        } else {
            KeyboardUtils.showSoftInput(getCommentEditText())
        }
    }

    /**
     * The strip is visible only while the adapter holds at least one item.
     */
    fun updateAlbumVisibility() {
        binding.rvAblumCommentLayout.visibility = if ((albumAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
    }

    fun sendReply() {
        try {
            showProgress("正在发送回复...")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val paiReplyParmerEntity = Pai_Reply_Parmer_Entity()
        // at_uid comes from the mentions held by the edit box, and content from its abbContent,
        // trimmed; a missing box gives an empty content.
        paiReplyParmerEntity.at_uid = commentEditText?.getAtUidList()
        paiReplyParmerEntity.reply_id = replyId
        paiReplyParmerEntity.side_id = sideId
        val content = commentEditText?.abbContent ?: ""
        paiReplyParmerEntity.content = content.trim()
        paiReplyParmerEntity.position = position
        paiReplyParmerEntity.lat = latitude
        paiReplyParmerEntity.lng = longitude
        paiReplyParmerEntity.mac = DeviceUtils.getMacAddress()
        paiReplyParmerEntity.device = DeviceUtils.getDeviceName()
        paiReplyParmerEntity.net = MyApplication.getNetworkName()
        paiReplyParmerEntity.product_code = "541"
        HttpManager.getInstance().create(SideApi::class.java)
            .replySide(paiReplyParmerEntity)
            .enqueue(object : HttpResponseCallback<BaseEntity<PaiReplyCallBackEntity>>() {
                override fun onAfter() {
                    try {
                        dismissProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Each non-success outcome re-enables the send button, which the send click disabled.
                // onAfter closes the progress dialog in every case.
                override fun onFail(call: Call<BaseEntity<PaiReplyCallBackEntity>>?, t: Throwable?, httpCode: Int) {
                    try {
                        binding.btSendCommentLayout.isEnabled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onOtherRet(entity: BaseEntity<PaiReplyCallBackEntity>?, ret: Int) {
                    try {
                        binding.btSendCommentLayout.isEnabled = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSuc(entity: BaseEntity<PaiReplyCallBackEntity>?) {
                    // The dialog may have been closed while the request ran; its view is gone then,
                    // and the reply is still recorded and handed on.
                    if (view != null) {
                        binding.btSendCommentLayout.isEnabled = true
                    }
                    Toast.makeText(AppContextHolder.getContext(), "发送成功", Toast.LENGTH_SHORT).show()
                    // This must run before clearInput, because it reads sideId and the box's text,
                    // both of which clearInput resets. Reversing the order would record side id 0
                    // with an empty text.
                    ReplyRecordManager.getInstance().saveReply(UserManager.getInstance().getUid().toString(), sideId.toString(), paiTitle, getCommentEditText()?.getAbbContent()?.trim())
                    // Throws if setReplyListener was never called, since the field is lateinit.
                    replyListener(entity?.data)
                    dismiss()
                    clearInput()
                }
            })
    }

    fun getCommentEditText(): PasteEditText? {
        return commentEditText
    }

    fun setCommentEditText(commentEditText: PasteEditText?) {
        this.commentEditText = commentEditText
    }

    fun setReplyListener(mOnReplyListener: (PaiReplyCallBackEntity?) -> Unit) {
        this.replyListener = mOnReplyListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_dimiss_comment_layout -> {
                // The expand icon switches between the tall and normal box and swaps its own image
                // to match.
                if (!isExpanded) {
                    isExpanded = true
                    commentEditText?.maxLines = 13
                    val layoutParams = commentEditText?.layoutParams
                    layoutParams?.height = DensityUtils.dp2px(context, 230f)
                    commentEditText?.layoutParams = layoutParams
                    binding.ivDimissCommentLayout.setImageResource(R.mipmap.ic_noexpand)
                } else {
                    binding.ivDimissCommentLayout.setImageResource(R.mipmap.ic_dimiss)
                    isExpanded = false
                    commentEditText?.maxLines = 5
                    val layoutParams = commentEditText?.layoutParams
                    layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    commentEditText?.layoutParams = layoutParams
                }
            }
            // The emoji button toggles between the panel and the soft keyboard, so only one of
            // them is shown.
            R.id.iv_emoji_comment_layout -> {
                if (binding.llEmojiCommentLayout.visibility == View.VISIBLE) {
                    binding.llEmojiCommentLayout.visibility = View.GONE
                    KeyboardUtils.showSoftInput(commentEditText)
                } else {
                    binding.llEmojiCommentLayout.visibility = View.VISIBLE
                    KeyboardUtils.hideSoftInput(commentEditText)
                }
            }
            // The chosen images arrive in onAlbumPicked.
            R.id.iv_ablum_comment_layout -> {
                PhotoPicker.newInstance()
                    .setUploadType(0)
                    .setPosition(Position.SIDE)
                    .setShowPreview(true)
                    .setRecordAudio(false)
                    .openPicker { onAlbumPicked(it) }
            }
            // Videos over 10 MB are limited by the picker; the chosen files arrive in
            // onVideoPicked.
            R.id.iv_video_comment_layout -> {
                PhotoPicker.newInstance()
                    .setUploadType(1)
                    .setOpenCamera(false)
                    .setShowPreview(true)
                    .setShowPhoto(false)
                    .setMaxSize(10 * 1024 * 1024L) // 最大视频大小 10M
                    .openPicker { onVideoPicked(it) }
            }
            // Opens the same picker as typing '@'; the choice returns through onEvent with the
            // name "listvideo".
            R.id.iv_at_comment_layout -> {
                JumpUtils.jumpToAtUser(context, "listvideo")
            }
            R.id.layout_anonymous_comment_layout -> {
            }
            R.id.bt_send_comment_layout -> {
                // Rapid repeat clicks are dropped. The send button is also disabled before sending, so
                // one reply cannot be sent twice while the request is pending.
                if (ClickUtils.isFastClick()){
                    return
                }
                // An empty check is done here as well as in the text watcher, because the send button
                // starts in whatever state the layout gives it.
                if (!StringUtils.isEmpty(commentEditText?.text.toString())) {
                    binding.btSendCommentLayout.isEnabled = false
                    KeyboardUtils.hideSoftInput(binding.btSendCommentLayout)
                    sendReply()
                } else {
                    Toast.makeText(context, "请输入回复内容", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the box holds exactly "@", the next text change skips the picker check once.
        atCheckEnabled = atSymbol.toString() != commentEditText?.text?.toString()
        return Dialog(context!!, R.style.DialogTheme)
    }

    /**
     * Registers with the event bus here and unregisters in onDestroy, so onEvent receives picker
     * results for the fragment's lifetime. The hint shows the user's name after a space when one
     * is known.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.layout_list_video_reply, container, false)
        MyApplication.getBus().register(this)
        commentEditText = v.findViewById(R.id.et_comment_layout)
        screenHeight = DisplayUtils.getScreenHeight(context as Activity)
        if (TextUtils.isEmpty(UserManager.getInstance().getUserName())) {
            commentEditText?.hint = " 2131755899"
        } else {
            commentEditText?.hint = " " + UserManager.getInstance().getUserName()
        }
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    fun onEvent(event: ContactsInfo) {
        // Only events named "listvideo" are handled, which is the tag this class passes to
        // jumpToAtUser.
        if ("listvideo" == event.getName()) {
            atSelected = true
            // Removes the '@' just before the cursor so the mention entity supplies its own
            // symbol. For example, with "hi @" and the cursor at 4, index 3 is '@' and is deleted,
            // leaving "hi " before setObject inserts the mention.
            val index = (commentEditText?.selectionStart ?: 0) - 1
            val s = commentEditText?.text.toString()
            if (index in 0 until s.length) {
                if (s[index] == atSymbol) {
                    commentEditText?.text?.delete(index, index + 1)
                }
            }
            val entity = AtEntity()
            entity.setSymbol(atSymbol.toString())
            entity.setNickname(event.getDetails().getNickname())
            entity.setUserId(event.getDetails().getUser_id())
            binding.etCommentLayout.setObject(entity)
            // Reopens the keyboard after 200 ms and closes the emoji panel, so the user can keep
            // typing after the mention.
            binding.etCommentLayout.postDelayed(repeatRunnable, 200L)
            binding.llEmojiCommentLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard on every resume, for example after returning from the user or photo
        // picker.
        handler.postDelayed(repeatRunnable, 200L)
    }

    override fun onStart() {
        super.onStart()
        // A reply to a comment and a comment on the post get different header texts.
        if (replyId > 0) {
            binding.tvReplyCommentLayout?.text = "回复"
        } else {
            binding.tvReplyCommentLayout?.text = "回复 "
        }
        // A different target than last time clears the old draft, unless onEvent has just inserted
        // a mention; in both cases lastReplyId is brought up to date.
        if (lastReplyId != replyId) {
            if (!atSelected) {
                commentEditText?.setText("")
            }
            atSelected = false
            lastReplyId = replyId
        }
        binding.tvReplyNameCommentLayout.text = replyName
        if (anonymousState == 0) {
            binding.layoutAnonymousCommentLayout.visibility = View.GONE
        } else {
            binding.layoutAnonymousCommentLayout.visibility = View.VISIBLE
            if (anonymousState == 1) {
                val drawable = resources.getDrawable(R.mipmap.niming_normal)
                binding.layoutAnonymousCommentLayout.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                val drawable = resources.getDrawable(R.mipmap.niming_selected)
                binding.layoutAnonymousCommentLayout.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }
        // The album and video buttons are hidden on every start.
        binding.ivAblumCommentLayout.visibility = View.GONE
        binding.ivVideoCommentLayout.visibility = View.GONE
        setupDialogWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivDimissCommentLayout.setOnClickListener(this)
        binding.ivEmojiCommentLayout.setOnClickListener(this)
        binding.ivAblumCommentLayout.setOnClickListener(this)
        binding.ivVideoCommentLayout.setOnClickListener(this)
        binding.ivAtCommentLayout.setOnClickListener(this)
        binding.layoutAnonymousCommentLayout.setOnClickListener(this)
        binding.btSendCommentLayout.setOnClickListener(this)
        initRecyclerView()
        setupEmojiPager()
        setupListeners()
        requestLocation()
    }

    companion object {
        /**
         * The trigger character shared by the text watcher, onCreateDialog and onEvent.
         */
        private const val atSymbol = '@'
    }
}
