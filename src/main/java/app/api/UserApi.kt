/*
 * Declares the user-account HTTP endpoints as a Retrofit service interface: each method maps to
 * one relative path, and Retrofit builds the request from the annotations when it creates the
 * implementation. Nearly every method returns a nullable Call wrapping a BaseEntity of the
 * expected payload, so nothing goes out until the caller runs execute or enqueue, and each Call
 * runs only once. getToken instead returns an RxJava Observable, so it sends when subscribed, and
 * getFaceAuthStatus is the one method whose Call type is non-null. Several paths are shared by
 * more than one method, with different parameter sets.
 */
package app.api

import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.CheckChatPrivacyEntity
import com.cyrofen.base.entity.ForbidEntity
import com.cyrofen.base.entity.MyFriendsEntity
import com.cyrofen.base.entity.SettingPrivacyEntity
import com.cyrofen.base.entity.chat.ContactsDetailEntity
import com.cyrofen.base.entity.chat.service.ServiceNoticeStatusEntity
import com.cyrofen.base.entity.gift.GiftCashDetailEntity
import com.cyrofen.base.entity.gift.GiftCashEntity
import com.cyrofen.base.entity.gift.GiftIncomeEntity
import com.cyrofen.base.entity.gift.GiftListEntity
import com.cyrofen.base.entity.gift.GiftReceiveEntity
import com.cyrofen.base.entity.gift.GiftSendEntity
import com.cyrofen.base.entity.gift.HotListEntity
import com.cyrofen.base.entity.gold.ResultGoldLevelEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity
import com.cyrofen.base.entity.login.UserDefaultAvatarEntity
import com.cyrofen.base.entity.my.AuthInfoEntity
import com.cyrofen.base.entity.my.BlackListEntity
import com.cyrofen.base.entity.my.CompanyActivityEntity
import com.cyrofen.base.entity.my.EnvelopeDetail
import com.cyrofen.base.entity.my.FaceAuthResultEntity
import com.cyrofen.base.entity.my.LinkedPhoneEntity
import com.cyrofen.base.entity.my.MakeFriendsData
import com.cyrofen.base.entity.my.NewMyPublishOrReplyEntity
import com.cyrofen.base.entity.my.PhotoBackEntity
import com.cyrofen.base.entity.my.PrivateStatusEntity
import com.cyrofen.base.entity.my.ProfileEntity
import com.cyrofen.base.entity.my.RedPacketListEntity
import com.cyrofen.base.entity.my.ResultUploadAvatarEntity
import com.cyrofen.base.entity.my.ResultUserDynamicEntity
import com.cyrofen.base.entity.my.SelectContactsEntity
import com.cyrofen.base.entity.my.SettingEMChatEntity
import com.cyrofen.base.entity.my.TagsData
import com.cyrofen.base.entity.pai.UserAlbumEntity
import com.cyrofen.base.entity.user.UserInfoEntity
import com.cyrofen.base.entity.wallet.PrivilegesPayPriceEntity
import com.cyrofen.base.retrofit.BaseListEntity
import com.wangjing.dbhelper.model.UserDataEntity
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Methods marked FormUrlEncoded send their Field parameters as a form body, and those taking a Map
 * with Body rely on the converter set on the Retrofit builder to serialize it. Retrofit leaves out
 * a nullable Query, Field or Header argument that is null, so passing null for page or uid drops
 * that parameter instead of sending it empty. In checkChatPrivacy the list in Field repeats
 * user_ids once per element, so a list of ["3","7"] gives user_ids=3&user_ids=7. followUser and
 * followUsers both post to user/follow, and only followUsers adds follower_ids. getAuthList and
 * getAuthListByType both call auth/list, and only the first sends permission. isForbid is a POST
 * that carries its type in the query string and sends no body.
 */
interface UserApi {

    // 我的-我的点赞/评论/回复接口
    @GET("user/my-sides")
    fun getMySides(@Query("tab_id") tab_id: Int?, @Query("page") page: Int?): Call<BaseEntity<NewMyPublishOrReplyEntity>>?

    // 我的-我的动态
    @GET("user/list")
    fun getUserList(@Query("page") page: String?,
                    @Query("uid") uid: String?,
                    @Query("last_side_id") last_side_id: Long?,
                    @Query("last_post_id") last_post_id: Long?,
                    @Query("last_year") last_year: String?): Call<BaseEntity<ResultUserDynamicEntity>>?

    @GET("user/profile")
    fun getProfile(@Query("uid") uid: String?): Call<BaseEntity<CompanyActivityEntity.DataEntity>>?

    // 我的 修改个人信息
    @POST("user/update")
    fun updateUser(@Body body: Map<String, Any?>?): Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>?

    // 资料修改记录
    @GET("auth/list")
    fun getAuthList(@Query("type") type: Int?, @Query("permission") permission: String?): Call<BaseEntity<AuthInfoEntity>>?

