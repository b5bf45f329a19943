/*
 * A single shared picker holds every setting and all in-progress state in public fields,
 * configured through chained setters. openPicker opens the camera, a single-picture editor or the
 * gallery screen. startUpload then reads sizes, covers and durations for the files in
 * selectedFiles. It either returns them at once or hands them to uploadWithToken on a worker
 * thread, which compresses or uploads each one. Every finished file is posted to the main thread
 * as onFileProcessed, and finishedCount counts them up to selectedFiles.size(). At that point
 * finishWithResult hands the list to resultCallback.
 */
package app.photo.picker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qianfan.baidu.R;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider;
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType;
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.wangjing.utilslibrary.video.VideoUtils;
import com.eldania.forum.activity.photo.editpic.EditPicActivity;
import com.eldania.forum.activity.photo.refactor.NewCameraActivity;
import com.eldania.forum.activity.photo.refactor.NewPhotoActivity;
import com.eldania.forum.entity.ProgressLogManager;
import com.eldania.forum.newforum.callback.GetDataListener;

import app.forum.core.AppConfig;
import app.forum.core.util.settings.UploadSettings;
import app.im.message.qiniu.token.UploadToken;
import app.main.base.upload.UploadManagers;
import app.permission.request.Permissions;
import app.base.user.manager.UserManager;
import app.base.util.LogUtil;
import app.utils.common.ActivityStack;
import app.utils.common.MainThread;
import app.utils.common.SettingsOpener;
import app.utils.common.Worker;
import app.utils.common.image.BitmapSaver;
import app.utils.common.image.FileExtensions;
import app.utils.common.image.ImageCompressor;
import app.utils.common.image.ImageReader;
import app.utils.common.image.ImageSize;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import lib.common.util.ClickUtils;
import lib.common.util.StringUtils;

import org.json.JSONObject;

/**
 * There is only one instance, so a new flow overwrites the settings and selection of any earlier
 * flow that used the same object.
 */
public class PhotoPicker {
    /**
     * Lazy holder idiom: the JVM builds the instance when this nested class is first loaded, on
     * the first getInstance call. Class-initialization locking makes that happen exactly once.
     */
    public static final class InstanceHolder {
        private static final PhotoPicker instance = new PhotoPicker();

        private InstanceHolder() {}

        public static PhotoPicker get() {
            return instance;
        }
    }
    /**
     * Returns the same object as getInstance, after resetState has put every field back to its
     * defaults. A new flow should start here so that settings from a previous flow do not carry
     * over.
     */
    public static PhotoPicker newInstance() {
        PhotoPicker instance = getInstance();
        instance.resetState();
        return instance;
    }
    public static PhotoPicker getInstance() {
        return InstanceHolder.get();
    }
    public boolean isBusy;
    public boolean isPhotoType(){
        return uploadType == 0;
    }
    public boolean isVideoType(){
        return uploadType == 1;
    }
    /**
     * 0 selects photos and 1 selects video. resetState sets -1 to mean unset, and setUploadType
     * treats any other value like the non-photo case.
     */
    public int uploadType;
    public int maxCount;
    public long maxSize = 0L;
    public boolean isEnabled;
    public boolean showPreview = true;
    public boolean showCamera = true;
    public boolean showPhoto = true;
    /**
     * startUpload and uploadWithToken loop over this list, and onFileProcessed compares
     * finishedCount against its size. Adding or removing entries while a run is in progress shifts
     * the point at which the result is delivered.
     */
    public List<FileEntity> selectedFiles = new ArrayList<>();
    public ResultCallback resultCallback;
    public boolean recordAudio = false;
    public boolean multiSelect = true;
    public boolean photoOnly = true;
    public boolean cropMode = false;
    public boolean compress = true;
    public float ratio = 0.0F;
    /**
     * Set only by setPosition and cleared only by resetState. It decides whether a token is
     * requested and files are really uploaded (true), or only prepared locally (false).
     */
    private boolean hasPosition = false;
    /**
     * When false and no position is set, startUpload returns the files right after reading their
     * sizes, with no progress dialog, compression or upload.
     */
    public boolean needDialog = true;
    public Position position = Position.FORUM;

