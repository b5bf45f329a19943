/*
 * Uploads one local file as a chain of calls. A worker task asks QiNiuTokenProvider for a token of
 * the matching type, then builds a key and hands the file and the right token to the shared upload
 * manager. The completion handler turns the server's JSON answer into a QiNiuMediaInfoEntity. A
 * token error, a failed upload or a missing answer each ends in onFailure.
 */
package com.qianfan.qfim.qiniu.uploadtoken

import app.base.user.manager.UserManager
import app.main.base.upload.UploadManagers
import app.utils.common.MainThread
import app.utils.common.Worker
import app.utils.common.image.FileExtensions
import com.qianfan.qfim.entity.QiNiuMediaInfoEntity
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.util.UUID

/**
 * Uploads one file: asks for a token for the position and the media type (0 image, 1 video),
 * then puts the file with the upload manager. Progress (0..100), success and failure are reported
 * on the main thread; an image's thumbnail is scaled to thumbSize pixels wide when it is over 0.
 */
object QiNiuUploader {

    interface UploadListener {
        fun onSuccess(info: QiNiuMediaInfoEntity)

        fun onFailure(errMsg: String)

        fun onProgress(progress: Int)
    }

    fun upload(position: Position, attachType: Int, mediaType: Int, path: String, thumbSize: Int, listener: UploadListener) {
        val type = if (mediaType == 0) TokenMineType.IMG else TokenMineType.VIDEO
        Worker.INSTANCE.execute {
            QiNiuTokenProvider.requestToken(SpaceType.PUBLIC, position, arrayOf(type), { token ->
                val key = "reply_" + attachType + "_" + UserManager.getInstance().uid + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + FileExtensions.getExtension(path)
                // percent is a fraction from 0 to 1, so 0.42 is reported as 42.
                val progress = UpProgressHandler { _, percent -> MainThread.getInstance().post { listener.onProgress((percent * 100).toInt()) } }
                val done = UpCompletionHandler { _, info, response ->
                    MainThread.getInstance().post {
                        if (info.isOK && response != null) {
                            val thumb = response.optString("thumb")
                            // The answer's name replaces the key when present, and the url is the
                            // host followed by that name. For an image with thumbSize 300, a thumb
                            // of "a.jpg" becomes "a.jpg?imageView2/2/w/300". Videos, and images
                            // with thumbSize 0, keep thumb as it came.
                            listener.onSuccess(QiNiuMediaInfoEntity(response.optString("name", key), response.optInt("w"), response.optInt("h"),
                                response.optString("host") + response.optString("name", key),
                                if (mediaType == 0 && thumbSize > 0) "$thumb?imageView2/2/w/$thumbSize" else thumb, mediaType))
                        } else {
                            listener.onFailure(info.error ?: "上传失败")
                        }
                    }
                }
                // mediaType 0 uploads with the image token and any other value with the video
                // token, matching the single type requested above.
                UploadManagers.getInstance().uploadManager.put(File(path), key,
                    if (mediaType == 0) token.imageToken() else token.videoToken(), done, UploadOptions(null, null, false, progress, null))
            }, { message -> MainThread.getInstance().post { listener.onFailure(message) } })
        }
    }
}
