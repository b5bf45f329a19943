/*
 * Holds the IM login state and drives login. login checks the connection status, opens the
 * per-user database, then reuses a cached token or fetches one over HTTP, and then connects the
 * web socket. authenticate sends that token with a sync start time over the socket, and
 * AuthCallback sets isLoggedIn once the server acks it. The token and its expiry are kept both in
 * memory and in PreferenceStore, and clearSession zeroes both so the next login fetches a new
 * token.
 */
package app.im.socket

import android.os.Handler
import android.os.Looper
import app.base.util.LogUtil
import app.base.util.prefs.PreferenceStore
import app.im.api.ApiClient
import app.im.api.AuthApi
import app.im.db.MessageDatabase
import app.im.socket.ImListeners.ImEventListener
import com.alibaba.fastjson.JSONObject
import com.qianfan.qfim.core.AckRequestManager
import com.qianfan.qfim.core.ImWebSocketConnector
import com.qianfan.qfim.entity.TokenEntity
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 会话管理：管理登录状态、用户名、Token。
 */
object ImSession {

    var isLoggedIn: Boolean = false
    var username: String = ""
    private var password: String = ""
    private const val platform = "app"
    private val mainHandler = Handler(Looper.getMainLooper())
    var token: String = ""
    /**
     * Expiry in epoch seconds; null means it has not yet been read from preferences, and 0 forces
     * a token request.
     */
    private var tokenExpiredAt: Long? = null

    fun login(name: String, password: String) {
        // Only a status of 1 lets login proceed. Setting 2 at once makes repeat calls return early
        // until a token failure puts the status back to 1.
        if (ImWebSocketConnector.getConnectStatus() != 1) return
        ImWebSocketConnector.setConnectStatus(2)
        MessageDatabase.openForUser(name)
        MessageRepository.reset()
        username = name
        this.password = password

        // Loaded from preferences only while null; after clearSession it stays 0 in memory, so the
        // next login requests a token.
        if (null == tokenExpiredAt) {
            tokenExpiredAt = PreferenceStore.getInstance().getLong("im_token_expired_at", 0)
        }

        val currentTimeStamp = System.currentTimeMillis() / 1000

        LogUtil.log(
            "im_log",
            "当前时间戳:" + currentTimeStamp + " 超时时间戳:" + tokenExpiredAt + " 是否超时:" + (tokenExpiredAt!! < currentTimeStamp)
        )
        // Compared in seconds: with an expiry of 1000, a current time of 999 reuses the stored
        // token while 1001 requests a new one.
        if (tokenExpiredAt!! < currentTimeStamp) {
            LogUtil.log("im_log", "请求token")

            ApiClient.retrofit().create(AuthApi::class.java)
                .getToken(name, password, "imapp_" + ImListeners.clientId, platform).enqueue(TokenCallback(name, password))
        } else {
            token = PreferenceStore.getInstance().getString("im_token", "")
            ImWebSocketConnector.connect()
        }
    }

    fun clearSession() {
        tokenExpiredAt = 0
        token = ""
        PreferenceStore.getInstance().putLong("im_token_expired_at", 0)
        PreferenceStore.getInstance().putString("im_token", "")
    }

    fun authenticate(imEventListeners: MutableList<ImEventListener>) {
        val sp = MMKV.defaultMMKV()
        var startTime: Long? = null
        if (null != sp) {
            startTime = sp.getLong(
                "sync_message_start_time_" + username,
                0
            )
            // The start time is stored in milliseconds and sent in seconds, so 5000 becomes 5 and
            // 0 stays 0. When MMKV is unavailable, start_time is sent as null.
            if (startTime > 0) {
                startTime /= 1000
            }
        }

        val request = JSONObject()
        val requestId = RequestIds.newId()
        request["route"] = "auth"
        request["request_id"] = requestId

        val data = JSONObject()
        data["token"] = token
        data["start_time"] = startTime
        request["data"] = data

        LogUtil.log("im_log", "发送token-->request_id:" + requestId)
        AckRequestManager.sendRequest(
            ImWebSocketConnector.getWebSocket(), request.toString(),
            requestId, AuthCallback(imEventListeners)
        )
        // Listeners get the token as soon as the request is handed to AckRequestManager, before
        // the server acks it.
        imEventListeners.forEach { it.onTokenReady(this.token) }
    }

    private class AuthCallback(
        private val imEventListeners: MutableList<ImEventListener>
    ) : AckRequestManager.AckCallback {
        override fun onSuccess(message: String) {
            isLoggedIn = true
            LogUtil.log("im_log", "发送token,收到回执-->" + message)
            imEventListeners.forEach { it.onLoginSuccess() }
        }

        override fun onFailure(code: Int, reason: String) {
            LogUtil.log("im_log", "发送token,验证失败-->code:$code reason:$reason")
            // Code -1 is only logged; any other code drops the socket and reports onAuthFailed.
            if (-1 != code) {
                ImWebSocketConnector.disconnect()
                imEventListeners.forEach { it.onAuthFailed(code, reason) }
            }
        }
    }

    private class TokenCallback(
        private val name: String,
        private val password: String
    ) : Callback<TokenEntity> {
        override fun onResponse(call: Call<TokenEntity>, response: Response<TokenEntity>) {
            // Only HTTP 200 counts as success. Any other status, or a network error, resets the
            // connection status to 1 so login can run again, and posts onLoginFailed to the main
            // thread with the credentials.
            if (response.code() == 200) {
                LogUtil.log("im_log", "token 请求成功")
                token = response.body()?.authorization.toString()

                tokenExpiredAt = response.body()?.expired_at

                tokenExpiredAt?.let { PreferenceStore.getInstance().putLong("im_token_expired_at", it) }

                token?.let { PreferenceStore.getInstance().putString("im_token", it) }

                ImWebSocketConnector.connect()
            } else {
                ImWebSocketConnector.setConnectStatus(1)
                mainHandler.post {
                    for (listener in ImListeners.imEventListeners) {
                        listener.onLoginFailed(response.message(), name, password)
                    }
                }
            }
        }

        override fun onFailure(call: Call<TokenEntity>, t: Throwable) {
            LogUtil.log("im_log", "token 请求失败：" + t.message)
            ImWebSocketConnector.setConnectStatus(1)
            mainHandler.post {
                for (listener in ImListeners.imEventListeners) {
                    listener.onLoginFailed(t.message.toString(), name, password)
                }
            }
        }
    }
}
