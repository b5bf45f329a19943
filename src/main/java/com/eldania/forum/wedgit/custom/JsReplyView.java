/*
 * Shows a bottom-anchored reply dialog that gathers text, @mentions, emoji, an anonymity choice, a
 * location and image or video attachments, then either posts the reply to a forum endpoint or
 * returns it to a JavaScript caller. Callers hand in a ReplyConfig through showDialog or
 * showWithParams before the view is built, and onCreateView then sets each control up from that
 * config. Each picked file gets an UploadTask that compresses images, uploads them and records the
 * media info; its UploadCallback repaints the file's row in the attachment strip. Sending waits
 * until no task is uploading or failed, then checks the forbid status and the sensitive-word
 * filter, and submitReply branches on jsonReply. The attachments list and the uploadTasks map are
 * shared state that the add, delete and clear paths keep in step.
 */
package com.eldania.forum.wedgit.custom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.entity.QiNiuMediaInfoEntity;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuUploader;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.ForbidEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.forum.CustomReplyEntity;
import com.cyrofen.base.entity.forum.ResultPublishForumEntity;
import com.cyrofen.base.entity.js.JsReplyData;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.CircleIndicator;
import com.cyrofen.base.wedgit.WrapContentHeightViewPager;
import com.cyrofen.base.wedgit.custom.ReplyConfig;
import com.cyrofen.qfui.rlayout.RTextView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;
import com.eldania.forum.activity.LoginActivity;
import com.eldania.forum.activity.photo.PhotoSeeAndSaveActivity;
import com.eldania.forum.activity.publish.camera.CameraConfig;
import com.eldania.forum.entity.HasFilterEntity;
import com.eldania.forum.wedgit.PasteEditText;
import com.eldania.forum.wedgit.ReplyEmojiPagerAdapter;

import app.api.ForumApi;
import app.api.UserApi;
import lib.base.core.callback.HttpResponseCallback;
import app.base.common.js.JsCallbackHelper;
import app.base.common.location.LocationCallback;
import app.base.common.location.LocationHelper;
import app.base.common.record.ReplyRecordManager;
import app.base.common.risk.BlackBoxHelper;
import app.base.common.util.DeviceUtils;
import app.base.common.util.StatisticsUtils;
import app.base.common.widget.dialog.ProgressDialogHelper;
import app.forum.main.api.FilterApi;
import app.forum.common.event.my.ContactsInfo;
import app.forum.main.event.js.ReplyJsResultEvent;
import app.forum.common.event.js.ReplyJsEvent;
import app.photo.picker.PhotoPicker;
import app.photo.picker.ResultCallback;
import lib.forum.core.jump.JumpUtils;
import app.forum.main.util.VideoConfigUtils;
import lib.image.loader.ImageLoader;
import app.base.user.entity.AtEntity;
import app.base.user.manager.UserManager;
import app.library.http.HttpManager;
import app.library.js.JsCallbackListener;
import app.utils.common.ActivityStack;
import common.base.utils.DensityUtils;
import app.library.util.KeyboardUtils;
import app.base.util.LogUtil;
import lib.common.util.StringUtils;
import app.utils.common.Worker;
import app.utils.common.image.ImageCompressor;
import app.forum.core.AppConfig;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog only works after replyConfig has been set by showDialog, since onCreateView dismisses
 * at once without it and most setup methods read it.
 */
