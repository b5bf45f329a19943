/*
 * Shows a bottom reply dialog where the user types a reply with emoji and @-mentions and posts it
 * to the server. Callers open it through showForSide, showWithSide or showWithName, which all
 * reach showInternal to store the side id, reply target, position and source before the fragment
 * is added. onCreateView then binds the views and listeners and starts a location lookup, and
 * onStart sets the hint and the window. Typing '@' or tapping the at button opens a user picker,
 * whose result comes back through the event bus to onEvent. sendReply posts the text and, on
 * success, saves it, notifies the ReplyCallback, and closes and resets the dialog.
 */
package com.eldania.forum.wedgit;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.pai.Pai_Reply_Parmer_Entity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.wedgit.CircleIndicator;
import com.cyrofen.base.wedgit.WrapContentHeightViewPager;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;

import app.base.user.entity.AtEntity;
import app.base.user.manager.UserManager;
import app.base.util.AppContextHolder;
import app.base.util.drawable.DrawableUtil;
import app.api.SideApi;
import app.base.common.location.LocationCallback;
import app.base.common.location.LocationHelper;
import app.base.common.record.ReplyRecordManager;
import app.base.common.util.DeviceUtils;
import app.base.common.widget.dialog.ProgressDialogHelper;
import app.library.http.HttpManager;
import app.library.util.KeyboardUtils;
import app.core.main.widget.listener.NoDoubleClickListener;
import app.forum.common.event.my.ContactsInfo;
import lib.base.core.callback.HttpResponseCallback;
import lib.common.util.StringUtils;
import lib.forum.core.jump.JumpUtils;
import retrofit2.Call;

/**
 * description :回复Dialog
 */
public class PaiNewReplyView extends DialogFragment {
    /**
     * The typed character that opens the user picker, and that onEvent strips before it inserts
     * the chosen mention.
     */
    private static final char AT_CHAR = '@';

    /**
     * Created on first use by showProgress and then reused for later sends.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.ll_emoji)
    public LinearLayout llEmoji;
    @BindView(R.id.ll_at)
    public LinearLayout llAt;
    @BindView(R.id.et_reply)
    public PasteEditText etReply;
    @BindView(R.id.ll_send)
    public LinearLayout llSend;
    @BindView(R.id.imv_send)
    public ImageView imvSend;
    @BindView(R.id.emoji_viewpager)
    public WrapContentHeightViewPager emojiViewpager;
    @BindView(R.id.circleIndicator)
    public CircleIndicator circleIndicator;
    @BindView(R.id.rl_emoji_root)
    public RelativeLayout RlEmojiRoot;
    /**
     * showInternal and onEvent both post this 200 ms later to reopen the soft keyboard on the
     * reply box.
     */
    private Runnable keyboardRunnable = new Runnable() {
        @Override
        public void run() {
            KeyboardUtils.showSoftInput(etReply);
        }
    };
    private Handler handler = new Handler();
    private int sideId;
    private int replyId;
    private String replyName;
    private ReplyCallback replyCallback;
    /**
     * Set false in onCreateDialog when the box holds only '@'. The next text change then skips
     * opening the picker once and sets it back to true.
     */
    private boolean notOnlyAt = true;//用于判断是否只有@
    /**
     * Sent with the reply. showWithName always sets it to 1, and showWithSide passes its own
     * value.
     */
    private int position = 0;
    /**
     * The reply target from before the latest showInternal call. onStart clears the text when it
     * differs from replyId.
     */
    private int previousReplyId = 0;
    // 地点
    private String lat = "";
    /**
     * Both coordinates stay empty strings until requestLocation gets a fix. A reply sent before
     * that, or without location permission, carries empty lat and lng.
     */
    private String lng = "";

    /**
     * Set by showInternal and used only as a key when a sent reply is saved in ReplyRecordManager.
     */
    private String source = "";

    /**
     * Resets the reply target and empties the box. It runs after a successful send, so the next
     * opening has no target unless showInternal sets one.
     */
    private void clearReply() {
        replyId = 0;
        sideId = 0;
        replyName = "";
        etReply.setText("");
    }

    private void showProgress(String content) {
        // The spinner is built once with the current context and then reused, with only its
        // message changed.
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialogHelper.create(getContext());
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        this.progressDialog.setMessage(content);
        this.progressDialog.show();
    }

