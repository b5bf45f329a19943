/*
 * Maps forum, thread and publishing requests to Retrofit methods, each wrapping its response data
 * in BaseEntity. Listing reads take a page number, sometimes with a cursor or filter values.
 * Writes send their data as raw Map bodies, typed bodies, form fields or plain query parameters on
 * a POST. Publishing uses publish/init for configuration, then publish/preview and publish/add
 * with the same PublishForumPageData body, and publish/info to load that data back. The interface
 * holds no state; each call builds its own request from its arguments.
 */
package app.api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.forum.CheckAnonymous;
import com.cyrofen.base.entity.forum.CustomReplyEntity;
import com.cyrofen.base.entity.forum.ForumInitEntity;
import com.cyrofen.base.entity.forum.PostData;
import com.cyrofen.base.entity.forum.PreviewConfigResult;
import com.cyrofen.base.entity.forum.ResultAllForumEntity;
import com.cyrofen.base.entity.forum.ResultPublishForumEntity;
import com.cyrofen.base.entity.forum.SubForumEntity;
import com.cyrofen.base.entity.forum.TaskReplyInfo;
import com.cyrofen.base.entity.forum.ThumbsUpEntity;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.forum.newforum.ForumPublishResultData;
import com.cyrofen.base.entity.forum.newforum.PreviewForumResultData;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.my.PublishFailDraftResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Forum and publishing endpoints. Methods returning Call run once per execute or enqueue, while
 * the Observable variants return an RxJava stream built by the call adapter registered on the
 * client.
 */
public interface ForumApi {
    /**
     * fid and page are strings here, so passing null leaves them out of the query, unlike the int
     * page used by most other listings.
     */
    @GET("forum/sub-forums")
    Call<BaseEntity<List<SubForumEntity>>> subForums(@Query("fid") String fid, @Query("page") String page);

    /**
     * cursor travels beside page; the int arguments me and page are always sent, even as 0,
     * because a primitive cannot be omitted.
     */
    @GET("publish/search-thread")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> searchThread(@Query("keyword") String keyword, @Query("me") int me, @Query("page") int page, @Query("cursor") String cursor);

    @GET("forum/forums")
    Call<BaseEntity<ResultAllForumEntity.DataEntity>> forums(@Query("id") int id, @Query("type") int type);

