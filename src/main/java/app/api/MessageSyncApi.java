/*
 * Declares a single POST to message/sync; the map body is serialized by the client's converter,
 * and the reply wraps a SyncChatModel of KeyWordReplyEntity.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.KeyWordReplyEntity;
import com.cyrofen.base.entity.chat.SyncChatModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageSyncApi {

    @POST("message/sync")
    Call<BaseEntity<SyncChatModel<KeyWordReplyEntity>>> syncMessages(@Body Map<String, Object> body);
}