    public PhotoPicker setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }


    /**
     * The boxed Long is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public PhotoPicker setMaxSize(Long maxSize) {
        this.maxSize = maxSize;
        return this;
    }


    public PhotoPicker setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }


    public PhotoPicker setCropMode(boolean cropMode) {
        this.cropMode = cropMode;
        return this;
    }

    public PhotoPicker setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
        return this;
    }

    /**
     * Besides storing the position, this turns on hasPosition, which switches startUpload from
     * local preparation to a real upload.
     */
    public PhotoPicker setPosition(Position position) {
        this.position = position;
        hasPosition = true;
        return this;
    }


    public PhotoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }


    /**
     * The caller's list object itself is kept, so the edit flow in openPicker appends to that same
     * list.
     */
    public PhotoPicker setSelectedFiles(List<FileEntity> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public PhotoPicker setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public PhotoPicker setPhotoOnly(boolean photoOnly) {
        this.photoOnly = photoOnly;
        return this;
    }

    public PhotoPicker setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
        return this;
    }

    public PhotoPicker setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
        return this;
    }

    public PhotoPicker setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    public PhotoPicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public List<FileEntity> tempFiles = new ArrayList<>();
    public List<FileEntity> pendingFiles = new ArrayList<>();
    public JsUploadOptions uploadOptions;

    public PhotoPicker setEditPicPath(String editPicPath) {
        this.editPicPath = editPicPath;
        return this;
    }

    public PhotoPicker setMinCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public PhotoPicker setUploadOptions(JsUploadOptions uploadOptions) {
        hasUploadOptions = true;
        this.uploadOptions = uploadOptions;
        // A count of zero or less falls back to one file. For example, getUploadNum() of 0 gives
        // maxCount 1, and 6 gives 6.
        if(uploadOptions.getUploadNum()<=0){
            setMaxCount(1);
        }else {
            setMaxCount(uploadOptions.getUploadNum());
        }
        setUploadType(uploadOptions.getUploadType());
        showCamera = uploadOptions.isShowCamera();
        // With the camera shown, type 0 means photo capture without audio and any other type means
        // video capture with audio. For type 2, this sets showPhoto to false where setUploadType
        // had set it to true. With the camera hidden, the values set by setUploadType remain.
        if(uploadOptions.isShowCamera()){
            setShowCamera(true);
            if(uploadOptions.getUploadType() == 0){
                setShowPhoto(true);
                setRecordAudio(false);
            }else {
                setShowPhoto(false);
                setRecordAudio(true);
            }
        }else {
            setShowCamera(false);
        }
        return this;
    }

    public PhotoPicker setAutoCompress(boolean autoCompress) {
        this.autoCompress = autoCompress;
        return this;
    }

    public boolean autoCompress = true;

    /**
     * Created only on the path where startUpload goes on to uploadWithToken. showError and the
     * last onFileProcessed dismiss it.
     */
    public ProgressDialog progressDialog;

    public PhotoPicker setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * The initializer gives 80, but resetState sets 100, so after newInstance the default is 100.
     * uploadWithToken uses it as the compression quality when compress is on.
     */
    public int quality = 80;

    public String editPicPath;

    public int minCount = 0;
    public boolean hasUploadOptions;
    public boolean showHint = true;
    public boolean openCamera;

    public PhotoPicker setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
        return this;
    }

    /**
     * Counts files that have finished, either through onFileProcessed or through showError. It is
     * changed only inside main-thread posts and is set back to 0 by startUpload before work
     * begins.
     */
    public int finishedCount = 0;

    /**
     * Uploads a single file under a name built as date_userId_millis_uuid plus the extension. For
     * example, this could give 20240101_42_1700000000000_<uuid>.jpg. The random part keeps apart
     * two files that start in the same millisecond.
     */
    private void uploadFile(UploadManager uploadManager, String uploadToken, String filePath, FileEntity fileEntity){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date());
        //文件名
        String fileName;
        // GIFs keep a literal .gif extension and other files take FileExtensions.getExtension. The
        // check below then replaces either result with .mp4 for any path ending in mp4.
        if (filePath.endsWith(".gif")) {
            fileName = date + "_" + UserManager.getInstance().getUid() + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".gif";
        } else {
            fileName = date + "_" + UserManager.getInstance().getUid() + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + FileExtensions.getExtension(filePath);
        }
        if (filePath.endsWith("mp4")) {
            fileName = date + "_" + UserManager.getInstance().getUid() + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".mp4";
        }

        // One log manager per file collects the progress percentages. It is flushed once the
        // upload completes or fails.
        ProgressLogManager progressLogManager = new ProgressLogManager();
        String uploadKey = fileName;
        uploadManager.put(new File(filePath),fileName, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The key stored on the entity prefers the name field of the response and falls
                // back to the key given to the completion handler.
                if (info.isOK()) {
                    fileEntity.setUrlKey(response.optString("name",key));
                    // Missing fields read through optInt and optString come back as 0 or an empty
                    // string rather than throwing.
                    JSONObject result = info.response;
                    FileResponse fileResponse = new FileResponse();
                    try {
                        fileResponse.w = result.optInt("w");
                        fileResponse.h = result.optInt("h");
                        fileResponse.name = result.optString("name");
                        fileResponse.host = result.optString("host");
                        fileResponse.poster = result.optString("poster");
                        fileResponse.hash = result.optString("hash");
                        fileResponse.size = result.optString("size");
                        // The thumbnail is copied only when compression is off or a single picture
                        // is being edited. Otherwise FileResponse keeps its own default.
                        if(!compress){
                            fileResponse.thumbnail = result.optString("thumb");
                        }
                        if (editSinglePic){
                            fileResponse.thumbnail = result.optString("thumb");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    fileEntity.setFileResponse(fileResponse);
                    // Counts this file toward completion; whichever file finishes last delivers
                    // the result.
                    onFileProcessed(fileEntity);
                    //上传日志
                    progressLogManager.uploadProgessLog("");
                } else {
                    // The failure path goes through showError, which also advances finishedCount
                    // and dismisses the progress dialog.
                    showError(new Exception("文件上传失败"));
                    LogUtil.log("PhotoPicker", "key\n"+ uploadKey + "ResponseInfo\n" +info.toString());
                   //上传日志
                    progressLogManager.uploadProgessLog(info.toString());
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                //记录数据
                if (fileEntity.getType() == 0) {
                    // Type 0 entries are logged as kind 0, and every other type is logged as kind
                    // 1.
                    progressLogManager.addProgressEntity(0,filePath,1, (float) percent);
                } else {
                    progressLogManager.addProgressEntity(1,filePath,1, (float) percent);
                }
            }
        }, null));
    }

    /**
     * Fills in file metadata, then either returns the files directly or moves to uploadWithToken
     * on a worker thread. When the dialog path is taken it must be called on the main thread,
     * because it builds and shows a ProgressDialog.
     */
    public void startUpload() {
        // A single cropped file with no upload position skips all preparation and is returned as
        // it is.
        if(cropMode && selectedFiles.size() == 1 && !hasPosition){
            //裁剪模式并且不上传的情况下
           finishWithResult();
            return;
        }

        //设置文件数据
        for (FileEntity f : selectedFiles) {
            // Type 0 entries take their pixel size from the image file. Type 2 entries get a size,
            // a cover frame when none is set, and a duration.
            if(f.getType() == 0) {
                ImageSize imageSize = ImageReader.read(f.getPath());
                f.setWidth(imageSize.getWidth());
                f.setHeight(imageSize.getHeight());
            }
            if (f.getType() == 2) {
                try {
                    File file = new File(f.getPath());
                    // A missing video file keeps whatever width and height it already had, while
                    // an exception sets both to 0.
                    if (file.exists()) {
                        Pair<Integer, Integer> pair = VideoUtils.getVideoSize(f.getPath());
                        f.setWidth(pair.first);
                        f.setHeight(pair.second);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.setWidth(0);
                    f.setHeight(0);
                }
                if (StringUtils.isEmpty(f.getCoverImage())) {
                    // The cover is the first frame, saved at quality 100 under AppConfig.coverDir
                    // with a millis_uuid name. If saving throws, the cover stays empty and the
                    // loop carries on.
                    String savePath = AppConfig.coverDir + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg";
                    Bitmap bitmap = VideoUtils.getFirstFrame(f.getPath());
                    try{
                        BitmapSaver.save(bitmap, new File(savePath),100,true);
                        f.setCoverImage(savePath);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                f.setDuration(VideoUtils.getDuration(f.getPath()));
            }
        }
        // Turning compression off marks every file to be sent as the original. onFileProcessed
        // sets the same flag again when the run finishes.
        if(!compress){
            //不压缩的情况下
            for(FileEntity f: selectedFiles){
                f.setNeedOrignal(true);
            }
        }

        // With no position and needDialog off, the files are returned right after this pass over
        // their sizes.
        if(!hasPosition && !needDialog){
            finishWithResult();
            return;
        }

        Activity activity = ActivityStack.getCurrentActivity();
        // The dialog attaches to whichever activity is on top of ActivityStack. Because it cannot
        // be cancelled, only showError or the last onFileProcessed closes it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        int total = selectedFiles.size();

        // Reset before any work starts, so counts left over from an earlier run cannot reach
        // selectedFiles.size() early.
        finishedCount = 0;
        // The token request, compression and image reading run off the main thread, and results
        // come back through main-thread posts.
        Worker.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                if(hasPosition){
                    // Asks for a public-space token that covers both images and videos.
                    // uploadWithToken runs in the success callback, and a failed request shows a
                    // toast through showError.
                    QiNiuTokenProvider.Companion.requestToken(SpaceType.PUBLIC, position, new TokenMineType[]{TokenMineType.IMG, TokenMineType.VIDEO}, uploadToken -> {
                        uploadWithToken(uploadToken);
                        return Unit.INSTANCE;
                    }, s -> {
                        showError(new Exception("uploadToken获取失败"));
                        return Unit.INSTANCE;
                    });

                }else {
                    // Without a position, uploadWithToken never calls uploadFile, so this token is
                    // only copied onto the entities.
                    UploadToken uploadToken = new UploadToken("","","",0,"");
                    uploadWithToken(uploadToken);
                }
            }
        });
    }
    /**
     * Runs on the worker thread. Each type 0 or type 2 file ends in exactly one uploadFile or
     * onFileProcessed call, which keeps finishedCount in step with the list. An entry of any other
     * type gets a token but is never counted, so the size check in onFileProcessed is not met
     * while one is present.
     */
    public void uploadWithToken(UploadToken uploadToken){
        for(FileEntity f: selectedFiles){
            if(f.getType() == 2){
                // Type 2 entries get the video token and every other type gets the image token.
                f.setToken(uploadToken.videoToken());
            }else {
                f.setToken(uploadToken.imageToken());
            }
        }
        for (FileEntity f : selectedFiles) {
            LogUtil.log("DebugAB","当前线程"+Thread.currentThread().getName());
            if (f.getType() == 0) {
                // Pictures take one of three paths. Compress at the configured quality (compress
                // on, not cropping), upload the cropped file (crop mode), or re-encode at quality
                // 100 (compress off).
                if (compress && !cropMode) {
                    // 图片需要压缩
                    //1.先判断是否已经有压缩路径，如果有的话，不需要重新压缩
                    if (StringUtils.isEmpty(f.getCompressPath())) {
                        //2.压缩路径为空，需要重新进行压缩
                        LogUtil.log("PhotoPicker", "未选择原图，图片开始压缩==> "+f.getPath());

                        // The byte limit comes from the megabyte setting. For example, 5 MB gives
                        // (int)(5 × 1024 × 1024) = 5,242,880.
                        String path = ImageCompressor.compress(f.getPath(), AppConfig.compressDir, quality,(int) (UploadSettings.getInstance().getMaxSizeMb()* 1024.0F * 1024.0F),false);

                        LogUtil.log("PhotoPicker", "图片压缩完成==> "+path);

                        // The size is read again because the compressed output can have different
                        // dimensions from the source.
                        f.setCompressPath(path);
                        ImageSize imageSize = ImageReader.read(path);
                        f.setWidth(imageSize.getWidth());
                        f.setHeight(imageSize.getHeight());
                        if(hasPosition){
                            // An entity that already has a urlKey was uploaded in an earlier run,
                            // so it is counted without being sent again.
                            if(StringUtils.isEmpty(f.getUrlKey())){
                                //调用接口上传
                                uploadFile(UploadManagers.getInstance().getUploadManager(),f.getToken(),f.getCompressPath(),f);
                            }else {
                                onFileProcessed(f);
                            }
                        }else {
                            onFileProcessed(f);
                        }
                    } else {
                        // A compress path that is already set means an earlier run produced that
                        // file, so it is reused without compressing again.
                        if(hasPosition){
                            if(StringUtils.isEmpty(f.getUrlKey())){
                                //调用接口上传
                                uploadFile(UploadManagers.getInstance().getUploadManager(),f.getToken(),f.getCompressPath(),f);
                            }else {
                                onFileProcessed(f);
                            }
                        }else {
                            onFileProcessed(f);
                        }
                    }
                } else {
                    // Crop mode uploads the cropped file, so its dimensions replace those read
                    // from the source.
                    if(cropMode){
                        //裁剪需要重新读取大小
                        ImageSize imageSize = ImageReader.read(f.getCropPath());
                        f.setWidth(imageSize.getWidth());
                        f.setHeight(imageSize.getHeight());
                        if(hasPosition){
                            if(StringUtils.isEmpty(f.getUrlKey())){
                                //调用接口上传
                                uploadFile(UploadManagers.getInstance().getUploadManager(),f.getToken(),f.getCropPath(),f);
                            }else {
                                onFileProcessed(f);
                            }
                        }else {
                            onFileProcessed(f);
                        }
                    }else {
                        //选择了原图的情况下
                        LogUtil.log("PhotoPicker", "选择了原图，图片不压缩,质量100==> "+f.getPath());
                        // With compression off, the image still goes through ImageCompressor at
                        // quality 100 with the last flag true. That output, not the source path,
                        // is what gets uploaded.
                        String path = ImageCompressor.compress(f.getPath(), AppConfig.compressDir, 100,(int) (UploadSettings.getInstance().getMaxSizeMb()* 1024.0F * 1024.0F),true);
                        LogUtil.log("PhotoPicker", "图片压缩完成==> "+path);
                        LogUtil.log("PhotoPicker", "地址"+path);
                        f.setCompressPath(path);
                        ImageSize imageSize = ImageReader.read(path);
                        f.setWidth(imageSize.getWidth());
                        f.setHeight(imageSize.getHeight());
                        if(hasPosition){
                            if(StringUtils.isEmpty(f.getUrlKey())){
                                //调用接口上传
                                uploadFile(UploadManagers.getInstance().getUploadManager(),f.getToken(),f.getCompressPath(),f);
                            }else {
                                onFileProcessed(f);
                            }
                        }else {
                            onFileProcessed(f);
                        }

                    }
                }
            }

            // Videos are uploaded from their source path without any compression step.
            if (f.getType() == 2) {
                if(hasPosition){
                    if(StringUtils.isEmpty(f.getUrlKey())){
                        //调用接口上传
                        uploadFile(UploadManagers.getInstance().getUploadManager(),f.getToken(),f.getPath(),f);
                    }else {
                        onFileProcessed(f);
                    }
                }else {
                    onFileProcessed(f);
                }
            }
        }
    }

    public PhotoPicker setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CancelListener cancelListener;


    /**
     * The flow only opens when the call is not a fast click. From there it goes to the camera,
     * to single-picture editing, or to the gallery, in that order of priority.
     */
    public void openPicker(ResultCallback resultCallback) {
        // Stored before the fast-click check, so even a call that is ignored replaces the callback
        // that finishWithResult will use.
        this.resultCallback = resultCallback;
        if (!ClickUtils.isFastClick()) {
            if(openCamera){
                openCameraWithPermission(ActivityStack.getCurrentActivity());
            }else if(editSinglePic){
                // With editing on but no path set, nothing opens.
                if(!StringUtils.isEmpty(editPicPath)){
                    EditPicActivity.Companion.start(ActivityStack.getCurrentActivity(), editPicPath, new GetDataListener<String>() {
                        @Override
                        public void getData(String path) {
                            FileEntity fileEntity = new FileEntity();
                            fileEntity.setPath(path);
                            fileEntity.setType(0);
                            // The edited image is appended as a type 0 entry after any files that
                            // were already selected.
                            selectedFiles.add(fileEntity);
                            // The upload starts 500 ms later on the main thread, and getInstance()
                            // resolves to this same object.
                            MainThread.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getInstance().startUpload();
                                }
                            },500L);
                        }
                    });
                }
            }else {
                // The gallery screen starts without extras, so the settings it needs are only held
                // in this shared instance.
                Intent intent = new Intent(ActivityStack.getCurrentActivity(), NewPhotoActivity.class);
                ActivityStack.getCurrentActivity().startActivity(intent);
            }
        }
    }
    /**
     * Delivers selectedFiles once the gallery and camera screens have been passed to
     * ActivityStack.removeActivity. resultCallback must have been set by openPicker first, because
     * resetState leaves it null.
     */
    private void finishWithResult() {
        ActivityStack.removeActivity(NewPhotoActivity.class);
        ActivityStack.removeActivity(NewCameraActivity.class);
        resultCallback.onResult(selectedFiles);
    }
     /**
      * Some defaults here differ from the field initializers: quality becomes 100 instead of 80,
      * and recordAudio becomes true instead of false. The values after newInstance follow this
      * method.
      */
     private void resetState() {
        uploadType = -1;
        openCamera = false;
        editSinglePic = false;
        editPicPath = "";
        isBusy = false;
        maxCount = 9;
        isEnabled = true;
        showPreview = true;
        showCamera = true;
        maxSize = 0L;
        hasUploadOptions = false;
        resultCallback = null;
        selectedFiles = new ArrayList<>();
        tempFiles = new ArrayList<>();
        pendingFiles = new ArrayList<>();
        showPhoto = true;
        recordAudio = true;
        multiSelect = true;
        photoOnly = true;
        cropMode = false;
        compress = true;
        hasPosition = false;
        needDialog = true;
        cancelListener = null;
        ratio = 0;
        minCount = 0;
        quality = 100;
        autoCompress = true;
        uploadOptions = null;
        finishedCount = 0;
    }
    public interface CancelListener {
        void cancel();
    }
    public interface SuccessListener {
        void onSuccess();
    }

    /**
     * Posted to the main thread because showing a toast and dismissing a dialog must happen there.
     * It runs for both a failed token request and a failed file upload.
     */
    private void showError(Exception exception) {
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                finishedCount++;
                progressDialog.dismiss();
                Toast.makeText(ActivityStack.getCurrentActivity(), exception.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Type 0 turns audio recording off and every other value turns it on, while only type 1 hides
     * photos. For example, 0 gives recordAudio false and showPhoto true, 1 gives true and false,
     * and 2 gives true and true.
     */
    public PhotoPicker setUploadType(int uploadType) {
        this.uploadType = uploadType;
        if (uploadType == 0) {
            recordAudio = false;
        } else {
            recordAudio = true;
        }
        if (uploadType == 1) {
            showPhoto = false;
        } else {
            showPhoto = true;
        }
        return this;
    }

    public PhotoPicker setEditSinglePic(boolean editSinglePic) {
        this.editSinglePic = editSinglePic;
        return this;
    }
    public boolean editSinglePic;

    public Long getMaxSize() {
        return maxSize;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    /**
     * Camera and audio are both required only when audio recording is on and photos-only is off;
     * otherwise the camera alone is required. With the defaults from resetState (recordAudio true,
     * photoOnly true), only the camera is requested.
     */
    public void openCameraWithPermission(Activity activity){
        List<String> permissions = new ArrayList<>();
        if(recordAudio && !photoOnly){
            //包含视频拍摄
            permissions.add("android.permission.CAMERA");
            permissions.add("android.permission.RECORD_AUDIO");
        }else {
            //单纯拍照
            permissions.add("android.permission.CAMERA");
        }
        boolean flag = Permissions.hasPermissions(activity,permissions);
        // When everything is already granted, this does the same as
        // CameraPermissionCallback.onGranted and opens the camera screen directly.
        if(flag){
            //拥有相机或者录音权限
            ActivityStack.removeActivity(NewCameraActivity.class);
            Intent intent = new Intent(activity, NewCameraActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_empty);
        }else {
            //没有权限
            String tips = "申请相机权限，用于照片拍摄";
            if(recordAudio && !photoOnly){
                //包含视频拍摄
                tips = "申请相机，录音权限，用于照片和视频的拍摄";
            }
            Custom2btnDialog custom2btnDialog = new Custom2btnDialog(activity);
            custom2btnDialog.showInfo(tips,"确定","取消");
            custom2btnDialog.getMessageView().setTextColor(ContextCompat.getColor(activity,R.color.black));
            custom2btnDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    custom2btnDialog.dismiss();
                }
            });
            // The confirm button passes this picker, the dialog and the exact permission list to
            // the click handler, which closes the dialog and runs the system request.
            custom2btnDialog.getConfirmButton().setOnClickListener(new CameraPermissionClick(this,custom2btnDialog,activity,permissions));
        }

    }
    public boolean isCropMode() {
        return cropMode;
    }
    public boolean isCompress() {
        return compress;
    }
    /**
     * Called by CameraPermissionCallback after a denial. The dialog cannot be cancelled, so only
     * its two buttons close it, and the confirm button opens settings through SettingsOpener
     * before dismissing.
     */
    void showSettingsDialog(Activity activity, String tips) {
        Custom2btnDialog custom2btnDialog = new Custom2btnDialog(activity);
        custom2btnDialog.setCancelable(false);
        custom2btnDialog.showInfo(tips,"去设置","取消");
        custom2btnDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsOpener opener = new SettingsOpener(activity);
                opener.open();
                custom2btnDialog.dismiss();
            }
        });
        custom2btnDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom2btnDialog.dismiss();
            }
        });
    }
    public boolean isMultiSelect() {
        return multiSelect;
    }
    /**
     * True only while the -1 set by resetState is still in place.
     */
    public boolean isUploadTypeUnset(){
        return uploadType == -1;
    }

    public boolean isPhotoOnly() {
        return photoOnly;
    }
    /**
     * Posts to the main thread so that finishedCount is only changed there. The result is
     * delivered when the count equals selectedFiles.size() exactly, and not again on later posts.
     */
    public void onFileProcessed(FileEntity processed) {
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                finishedCount++;
                LogUtil.log("PhotoPicker", "图片/视频处理成功==> onNext");
                    if (finishedCount == selectedFiles.size()) {
                        LogUtil.log("PhotoPicker", "处理视频图片成功"+processed.toString());
                        for(FileEntity f: selectedFiles){
                            // Applied to every file at the end, overriding earlier steps:
                            // needQiNiuKey follows hasPosition, and needOrignal is the opposite of
                            // compress.
                            if(hasPosition){
                                f.setNeedQiNiuKey(true);
                            }else {
                                f.setNeedQiNiuKey(false);
                            }
                            if(compress){
                                f.setNeedOrignal(false);
                            }else {
                                f.setNeedOrignal(true);
                            }
                        }
                        progressDialog.dismiss();
                        finishWithResult();
                    }

            }
        });
    }
}
