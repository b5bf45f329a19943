/*
 * Fetches upload tokens with a blocking Retrofit call and passes the outcome to exactly one of two
 * callbacks. requestToken creates the API from the shared HttpManager and sends the space and
 * position enum names together with the media types. It then reports either an UploadToken built
 * from the data object or an error text. Missing token fields become empty strings, and every
 * exception is caught and reported as an error.
 */
package com.qianfan.qfim.qiniu.uploadtoken

import app.im.message.qiniu.token.UploadToken
import app.library.http.HttpManager
import com.alibaba.fastjson.JSONObject
import com.cyrofen.base.entity.BaseEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks the forum server for upload tokens of a space and position, one per media type.
 */
class QiNiuTokenProvider {

    private interface TokenApi {
        @GET("upload/token")
        fun token(@Query("space") space: String, @Query("position") position: String, @Query("types") types: String): Call<BaseEntity<JSONObject>>
    }

    companion object {

        /** Runs on the calling thread; reports the tokens or the reason there are none. */
        fun requestToken(space: SpaceType, position: Position, types: Array<TokenMineType>, onToken: (UploadToken) -> Unit, onError: (String) -> Unit) {
            try {
                // execute() blocks the calling thread until the answer arrives. The types [IMG,
                // VIDEO] are sent as "IMG,VIDEO".
                val response = HttpManager.getInstance().create(TokenApi::class.java)
                    .token(space.name, position.name, types.joinToString(",")).execute()
                val body = response.body()
                when {
                    body == null -> onError("HTTP " + response.code())
                    // A nonzero ret means the server refused the request, and its text, or an
                    // empty string when there is none, goes to onError.
                    body.ret != 0 -> onError(body.text ?: "")
                    else -> body.data.let {
                        onToken(UploadToken(it.getString("img_token") ?: "", it.getString("video_token") ?: "", it.getString("bucket") ?: "",
                            it.getLongValue("deadline"), it.getString("host") ?: ""))
                    }
                }
            } catch (e: Exception) {
                onError(e.message ?: e.toString())
            }
        }
    }
}
