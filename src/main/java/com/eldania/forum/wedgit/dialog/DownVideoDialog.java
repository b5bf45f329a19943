/*
 * Downloads the video at a URL while a full-screen dialog shows percentage progress, then saves
 * the file to the device album. When the download or the save ends, it shows a success or failure
 * toast and closes. show records the URL and adds the fragment. init starts the DownloadManager
 * request, whose callbacks update tv_progress and finally dismiss the dialog.
 */
package com.eldania.forum.wedgit.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cyrofen.base.base.BaseDialogFragment;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.eldania.forum.R;

import lib.forum.core.common.download.DownloadCallback;
import lib.forum.core.common.download.DownloadManager;

import app.base.util.AppContextHolder;
import app.base.util.LogUtil;
import app.utils.common.ActivityStack;
import okhttp3.Call;

/**
 * 视频下载弹窗
 */

public class DownVideoDialog extends BaseDialogFragment {

    /**
     * Bound through DownVideoDialog_ViewBinding and nulled on unbind, which is why the posted
     * runnables check it for null.
     */
    @BindView(R.id.tv_progress)
    public TextView tv_progress;

    /**
     * Set only in show; the download started in init uses whatever URL show last stored.
     */
    private String videoUrl;

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_video;
    }

    /**
     * Fills the screen without dim or blur behind it, uses a custom animation and ignores outside
     * touches. Any exception is printed and swallowed, so window set-up never stops the dialog
     * from opening.
     */
    @Override
    public void initWindow(Dialog dialog) {
        try {
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                dialog.getWindow().setWindowAnimations(R.style.RedPacketDialogTheme);
                dialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失（默认为消失的）
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initData() {
    }

    @Override
    public void init() {
        // Starts without a percentage; onStartDownload later sets 0%.
        tv_progress.setText("保存中…");
        // Download callbacks can come off the UI thread, so every view change, toast and dismiss is
        // posted through the top activity, and is dropped when there is none. The dialog is
        // dismissed allowing state loss, as the download may end after the activity has stopped.
        DownloadManager.getInstance().download(videoUrl, new DownloadCallback() {
            @Override
            public void onDownloadSuccess(String path) {
                // Uses whichever activity is on top when the download finishes, not necessarily
                // the one that opened the dialog.
                VideoUtils.saveVideoToAlbum(ActivityStack.getCurrentActivity(), path, new VideoUtils.SaveCallback() {
                    @Override
                    public void onFail() {
                        if (ActivityStack.getCurrentActivity() != null) {
                            ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AppContextHolder.getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                                    dismissAllowingStateLoss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (ActivityStack.getCurrentActivity() != null) {
                            ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tv_progress != null) {
                                        // Shows 100% on a successful save even if the last
                                        // progress update was lower, just before the dialog is
                                        // dismissed.
                                        tv_progress.setText("保存中…\n100%");
                                    }
                                    Toast.makeText(AppContextHolder.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                                    dismissAllowingStateLoss();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailure(String errorInfo) {
                if (ActivityStack.getCurrentActivity() != null) {
                    ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AppContextHolder.getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                // If contentLength is 0 or unknown, the logged division gives Infinity or NaN and no
                // percentage is shown. Example: 512 of 2048 bytes gives 25%.
                String log = "bytesRead=" + bytesRead + "," + "contentLength=" + contentLength + ",progress=" + 100.0f * bytesRead / contentLength;

                if (ActivityStack.getCurrentActivity() != null) {
                    ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_progress != null) {
                                // The int cast truncates: 1999 of 2000 bytes gives 99.95, shown as
                                // 99%, so 100% appears here only when bytesRead equals
                                // contentLength. When contentLength is 0 or less, only the base
                                // label is shown.
                                tv_progress.setText("保存中…" + (contentLength > 0 ? "\n" + (int) (100.0f * bytesRead / contentLength) + "%" : ""));
                            }
                        }
                    });
                }
            }

            @Override
            public void onStartDownload(Call call) {
                LogUtil.log("onDownloadProgress", "videoUrl=" + videoUrl);
                if (ActivityStack.getCurrentActivity() != null) {
                    ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the bound field is null, the view is looked up again under
                            // rootView before 0% is written.
                            if (tv_progress == null) {
                                tv_progress = (TextView) rootView.findViewById(R.id.tv_progress);
                            }
                            if (tv_progress != null) {
                                tv_progress.setText("保存中…\n0%");
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Overrides the two-argument show, so its String argument is taken as the video URL rather
     * than a fragment tag; the tag is always the simple class name.
     */
    @Override
    public void show(FragmentManager manager,String videoUrl) {
        this.videoUrl = videoUrl;
        FragmentTransaction transaction = manager.beginTransaction();
        // If the fragment is already added, the commit carries no operation and only videoUrl
        // changes. commitAllowingStateLoss lets this run even after the host's state has been
        // saved.
        if (!isAdded()) {
            transaction.add(this, this.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }
}
