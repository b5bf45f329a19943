/*
 * Resolves app-specific external directories for IM images and voice files, each path ending in a
 * separator, and holds the changeable IM host and a default limit.
 */
package app.im.storage

import app.base.util.AppContextHolder
import java.io.File

/**
 * 本地文件路径及 IM 服务地址。
 */
object FilePaths {

    val imageDir: String
    val voiceDir: String
    var host: String

    init {
        imageDir = AppContextHolder.getContext().getExternalFilesDir("im_image")?.path + File.separator
        voiceDir = AppContextHolder.getContext().getExternalFilesDir("im_voice")?.path + File.separator
        host = "ims.imapp.example"
    }

    const val DEFAULT_LIMIT = 20
}