    private void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Tapping the at button opens the user picker, tagged with this class name so that onEvent can
     * tell its own result from other ones.
     */
    private void bindAtClick() {
        llAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpToAtUser(getContext(), PaiNewReplyView.this.getClass().getName());
            }
        });
    }

    /**
     * Stretches the dialog to the screen width at the bottom, with a slide animation and a black
     * background. The window settings are skipped if the activity or window is missing, but
     * tapping outside cancels the dialog in every case.
     */
    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout(dm.widthPixels, dialog.getWindow().getAttributes().height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    private void bindEditListeners() {
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里要做两件事情
                //1、判断是否调用AT选择
                //2、判断发送按钮状态
                if (!StringUtils.isEmpty(etReply.getText().toString())) {
                    // Any text enables send and tints the icon in the theme's main colour. The
                    // else branch disables send and turns the icon grey.
                    if (null != llSend && null != getContext()) {
                        imvSend.setImageDrawable(DrawableUtil.createTinted(getContext(),
                                R.mipmap.icon_pai_reply_send, ConfigHelper.getColorMainInt(getContext())));
                        llSend.setEnabled(true);
                    }
                } else {
                    if (null != llSend && null != getContext()) {
                        llSend.setEnabled(false);
                        imvSend.setImageDrawable(DrawableUtil.createTinted(getContext(),
                                R.mipmap.icon_pai_reply_send, ContextCompat.getColor(getContext(), R.color.color_bbbbbb)));
                    }
                }
                String sequence = s.toString();
                // Opens the picker only when exactly one character was inserted and it is '@', so
                // pasted text containing '@' or a deletion does not trigger it. For example,
                // typing '@' after "hi " gives start 3, count 1 and charAt(3) == '@'.
                if (notOnlyAt) {
                    if (!StringUtils.isEmpty(sequence) && start >= 0 && start < etReply.getText().length()) {
                        if ((sequence.charAt(start) == AT_CHAR) && (count == 1)) {
                            JumpUtils.jumpToAtUser(getContext(), PaiNewReplyView.this.getClass().getName());
                        }
                    }
                } else {
                    notOnlyAt = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard follows focus: it shows when the box gains focus and hides when the box
        // loses it.
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(etReply);
                } else {
                    KeyboardUtils.showSoftInput(etReply);
                }
            }
        });
    }

    /**
     * The emoji pages write into etReply through the adapter. The emoji button toggles: showing
     * the panel hides the keyboard, and hiding the panel shows the keyboard.
     */
    private void setupEmojiPanel() {
        ReplyEmojiPagerAdapter emojiPagerAdapter = new ReplyEmojiPagerAdapter(getChildFragmentManager(), etReply);
        emojiViewpager.setAdapter(emojiPagerAdapter);
        circleIndicator.setViewPager(emojiViewpager);
        llEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RlEmojiRoot.getVisibility() == View.VISIBLE) {
                    RlEmojiRoot.setVisibility(View.GONE);
                    KeyboardUtils.showSoftInput(etReply);
                } else {
                    RlEmojiRoot.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideSoftInput(etReply);
                }
            }
        });
    }

    /**
     * Looks up the location only when both fine and coarse permission are already granted; it
     * never asks for them. A failure leaves lat and lng as they were.
     */
    private void requestLocation() {
        int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int hasPermission_coarse = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission == PackageManager.PERMISSION_GRANTED &&
                hasPermission_coarse == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.getInstance().locate(AppContextHolder.getContext(), new LocationCallback() {
                @Override
                public void locationSuccess(LocationResultEntity locationResultEntity) {
                    lat = "" + locationResultEntity.getLatitude();
                    lng = "" + locationResultEntity.getLongitude();
                }

                @Override
                public void locationError(String msg) {
                }
            });
        }
    }

    /**
     * Disables the send button before posting so it cannot be pressed again while the request
     * runs. The response handlers turn it back on.
     */
    private void bindSendClick() {
        llSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!StringUtils.isEmpty(etReply.getText().toString())) {
                    llSend.setEnabled(false);
                    KeyboardUtils.hideSoftInput(llSend);
                    sendReply();
                } else {
                    Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the request from the box's mention ids and content, the stored target fields, and
     * device and network details, then posts it asynchronously.
     */
    public void sendReply() {
        // Any error from showing the spinner is only logged, so the request is still sent.
        try {
            showProgress("正在发送回复...");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Pai_Reply_Parmer_Entity pai_reply_parmer_entity = new Pai_Reply_Parmer_Entity();
        pai_reply_parmer_entity.at_uid = etReply.getAtUidList();

        pai_reply_parmer_entity.reply_id = replyId;
        pai_reply_parmer_entity.side_id = sideId;
        pai_reply_parmer_entity.content = etReply.getAbbContent().trim();
        pai_reply_parmer_entity.position = position;
        pai_reply_parmer_entity.lat = String.valueOf(lat);
        pai_reply_parmer_entity.lng = String.valueOf(lng);
        pai_reply_parmer_entity.mac = DeviceUtils.getMacAddress();
        pai_reply_parmer_entity.device = DeviceUtils.getDeviceName();
        pai_reply_parmer_entity.net = MyApplication.getNetworkName();
        // A fixed product code sent with every reply.
        pai_reply_parmer_entity.product_code = "541";
        Call<BaseEntity<PaiReplyCallBackEntity>> call = HttpManager.getInstance().create(SideApi.class).replySide(pai_reply_parmer_entity);
        call.enqueue(new HttpResponseCallback<BaseEntity<PaiReplyCallBackEntity>>() {
            // Closes the spinner; an error from dismissing it is only logged.
            @Override
            public void onAfter() {
                try {
                    dismissProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure path: shows a message and re-enables send, so the user can retry with the
            // same text still in the box.
            @Override
            public void onFail(Call<BaseEntity<PaiReplyCallBackEntity>> call, Throwable t, int rspCode) {
                try {
                    Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                    llSend.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Response with another return code: shows the server's message text and re-enables
            // send.
            @Override
            public void onOtherRet(BaseEntity<PaiReplyCallBackEntity> cb, int rspCode) {
                try {
                    Toast.makeText(getContext(), cb.getText(), Toast.LENGTH_SHORT).show();
                    llSend.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<PaiReplyCallBackEntity> cb) {
                llSend.setEnabled(true);
                Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                // The reply is saved before clearReply runs, because clearReply empties the box
                // and zeroes sideId, and saveReply reads both.
                ReplyRecordManager.getInstance().saveReply(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(sideId), source, etReply.getAbbContent().trim());
                if (replyCallback != null) {
                    replyCallback.onReplyPublished(cb.getData());
                }
                dismiss();
                clearReply();
            }
        });
    }

    /*--------------------------------- 对外开放的接口------------------------------------*/

    /**
     * 设置回复回调
     *
     * @param replyCallback
     */
    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    /**
     * Opens for a side with no reply target. It goes through showWithName, so position becomes 1
     * and source stays empty.
     */
    public void showForSide(FragmentManager fragmentManager, int sideId) {
        showWithName(fragmentManager, sideId, 0, "", "");
    }

    /**
     * Opens for a side with no reply target at the given position.
     */
    public void showWithSide(FragmentManager fragmentManager, int newSideId, int position) {
        showInternal(fragmentManager, newSideId, 0, "", position, "");
    }

    /**
     * Stores the target before adding the fragment, because onStart reads replyId and replyName
     * for the hint. If the fragment is already added, only the fields change: no transaction runs
     * and no keyboard post is made. The fragment tag is the side id as a string.
     */
    public void showInternal(FragmentManager fragmentManager, int newSideId, int topicId, String topicName, int position, String source) {
        this.position = position;
        this.sideId = newSideId;
        this.previousReplyId = this.replyId;
        this.replyId = topicId;
        this.replyName = topicName;
        this.source = source;
        if (!this.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, "" + newSideId);
            ft.commitAllowingStateLoss();
            handler.postDelayed(keyboardRunnable, 200);
        }
    }

    /**
     * 回复评论
     *
     * @param fragmentManager
     * @param position
     * @param topicId
     * @param topicName
     */
    public void showWithName(FragmentManager fragmentManager, int position, int topicId, String topicName, String source) {
        // The second argument is passed on as the side id, and position is fixed at 1.
        showInternal(fragmentManager, position, topicId, topicName, 1, source);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // etReply is null on first creation. On later creations, a box holding just '@' turns
        // notOnlyAt off, so the next text change does not reopen the picker.
        if (etReply != null) {
            notOnlyAt = !"@".equals(etReply.getText().toString());
        }
        return new Dialog(getContext(), R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_new_pai_reply, container, false);
        // The views must be bound before the setup calls below, which all use the bound fields.
        ButterKnife.bind(this, root);

        // Registered here and unregistered in onDestroy, so onEvent receives picker results while
        // the fragment exists.
        MyApplication.getBus().register(this);
        setupEmojiPanel();
        bindAtClick();
        bindEditListeners();
        bindSendClick();

        //请求地点
        requestLocation();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Takes a picked user from the event bus and acts only when the event name matches the end of
     * this class name. A '@' just before the cursor is removed and replaced by the mention. For
     * example, "hi @" with the cursor at 4 has '@' at 3, leaving "hi " before setObject adds the
     * chosen user.
     */
    public void onEvent(ContactsInfo contactsInfo) {
        if (this.getClass().getName().endsWith(contactsInfo.getName())) {
            int pos = etReply.getSelectionStart() - 1;
            String sequence = etReply.getText().toString();
            if (pos >= 0 && pos < sequence.length()) {
                if (sequence.charAt(pos) == AT_CHAR) {
                    etReply.getText().delete(pos, pos + 1);
                }
            }

            AtEntity at = new AtEntity();
            at.setSymbol("@");
            at.setNickname(contactsInfo.getDetails().getNickname());
            at.setUserId(contactsInfo.getDetails().getUser_id());
            etReply.setObject(at);

            // Reopens the keyboard after the picker returns, and hides the emoji panel.
            etReply.postDelayed(keyboardRunnable, 200);
            RlEmojiRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The hint names the reply target when replyId is positive; otherwise it falls back to the
        // default hint.
        if (replyId > 0) {
            etReply.setHint("回复" + replyName);
        } else {
            etReply.setHint(getString(R.string.default_reply_hint));
        }
        // A changed target empties the box. Replying to 5 and then reopening for 5 leaves the text
        // as is, while opening for 7 clears it and records 7.
        if (previousReplyId != replyId) {
            etReply.setText("");
            previousReplyId = replyId;
        }

        // Window layout is applied here, once the dialog exists.
        setupDialogWindow();
        KeyboardUtils.showSoftInput(etReply);
    }

    /**
     * Receives the server's reply data after a successful send, before the dialog closes and
     * resets.
     */
    public interface ReplyCallback {
        void onReplyPublished(PaiReplyCallBackEntity reply);

    }
}
