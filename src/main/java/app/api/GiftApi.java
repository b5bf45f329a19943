/*
 * Declares two gift requests: a GET that loads dialog data for a type, and a form-encoded POST
 * that sends a gift with its count, target and recipient as body fields.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftDialogApiEntity;
import com.cyrofen.base.entity.gift.GiftSendApiEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GiftApi {
     @GET("gift/dialog")
     Call<BaseEntity<GiftDialogApiEntity>> giftDialog(@Query("type") int type);

     /**
      * All six fields are ints, so each one is always present in the form body, with 0 sent when a
      * value is unset.
      */
     @FormUrlEncoded
     @POST("gift/send")
     Call<BaseEntity<GiftSendApiEntity>> sendGift(@Field("gid") int gid, @Field("num") int num,
                                                  @Field("type") int type, @Field("target_id") int target_id,
                                                  @Field("to_uid") int to_uid, @Field("fid") int fid);

}
