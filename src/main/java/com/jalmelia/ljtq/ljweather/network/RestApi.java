/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface, one annotated method
 * per request, with no logic or shared state of its own. Retrofit builds the implementation at
 * runtime: each call returns a Flowable that sends the request when subscribed. That Flowable
 * emits the response body converted to the declared entity type, or signals an error, for example
 * an HttpException on a non-2xx status. Most paths are relative and resolve against the Retrofit
 * instance's base URL, while the first calls carry full URLs on two other hosts, which Retrofit
 * uses as-is. Many list endpoints come in pairs: a Show or First call sends a page size, and its
 * Load or Next partner adds a 'Socrce' (or 'socrce') value, typed long, int or String depending on
 * the method.
 */
package com.jalmelia.ljtq.ljweather.network;

import com.jalmelia.ljtq.ljweather.entity.CooperationEntity;
import com.jalmelia.ljtq.ljweather.entity.IsDeployEntity;
import com.jalmelia.ljtq.ljweather.entity.PayTokenEntity;
import com.jalmelia.ljtq.ljweather.entity.PaymentRecordEntity;
import com.jalmelia.ljtq.ljweather.entity.SaveSeatScoreEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatChildCommentEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatRankingShowEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatRankingTypeEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatTypeRankingShowEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveBannerEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveDisplayTagsEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveLiyouShareDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveLiyouShareSearchEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveScenicDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSearchFiltersEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSiteDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveSiteSearchEntity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveUserSiteListEntity;
import com.jalmelia.ljtq.ljweather.entity.TagsShowEntity;
import com.jalmelia.ljtq.ljweather.entity.UpdateStarEntity;
import com.jalmelia.ljtq.ljweather.entity.UserCouponsEntity;
import com.jalmelia.ljtq.ljweather.entity.WantGoEntity;
import com.jalmelia.ljtq.ljweather.network.entity.HotTideCityEntity;
import com.jalmelia.ljtq.ljweather.network.entity.MatchUploadMaxEntity;
import com.jalmelia.ljtq.ljweather.network.entity.RespCheckUserExt;
import com.jalmelia.ljtq.ljweather.network.entity.RespCommon;
import com.jalmelia.ljtq.ljweather.network.entity.RespCreateUploadImage;
import com.jalmelia.ljtq.ljweather.network.entity.RespCreateUploadVideo;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetLikesShow;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetMainRatedShow;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetPublicUsers;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetSecondRatedShow;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespMatchList;
import com.jalmelia.ljtq.ljweather.network.entity.RespOssType;
import com.jalmelia.ljtq.ljweather.network.entity.RespSpecialActivities;
import com.jalmelia.ljtq.ljweather.network.entity.RespThumbsRankList;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.network.entity.SQLVersionEntity;
import com.jalmelia.ljtq.ljweather.network.entity.StarEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestApi {

    //获取当前版本日出日落光节数据
    @GET("https://main.service.example/Updates/Deploy/IsDeploy")
    Flowable<IsDeployEntity> initIsDeploy(@Query("id") int id);

    //获取当前版本城市数据
    @GET("https://main.service.example/Updates/Deploy/IsDeploy")
    Flowable<IsDeployEntity> getNewCity(@Query("id") int id);

    //获取当前版本日出日落光节数据(大)
    @GET("https://main.service.example/Updates/Deploy/IsDeploy")
    Flowable<IsDeployEntity> getMorningGlowDraw();

    //获取当前版本日出日落光节数据(大)
    @GET("https://auth.service.example/MorningGlowDraw/GetNewCacheByEC")
    Flowable<IsDeployEntity> getMorningNewCacheByEC();

    //初始化获取日出日落光节数据文件
    @GET("https://auth.service.example/Hot/GetVersion")
    Flowable<SQLVersionEntity> initSQLVersion();

    //获取n更新日出日落光节数据文件
    @GET("https://auth.service.example/Hot/GetVersion")
    Flowable<SQLVersionEntity> getSunSetGlowDraw();

    //获取n更新日出日落光节数据文件
    @GET("https://auth.service.example/SunsetGlowDraw/GetNewCacheByEC")
    Flowable<SQLVersionEntity> getSunSetNewCacheByEC();

    //获取全国出现日出日落光节的活动港口
    @GET("https://auth.service.example/Hot/GetHotPortCY")
    Flowable<HotTideCityEntity> getHotPort();

    //获取活动列表
    @FormUrlEncoded
    @POST("https://auth.service.example/NoticeActivities/GetList")
    Flowable<UpdateStarEntity> getDailyActivityList(@Field("Version") int message);

    //获取星历表数据 天体位置.
    @FormUrlEncoded
    @POST("https://auth.service.example/Ephemeris/GetEphemeris")
    Flowable<UpdateStarEntity> getNewStar(@Field("Version") int message);


    //按位置获取星空指数
    @GET("https://main.service.example//StarIndex/GetByLocation")
    Flowable<StarEntity> getStartValue(@Query("lat") String lat, @Query("lon") String lon, @Query("vf") String vf);

    //开通合作接口
    @GET("Pay/Cooperation")
    Flowable<CooperationEntity> getCooperationList();

    //判斷是否已经注冊过用户扩展信息
    @FormUrlEncoded
    @POST("Matchs/CheckUserExt")
    Flowable<RespCheckUserExt> checkUserExt(@Field("userId") String uid);

    //注册填写用户扩展信息
    @FormUrlEncoded
    @POST("Matchs/AddUserExt")
    Flowable<RespCheckUserExt> addUserExt(@Field("userId") String uid, @Field("realName") String mName, @Field("tel") String phone, @Field("addr") String address);

    //首页公开活动列表
    @FormUrlEncoded
    @POST("Matchs/GetMatchListLoad")
    Flowable<RespMatchList> getMatchListLoad(@Field("pageSize") int pageSize, @Field("socrce") String time);


    //首页公开活动列表
    @FormUrlEncoded
    @POST("Matchs/GetMatchListShow")
    Flowable<RespMatchList> getMatchListShow(@Field("pageSize") int pageSize);

    //获取活动详细
    @FormUrlEncoded
    @POST("Matchs/GetMatch")
    Flowable<RespMatchDetail> getMatchDetail(@Field("key") String id);

    //获取自己已经参加的活动列表
    @FormUrlEncoded
    @POST("Matchs/GetUserMatchsLoad")
    Flowable<RespMatchList> getUserMatchsLoad(@Field("pageSize") int pageSize, @Field("socrce") String time);

    //获取自己已经参加的活动列表
    @FormUrlEncoded
    @POST("Matchs/GetUserMatchsShow")
    Flowable<RespMatchList> getUserMatchsShow(@Field("pageSize") int pageSize);


    //点赞排行榜
    @FormUrlEncoded
    @POST("Matchs/GetThumbsRankLoad")
    Flowable<RespThumbsRankList> getThumbsRankLoad(@Field("pageSize") int pageSize, @Field("matchId") String matchId, @Field("groupId") String groupId, @Field("pageIndex") int pageIndex);

    //点赞排行榜
    @FormUrlEncoded
    @POST("Matchs/GetThumbsRankShow")
    Flowable<RespThumbsRankList> getThumbsRankShow(@Field("pageSize") int pageSize, @Field("matchId") String matchId, @Field("groupId") String groupId);

    //查询活动的上传上限
    @FormUrlEncoded
    @POST("Matchs/MatchUploadMax")
    Flowable<MatchUploadMaxEntity> matchUploadMax(@Field("matchId") String matchId, @Field("userID") Long userId);

    //获取参赛动态
    @FormUrlEncoded
    @POST("Trends/GetUserMatchLoad")
    Flowable<RespTrendsList> getMeMatchUserAllLoad(@Field("PageSize") int pageSize, @Field("userId") String uid, @Field("matchId") String matchId, @Field("Socrce") String tiem);

    //获取用户在活动分组下的动态
    @FormUrlEncoded
    @POST("Trends/GetMatchUserTrendsLoad")
    Flowable<RespTrendsList> getMatchUserTrendsLoad(@Field("pageSize") int pageSize, @Field("userId") String uid, @Field("matchId") String matchId, @Field("groupId") String groupId, @Field("socrce") String time);

    //获取用户在活动分组下的动态
    @FormUrlEncoded
    @POST("Trends/GetMatchUserTrendsShow")
    Flowable<RespTrendsList> getMatchUserTrendsShow(@Field("pageSize") int pageSize, @Field("userId") String uid, @Field("matchId") String matchId, @Field("groupId") String groupId);

    //获取参与的所有活动列表
    @FormUrlEncoded
    @POST("Matchs/GetUserMatchsTrendsShow")
    Flowable<RespTrendsList> getMeMatchList(@Field("userId") String uid, @Field("pagesize") int pageSize);

    //获取参与的所有活动列表下拉加载
    @FormUrlEncoded
    @POST("Matchs/GetUserMatchsTrendsShow")
    Flowable<RespTrendsList> getMeMatchListLoad(@Field("userId") String uid, @Field("pagesize") int pageSize, @Field("Socrce") String tiem);

    //获取参与的活动下的所有用户动态
    @FormUrlEncoded
    @POST("Trends/GetUserMatchShow")
    Flowable<RespTrendsList> getMeMatchAllList(@Field("pageSize") int pageSize, @Field("userId") String uid, @Field("matchId") String matchId);

    //参与活动
    @FormUrlEncoded
    @POST("SelfTrends/AddMatchTrends")
    Flowable<RespCommon> addMatchTrends(@Field("sharingType") int sharingType,
                                        @Field("content") String content,
                                        @Field("areaCode") String areaCode,
                                        @Field("shootingLocation") String shootingLocation,
                                        @Field("longitude") String longitude,
                                        @Field("latitude") String latitude,
                                        @Field("shootingTime") String shootingTime,
                                        @Field("picList") String picList,
                                        @Field("attribute") String attribute,
                                        @Field("describe") String describe,
                                        @Field("contractUser") int contractUser,
                                        @Field("matchId") String matchId,
                                        @Field("groupId") String groupId,
                                        @Field("tags") List<String> tagList,
                                        @Field("Equipment") String Equipment,
                                        @Field("TagList") String TagList);

    //获取活动下的热点动态
    @FormUrlEncoded
    @POST("Trends/GetMatchHotTrendsLoad")
    Flowable<RespTrendsList> getMatchHotTrendsLoad(@Field("pageSize") int pageSize, @Field("matchId") String matchId, @Field("groupId") String groupId, @Field("socrce") String time);

    //获取活动下的热点动态
    @FormUrlEncoded
    @POST("Trends/GetMatchHotTrendsShow")
    Flowable<RespTrendsList> getMatchHotTrendsShow(@Field("pageSize") int pageSize, @Field("matchId") String matchId, @Field("groupId") String groupId);

    //获取活动下的动态
    @FormUrlEncoded
    @POST("Trends/GetMatchTrendsLoad")
    Flowable<RespTrendsList> getMatchTrendsLoad(@Field("pageSize") int pageSize, @Field("matchId") String matchId, @Field("groupId") String groupId, @Field("socrce") String time);

    //获取活动下的动态
    @FormUrlEncoded
    @POST("Trends/GetMatchTrendsShow")
    Flowable<RespTrendsList> getMatchTrendsShow(@Field("pageSize") int pageSize, @Field("matchId") String matchId, @Field("groupId") String groupId);

    //获取用户动态
    @FormUrlEncoded
    @POST("SelfTrends/AuditedTrendsShow")
    Flowable<RespTrendsList> auditedTrendsShow(@Field("pageSize") int pageSize, @Field("userId") String uid);

    //获取用户动态
    @FormUrlEncoded
    @POST("SelfTrends/AuditedTrendsLoad")
    Flowable<RespTrendsList> auditedTrendsLoad(@Field("pageSize") int pageSize, @Field("socrce") long time, @Field("userId") String uid);

    //获取动态详情
    @GET("SelfTrends/AuditedTrendDetail/{key}")
    Flowable<RespTrendDetail> auditedTrendDetail(@Path("key") String key);

    //删除自己的动态
    @FormUrlEncoded
    @POST("SelfTrends/AuditedDelTrends")
    Flowable<RespCommon> delTrends(@Field("sharingID") long id);

    //获取创建视频oss认证
    @FormUrlEncoded
    @POST("VideoService/CreateUploadVideo")
    Flowable<RespCreateUploadVideo> createUploadVideo(@Field("fileName") String fileName);

    //刷新视频上传凭证
    @FormUrlEncoded
    @POST("VideoService/RefreshUploadVideo")
    Flowable<RespCreateUploadVideo> refreshUploadVideo(@Field("videoId") String videoId);

    //获取图片上传oss STS认证
    @POST("VideoService/CreateUploadImage")
    Flowable<RespCreateUploadImage> createUploadImage();

    //添加新动态
    @FormUrlEncoded
    @POST("SelfTrends/AddTrends")
    Flowable<RespCommon> addTrends(@Field("sharingType") int sharingType,
                                   @Field("content") String content,
                                   @Field("areaCode") String areaCode,
                                   @Field("shootingLocation") String shootingLocation,
                                   @Field("longitude") String longitude,
                                   @Field("latitude") String latitude,
                                   @Field("shootingTime") String shootingTime,
                                   @Field("picList") String picList,
                                   @Field("attribute") String attribute,
                                   @Field("describe") String describe,
                                   @Field("contractUser") int contractUser,
                                   @Field("TagList") String TagList,
                                   @Field("Equipment") String Equipment);

    //添加座位
    @FormUrlEncoded
    @POST("Seat/AddSeat")
    Flowable<RespCommon> addSeat(@Field("SeatName") String SeatName,
                                 @Field("SeatType") int SeatType,
                                 @Field("SeatDescribe") String SeatDescribe,
                                 @Field("longitude") String longitude,
                                 @Field("latitude") String latitude,
                                 @Field("Attribute") String Attribute,
                                 @Field("ShootingLocation") String ShootingLocation,
                                 @Field("AreaCode") String AreaCode,
                                 @Field("ContractUser") int ContractUser,
                                 @Field("PicList") String PicList,
                                 @Field("TagList") String TagList,
                                 @Field("Equipment") String SeatTags);

    //添加动态
    @FormUrlEncoded
    @POST("Seat/AddTrends")
    Flowable<RespCommon> addTrends(@Field("Content") String Content,
                                   @Field("ShootingTime") String ShootingTime,
                                   @Field("SharingType") int sharingType,
                                   @Field("Longitude") String longitude,
                                   @Field("Latitude") String latitude,
                                   @Field("Attribute") String attribute,
                                   @Field("ShootingLocation") String shootingLocation,
                                   @Field("AreaCode") String areaCode,
                                   @Field("ContractUser") int contractUser,
                                   @Field("SeatID") long SeatID,
                                   @Field("LocationDescribe") String LocationDescribe,
                                   @Field("Title") String Title,
                                   @Field("PicList") String picList,
                                   @Field("TagList") String TagList,
                                   @Field("Equipment") String SeatTags);

    //添加动态
    @FormUrlEncoded
    @POST("Seat/AddTrends")
    Flowable<RespCommon> addTrends(@Field("Content") String Content,
                                   @Field("ShootingTime") String ShootingTime);

    //点赞
    @FormUrlEncoded
    @POST("TrendsLikes/AddLike")
    Flowable<RespCommon> addLike(@Field("targetId") String id, @Field("isTrue") int isTrue);

    //点赞
    @FormUrlEncoded
    @POST("CommentLikes/AddLike")
    Flowable<RespCommon> addCommentLikes(@Field("targetId") String id, @Field("isTrue") int isTrue);

    //获取动态的点赞用户列表
    @FormUrlEncoded
    @POST("TrendsLikes/GetLikesLoad")
    Flowable<RespGetLikesShow> getLikesLoad(@Field("id") long id, @Field("socrce") long time, @Field("pageSize") int pageSize);

    //获取动态的点赞用户列表
    @FormUrlEncoded
    @POST("TrendsLikes/GetLikesShow")
    Flowable<RespGetLikesShow> getLikesShow(@Field("pageSize") int pageSize, @Field("id") long id);

    //获取自己或他人的置顶分享
    @FormUrlEncoded
    @POST("Coordinate/GetStatisticsSort")
    Flowable<RespTrendsList> getStatisticsSort(@Field("pageSize") int pageSize, @Field("socrce") long time, @Field("id") String id);

    //获取他人的关注列表
    @FormUrlEncoded
    @POST("Concerns/GetOtherUserConcernsLoad")
    Flowable<RespGetLikesShow> getOtherUserConcernsLoad(@Field("socrce") long time, @Field("userId") String id, @Field("pageSize") int pageSize);

    //获取他人的粉丝列表
    @FormUrlEncoded
    @POST("Fans/GetOtherUserFansLoad")
    Flowable<RespGetLikesShow> getOtherUserFansLoad(@Field("pageSize") int pageSize, @Field("userId") String id, @Field("socrce") long time);

    //获取他人的粉丝
    @FormUrlEncoded
    @POST("Fans/GetOtherUserFansShow")
    Flowable<RespGetLikesShow> getOtherUserFansShow(@Field("pageSize") int pageSize, @Field("userId") String id);

    //获取他人的关注列表
    @FormUrlEncoded
    @POST("Concerns/GetOtherUserConcernsShow")
    Flowable<RespGetLikesShow> getOtherUserConcernsShow(@Field("userId") String id, @Field("pageSize") int pageSize);

    //获取自己或他人的收藏
    @FormUrlEncoded
    @POST("Collection/GetOtherUserCollectionsLoad")
    Flowable<RespTrendsList> getOtherUserCollectionsLoad(@Field("pageSize") int pageSize, @Field("socrce") long time, @Field("userId") String id);

    //获取自己或他人的收藏
    @FormUrlEncoded
    @POST("Collection/GetOtherUserCollectionsShow")
    Flowable<RespTrendsList> getOtherUserCollectionsShow(@Field("pageSize") int pageSize, @Field("userId") String id);

    //获取自己或他人的点赞分享
    @FormUrlEncoded
    @POST("TrendsLikes/GetLikesSharingLoad")
    Flowable<RespTrendsList> getLikesSharingLoad(@Field("pageSize") int pageSize, @Field("socrce") long time, @Field("userId") String id);

    //获取自己或他人的点赞分享
    @FormUrlEncoded
    @POST("TrendsLikes/GetLikesSharingShow")
    Flowable<RespTrendsList> getLikesSharingShow(@Field("pageSize") int pageSize, @Field("userId") String id);

    //获取自己的关注用户的分享
    @FormUrlEncoded
    @POST("SelfTrends/ConcernsTrendsLoad")
    Flowable<RespTrendsList> getConcernsTrendsLoad(@Field("pageSize") int pageSize, @Field("socrce") String time);

    //获取自己的关注用户的分享
    @FormUrlEncoded
    @POST("SelfTrends/ConcernsTrendsShow")
    Flowable<RespTrendsList> getConcernsTrendsShow(@Field("pageSize") int pageSize);

    //获取自己的关注列表
    @FormUrlEncoded
    @POST("Concerns/GetConcernsLoad")
    Flowable<RespGetLikesShow> getConcernsLoad(@Field("pageSize") int pageSize, @Field("socrce") long time);

    //获取自己的关注列表
    @FormUrlEncoded
    @POST("Concerns/GetConcernsShow")
    Flowable<RespGetLikesShow> getConcernsShow(@Field("pageSize") int pageSize, @Field("id") String id);

    //添加关注
    @FormUrlEncoded
    @POST("Concerns/AddConcerns")
    Flowable<RespCommon> addConcerns(@Field("targetId") String targetId, @Field("isTrue") int isTrue);

    //判断是否是已经关注
    @FormUrlEncoded
    @POST("Concerns/IsConcerns")
    Flowable<RespCommon> isConcerns(@Field("targetId") String targetId);

    //获取自己的粉丝
    @FormUrlEncoded
    @POST("Fans/GetFansLoad")
    Flowable<RespGetLikesShow> getFansLoad(@Field("pageSize") int pageSize, @Field("socrce") long time);

    //获取自己的粉丝
    @FormUrlEncoded
    @POST("Fans/GetFansShow")
    Flowable<RespGetLikesShow> getFansShow(@Field("pageSize") int pageSize, @Field("id") String id);

    //获取动态的一级点评列表
    @FormUrlEncoded
    @POST("Rated/GetMainRatedLoad")
    Flowable<RespGetMainRatedShow> getMainRatedLoad(@Field("pageSize") int pageSize, @Field("socrce") long time, @Field("id") long id);

    //获取动态的一级点评列表
    @FormUrlEncoded
    @POST("Rated/GetMainRatedShow")
    Flowable<RespGetMainRatedShow> getMainRatedShow(@Field("pageSize") int pageSize, @Field("id") long uid);

    //获取用户的点评
    @FormUrlEncoded
    @POST("SelfRated/GetRatedsLoad")
    Flowable<RespTrendsList> getRatedsLoad(@Field("pageSize") int pageSize, @Field("socrce") long time, @Field("id") String uid);

    //获取用户的点评
    @FormUrlEncoded
    @POST("SelfRated/GetRatedsShow")
    Flowable<RespTrendsList> getRatedsShow(@Field("pageSize") int pageSize, @Field("id") String uid);

    //获取二级点评列表
    @FormUrlEncoded
    @POST("Rated/GetSecondRatedLoad")
    Flowable<RespGetSecondRatedShow> getSecondRatedLoad(@Field("pageSize") int pageSize, @Field("socrce") long time, @Field("id") long id);

    //获取二级点评列表
    @FormUrlEncoded
    @POST("Rated/GetSecondRatedShow")
    Flowable<RespGetSecondRatedShow> getSecondRatedShow(@Field("pageSize") int pageSize, @Field("id") long id);

    //添加一级点评
    @FormUrlEncoded
    @POST("Rated/AddRated")
    Flowable<RespCommon> addRatedFirst(@Field("psid") String psid,
                                       @Field("content") String content,
                                       @Field("userName") String userName);

    //添加二级点评
    @FormUrlEncoded
    @POST("Rated/AddRated")
    Flowable<RespCommon> addRatedSecond(@Field("psid") String psid,
                                        @Field("content") String content,
                                        @Field("userName") String userName,
                                        @Field("replyID") String replyID,
                                        @Field("replayName") String replayName,
                                        @Field("replyPath") String pathRegex);

    //删除点评
    @FormUrlEncoded
    @POST("Rated/DelRated")
    Flowable<RespCommon> delRated(@Field("id") String id);

    //CDKEY充值兑换
    @FormUrlEncoded
    @POST("VIPCDKey/Exchange")
    Flowable<RespCommon> cdkeyExchange(@Field("CDKey") String cdKey);

    /**
     * Unlike getTagsShow, this sends 'Socrce' as a long as well as 'PageSize'. Form fields are
     * written in parameter order, so the body reads Socrce first, e.g. time 1500 and pageSize 20
     * give 'Socrce=1500&PageSize=20'. Both this call and getTagsShow parse into TagsShowEntity, so
     * one handler can read either page.
     */
    @FormUrlEncoded
    @POST("Tags/GetTagsLoad")
    Flowable<TagsShowEntity> getTagsLoad(@Field("Socrce") long time, @Field("PageSize") int pageSize);

    /**
     * This is the Show half of the Tags/GetTagsLoad pair and sends only 'PageSize'. An int is sent
     * as its decimal text, so pageSize 20 becomes 'PageSize=20'. The Load variant adds the long
     * 'Socrce' field and keeps the same capitalised field names.
     */
    @FormUrlEncoded
    @POST("Tags/GetTagsShow")
    Flowable<TagsShowEntity> getTagsShow(@Field("PageSize") int pageSize);

    /**
     * This has the same shape as getTagsLoad, with a long 'Socrce' followed by 'PageSize', but it
     * targets Tags/GetUserTagsLoad. No user id field is sent, unlike the Concerns and Fans calls
     * above, which pass 'userId' explicitly. The response type is TagsShowEntity, shared with the
     * general tag list calls.
     */
    @FormUrlEncoded
    @POST("Tags/GetUserTagsLoad")
    Flowable<TagsShowEntity> getUserTagsLoad(@Field("Socrce") long time, @Field("PageSize") int pageSize);

    /**
     * This is the first-page partner of getUserTagsLoad, sending 'PageSize' only. As with
     * getUserTagsLoad, no user identifier travels in the form fields, so the endpoint itself
     * selects the data. The parsed result type matches getTagsShow.
     */
    @FormUrlEncoded
    @POST("Tags/GetUserTagsShow")
    Flowable<TagsShowEntity> getUserTagsShow(@Field("PageSize") int pageSize);

    //标签搜索
    @FormUrlEncoded
    @POST("Tags/GetTagToTrendsShow")
    Flowable<RespTrendsList> getTagToTrendsShow(@Field("PageSize") int pageSize, @Field("TagID") long id);

    //标签搜索
    @FormUrlEncoded
    @POST("Tags/GetTagToTrendsLoad")
    Flowable<RespTrendsList> getTagToTrendsLoad(@Field("PageSize") int pageSize, @Field("TagID") long id, @Field("Socrce") long time);

    @FormUrlEncoded
    @POST("Tags/SearchTagFirst")
    Flowable<TagsShowEntity> SearchTagFirst(@Field("PageSize") int pageSize, @Field("TagName") String tagName);

    /**
     * This continues a SearchTagFirst search. It sends the same 'PageSize' and 'TagName' plus a
     * long 'Socrce', e.g. 'PageSize=20&TagName=x&Socrce=300'. Keeping TagName the same as in the
     * first call is up to the caller, since nothing here ties the two requests together.
     */
    @FormUrlEncoded
    @POST("Tags/SearchTagLoad")
    Flowable<TagsShowEntity> SearchTagLoad(@Field("PageSize") int pageSize, @Field("TagName") String tagName, @Field("Socrce") long socrce);

    /**
     * This posts two int fields named 'System' and 'Hot'. In this abstract method the parameter
     * named System only names a value and has no body to shadow java.lang.System in. Both values
     * are sent as decimal text, e.g. 1 and 0 give 'System=1&Hot=0'.
     */
    @FormUrlEncoded
    @POST("Tags/GetRecommendTag")
    Flowable<TagsShowEntity> getRecommendTag(@Field("System") int System, @Field("Hot") int Hot);

    /**
     * This posts a single long under the lowercase field name 'id', e.g. id 42 becomes 'id=42'.
     * The response parses into PayTokenEntity rather than the RespCommon wrapper used by most
     * write calls, so its fields come from that entity class.
     */
    @FormUrlEncoded
    @POST("Pay/GetPayToken")
    Flowable<PayTokenEntity> getPayToken(@Field("id") long id);

    /**
     * 'Socrce' is a String here, passed through the parameter tiem, whereas the tag Load calls use
     * long. A null tiem omits the field from the body. A numeric value must be formatted by the
     * caller before passing it. The result type is PaymentRecordEntity, shared with
     * getPaymentRecordShow.
     */
    @FormUrlEncoded
    @POST("Coupons/GetPaymentRecordLoad")
    Flowable<PaymentRecordEntity> getPaymentRecordLoad(@Field("PageSize") int pageSize, @Field("Socrce") String tiem);

    /**
     * This is the Show counterpart of getPaymentRecordLoad and sends only 'PageSize'. Both calls
     * post to the Coupons controller and parse into the same PaymentRecordEntity, so a list
     * adapter can append Load results to this first page without conversion.
     */
    @FormUrlEncoded
    @POST("Coupons/GetPaymentRecordShow")
    Flowable<PaymentRecordEntity> getPaymentRecordShow(@Field("PageSize") int pageSize);

    /**
     * This sends one int under 'Type' and parses the reply into UserCouponsEntity. No page size or
     * 'Socrce' is sent, so this endpoint has no Show/Load pair. Each distinct Type value is a
     * separate request.
     */
    @FormUrlEncoded
    @POST("Coupons/GetUserCoupons")
    Flowable<UserCouponsEntity> getUserCoupons(@Field("Type") int Type);

    /**
     * The Java parameter uid is sent under the field name 'sharingId', and type under
     * 'reportType'. So the value identifies the reported item by whatever the caller passes, not a
     * user by name. The content string is form-encoded, so spaces and non-ASCII text are
     * percent-escaped before sending.
     */
    @FormUrlEncoded
    @POST("Trends/ReportTrend")
    Flowable<RespCommon> reportTrend(@Field("sharingId") long uid, @Field("reportType") int type, @Field("content") String content);

    /**
     * This is the GetFirst half of the SeatComment pair. It sends the long 'id', taken from
     * parameter uid, together with 'PageSize'. The lowercase 'id' differs from the capitalised
     * 'SeatScoreID' and 'SeatID' used by the Seat child-comment and seat-trend calls, so these
     * names are not interchangeable.
     */
    @FormUrlEncoded
    @POST("SeatComment/GetFirst")
    Flowable<SeatCommentEntity> seatComment(@Field("id") long uid, @Field("PageSize") int pageSize);

    /**
     * This is the GetNext partner of seatComment, adding a long 'Socrce' after 'id' and
     * 'PageSize', e.g. 'id=7&PageSize=10&Socrce=250'. It parses into the same SeatCommentEntity as
     * GetFirst, so the pages can be merged directly.
     */
    @FormUrlEncoded
    @POST("SeatComment/GetNext")
    Flowable<SeatCommentEntity> seatCommentGetNext(@Field("id") long uid, @Field("PageSize") int pageSize, @Field("Socrce") long socrce);

    /**
     * This posts 'TargetId' as a long and 'IsTrue' as an int. Both names are capitalised, unlike
     * addCommentLikes, which sends lowercase 'targetId' as a String. The reply is read as
     * SeatChildCommentEntity, not RespCommon, so a caller checking success must use that entity's
     * fields.
     */
    @FormUrlEncoded
    @POST("SeatComment/AddLike")
    Flowable<SeatChildCommentEntity> seatCommentAddLike(@Field("TargetId") long uid, @Field("IsTrue") int type);

    /**
     * Despite the Show name, this sends both an int 'Socrce' and an int 'PageIndex', plus
     * 'TabType'. Lon and Lat are doubles written with their Java decimal text, e.g. 116.397 gives
     * 'Lon=116.397', and Lon is sent before Lat. The reply type SeatMorelistEntity is shared with
     * the other seat list calls.
     */
    @FormUrlEncoded
    @POST("Seat/GetSkyRealLifeShow")
    Flowable<SeatMorelistEntity> getSkyRealLifeShow(@Field("PageSize") int pageSize, @Field("Socrce") int socrce, @Field("Lon") double Lon, @Field("Lat") double Lat, @Field("PageIndex") int pageIndex, @Field("TabType") int TabType);

    /**
     * This sends the same fields as getSkyRealLifeShow minus 'TabType': PageSize, an int Socrce,
     * Lon, Lat and PageIndex, in that order. Because Lon and Lat are primitive doubles, they are
     * always present in the body and cannot be left out by passing null.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatMoreList")
    Flowable<SeatMorelistEntity> getSeatMoreList(@Field("PageSize") int pageSize, @Field("Socrce") int socrce, @Field("Lon") double Lon, @Field("Lat") double Lat, @Field("PageIndex") int pageIndex);

    /**
     * This is a plain GET to a relative path with no parameters, so every call builds the
     * identical request. It returns SeatRankingTypeEntity. Note that the ranking calls that follow
     * take 'TypeID' as a long, while the type-ranking calls take it as a String.
     */
    @GET("Seat/GetSeatRankingType")
    Flowable<SeatRankingTypeEntity> getSeatRankingType();

    /**
     * 'TypeID' is a long here and 'Socrce' a String. Field order is TypeID, PageSize, Socrce, e.g.
     * 'TypeID=3&PageSize=20&Socrce=abc'. A null socrce drops that field, leaving a body shaped
     * like the getSeatRankingShow request but sent to the Load path.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatRankingLoad")
    Flowable<SeatRankingShowEntity> getSeatRankingLoad(@Field("TypeID") long id, @Field("PageSize") int pageSize, @Field("Socrce") String socrce);

    /**
     * This is the Show half of the seat ranking pair, sending the long 'TypeID' and 'PageSize'.
     * Its reply parses into SeatRankingShowEntity, the same type as getSeatRankingLoad, so later
     * pages append to this one.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatRankingShow")
    Flowable<SeatRankingShowEntity> getSeatRankingShow(@Field("TypeID") long id, @Field("PageSize") int pageSize);

    /**
     * 'TypeID' is a String in this call, unlike the long used by getSeatRankingShow. A null id
     * omits the field rather than sending an empty value. The reply is SeatTypeRankingShowEntity,
     * a separate type from SeatRankingShowEntity.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatTypeRankingShow")
    Flowable<SeatTypeRankingShowEntity> getSeatTypeRankingShow(@Field("TypeID") String id, @Field("PageSize") int pageSize);

    /**
     * This keeps 'TypeID' as a String but takes 'Socrce' as a long, the reverse of
     * getSeatRankingLoad, where TypeID is long and Socrce is a String. Callers must match each
     * method's own types when moving between the two ranking families.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatTypeRankingLoad")
    Flowable<SeatTypeRankingShowEntity> getSeatTypeRankingLoad(@Field("TypeID") String id, @Field("PageSize") int pageSize, @Field("Socrce") long socrce);

    /**
     * This sends only 'PageSize' to Seat/GetSeatHaveShow. No user or location field is included,
     * so the server cannot be told which user or place to list through this method's parameters.
     * Its reply type matches the other seat list calls.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatHaveShow")
    Flowable<SeatMorelistEntity> getSeatHaveShow(@Field("PageSize") int pageSize);

    /**
     * This is the Load partner of getSeatHaveShow, adding 'Socrce' as a String. A null socrce
     * leaves the field out of the body. The reply parses into SeatMorelistEntity, like the first
     * page.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatHaveLoad")
    Flowable<SeatMorelistEntity> getSeatHaveLoad(@Field("PageSize") int pageSize, @Field("Socrce") String socrce);

    /**
     * This is the first page of the Seat Want list, sending 'PageSize' only. It mirrors
     * getSeatHaveShow field for field, so the two differ only in the path they post to.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatWantShow")
    Flowable<SeatMorelistEntity> getSeatWantShow(@Field("PageSize") int pageSize);

    /**
     * This adds a String 'Socrce' to the Want list request, mirroring getSeatHaveLoad. Passing the
     * wrong pair's value is not caught here, since both methods accept any String.
     */
    @FormUrlEncoded
    @POST("Seat/GetSeatWantLoad")
    Flowable<SeatMorelistEntity> getSeatWantLoad(@Field("PageSize") int pageSize, @Field("Socrce") String socrce);

    /**
     * This sends 'SeatName' text with 'PageSize' and the caller's Lon and Lat as doubles. The name
     * is URL-encoded, and a null SeatName removes the field while the coordinates are still sent.
     */
    @FormUrlEncoded
    @POST("Seat/SearchSeatFirst")
    Flowable<SeatMorelistEntity> searchSeatFirst(@Field("PageSize") int pageSize, @Field("SeatName") String SeatName, @Field("Lon") double Lon, @Field("Lat") double Lat);

    /**
     * This continues searchSeatFirst. The fields go in the order PageSize, SeatName, Socrce (a
     * String), Lon and Lat, so the Load request repeats the search name and position rather than
     * relying on any stored state from the first call.
     */
    @FormUrlEncoded
    @POST("Seat/SearchSeatLoad")
    Flowable<SeatMorelistEntity> searchSeatLoad(@Field("PageSize") int pageSize, @Field("SeatName") String SeatName, @Field("Socrce") String socrce, @Field("Lon") double Lon, @Field("Lat") double Lat);

    /**
     * This combines the paging fields of getSeatMoreList (an int Socrce, PageIndex, Lon and Lat)
     * with a String 'TagID'. A null TagID is omitted from the body, while the primitive fields are
     * always sent.
     */
    @FormUrlEncoded
    @POST("Seat/GetRangeSeatByTag")
    Flowable<SeatMorelistEntity> getRangeSeatByTag(@Field("PageSize") int pageSize, @Field("Socrce") int socrce, @Field("Lon") double Lon, @Field("Lat") double Lat, @Field("PageIndex") int pageIndex, @Field("TagID") String TagID);

    //获取追评列表
    @FormUrlEncoded
    @POST("Seat/GetSeatChildCommentShow")
    Flowable<SeatChildCommentEntity> getSeatChildCommentShow(@Field("SeatScoreID") long id, @Field("PageSize") int pageSize);

    //加载更多追评
    @FormUrlEncoded
    @POST("Seat/GetSeatChildCommentLoad")
    Flowable<SeatChildCommentEntity> getSeatChildCommentLoad(@Field("SeatScoreID") long uid, @Field("PageSize") int pageSize, @Field("Socrce") long socrce);

    //保存点评
    @FormUrlEncoded
    @POST("SeatScore/Save")
    Flowable<SaveSeatScoreEntity> saveSeatScore(@Field("SeatID") long SeatID, @Field("SeatScoreID") long SeatScoreID, @Field("Score") double Score, @Field("Content") String Content);

    //添加追评
    @FormUrlEncoded
    @POST("Seat/AddChildrenComment")
    Flowable<WantGoEntity> addChildrenComment(@Field("SeatScoreID") long SeatScoreID,
                                              @Field("UserName") String UserName,
                                              @Field("Content") String Content,
                                              @Field("ReplayName") String ReplayName,
                                              @Field("ReplyID") long ReplayID);

    //收藏或取消收藏
    @FormUrlEncoded
    @POST("Collection/AddCollection")
    Flowable<RespCommon> addCollection(@Field("psid") String psid,
                                       @Field("isTrue") int isTrue);

    //获取座位下的动态
    @FormUrlEncoded
    @POST("Seat/GetSeatTrendsLoad")
    Flowable<RespTrendsList> getSeatTrendsLoad(@Field("SeatID") long SeatID, @Field("pageSize") int pageSize, @Field("socrce") String socrce);

    //获取座位下的动态
    @FormUrlEncoded
    @POST("Seat/GetSeatTrendsShow")
    Flowable<RespTrendsList> getSeatTrendsShow(@Field("SeatID") long SeatID, @Field("pageSize") int pageSize);

    //获取动态列表
    @FormUrlEncoded
    @POST("Trends/GetTrendsLoad")
    Flowable<RespTrendsList> getTrendsLoad(@Field("pageSize") int pageSize, @Field("socrce") String time);

    //获取动态列表
    @FormUrlEncoded
    @POST("Trends/GetTrendsShow")
    Flowable<RespTrendsList> getTrendsList(@Field("pageSize") int pageSize);

    //获取风景动态
    @FormUrlEncoded
    @POST("Trends/GetSceneryLoad")
    Flowable<RespTrendsList> getSceneryLoad(@Field("pageSize") int pageSize,
                                            @Field("socrce") String socrce,
                                            @Field("key") String key);

    //获取风景动态
    @FormUrlEncoded
    @POST("Trends/GetSceneryShow")
    Flowable<RespTrendsList> getSceneryShow(@Field("pageSize") int pageSize, @Field("key") String key);

    //获取热门风景动态
    @FormUrlEncoded
    @POST("Trends/GetSceneryHotShow")
    Flowable<RespTrendsList> getSceneryHotShow(@Field("pageSize") int pageSize, @Field("key") String key);

    //获取专题活动
    @GET("SpecialActivities/GetSpecialActivities")
    Flowable<RespSpecialActivities> getSpecialActivities();

    //获取活动获奖结果
    @FormUrlEncoded
    @POST("Matchs/GetAwardPublicShow")
    Flowable<RespTrendsList> getMatchReasult(@Field("pageSize") int pageSize, @Field("matchId") String matchId);

    //获取活动获奖结果
    @FormUrlEncoded
    @POST("Matchs/GetAwardPublicLoad")
    Flowable<RespTrendsList> getMatchReasultLoad(@Field("PageSize") int pageSize, @Field("matchId") String matchId, @Field("Socrce") String socrce);

    //登录oss认证信息提前获取
    @GET("OSSService/ossType")
    Flowable<RespOssType> ossType(@Query("ossType") int ossType, @Query("token") String token);

    //获取用户数据信息
    @GET("User/GetPublicUsers/{userId}")
    Flowable<RespGetPublicUsers> getPublicUsers(@Path("userId") String userId);

    //天空实况 横幅列表
    @GET("SkyLiveBanner/GetList")
    Flowable<SkyLiveBannerEntity> getSkyLiveBannerList();

    //天空实况 展示标签
    @GET("SkyLiveSite/GetDisplayTags")
    Flowable<SkyLiveDisplayTagsEntity> getSkyLiveDisplayTags(@Query("Lon") double lon, @Query("Lat") double lat, @Query("MinDistance") Float minDistance, @Query("MaxDistance") Float maxDistance);

    //天空实况 分享详情
    @GET("SkyLiveLiyouShare/GetDetail")
    Flowable<SkyLiveLiyouShareDetailEntity> getSkyLiveLiyouShareDetail(@Query("shareId") String shareId);

    //天空实况 景区详情
    @GET("SkyLiveSite/GetScenicDetail")
    Flowable<SkyLiveScenicDetailEntity> getSkyLiveScenicDetail(@Query("siteId") String siteId);

    //天空实况 搜索筛选条件
    @GET("SkyLive/GetSearchFilters")
    Flowable<SkyLiveSearchFiltersEntity> getSkyLiveSearchFilters();

    //天空实况 机位详情
    @GET("SkyLiveSite/GetDetail")
    Flowable<SkyLiveSiteDetailEntity> getSkyLiveSiteDetail(@Query("siteId") String siteId);

    //天空实况 机位下的用户投稿
    @FormUrlEncoded
    @POST("SkyLiveUserSite/GetListBySite")
    Flowable<SkyLiveUserSiteListEntity> getSkyLiveUserSiteListBySite(@Field("SiteID") String siteId, @Field("PageSize") int pageSize, @Field("CursorContributionId") Long cursorContributionId);

    //天空实况 发布分享
    @FormUrlEncoded
    @POST("SkyLiveLiyouShare/Publish")
    Flowable<RespCommon> publishSkyLiveLiyouShare(@Field("Lon") float lon,
                                                  @Field("Lat") float lat,
                                                  @Field("Location") String location,
                                                  @Field("Content") String content,
                                                  @Field("CaptureTime") String captureTime,
                                                  @Field("MediaList") String mediaList);

    //天空实况 机位投稿
    @FormUrlEncoded
    @POST("SkyLiveUserSite/Publish")
    Flowable<RespCommon> publishSkyLiveUserSite(@Field("SiteID") long siteId,
                                                @Field("Lon") float lon,
                                                @Field("Lat") float lat,
                                                @Field("Location") String location,
                                                @Field("Content") String content,
                                                @Field("CaptureTime") String captureTime,
                                                @Field("MediaList") String mediaList);

    //天空实况 记录机位点击
    @FormUrlEncoded
    @POST("SkyLiveSite/RecordClick")
    Flowable<RespCommon> recordSkyLiveSiteClick(@Field("SiteID") long siteId, @Field("UserLocation") String userLocation, @Field("PhoneModel") String phoneModel, @Field("UserLon") float userLon, @Field("UserLat") float userLat);

    //天空实况 反馈分享准确度
    @FormUrlEncoded
    @POST("SkyLiveLiyouShare/ReportAccuracy")
    Flowable<RespCommon> reportSkyLiveLiyouShareAccuracy(@Field("ShareID") String shareId, @Field("AccurateType") int accurateType);

    //天空实况 搜索分享
    @FormUrlEncoded
    @POST("SkyLiveLiyouShare/Search")
    Flowable<SkyLiveLiyouShareSearchEntity> searchSkyLiveLiyouShare(@Field("Lon") double lon,
                                                                    @Field("Lat") double lat,
                                                                    @Field("MinDistance") float minDistance,
                                                                    @Field("MaxDistance") float maxDistance,
                                                                    @Field("TimeRange") Integer timeRange,
                                                                    @Field("PageSize") int pageSize,
                                                                    @Field("CursorShareId") long cursorShareId);

    //天空实况 搜索机位
    @FormUrlEncoded
    @POST("SkyLiveSite/Search")
    Flowable<SkyLiveSiteSearchEntity> searchSkyLiveSite(@Field("SiteType") int siteType,
                                                        @Field("Lon") double lon,
                                                        @Field("Lat") double lat,
                                                        @Field("MinDistance") float minDistance,
                                                        @Field("MaxDistance") float maxDistance,
                                                        @Field("TimeRange") Integer timeRange,
                                                        @Field("PageSize") int pageSize,
                                                        @Field("CursorSiteId") long cursorSiteId);

    //天空实况 按标签搜索机位
    @FormUrlEncoded
    @POST("SkyLiveSite/SearchByTag")
    Flowable<SkyLiveSiteSearchEntity> searchSkyLiveSiteByTag(@Field("Lon") double lon,
                                                             @Field("Lat") double lat,
                                                             @Field("MinDistance") float minDistance,
                                                             @Field("MaxDistance") float maxDistance,
                                                             @Field("TimeRange") Integer timeRange,
                                                             @Field("PageSize") int pageSize,
                                                             @Field("CursorSiteId") String cursorSiteId,
                                                             @Field("TagId") long tagId);

    //天空实况 分享点赞
    @FormUrlEncoded
    @POST("SkyLiveLiyouShare/Support")
    Flowable<RespCommon> supportSkyLiveLiyouShare(@Field("ShareID") String shareId, @Field("IsTrue") int isTrue);
}