public class JsReplyView extends DialogFragment {
    /**
     * Compared against the whole text in onCreateDialog to spot a box holding nothing but a single
     * '@'.
     */
    private static final char AT_CHAR = '@';
    /**
     * Assigned only in showDialog; read by every setup method, the upload path and the submit
     * path.
     */
    private ReplyConfig replyConfig;
    /**
     * Receives the reply data through JsCallbackHelper on the non-JSON submit path.
     */
    private JsCallbackListener dialogListener;
    @BindView(R.id.rl_emoji_root)
    public RelativeLayout RlEmojiRoot;
    @BindView(R.id.et_reply)
    public PasteEditText etReply;
    @BindView(R.id.emoji_viewpager)
    public WrapContentHeightViewPager emojiViewpager;
    @BindView(R.id.circleIndicator)
    public CircleIndicator circleIndicator;
    @BindView(R.id.ll_niming)
    public RTextView ll_niming;
    @BindView(R.id.tv_send)
    public RTextView tvSend;
    @BindView(R.id.imv_image)
    public ImageView imvImage;
    @BindView(R.id.imv_video)
    public ImageView imvVideo;
    @BindView(R.id.imv_at)
    public ImageView imvAt;
    @BindView(R.id.imv_emoji)
    public ImageView imvEmoji;
    @BindView(R.id.tv_page_title_pre)
    public TextView tvPageTitlePre;
    @BindView(R.id.tv_page_title_after)
    public TextView tvPageTitleAfter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.imv_size)
    public ImageView imvSize;
    /**
     * Built in onCreateView as a non-cancelable spinner; shown when a send starts and dismissed by
     * whichever callback ends the send chain.
     */
    private ProgressDialog submitDialog;
    private ProgressDialog progressDialog;
    /**
     * Keys read from this map are additionalParams, requestUrl, jsTag and callbackName, and only
     * when replySource is CUSTOM.
     */
    private Map<String, String> extraParams;
    /**
     * Consulted only for the PAI source, and only when the global video setting for PAI is on.
     */
    private boolean videoEnabled = true;

    /**
     * Chooses the feature-config key for the video button, whether a key or a URL goes into the
     * JSON attachments, and which endpoint and success handling submitReply uses.
     */
    private int replySource = ReplySource.PAI;
    /**
     * When false, the reply is not posted from here but handed back to the JavaScript caller
     * through dialogListener.
     */
    private boolean jsonReply = false;
    private int forumId;
    private int threadId;
    private String postId;
    private String toUid;
    private String quoteUid;
    private String threadTitle;

    /**
     * Posted with a 200 ms delay from showDialog, onResume and onEvent so the keyboard opens after
     * the dialog or the returning screen has laid out.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            KeyboardUtils.showSoftInput(etReply);
        }
    };

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    /**
     * Values accepted for replySource; showWithParams stores whatever int it is given.
     */
    public @interface ReplySource {
        int PAI = 0;
        int FORUM = 1;
        int CUSTOM = 2;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * showKeyboardTask runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Set false when the box reopens holding only "@", so the next text change does not reopen the
     * friend picker; onTextChanged turns it back on after skipping one change.
     */
    private boolean atEnabled = true;


    private int counter = 0;

    private ReplyCallback replyCallback;

    /**
     * Stay empty strings unless a location fix arrives; they are sent as-is, so an empty value
     * reaches the server when location is off or denied.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";
    /**
     * Toggled by the anonymity button; sent as 1 or 0 in both submit paths.
     */
    private boolean anonymous = false;
    /**
     * Tracks which of the two text box heights is showing; starts in the default wrap-content
     * size.
     */
    private boolean attachExpanded = false;


    /**
     * Display order of the attachment strip and the order attachments are submitted in; onMove
     * reorders it in place.
     */
    private List<FileEntity> attachments = new ArrayList<>();
    private AttachAdapter attachAdapter = new AttachAdapter();
    /**
     * Keyed by FileEntity, so lookups depend on FileEntity's equals and hashCode; every entry in
     * attachments is expected to have a task here, because addAttachments creates tasks before
     * appending.
     */
    private Map<FileEntity, UploadTask> uploadTasks = new HashMap<>();

    /**
     * Filled from the filter check response and passed to JavaScript as has_filter; keeps its
     * earlier value when no filter response arrives.
     */
    public int hasFilter = 0;

    /**
     * States an UploadTask moves through: UPLOADING when startUpload runs, then UPLOADED or FAILED
     * from the callback; a failed task can restart and go back to UPLOADING.
     */
    public @interface UploadState {
        int UPLOADING = 1;
        int UPLOADED = 2;
        int FAILED = 3;
    }

    /**
     * Renders the attachments list as a horizontal strip; each row shows the file, an overlay icon
     * for retry or play, a delete button and a progress bar driven by its UploadTask.
     */
    public class AttachAdapter extends RecyclerView.Adapter<BaseView> {

        /**
         * Sets the overlay and progress bar from the task's current state, then rebinds the task
         * to this holder so later callbacks repaint this row and not a recycled one.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseView holder, final int position) {
            final FileEntity entity = attachments.get(position);
            ImageView ivAttach = holder.getView(R.id.sdv_attach);
            ImageView imvCenter = holder.getView(R.id.imv_center);
            ImageView imvDelete = holder.getView(R.id.imv_delete);
            JsReplyProgressBar progressBar = holder.getView(R.id.progressBar);
            // A row without a task keeps whatever overlay the recycled holder showed, since only
            // the task branch sets it.
            final UploadTask task = uploadTasks.get(entity);
            ImageLoader.INSTANCE.load(ivAttach, entity.getPath());

            if (task != null) {
                switch (task.uploadState) {
                    // A failed upload shows the resend icon; tapping it restarts the same task,
                    // which builds a fresh callback.
                    case UploadState.FAILED:
                        imvCenter.setImageResource(R.mipmap.ic_js_attach_resend);
                        imvCenter.setVisibility(View.VISIBLE);
                        imvCenter.setClickable(true);
                        imvCenter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                task.startUpload();
                            }
                        });
                        progressBar.setVisibility(View.GONE);
                        break;
                    case UploadState.UPLOADED:
                        imvCenter.setClickable(false);
                        // Type 2 rows get a play icon once uploaded; other types show no overlay.
                        if (entity.getType() == 2) {
                            imvCenter.setImageResource(R.mipmap.ic_js_reply_attach_play);
                            imvCenter.setVisibility(View.VISIBLE);
                        } else {
                            imvCenter.setVisibility(View.GONE);
                        }

                        progressBar.setVisibility(View.GONE);
                        break;
                    case UploadState.UPLOADING:
                        progressBar.setVisibility(View.VISIBLE);
                        imvCenter.setVisibility(View.GONE);
                        break;
                    // The state is still 0 here if startUpload has not yet run.
                    default:
                        imvCenter.setClickable(false);
                        break;
                }
                //让上传任务持有当前条目,以便刷新进度
                task.bindView(holder);
            }


            imvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's place now, as rows deleted before the next rebind move it; a row
                    // already removed has none.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The entity leaves both the list and the map so hasUploadingFile and
                    // hasFailedFile stop counting it.
                    attachments.remove(entity);
                    uploadTasks.remove(entity);
                    // Send is disabled once no attachments remain and the text box is empty.
                    if (attachments.size() == 0 && StringUtils.isEmpty(etReply.getText().toString())) {
                        tvSend.setEnabled(false);
                    }
                    // notifyItemRangeChanged rebinds the later rows.
                    notifyItemRemoved(current);
                    // Example: with 5 attachments, deleting the row at 1 leaves 4, so rows 1
                    // through 3 are rebound and their delete and preview handlers pick up the new
                    // positions.
                    notifyItemRangeChanged(current, attachments.size() - current);
                }
            });


            ivAttach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 预览附件
                    ArrayList<AttachesEntity> photoList = new ArrayList<>();
                    // The preview gets every attachment, not just the tapped one, so the viewer
                    // can page through all of them.
                    for (FileEntity fileEntity : attachments) {
                        AttachesEntity attachesEntity = new AttachesEntity();
                        attachesEntity.setUrl(fileEntity.getPath());
                        attachesEntity.setBig_url(fileEntity.getPath());
                        attachesEntity.setType(fileEntity.getType());
                        // Type 0 files are images; inJustDecodeBounds reads only the dimensions
                        // without loading pixels into memory.
                        if (fileEntity.getType() == 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(fileEntity.getPath(), options);
                            attachesEntity.setWidth(options.outWidth);
                            attachesEntity.setHeight(options.outHeight);
                        } else {
                            // Every non-image type goes through the media file reader for its
                            // dimensions.
                            PLMediaFile plMediaFile = new PLMediaFile(fileEntity.getPath());
                            // 旋转 90/270 度的视频宽高互换
                            if (plMediaFile.getVideoRotation() == 90 ||
                                    plMediaFile.getVideoRotation() == 270) {
                                // Example: a 1920x1080 clip with rotation 90 is reported as width
                                // 1080, height 1920, matching how it plays.
                                attachesEntity.setWidth(plMediaFile.getVideoHeight());
                                attachesEntity.setHeight(plMediaFile.getVideoWidth());
                            } else {
                                attachesEntity.setWidth(plMediaFile.getVideoWidth());
                                attachesEntity.setHeight(plMediaFile.getVideoHeight());
                            }
                        }
                        // Only type 2 gets a video URL; the viewer uses it to play the clip
                        // instead of showing a still.
                        if (fileEntity.getType() == 2) {
                            attachesEntity.setVideo_url(fileEntity.getPath());
                        }
                        photoList.add(attachesEntity);
                    }

                    // The viewer gets the list with the save button and hint hidden and a counter
                    // such as 1/9 shown.
                    Intent intent = new Intent(getContext(), PhotoSeeAndSaveActivity.class);
                    // 不显示保存按钮
                    intent.putExtra("show_save", false);
                    intent.putExtra("show_hint", false);
                    //显示数字 1/9
                    intent.putExtra("show_num", true);
                    // The current adapter position is read at click time, so the viewer opens on
                    // the right item after reorders or deletes.
                    intent.putExtra("position", holder.getAdapterPosition());
                    intent.putExtra("photo_list", photoList);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return attachments.size();
        }

        @NonNull
        @Override
        public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from the attachment item layout and wrapped in BaseView, whose
            // getView lookups the bind and upload code rely on.
            return new BaseView(LayoutInflater.from(getContext()).inflate(R.layout.item_js_reply_attach, parent,
                    false));
        }
    }


    /***
     * 切换输入框高度
     */
    private void setupSizeButton() {
        // Toggles the text box between wrap-content capped by the max-height dimension and a fixed
        // 230dp height, swapping the icon to match.
        imvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring needs both the max height and wrap-content, since the expanded branch
                // replaced the height with a fixed value.
                if (attachExpanded) {
                    // 还原到默认大小
                    etReply.setMaxHeight((int) getContext().getResources().getDimension(R.dimen.js_reply_et_max_height));
                    ViewGroup.LayoutParams lp = etReply.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    etReply.setLayoutParams(lp);
                    imvSize.setImageResource(R.mipmap.ic_dimiss);
                } else {
                    ViewGroup.LayoutParams lp = etReply.getLayoutParams();

                    // The fixed height is 230dp converted to pixels for the current screen
                    // density.
                    lp.height = DensityUtils.dp2px(getContext(), 230.0F);
                    etReply.setLayoutParams(lp);
                    imvSize.setImageResource(R.mipmap.ic_noexpand);
                }
                // Flipped after the branch runs, so the branch always acts on the state that was
                // on screen when tapped.
                attachExpanded = !attachExpanded;
            }
        });
    }


    /**
     * One upload per picked file; owns the file's state and uploaded media info and relays its
     * currently bound row to the callback.
     */
    public class UploadTask {

        private FileEntity fileEntity;

        public UploadTask(FileEntity fileEntity) {
            this.fileEntity = fileEntity;
        }

        private UploadCallback uploadCallback;

        /**
         * Holds 0, none of the UploadState values, until startUpload runs; ensureUploadTask calls
         * startUpload before the task is stored.
         */
        @UploadState
        private int uploadState;
        /**
         * Set only in onSuccess; submitReply and buildAttachList read it after the send checks
         * have ruled out uploading and failed states.
         */
        private QiNiuMediaInfoEntity mediaInfo;
        private BaseView itemView;



        public QiNiuMediaInfoEntity getMediaInfo() {
            return mediaInfo;
        }

        public int getState() {
            return uploadState;
        }

        /**
         * Needs uploadCallback to exist, which holds because ensureUploadTask starts the upload
         * before the task can be found by the adapter.
         */
        public void bindView(BaseView holder) {
            itemView = holder;
            uploadCallback.setItemView(itemView);
        }

        /**
         * Also serves as retry; each call replaces the callback, marks the task uploading and
         * hands the file to uploadFile.
         */
        public void startUpload() {
            // The subclass runs the row repaint in super first, then records state and result on
            // the task itself.
            uploadCallback = new UploadCallback(fileEntity) {
                @Override
                public void onSuccess(@NotNull QiNiuMediaInfoEntity info) {
                    super.onSuccess(info);
                    uploadState = UploadState.UPLOADED;

                    if (itemView != null) {
                        JsReplyProgressBar progressBar = itemView.getView(R.id.progressBar);
                        progressBar.setProgress(0);
                    }

                    // The type is recorded as 0 for images and 1 for any other file type.
                    mediaInfo = new QiNiuMediaInfoEntity(info.getKey(), info.getWidth(), info.getHeight(),
                            info.getUrl(), info.getThumbnailUrl(), fileEntity.getType() == 0 ? 0 : 1);
                }

                @Override
                public void onFailure(@NotNull String errMsg) {
                    super.onFailure(errMsg);
                    // Marking FAILED makes the send button refuse until the user retries or
                    // deletes this attachment.
                    uploadState = UploadState.FAILED;

                    if (itemView != null) {
                        JsReplyProgressBar progressBar = itemView.getView(R.id.progressBar);
                        progressBar.setProgress(0);
                    }
                }
            };
            // Set before uploadFile so a tap on send during compression already sees the file as
            // uploading.
            uploadState = UploadState.UPLOADING;

            // A retry keeps painting the row the previous callback was bound to.
            if (itemView != null) {
                uploadCallback.setItemView(itemView);
            }
            uploadFile(fileEntity, uploadCallback);
        }
    }

    /**
     * Starts at most one upload per distinct key; if an equal entity is already in the map no new
     * upload starts, though addAttachments still appends it to the list.
     */
    private void ensureUploadTask(FileEntity entity) {
        if (!uploadTasks.containsKey(entity)) {
            UploadTask uploadTask = new UploadTask(entity);
            uploadTask.startUpload();
            uploadTasks.put(entity, uploadTask);
        }
    }

    /**
     * Receives upload events and repaints the bound row when there is one; with no row bound, only
     * the log line and the subclass's state changes happen.
     */
    public class UploadCallback implements QiNiuUploader.UploadListener {

        private BaseView itemView;
        private FileEntity fileEntity;

        /**
         * When true, video progress is drawn in the upper half like image progress; when false,
         * video progress is shown as reported.
         */
        public boolean isVideoMode;


        public UploadCallback(FileEntity fileEntity) {
            this.fileEntity = fileEntity;
        }

        @Override
        public void onSuccess(@NotNull QiNiuMediaInfoEntity info) {
            LogUtil.log("JsReplyView", "jsReplyView :onSuccess");
            if (itemView != null) {
                ImageView imvCenter = itemView.getView(R.id.imv_center);
                JsReplyProgressBar progressBar = itemView.getView(R.id.progressBar);

                imvCenter.setClickable(false);
                progressBar.setVisibility(View.GONE);
                if (fileEntity.getType() == 2) {
                    imvCenter.setImageResource(R.mipmap.ic_js_reply_attach_play);
                    imvCenter.setVisibility(View.VISIBLE);
                } else {
                    imvCenter.setVisibility(View.GONE);
                }
            }
        }

        public BaseView getItemView() {
            return itemView;
        }

        public void setItemView(BaseView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onFailure(@NotNull String errMsg) {
            LogUtil.log("JsReplyView", "jsReplyView :onFailure");
            if (itemView != null) {
                ImageView imvCenter = itemView.getView(R.id.imv_center);
                JsReplyProgressBar progressBar = itemView.getView(R.id.progressBar);

                imvCenter.setVisibility(View.VISIBLE);
                imvCenter.setImageResource(R.mipmap.ic_js_attach_resend);
                imvCenter.setClickable(true);
                progressBar.setVisibility(View.GONE);
                imvCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadTasks.get(fileEntity).startUpload();
                    }
                });
            }
        }


        @Override
        public void onProgress(int progress) {
            LogUtil.log("JsReplyView", "jsReplyView :progress-->" + progress);

            if (itemView != null) {
                ImageView imvCenter = itemView.getView(R.id.imv_center);
                JsReplyProgressBar progressBar = itemView.getView(R.id.progressBar);

                imvCenter.setClickable(false);
                imvCenter.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // 图片压缩已占前 50%
                if (fileEntity.getType() == 0) {
                    // Images already used 0 to 50 for compression, so upload progress is halved
                    // into 50 to 100; for example, a reported 40 becomes 50 + 20 = 70.
                    progressBar.setProgress((int) (50 + progress / 2f));
                } else {
                    if (isVideoMode) {
                        progressBar.setProgress((int) (50 + progress / 2f));
                    } else {
                        // Without video mode the raw 0 to 100 value is drawn as-is.
                        progressBar.setProgress(progress);
                    }
                }
            }
        }
    }


    //@ 好友按钮
    private void setupAtButton() {
        // The button's visibility follows isNeedAt; the click handler is attached either way.
        if (replyConfig.isNeedAt()) {
            imvAt.setVisibility(View.VISIBLE);
        } else {
            imvAt.setVisibility(View.GONE);
        }
        imvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class name is the request tag that onEvent later matches against
                // ContactsInfo.getName().
                JumpUtils.jumpToAtUser(getContext(), JsReplyView.this.getClass().getName());
            }
        });
    }

    private void setupEditText() {
        // A content value of 0 hides the text box; any other value shows it.
        if (replyConfig.content == 0) {
            etReply.setVisibility(View.GONE);
        } else {
            etReply.setVisibility(View.VISIBLE);
        }

        // The placeholder is shown with one leading space.
        etReply.setHint(" " + replyConfig.contentPlaceholder);
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有内容或附件时才能发送
                if (!StringUtils.isEmpty(etReply.getText().toString())||attachments.size()>0){
                    // The null checks guard against the watcher firing after the fragment has lost
                    // its view or context.
                    if (tvSend!=null&&getContext()!=null){
                        tvSend.setEnabled(true);
                    }
                }else {
                    if (tvSend!=null&&getContext()!=null){
                        tvSend.setEnabled(false);
                    }
                }

                String content = s.toString();
                //输入 @ 时打开选择好友页面
                if (atEnabled) {
                    if (replyConfig.isNeedAt() && !StringUtils.isEmpty(content)) {
                        // Opens the picker only for a single typed '@'; typing "hi@" gives start
                        // 2, count 1 and '@' at index 2, so it fires, while pasting "@bob" has
                        // count 4 and does not.
                        if (start >= 0 && start < etReply.getText().length() && content.charAt(start) == '@' && count == 1) {
                            JumpUtils.jumpToAtUser(getContext(), JsReplyView.this.getClass().getName());
                        }
                    }
                } else {
                    // Consumes the one change that onCreateDialog chose to skip, restoring @
                    // detection for later input.
                    atEnabled = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                    // The keyboard follows focus: losing focus hides it, gaining focus shows it.
                    if(!hasFocus){
                        KeyboardUtils.hideSoftInput(etReply);
                    }else {
                        KeyboardUtils.showSoftInput(etReply);
                    }
            }
        });

        etReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text box closes the emoji panel so it and the keyboard do not both
                // show.
                if (RlEmojiRoot.getVisibility() == View.VISIBLE) {
                    RlEmojiRoot.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupEmoji() {
        //有表情回复的话显示表情按钮
        if (replyConfig.isNeedEmoticon()) {
            imvEmoji.setVisibility(View.VISIBLE);
        } else {
            imvEmoji.setVisibility(View.GONE);
        }
        // The pager's pages insert chosen emoji into etReply; the indicator follows the pager's
        // pages.
        ReplyEmojiPagerAdapter mAdapter = new ReplyEmojiPagerAdapter(getChildFragmentManager(), etReply);
        emojiViewpager.setAdapter(mAdapter);
        circleIndicator.setViewPager(emojiViewpager);

        imvEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //表情面板和软键盘切换
                if (RlEmojiRoot.getVisibility() == View.VISIBLE) {
                    // The emoji panel and the keyboard swap places: closing the panel brings up
                    // the keyboard and opening it hides the keyboard.
                    RlEmojiRoot.setVisibility(View.GONE);
                    KeyboardUtils.showSoftInput(etReply);
                } else {
                    RlEmojiRoot.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideSoftInput(etReply);
                }
            }
        });
    }

    //请求位置
    private void requestLocation() {
        // No permission is requested here; location is fetched only if position is needed and both
        // fine and coarse access were already granted.
        if (replyConfig.isNeedPosition() && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationHelper.getInstance().locate(ActivityStack.getCurrentActivity(), new LocationCallback() {
                @Override
                public void locationSuccess(LocationResultEntity locationResultEntity) {
                    // Values are stored as strings; on an error the callback does nothing, so the
                    // empty defaults are submitted.
                    latitude = "" + locationResultEntity.getLatitude();
                    longitude = "" + locationResultEntity.getLongitude();
                    address = "" + locationResultEntity.getAddress();
                }

                @Override
                public void locationError(String errCode) {

                }
            });
        }
    }

    /**
     * Keeps the anonymous flag and the button's left icon in step.
     */
    private void setHideUser(boolean checked) {
        anonymous = checked;
        if (checked) {
            Drawable drawable = getResources().getDrawable(R.mipmap.niming_selected);
            ll_niming.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.niming_normal);
            ll_niming.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void setupAnonymous() {
        ll_niming.setText(ConfigHelper.getAnonymous(getActivity()));
        // 0 hides the anonymity button, 1 shows it off and 2 shows it on; other values leave the
        // layout's visibility and the flag false.
        int hideUserState = replyConfig.hideUser;
        switch (hideUserState) {
            case 0:
                ll_niming.setVisibility(View.GONE);
                break;
            case 1:
                ll_niming.setVisibility(View.VISIBLE);
                setHideUser(false);
                break;
            case 2:
                ll_niming.setVisibility(View.VISIBLE);
                setHideUser(true);
                break;
        }
        ll_niming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHideUser(!anonymous);
            }
        });
    }

    private void setupAttachButtons() {
        // attach selects the buttons: 1 images only, 2 video only, 3 both, anything else neither;
        // the video button can be changed again below.
        int mode = replyConfig.attach;
        switch (mode) {
            default:
                imvImage.setVisibility(View.GONE);
                imvVideo.setVisibility(View.GONE);
                break;
            case 1:
                imvImage.setVisibility(View.VISIBLE);
                imvVideo.setVisibility(View.GONE);
                break;
            case 2:
                imvVideo.setVisibility(View.VISIBLE);
                imvImage.setVisibility(View.GONE);
                break;
            case 3:
                imvImage.setVisibility(View.VISIBLE);
                imvVideo.setVisibility(View.VISIBLE);
        }
        imvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images are picked uncompressed because uploadFile compresses them; the maximum
                // count and camera option come from the config's options.
                PhotoPicker picker = PhotoPicker.newInstance()
                        .setUploadType(0)
                        .setAutoCompress(false)
                        .setNeedDialog(false)
                        .setRecordAudio(false)
                        .setMaxCount(replyConfig.getOptions().getUploadNum())
                        .setShowCamera(replyConfig.getOptions().isShowCamera());
                picker.openPicker(new ResultCallback() {
                    @Override
                    public void onResult(List<FileEntity> result) {
                        LogUtil.log("JsReplyView", "jsReply image-->" + result.toString());
                        addAttachments(result);
                    }
                });
            }
        });
        imvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video picking opens the gallery without photos or auto camera; results join the
                // same attachment list as images.
                PhotoPicker.newInstance()
                        .setUploadType(1)
                        .setOpenCamera(false)
                        .setAutoCompress(false)
                        .setNeedDialog(false)
                        .setShowPhoto(false)
                        .setShowCamera(replyConfig.getOptions().isShowCamera()).openPicker(new ResultCallback() {
                    @Override
                    public void onResult(List<FileEntity> result) {
                        LogUtil.log("JsReplyView", "jsReply video-->" + result.toString());
                        addAttachments(result);
                    }
                });
            }
        });
        // Overrides the video button from the global video switch: turned off hides it, turned on
        // shows it for PAI only when videoEnabled is set and for other sources except CUSTOM;
        // otherwise the attach mode's choice stays.
        if (replySource == ReplySource.PAI) {
            if (VideoConfigUtils.isVideoEnabled(CameraConfig.CAMERA_USE_MODE.PAI)){
                if (videoEnabled) {
                    imvVideo.setVisibility(View.VISIBLE);
                }
            } else {
                imvVideo.setVisibility(View.GONE);
            }
        } else {
            if(VideoConfigUtils.isVideoEnabled(CameraConfig.CAMERA_USE_MODE.FORUM)) {
                if (replySource != ReplySource.CUSTOM) {
                    imvVideo.setVisibility(View.VISIBLE);
                }
            }else {
                imvVideo.setVisibility(View.GONE);
            }
        }
    }

    private void addAttachments(List<FileEntity> result) {
        // Tasks are created and started before the entities are appended, so every listed
        // attachment already has a map entry when the adapter binds it.
        for (FileEntity fileEntity : result) {
            ensureUploadTask(fileEntity);
        }
        // Picks are appended after existing attachments, keeping earlier ones in place.
        attachments.addAll(result);
        if (attachments.size() > 0) {
            tvSend.setEnabled(true);
        }
        // A full refresh makes each new row bind and attach itself to its task.
        attachAdapter.notifyDataSetChanged();
    }

    private void setupAttachList() {
        // Rows can be dragged left or right to reorder; swiping is disabled by the zero swipe
        // flags.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Example: moving from 0 to 2 swaps 0 and 1, then 1 and 2, so the dragged item
                // lands at 2 and the others shift left; submission follows this new order.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(attachments, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(attachments, i, i - 1);
                    }
                }
                attachAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(attachAdapter);
        // The touch helper attaches after the adapter and layout manager are set so drags see the
        // bound rows.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    private void setupSendButton() {
        // Runs the send chain: login, upload state, content, forbid status, filter, then submit.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要登录时先检查登录状态
                if (replyConfig.login == 1 && !UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    return;
                }

                // Uploading is checked before failure, so a mix of both reports the
                // still-uploading message first.
                if (hasUploadingFile()) {
                    Toast.makeText(getContext(), "文件还在上传...请稍等", Toast.LENGTH_SHORT).show();
                } else if (hasFailedFile()) {
                    Toast.makeText(getContext(), "文件上传失败...请重新上传", Toast.LENGTH_SHORT).show();
                } else if ((!StringUtils.isEmpty(etReply.getText().toString())) || attachments.size() > 0) {
                    submitDialog.show();
                    // 先判断有没有发表的权限
                    HttpManager.getInstance().create(UserApi.class).isForbid(replyConfig.getForbid_type()).enqueue(new HttpResponseCallback<BaseEntity<ForbidEntity>>() {
                        @Override
                        public void onSuc(BaseEntity<ForbidEntity> result) {
                            // Allowed users continue with submitDialog still showing; it is closed
                            // later by the submit path.
                            if (result.getData().is_forbid == 0) {
                                checkFilterThenSubmit();
                            } else {
                                if (submitDialog.isShowing()) {
                                    submitDialog.dismiss();
                                }
                                Toast.makeText(getContext(), result.getData().forbid_reason, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onOtherRet(BaseEntity<ForbidEntity> result, int errCode) {
                            if (submitDialog.isShowing()) {
                                submitDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onFail(Call<BaseEntity<ForbidEntity>> call, Throwable t, int errorType) {
                            if (submitDialog.isShowing()) {
                                submitDialog.dismiss();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //检测回复敏感词
    private void checkFilterThenSubmit() {
        // With filtering configured, the text is checked against the configured filter type before
        // submitting; otherwise submission runs directly.
        if (replyConfig.isNeedFilter_type()) {
            HttpManager.getInstance().create(FilterApi.class).checkFilter("" + replyConfig.filter_type, etReply.getText().toString())
                    .enqueue(new HttpResponseCallback<BaseEntity<HasFilterEntity>>() {

                        @Override
                        public void onAfter() {
                            // Submission is placed in onAfter rather than onSuc, and has_filter
                            // from onSuc is carried to JavaScript through the hasFilter field.
                            submitPending();
                        }

                        @Override
                        public void onSuc(BaseEntity<HasFilterEntity> result) {
                            hasFilter = result.getData().has_filter;
                        }

                        @Override
                        public void onFail(Call<BaseEntity<HasFilterEntity>> call, Throwable t, int errorType) {

                        }

                        @Override
                        public void onOtherRet(BaseEntity<HasFilterEntity> result, int errCode) {

                        }
                    });
        } else {
            submitPending();
        }
    }

    /**
     * Resets the reply after a successful send; the adapter reads the attachments field on each
     * call, so it sees the new empty list.
     */
    private void clearInput() {
        etReply.setText("");
        attachments = new ArrayList<>();
        uploadTasks.clear();
    }

    private void showProgressDialog(String message) {
        // The dialog is created once and reused, with only the message changed between uses.
        if (progressDialog == null) {
            progressDialog = ProgressDialogHelper.create(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //是否有上传失败的附件
    private boolean hasFailedFile() {
        // Scans the task map rather than the list; deleting an attachment also removes its task,
        // so deleted files do not block sending.
        boolean hasFailed = false;
        for (Map.Entry<FileEntity, UploadTask> entry : uploadTasks.entrySet()) {
            if (entry.getValue().uploadState == UploadState.FAILED) {
                hasFailed = true;
                break;
            }
        }
        return hasFailed;
    }

    /**
     * True while any task is compressing or uploading.
     */
    private boolean hasUploadingFile() {
        boolean hasUploading = false;
        for (Map.Entry<FileEntity, UploadTask> entry : uploadTasks.entrySet()) {

            if (entry.getValue().uploadState == UploadState.UPLOADING) {
                hasUploading = true;
                break;
            }
        }
        return hasUploading;
    }

    /**
     * Single entry point from the filter step into submitReply.
     */
    private void submitPending() {
        submitReply();
    }



    // 提交回复
    private void submitReply() {
        // JSON mode posts the reply from here; otherwise the data goes back to JavaScript and the
        // page does the posting.
        if (jsonReply) {
            // 以 json 提交
            JSONArray attachArray = new JSONArray();
            if (attachments != null) {
                for (int i = 0; i < attachments.size(); i++) {
                    FileEntity localData = attachments.get(i);
                    // Media info exists here because sending was refused while any task was
                    // uploading or failed, and each attachment has a task from addAttachments.
                    QiNiuMediaInfoEntity qiNiuMediaInfoEntity = uploadTasks.get(localData).getMediaInfo();

                    JSONObject imageJson = new JSONObject();
                    imageJson.put("height", qiNiuMediaInfoEntity.getHeight());
                    imageJson.put("type", qiNiuMediaInfoEntity.getType());

                    // Forum replies send the storage key; other sources send the full URL.
                    if (replySource == ReplySource.FORUM) {
                        //论坛回复提交的是 key
                        imageJson.put("url", qiNiuMediaInfoEntity.getKey());
                    } else {
                        imageJson.put("url", qiNiuMediaInfoEntity.getUrl());
                    }
                    imageJson.put("width", qiNiuMediaInfoEntity.getWidth());
                    attachArray.add(imageJson);
                }
            }


            // The content is one block at position 0 holding the text, the anonymity flag and the
            // attachment array, serialised to a JSON string for the content parameter.
            JSONObject contentJson = new JSONObject();
            contentJson.put("position", 0);
            contentJson.put("inputContent", etReply.getText().toString());
            contentJson.put("is_anonymous", anonymous ? 1 : 0);
            contentJson.put("imagePath", attachArray);
            JSONArray contentArray = new JSONArray();
            contentArray.add(contentJson);


            // Thread, post, quoted and target user ids, location, device data, mentioned user ids
            // and the risk token are all sent with each reply.
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("fid", forumId);
            reqParams.put("tid", threadId);
            reqParams.put("threadtitle", threadTitle);
            reqParams.put("pid", postId);
            reqParams.put("quoteuid", quoteUid);
            reqParams.put("touid", toUid);
            reqParams.put("content", contentArray.toString());
            reqParams.put("position", 3);
            reqParams.put("lat", String.valueOf(latitude));
            reqParams.put("lng", String.valueOf(longitude));
            reqParams.put("mac", DeviceUtils.getMacAddress());
            reqParams.put("device", DeviceUtils.getDeviceName());
            reqParams.put("net", MyApplication.getNetworkName());
            reqParams.put("product_code", "541");
            reqParams.put("at_uid", etReply.getAtUidList());
            reqParams.put("black_box", BlackBoxHelper.getBlackBox(getContext()));
            reqParams.put("anonymous", anonymous ? 1 : 0);
            //记录事件
            StatisticsUtils.recordReply("" + threadId, "帖子", "" + forumId);

            //自定义回复走 js 传入的接口
            if (replySource == ReplySource.CUSTOM&&extraParams!=null) {
                // Any exception while building or sending the custom request is printed and
                // dropped, leaving submitDialog open.
                try {
                    // The custom endpoint comes from extraParams' requestUrl, and its
                    // additionalParams value is passed through unchanged.
                    reqParams.put("additional_params", extraParams.get("additionalParams"));
                    HttpManager.getInstance().create(ForumApi.class).customReply(extraParams.get("requestUrl"), reqParams)
                            .enqueue(new HttpResponseCallback<BaseEntity<CustomReplyEntity>>() {
                                @Override
                                public void onSuc(BaseEntity<CustomReplyEntity> result) {
                                    // The server's callback parameter is relayed on the event bus
                                    // with the JS tag and callback name so the page's handler can
                                    // be called.
                                    ReplyJsResultEvent replyJsResultEvent = new ReplyJsResultEvent();
                                    replyJsResultEvent.setAnonymous(anonymous ? 1 : 0);
                                    replyJsResultEvent.setTag(extraParams.get("jsTag"));
                                    replyJsResultEvent.setCallbackName(extraParams.get("callbackName"));
                                    replyJsResultEvent.setCallbackParam(result.getData().getCallbackParam());
                                    MyApplication.getBus().post(replyJsResultEvent);

                                    // The dialog is dismissed before clearInput, which empties
                                    // text, list and tasks for the next use of this instance.
                                    dismiss();
                                    clearInput();
                                }

                                @Override
                                public void onOtherRet(BaseEntity<CustomReplyEntity> result, int errCode) {

                                }

                                // Closes the spinner when the request ends; the dialog stays open
                                // for the user when the request does not succeed.
                                @Override
                                public void onAfter() {
                                    if (submitDialog.isShowing()) {
                                        submitDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFail(Call<BaseEntity<CustomReplyEntity>> call, Throwable t, int errorType) {

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Non-custom sources post to the standard thread reply endpoint with the same
                // parameters.
                HttpManager.getInstance().create(ForumApi.class).replyThread(reqParams)
                        .enqueue(new HttpResponseCallback<BaseEntity<ResultPublishForumEntity.ResultForumEntity>>() {
                            @Override
                            public void onSuc(BaseEntity<ResultPublishForumEntity.ResultForumEntity> result) {
                                // Forum replies notify the JS page on the bus with the posted
                                // content, the post id and the server's reply user info; other
                                // sources get a short toast and replyCallback.
                                if (replySource == ReplySource.FORUM) {
                                    // 通知 js
                                    MyApplication.getAllImageList().clear();
                                    // The event carries the same JSON content string that was
                                    // sent, so the page can render the reply without refetching.
                                    ReplyJsEvent replyJsEvent = new ReplyJsEvent(null, contentArray.toString(), 0, postId);
                                    replyJsEvent.setTag("" + threadId);
                                    replyJsEvent.setTask(result.getData().getTask_reply_info());
                                    replyJsEvent.setReplyUsername(result.getData().getReply_username());
                                    replyJsEvent.setReplyAvatar(result.getData().getReply_avatar());
                                    MyApplication.getBus().post(replyJsEvent);

                                    if (result.getData() != null && !StringUtils.isEmpty(result.getData().getTips())) {
                                        Toast.makeText(getContext(), result.getData().getTips(), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                                    if (replyCallback != null) {
                                        replyCallback.onReply(null);
                                    }
                                }

                                dismiss();
                                clearInput();
                            }

                            @Override
                            public void onOtherRet(BaseEntity<ResultPublishForumEntity.ResultForumEntity> result, int errCode) {

                            }

                            @Override
                            public void onAfter() {
                                if (submitDialog.isShowing()) {
                                    submitDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFail(Call<BaseEntity<ResultPublishForumEntity.ResultForumEntity>> call, Throwable t, int errorType) {

                            }
                        });
            }
            // 保存回复内容
            ReplyRecordManager.getInstance().saveReply(String.valueOf(UserManager.getInstance().getUid()), String.valueOf(threadId), threadTitle, contentArray.toString());

        } else {
            // 通过 js 回调返回回复内容
            submitDialog.dismiss();
            // The JS result carries the text, an empty title, hide_user as 1 or 0, the
            // attachments, location and the filter flag.
            JsReplyData jsReplyData = new JsReplyData();
            // getAbbContent returns the text box content in the form the JavaScript side consumes.
            jsReplyData.content = etReply.getAbbContent();
            jsReplyData.title = "";
            if (anonymous) {
                jsReplyData.hide_user = 1;
            } else {
                jsReplyData.hide_user = 0;
            }

            // With no attachments an empty list is sent, so the JS side gets an empty array rather
            // than null.
            if (attachments == null || attachments.size() == 0) {
                jsReplyData.attaches = new ArrayList<>();
            } else {
                jsReplyData.attaches = buildAttachList();
            }

            jsReplyData.lat = "" + latitude;
            jsReplyData.lng = "" + longitude;
            jsReplyData.address = "" + address;
            // hasFilter is 0 unless the filter check set it.
            jsReplyData.has_filter = hasFilter;

            // Result code 1 is passed with the config's callback name so JsCallbackHelper can
            // route the data to the waiting JavaScript handler.
            JsCallbackHelper.sendResult(dialogListener, 1, jsReplyData, replyConfig.callBackName);
            if (replyCallback != null) {
                replyCallback.onReply(null);
            }

            // Dismiss then clear, as in the JSON path, so the same dialog instance can be shown
            // again empty.
            dismiss();
            clearInput();
        }
    }

    /**
     * Keeps the attachment order, so the JavaScript side gets media in the order the user arranged
     * the strip.
     */
    private List<QiNiuMediaInfoEntity> buildAttachList() {
        List<QiNiuMediaInfoEntity> qiNiuMediaInfoEntities = new ArrayList<>();

        for (FileEntity fileEntity : attachments) {
            UploadTask uploadTask = uploadTasks.get(fileEntity);
            QiNiuMediaInfoEntity qiNiuMediaInfoEntity = uploadTask.getMediaInfo();
            qiNiuMediaInfoEntities.add(qiNiuMediaInfoEntity);
        }
        return qiNiuMediaInfoEntities;
    }

    //上传附件,图片先压缩再上传
    private void uploadFile(FileEntity entity, UploadCallback callback) {
        // Images are compressed on a worker thread, then the upload starts back on the main thread
        // through tvSend.post; other files skip compression.
        if (entity.getType() == 0) {
            Worker.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    JsUploadOptions options = replyConfig.getOptions();
                    // Without upload options, quality 80 and a size limit of 0 are used; otherwise
                    // both come from the options.
                    int compressOption = options == null ? 80 : options.getCompressOption();
                    String imgPath = ImageCompressor.compress(entity.getPath(), AppConfig.compressDir, compressOption, options == null ? 0 : options.getPicMaxSize(), false);
                    // Posting through a view hands the result to the main thread, which touching
                    // the row views requires.
                    tvSend.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback.getItemView() != null) {
                                ImageView imvCenter = callback.getItemView().getView(R.id.imv_center);
                                JsReplyProgressBar progressBar = callback.getItemView().getView(R.id.progressBar);
                                imvCenter.setClickable(false);
                                imvCenter.setVisibility(View.GONE);
                                progressBar.setVisibility(View.VISIBLE);
                                // The bar jumps to 50 once compression is done, the point where
                                // onProgress's image mapping starts.
                                progressBar.setProgress(50);
                            }
                            // The compressed file is uploaded with the config's attach_type;
                            // images pass type 0 and 800, other files type 1 and 0.
                            QiNiuUploader.INSTANCE.upload(Position.FORUM, replyConfig.attach_type, entity.getType() == 0 ? 0 : 1, imgPath,
                                    entity.getType() == 0 ? 800 : 0, callback);
                        }
                    });
                }
            });
        } else {
            // Non-image files are uploaded from their original path with no compression step.
            Worker.INSTANCE.execute(new Runnable() {
                @Override
                public void run() {
                    tvSend.post(new Runnable() {
                        @Override
                        public void run() {
                            QiNiuUploader.INSTANCE.upload(Position.FORUM, replyConfig.attach_type, entity.getType() == 0 ? 0 : 1, entity.getPath(),
                                    entity.getType() == 0 ? 800 : 0, callback);
                        }
                    });
                }
            });

        }
    }


    //设置页面标题
    private void setupPageTitle() {
        // The title is split into a text before and a text after, both taken from the config.
        tvPageTitlePre.setText(replyConfig.page_title_pre);
        tvPageTitleAfter.setText(replyConfig.page_title_after);
    }

    /**
     * Makes the dialog span the screen width at the bottom with a transparent background and the
     * bottom-slide animation; the layout must be applied once the window exists, which is why
     * onStart calls it.
     */
    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width is set to the screen width in pixels; the height stays at its current
            // attribute value.
            dialog.getWindow().setLayout(metrics.widthPixels, dialog.getWindow().getAttributes().height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            //设置对话框背景为透明
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A tap outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true); //外部点击消失
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    /**
     * Stores the config and listener, then adds the fragment under a tag made from the config's
     * toString, so a second request with an equal tag while one is showing adds nothing.
     */
    public void showDialog(FragmentManager fragmentManager, ReplyConfig replyConfig, JsCallbackListener listener) {
        this.replyConfig = replyConfig;
        this.dialogListener = listener;
        //未添加过才显示
        if (!isAdded() && fragmentManager.findFragmentByTag(replyConfig.toString()) == null) {
            // commitAllowingStateLoss lets the add go through even after the activity saved its
            // state, where a plain commit would throw.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, "" + replyConfig.toString());
            fragmentTransaction.commitAllowingStateLoss();
            //延迟弹出软键盘
            handler.postDelayed(showKeyboardTask, 200);
        }
    }

    /**
     * Stores the posting context used by submitReply, then shows through showDialog; toUid must be
     * non-null because equals is called on it.
     */
    public void showWithParams(FragmentManager fragmentManager, final ReplyConfig config, JsCallbackListener listener,
                               boolean jsonReply, int replySource,
                               int forumId, int threadId, String postId, String touid, String quoteUid, String threadTitle,
                               Map<String, String> params) {
        this.jsonReply = jsonReply;
        this.replySource = replySource;
        this.forumId = forumId;
        this.threadId = threadId;
        this.postId = postId;
        this.toUid = touid;
        this.quoteUid = quoteUid;
        // Quoting the reply's own target is sent as no quote; for example touid "15" with quoteUid
        // "15" stores quoteUid as "0".
        if (toUid.equals(quoteUid)) {
            this.quoteUid = "0";
        }
        this.threadTitle = threadTitle;
        this.extraParams = params;


        showDialog(fragmentManager, config, listener);
    }

    /**
     * Re-evaluates @ handling from the surviving text box when the dialog is rebuilt for a reused
     * instance.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //输入框只有一个 @ 时,下一次输入不再触发选择好友
        if (etReply != null) {
            // Example: if the box holds exactly "@", atEnabled becomes false so the restore does
            // not reopen the friend picker.
            atEnabled = !String.valueOf(AT_CHAR).equals(etReply.getText().toString());
        }
        return new Dialog(getContext(), R.style.DialogTheme) {
            @Override
            public void dismiss() {
                KeyboardUtils.hideSoftInput(etReply);
                hideKeyboard(ActivityStack.getCurrentActivity());
                super.dismiss();
            }
        };
    }


    /**
     * Window layout is applied here because the dialog window is available once the dialog has
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        setupDialogWindow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent so only the inflated layout shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            //窗口背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        View view = inflater.inflate(R.layout.js_reply_component, container, false);
        ButterKnife.bind(this, view);
        // Registered so onEvent receives friend-picker results; onDestroy unregisters.
        MyApplication.getBus().register(this);
        // Created before the config check so the spinner exists whenever the send button can be
        // tapped.
        submitDialog = ProgressDialogHelper.create(getContext());
        submitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        submitDialog.setMessage("评论发布中...");
        submitDialog.setCancelable(false);
        submitDialog.setCanceledOnTouchOutside(false);

        // Without a config from showDialog there is nothing to set up, so the dialog closes at
        // once.
        if (replyConfig == null) {
            dismiss();
            return view;
        }
        // 切换输入框高度
        setupSizeButton();
        //标题
        setupPageTitle();
        //附件列表
        setupAttachList();
        //附件选择按钮
        setupAttachButtons();
        //表情选择
        setupEmoji();
        // Emoji is set up before the text box, so the pager adapter is bound to etReply before its
        // listeners are added.
        setupAtButton();
        setupAnonymous();
        setupEditText();
        //发送按钮
        setupSendButton();
        // Location is requested last and fills latitude, longitude and address asynchronously,
        // possibly after the user has already sent.
        requestLocation();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reopens the keyboard when returning from the photo picker, viewer or friend picker.
        handler.postDelayed(showKeyboardTask, 200);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles friend-picker results posted on the bus; only results whose name matches the end of
     * this class name are taken.
     */
    public void onEvent(ContactsInfo contactsInfo) {
        //通过类名判断是否是本页面发起的 @ 选择
        if (getClass().getName().endsWith(contactsInfo.getName())) {
            // Example: text "hi@" with the cursor at 3 gives index 2, which holds '@', so that
            // typed '@' is deleted before the mention object adds its own symbol.
            int at_index = etReply.getSelectionStart() - 1;
            String content = etReply.getText().toString();
            if (at_index >= 0 && at_index < content.length() && content.charAt(at_index) == '@') {
                etReply.getText().delete(at_index, at_index + 1);
            }
            AtEntity mentionObject = new AtEntity();
            mentionObject.setSymbol("@");
            mentionObject.setNickname(contactsInfo.getDetails().getNickname());
            mentionObject.setUserId(contactsInfo.getDetails().getUser_id());
            // The mention object is inserted as a unit with its user id, which getAtUidList later
            // reports for the at_uid parameter.
            etReply.setObject(mentionObject);
            // The keyboard returns after the picker closes, and the emoji panel is hidden so the
            // two do not overlap.
            etReply.postDelayed(showKeyboardTask, 200);
            RlEmojiRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * 隐藏输入法窗口
     */
    public static void hideKeyboard(Activity context) {
        // Works from the activity's currently focused view and falls back to a new View when
        // nothing has focus, so the hide call always has a view to take a token from.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = context.getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏输入法窗口
     */
    public static void hideSoftInput(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, which does not hide a keyboard the user
        // opened explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }

    /**
     * Called after a successful non-forum post and after handing data to JavaScript, both times
     * with null.
     */
    public interface ReplyCallback {
        void onReply(PaiReplyCallBackEntity replyCallBackEntity);
    }
}
