/*
 * A Retrofit service that posts a content type and its text to the server's filter check.
 */
package app.forum.main.api;

import com.cyrofen.base.entity.BaseEntity;
import com.eldania.forum.entity.HasFilterEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FilterApi {

    /**
     * Form-encoded, so each Field is sent as a body parameter.
     */
    @FormUrlEncoded
    @POST("site/check-filter")
    Call<BaseEntity<HasFilterEntity>> checkFilter(@Field("type") String type, @Field("content") String content);
}
