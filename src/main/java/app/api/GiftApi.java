package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftDialogApiEntity;
import com.cyrofen.base.entity.gift.GiftSendApiEntity;

import u.Call;
import u.z.Field;
import u.z.FormUrlEncoded;
import u.z.GET;
import u.z.POST;
import u.z.Query;

/**
 * Gift dialog and sending. Every send field is an int and is always present in the form.
 */
public interface GiftApi {
     @GET("gift/dialog")
     Call<BaseEntity<GiftDialogApiEntity>> giftDialog(@Query("type") int type);

     @FormUrlEncoded
     @POST("gift/send")
     Call<BaseEntity<GiftSendApiEntity>> sendGift(@Field("gid") int gid, @Field("num") int num,
                                                  @Field("type") int type, @Field("target_id") int target_id,
                                                  @Field("to_uid") int to_uid, @Field("fid") int fid);

}