    // 申请资料修改之前判断是否可以修改
    @FormUrlEncoded
    @POST("user/profile-judge")
    fun judgeProfile(@Field("uid") uid: Int?): Call<BaseEntity<ProfileEntity.DataEntity>>?

    // 消息设置
    @GET("message/alert-list")
    fun getAlertList(): Call<BaseEntity<MutableList<SettingEMChatEntity.SettingEMChatData>>>?

    // 改变消息设置
    @FormUrlEncoded
    @POST("message/alert-change")
    fun changeAlertSetting(@Field("item") item: Int?, @Field("is_ignore") is_ignore: Int?): Call<BaseEntity<SettingEMChatEntity>>?

    // 认证列表
    @GET("auth/list")
    fun getAuthListByType(@Query("type") type: Int?): Call<BaseEntity<AuthInfoEntity>>?

    // 获取token
    @GET("user/get-token")
    fun getToken(@Header("new-device") device: String?): Observable<BaseEntity<UserInfoEntity>>?

    // 获取红包皮肤
    @GET("evnelope/skin")
    fun getEnvelopeSkin(@Query("envelope_id") envelope_id: Int?, @Query("user_envelope_id") user_envelope_id: Int?): Call<BaseEntity<EnvelopeDetail>>?

    // 设置点赞关注
    @GET("user/toggle-attaches")
    fun toggleAttaches(
        @Query("sort") sort: String?,
        @Query("attaches") attaches: String?
    ): Call<BaseEntity<Void?>?>?

    //礼物列表
    @GET("side/gift-list")
    fun getSideGiftList(
        @Query("type") type: Int?,
        @Query("target_id") targetId: Int?,
        @Query("page") page: Int?
    ): Call<BaseEntity<GiftListEntity.DataEntity?>?>?

    //礼物兑现
    @POST("gift/convert")
    @FormUrlEncoded
    fun convertGift(@Field("type") dataId: Int?): Call<BaseEntity<GiftCashEntity.DataEntity?>>?

    //获取礼物兑现明细
    @GET("gift/convert-list")
    fun getGiftConvertList(@Query("type") type: Int?, @Query("page") page: Int?): Call<BaseEntity<GiftCashDetailEntity.DataEntity?>>?

    //获取兑现指数
    @GET("gift/convert-index")
    fun getGiftConvertIndex(): Call<BaseEntity<GiftIncomeEntity.DataEntity?>?>?

    //黑名单
    @GET("user/black-list")
    fun getBlackList(@Query("page") page: Int?): Call<BaseEntity<MutableList<BlackListEntity.BadMan>>>?

    //人脸认证
    @FormUrlEncoded
    @POST("user/face-auth")
    fun faceAuth(@Field("name") name: String?, @Field("number") number: String?, @Field("action") action: Int, @Field("video") video: String?): Call<BaseEntity<LinkedPhoneEntity?>?>?

    //我的礼物 接收
    @GET("user/mygift-receive")
    fun getMyGiftReceive(
        @Query("page") page: Int?
    ): Call<BaseEntity<GiftReceiveEntity.DataEntity>>?

    //我的礼物 赠送
    @GET("user/mygift-send")
    fun getMyGiftSend(
        @Query("page") page: Int?
    ): Call<BaseEntity<GiftSendEntity.DataEntity>>?

    //他的礼物/圈子热度
    @GET("user/hot-list")
    fun getHotList(
        @Query("type") type: Int?,
        @Query("uid") uid: Int?,
        @Query("page") page: Int?,
    ): Call<BaseEntity<HotListEntity.DataEntity>>?

    //获取我的帖子
    @GET("user/my-threads")
    fun getMyThreads(
        @Query("tabid") tabid: Int?,
        @Query("page") page: Int?
    ): Call<BaseEntity<ModuleDataEntity.DataEntity>>?

    //修改服务通知状态
    @FormUrlEncoded
    @POST("user/change-service-notice-status")
    fun changeServiceNoticeStatus(@Field("serviceId") serviceId: Int?): Call<BaseEntity<ServiceNoticeStatusEntity.DataEntity?>>?

    @FormUrlEncoded
    @POST("user/follow")
    fun followUsers(@Field("follower_id") follower_id: String?, @Field("follower_ids") follower_ids: String?, @Field("follow") type: Int?): Call<BaseEntity<String>>?

    @FormUrlEncoded
    @POST("user/follow")
    fun followUser(@Field("follower_id") follower_id: String?, @Field("follow") type: Int): Call<BaseEntity<String>>?

    //设置打赏文案
    @FormUrlEncoded
    @POST("user/set-reward-text")
    fun setRewardText(@Field("text") text: String?): Call<BaseEntity<String>>?

    @GET("user/privacy-list")
    fun getPrivacyList(): Call<BaseEntity<PrivateStatusEntity.Data>>?

    @FormUrlEncoded
    @POST("user/privacy-set")
    fun setPrivacy(@Field("type") type: Int?, @Field("val") value: Int?): Call<BaseEntity<SettingPrivacyEntity.Data>>?

