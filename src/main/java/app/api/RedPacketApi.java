/*
 * Declares red-packet requests: reading configuration, sending or adding a packet, opening or
 * receiving one by package_id, listing records, and paging through a packet's detail. Every write
 * is a form-encoded POST, and the config and detail reads are GETs with query parameters.
 * sendPackage and addPackage take identical fields and return the same entity, differing only in
 * path.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.packet.PackageConfigEntity;
import com.cyrofen.base.entity.packet.PacketDetailEntity;
import com.cyrofen.base.entity.packet.ReceiveRedPacketEntity;
import com.cyrofen.base.entity.packet.RedPacketShareEntity;
import com.cyrofen.base.entity.wallet.SendShareRedPacketEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RedPacketApi {
    @GET("package/config")
    Call<BaseEntity<PackageConfigEntity>> packageConfig(@Query("type") int type);

    /**
     * sum is a String while num is an int, so the amount's format is left to the caller and
     * reaches the server exactly as written.
     */
    @FormUrlEncoded
    @POST("package/send")
    Call<BaseEntity<SendShareRedPacketEntity.DataEntity>> sendPackage(@Field("type") int type, @Field("source") int source,
                                                                      @Field("source_id") int source_id, @Field("num") int num,
                                                                      @Field("sum") String sum, @Field("msg") String msg);

    @FormUrlEncoded
    @POST("package/open")
    Call<BaseEntity<ReceiveRedPacketEntity.DataBean>> openPackage(@Field("package_id") int package_id);

    /**
     * Takes the same field and returns the same type as openPackage; only the path differs.
     */
    @FormUrlEncoded
    @POST("package/recv")
    Call<BaseEntity<ReceiveRedPacketEntity.DataBean>> receivePackage(@Field("package_id") int package_id);

    @FormUrlEncoded
    @POST("package/record")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> packageRecord(@Field("type") int type, @Field("page") int page);

    @FormUrlEncoded
    @POST("package/add")
    Call<BaseEntity<SendShareRedPacketEntity.DataEntity>> addPackage(@Field("type") int type, @Field("source") int source,
                                                                      @Field("source_id") int source_id, @Field("num") int num,
                                                                      @Field("sum") String sum, @Field("msg") String msg);

    /**
     * uid is an int, so it is always sent alongside package_id and page, even as 0.
     */
    @GET("package/detail-v2")
    Call<BaseEntity<PacketDetailEntity>> packageDetail(@Query("package_id") int package_id, @Query("page") int page, @Query("uid") int uid);

}
