/*
 * Declares one form-encoded POST that reports a share, sending id, share_type, type and url as
 * body fields.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.packet.SharePacketEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ShareApi {

    /**
     * The explicit header names utf-8 as the charset of the form body's content type, so non-ASCII
     * values in url or id are declared as UTF-8.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("site/share-sum")
    Call<BaseEntity<SharePacketEntity.DataEntity>> shareSum(@Field("id") String id, @Field("share_type") int share_type,
                                                            @Field("type") int type, @Field("url") String url);

}