    @FormUrlEncoded
    @POST("user/meet-privacy-set")
    fun setMeetPrivacy(@Field("val") value: Int?): Call<BaseEntity<SettingPrivacyEntity.Data>>?

    //设置私聊权限
    @FormUrlEncoded
    @POST("message/chat-permissions-set")
    fun setChatPermissions(@Field("val") value: Int?): Call<BaseEntity<SettingPrivacyEntity.Data>>?

    //获取用户信息
    @GET("user/view")
    fun getUserView(@Query("id") id: Int): Call<BaseEntity<UserDataEntity>>?

    @POST("user/is-forbid")
    fun isForbid(@Query("type") type: String?): Call<BaseEntity<ForbidEntity>>?

    @GET("user/jiaoyou-info")
    fun getJiaoyouInfo(@Query("user_id") user_id: Int?): Call<BaseEntity<MakeFriendsData>>?

    // 相册
    @GET("user/gallery")
    fun getUserGallery(@Query("uid") uid: Int?, @Query("last_id") last_id: Int?): Call<BaseEntity<MutableList<UserAlbumEntity.DataEntity>>>?

    @POST("evnelope/consume-v2")
    fun consumeEnvelope(@Body body: Map<String, Any>?): Call<BaseEntity<EnvelopeDetail>>?

    @GET("meet/vip-shop-view")
    fun getVipShopView(): Call<BaseEntity<PrivilegesPayPriceEntity.PriceData>>?

    //切换标签状态
    @FormUrlEncoded
    @POST("auth/tag-switch")
    fun switchTag(@Field("group_id") id: Int?): Call<BaseEntity<Int?>?>?

    //获取我的好友、、
    @GET("user/my-friends")
    fun getMyFriends(@Query("tab_id") tab_id: Int?, @Query("page") page: Int?): Call<BaseEntity<MyFriendsEntity>>?

    //修改显示名称
    @FormUrlEncoded
    @POST("user/change-show-name")
    fun changeShowName(@Field("u_id") u_id: Int?, @Field("show_name") show_name: String?): Call<BaseEntity<String>>?

    //确认领取红包
    @FormUrlEncoded
    @POST("evnelope/confirm-receive")
    fun confirmEnvelopeReceive(@Field("user_envelope_id") user_envelope_id: Int?, @Field("code") code: String?): Call<BaseEntity<String>>?

    @GET("user/contacts")
    fun getContacts(): Call<BaseEntity<MutableList<SelectContactsEntity.ContactsEntity>>>?

    @FormUrlEncoded
    @POST("evnelope/user-evnelope")
    fun getUserEnvelopes(@Field("page") page: Int?): Call<BaseEntity<MutableList<RedPacketListEntity.RedPacketEntity>>>?

    //注册环信IM
    @POST("user/register-easemob")
    fun registerEasemob(): Call<BaseEntity<String>>?

    @GET("meet/tag-list")
    fun getMeetTagList(): Call<BaseEntity<MutableList<TagsData>>>?

    @FormUrlEncoded
    @POST("meet/set-tag")
    fun setMeetTags(@Field("tags_id") tags: String?): Call<BaseEntity<String>>?

    //选择封面
    @FormUrlEncoded
    @POST("user/select-cover")
    fun selectCover(@Field("id") id: String?): Call<BaseEntity<String>>?

    //获取金币等级
    @POST("user/gold-level")
    fun getGoldLevel(@Body body: Map<String, Any?>?): Call<BaseEntity<ResultGoldLevelEntity.GoldLevelEntity>>?

    // 人脸识别
    @GET("user/face-auth-status")
    fun getFaceAuthStatus(@Query("need_phone") need_phone: Int): Call<BaseEntity<FaceAuthResultEntity>>

    // 上传手机号
    @FormUrlEncoded
    @POST("user/face-auth-phone")
    fun faceAuthPhone(@Field("name") name: String?, @Field("number") number: String?): Call<BaseEntity<LinkedPhoneEntity?>?>?

    //获取私聊隐私设置状态
    @FormUrlEncoded
    @POST("message/chat-privacy-check")
    fun checkChatPrivacy(@Field("user_ids") user_ids: MutableList<String>?, @Field("is_radio") is_radio: Int?): Call<BaseEntity<CheckChatPrivacyEntity.DataBean>>?

    //获取默认头像
    @GET("init/avatar")
    fun getAvatarInit(@Query("gender") gender: Int?): Call<BaseEntity<UserDefaultAvatarEntity.Data>>?

    //用户搜索
    @GET("user/search-list")
    fun searchUsers(@Query("keyword") keyword: String?, @Query("page") page: Int?): Call<BaseEntity<BaseListEntity<ContactsDetailEntity>>>?

    // 注销账号
    @POST("user/logoff")
    fun logoff(): Call<BaseEntity<BaseEntity<Void?>?>>?

    // 相亲-编辑
    @POST("meet/edit")
    fun editMeet(@Body body: Map<String, Any?>?): Call<BaseEntity<PhotoBackEntity.DataEntity>>?

}
