/*
 * Declares two chat requests for Retrofit: a form-encoded POST that asks whether group gid can be
 * added, and a GET that sends seven query strings describing both users of a chat and returns its
 * initial data.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.CanAddGroupEntity;
import com.cyrofen.base.entity.chat.ChatInitEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatGroupApi {
     @FormUrlEncoded
     @POST("chatgroup/can-add")
     Call<BaseEntity<CanAddGroupEntity.DataEntity>> canAddGroup(@Field("gid") int gid);

     /**
      * Every argument is a String, so a null value is left out of the query rather than sent,
      * while an empty string is still sent.
      */
     @GET("message/chat-init")
     Call<BaseEntity<ChatInitEntity.DataEntity>> chatInit(@Query("uid") String uid, @Query("hx_id") String hx_id,
                                                          @Query("msg_id") String msg_id, @Query("from_username") String from_username,
                                                          @Query("from_avatar") String from_avatar,
                                                          @Query("to_username") String to_username, @Query("to_avatar") String to_avatar);
}
