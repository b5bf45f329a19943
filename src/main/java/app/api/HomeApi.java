/*
 * Declares home-screen, startup and weather requests for Retrofit. Feed methods return
 * ModuleDataEntity data and page by an int page, with a cursor string where one is taken. tabData
 * and tabDataByTag use the same path and differ only by the tag_id query. The two startup methods
 * return Observables, which make their request on subscription, and both carry DynamicTimeOut with
 * timeout 3.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.DynamicTimeOut;
import com.cyrofen.base.entity.InitStartEntity;
import com.cyrofen.base.entity.follow.TabInfoEntity;
import com.cyrofen.base.entity.gdt.RewardVideoEntity;
import com.cyrofen.base.entity.home.HomeColumnsEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.weather.WeatherEntity;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * 首页 ad box
     */
    @GET("home/box-ad")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> boxAd();

    @GET("home/activities")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> activities(@Query("page") int page);

    @GET("home/get-tabs")
    Call<BaseEntity<HomeColumnsEntity>> getTabs();

    /**
     * city and area_code are strings, so passing null drops them from the query, while tab_id,
     * channel_id and page are always sent.
     */
    @GET("home/tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> tabData(@Query("tab_id") int tab_id, @Query("channel_id") int channel_id, @Query("page") int page, @Query("cursor") String cursor, @Query("city") String city, @Query("area_code") String area_code);

    /**
     * Same request as tabData plus tag_id, which sits between tab_id and channel_id in the
     * argument order.
     */
    @GET("home/tab-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> tabDataByTag(@Query("tab_id") int tab_id, @Query("tag_id") int tag_id, @Query("channel_id") int channel_id, @Query("page") int page, @Query("cursor") String cursor, @Query("city") String city, @Query("area_code") String area_code);

    @GET("subject/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> subjectIndex(@Query("sid") int sid, @Query("tab_id") int tab_id, @Query("page") int page, @Query("cursor") String cursor);

    @GET("tag/get-recommend-feeds")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> recommendFeeds(@Query("tag_id") String tag_id, @Query("page") int page, @Query("type") String type);

    @DynamicTimeOut(timeout = 3)
    @GET("init/start")
    Observable<BaseEntity<InitStartEntity>> initStartRx();

    @GET("home/tab-info")
    Call<BaseEntity<TabInfoEntity>> tabInfo(@Query("id") int id, @Query("channel_id") int channel_id);

    /**
     * RewardVideoEntity is parameterised with ModuleItemEntity, so the converter decodes its items
     * as module items.
     */
    @GET("reward/reward-video-ad")
    Call<BaseEntity<RewardVideoEntity<ModuleItemEntity>>> rewardVideoAd(@Query("type") int type);

    /**
     * 本地天气
     */
    @FormUrlEncoded
    @POST("tool/weather")
    Call<BaseEntity<WeatherEntity>> weather(@Field("name") String name, @Field("area_code") String area_code);

    @GET(" init/share-words")
    Call<BaseEntity<List<String>>> shareWords();

    /**
     * Shares the timeout value of initStartRx, but its data is a bare list of module items rather
     * than a wrapped data entity.
     */
    @DynamicTimeOut(timeout = 3)
    @GET("init/start_ad")
    Observable<BaseEntity<List<ModuleItemEntity>>> initStartAdRx();
}
