/*
 * Declares requests for side posts, topics, replies, small videos and nearby users. Most reads
 * return ModuleDataEntity data and page by an int page, and some also take a cursor string. Writes
 * are POSTs that put their ids in the query, except createSide, replySide and smallVideoCounts,
 * which send typed bodies through the client's converter. The interface is stateless, so the
 * caller supplies the paging state on every call.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.pai.PaiParticipateActivityEntity;
import com.cyrofen.base.entity.pai.Pai_PublishSuccessEntity;
import com.cyrofen.base.entity.pai.Pai_Reply_Parmer_Entity;
import com.cyrofen.base.entity.pai.Pai_Upload_Parmer_Entity;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.video.VideoLog;
import com.cyrofen.base.entity.video.VideoShareInfoEntity;
import com.eldania.forum.entity.VideoRewardEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SideApi {

    @GET("side/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> sideIndex(@Query("type") int type, @Query("page") int page, @Query("cursor") String cursor);

    /**
     * id is a String here and an int in viewSideById; both use the same path, and the shorter form
     * sends only id and reply_id.
     */
    @GET("side/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> viewSide(@Query("id") String id, @Query("reply_id") int reply_id, @Query("cursor") String cursor, @Query("prepare") int prepare, @Query("scenario") String scenario);

    @GET("side/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> viewSideById(@Query("id") int id, @Query("reply_id") int reply_id);

    @GET("side/hot-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> hotList(@Query("page") int page, @Query("type") int type);

    /**
     * topic_id and page are strings, so a null value is left out of the query.
     */
    @GET("side/topic-user-list")
    Call<BaseEntity<List<PaiParticipateActivityEntity>>> topicUserList(@Query("topic_id") String topic_id, @Query("page") String page);

    @GET("side/topic-info")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> topicInfo(@Query("page") int page, @Query("topic_id") String topic_id, @Query("tab_id") int tab_id);

    /**
     * A POST whose only argument travels in the query; no body is sent.
     */
    @POST("side/follow-topic")
    Call<BaseEntity<Void>> followTopic(@Query("topic_id") String topic_id);

    /**
     * Uses site/share-info rather than a side path, addressed by target_type and target_id plus a
     * scenario string.
     */
    @GET("site/share-info")
    Call<BaseEntity<VideoShareInfoEntity>> shareInfo(@Query("target_type") int target_type, @Query("target_id") int target_id, @Query("scenario") String scenario);

    @GET("side/my-created-topics")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> myCreatedTopics(@Query("page") int page);

    @GET("side/my-followed-topics")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> myFollowedTopics(@Query("page") int page);

    /**
     * The parameter object is serialized as the request body by the converter registered on the
     * client.
     */
    @POST("side/create")
    Call<BaseEntity<Pai_PublishSuccessEntity.DataEntity>> createSide(@Body Pai_Upload_Parmer_Entity params);

    /**
     * Same four parameters as replyList, but on a different path.
     */
    @GET("side/replies")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> sideReplies(@Query("side_id") String side_id, @Query("page") int page, @Query("cursor") String cursor, @Query("reply_id") int reply_id);

    /**
     * mode and the int first_* values are always sent; first_target_id and cursor are strings, so
     * they alone can be dropped by passing null.
     */
    @GET("side/small-videos")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> smallVideos(@Query("mode") int mode,
                                                              @Query("first_target_type") int first_target_type,
                                                              @Query("first_target_id") String first_target_id,
                                                              @Query("first_relate_id") int first_relate_id,
                                                              @Query("page") int page,
                                                              @Query("cursor") String cursor);

    /**
     * Returns BaseEntity of ModuleDataEntity itself, not of its DataEntity as the feed reads do.
     */
    @POST("side/small-video-counts")
    Call<BaseEntity<ModuleDataEntity>> smallVideoCounts(@Body VideoLog params);

    @GET("reward/user-info")
    Call<BaseEntity<VideoRewardEntity>> rewardUserInfo(@Query("uid") int uid);

    @GET("side/latest-topics")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> latestTopics( @Query("page") int page);

    @GET("side/publish-tag-list")
    Call<BaseEntity<List<TopicEntity.DataEntity>>> publishTagList();

    @GET("side/search-topic")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> searchTopic(@Query("page") int page, @Query("keyword") String keyword);

    @GET("side/post-topic-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> postTopicList(@Query("page") int page);

    /**
     * The id is put in the query of a POST with no body, as in likeSide, deleteSide and
     * deleteReply.
     */
    @POST("side/collect")
    Call<BaseEntity<Void>> collectSide(@Query("side_id") String side_id);

    /**
     * force and position are ints, so both are always in the query, even when 0.
     */
    @POST("side/like")
    Call<BaseEntity<Void>> likeSide(@Query("side_id") String side_id,@Query("force") int force,@Query("position") int position);

    /**
     * page is a String here, unlike the int page of the other side listings, so null omits it.
     */
    @GET("side/video-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> videoList(@Query("page") String page, @Query("type") int type, @Query("new_post_id") int new_post_id);

    @POST("side/delete")
    Call<BaseEntity<Void>> deleteSide(@Query("side_id") int side_id);

    @GET("side/recommand-topics")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> recommendedTopics(@Query("page") int page);

    @POST("side/reply")
    Call<BaseEntity<PaiReplyCallBackEntity>> replySide(@Body Pai_Reply_Parmer_Entity params);

    @GET("side/reply-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> replyList(@Query("side_id") String side_id, @Query("page") int page, @Query("cursor") String cursor, @Query("reply_id") int reply_id);

    /**
     * Coordinates are strings passed as given; gender, expirelimit, age and page are ints and
     * always sent, so a filter cannot be left out, only sent as 0.
     */
    @GET("side/near-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> nearUserList(@Query("longitude") String longitude, @Query("latitude") String latitude, @Query("gender") int gender, @Query("expirelimit") int expirelimit, @Query("age") int age, @Query("page") int page);

    @GET("side/like-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> likeUserList(@Query("page") int page, @Query("side_id") String side_id);

    @POST("side/delete-reply")
    Call<BaseEntity<Void>> deleteReply(@Query("reply_id") int reply_id);

    /**
     * side_id is an int here while most side reads take it as a string, and latitude precedes
     * longitude, the reverse of nearUserList.
     */
    @GET("side/near-side-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> nearSideList(@Query("side_id") int side_id, @Query("page") int page,@Query("latitude") String latitude,@Query("longitude") String longitude);

    @GET("side/hot-user-list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> hotUserList(@Query("page") int page, @Query("tab_id") int tab_id);
}