    @GET("forum/index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> forumIndex(@Query("tabid") int tabid, @Query("page") int page);

    @GET("forum/recommend-result")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> recommendResult(@Query("tid") int tid, @Query("page") int page);

    /**
     * All six values go into the query string; sortinfo and fid are strings, while the int filters
     * are sent as 0 when unset, never dropped.
     */
    @GET("forum/forum-index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> forumFilteredIndex(@Query("page") int page, @Query("typeid") int typeid, @Query("fid") String fid,
                                                                     @Query("tabid") int tabid, @Query("sortid") int sortid, @Query("sortinfo") String sortinfo);

    /**
     * Each entry of header is added as a request header for this call only, beside the query
     * values for tid, the ordering flags and viewpid.
     */
    @GET("wap/view-thread-advance")
    Call<BaseEntity<PostData>> viewThreadAdvance(@HeaderMap Map<String, String> header, @Query("tid") String tid, @Query("page") int page,
                                                 @Query("isSeeMaster") int isSeeMaster, @Query("replyOrder") int replyOrder, @Query("supportOrder") int supportOrder,
                                                 @Query("isAdmin") int isAdmin, @Query("viewpid") String viewpid, @Query("clean") int clean);

    @GET("publish/init")
    Call<BaseEntity<PublishInitConfig>> publishInit(@Query("fid") int fid);

    /**
     * The raw Map is serialized by the converter registered on the client, so its keys and value
     * types are not checked here; getForum, replyThread and checkAnonymous work the same way.
     */
    @POST("forum/post-new-thread")
    Call<BaseEntity<ResultPublishForumEntity.ResultForumEntity>> postNewThread(@Body Map params);

    /**
     * Although this is a POST, all five arguments travel in the URL query and the request carries
     * no body.
     */
    @POST("forum/ping-thread")
    Call<BaseEntity<ThumbsUpEntity>> pingThread(@Query("type") int type, @Query("touid") String touid, @Query("tid") String tid, @Query("threadtitle") String threadtitle, @Query("position") int position);

    @POST("forum/get-forum")
    Call<BaseEntity<ForumInitEntity.DataEntity>> getForum(@Body Map params);

    /**
     * Void as the data type means the response carries no typed data beyond the BaseEntity
     * wrapper.
     */
    @POST("forum/collect-forum")
    Call<BaseEntity<Void>> collectForum(@Query("fid") String fid, @Query("is_collect") int is_collect);

    @POST("forum/delete-my-thread")
    Call<BaseEntity<Void>> deleteMyThread(@Query("tid") String tid, @Query("fid") String fid);

    @POST("forum/reply-thread")
    Call<BaseEntity<ResultPublishForumEntity.ResultForumEntity>> replyThread(@Body Map params);

    @GET("encourage/task-reply-info")
    Call<BaseEntity<TaskReplyInfo>> taskReplyInfo();

    @POST("encourage/reply-thread-task")
    Call<BaseEntity<TaskReplyInfo>> replyThreadTask();

    @GET("encourage/task-view-info")
    Call<BaseEntity<PreviewConfigResult>> taskViewInfo();

    /**
     * FormUrlEncoded turns circle and tid into a url-encoded request body rather than query
     * parameters.
     */
    @FormUrlEncoded
    @POST("encourage/task-view-complete")
    Call<BaseEntity<TaskReplyInfo>> completeTaskView(@Field("circle") int circle, @Field("tid") int tid);

    @GET("publish/fail-list")
    Call<BaseEntity<PublishFailDraftResponse>> failDraftList(@Query("page") int page);

    @FormUrlEncoded
    @POST("publish/refund")
    Call<BaseEntity<String>> refundPublish(@Field("publish_id") int publish_id);

    @GET("publish/goods-list")
    Call<BaseEntity<List<ForumItemEntity>>> goodsList(@Query("keywords") String keywords, @Query("page") int page);

    /**
     * Same path and parameter as publishInit, but returned as an Observable, so the request is
     * made when the stream is subscribed rather than on execute or enqueue.
     */
    @GET("publish/init")
    Observable<BaseEntity<PublishInitConfig>> publishInitRx(@Query("fid") int fid);

    /**
     * previewPublish and addPublish post the same PublishForumPageData type, so one filled object
     * can be previewed and then added unchanged.
     */
    @POST("publish/preview")
    Call<BaseEntity<PreviewForumResultData>> previewPublish(@Body PublishForumPageData params);

    @POST("publish/add")
    Call<BaseEntity<ForumPublishResultData>> addPublish(@Body PublishForumPageData params);

    /**
     * data is a single form field, so any structure inside it must already be encoded into the
     * string by the caller.
     */
    @FormUrlEncoded
    @POST("encourage/view-counts")
    Call<BaseEntity<String>> viewCounts(@Field("data") String data);

    /**
     * publish/info is declared three times: by target type and id as Observable and as Call,
     * or by publish_id alone as Observable.
     */
    @GET("publish/info")
    Observable<BaseEntity<PublishForumPageData>> publishInfoRx(@Query("target_type") int target_type, @Query("target_id") int target_id);

    /**
     * Call counterpart of publishInfoRx, with the same two query parameters.
     */
    @GET("publish/info")
    Call<BaseEntity<PublishForumPageData>> publishInfo(@Query("target_type") int target_type, @Query("target_id") int target_id);

    /**
     * Sends only publish_id; target_type and target_id are absent from this request.
     */
    @GET("publish/info")
    Observable<BaseEntity<PublishForumPageData>> publishInfoById(@Query("publish_id") int publish_id);

    /**
     * tid is an int here, while deleteMyThread takes it as a String; either way it reaches the
     * server as text in the query.
     */
    @POST("forum/collect-thread")
    Call<BaseEntity<Void>> collectThread(@Query("tid") int tid,@Query("is_collect") int is_collect);

    @POST("forum/check-anonymous")
    Call<BaseEntity<CheckAnonymous>> checkAnonymous(@Body Map params);

    /**
     * With no path on POST, the url argument supplies the target, resolved against the base URL
     * unless it is absolute, and the Map becomes the body.
     */
    @POST
    Call<BaseEntity<CustomReplyEntity>> customReply(@Url String url, @Body Map params);


}
