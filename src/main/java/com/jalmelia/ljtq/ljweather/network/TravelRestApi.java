/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so each method describes
 * exactly one request and Retrofit builds the implementation at runtime. Most calls go to one
 * travel-weather backend: token and version lookups, map points and warnings inside a coordinate
 * box, route and line statistics, rescue and warning reports, payment, collections and trip plans.
 * Read-only lookups with no inputs use GET. Calls that take inputs use POST with a form-encoded
 * body built from their @Field values. Every method returns an RxJava Flowable, so each request
 * runs when a caller subscribes and its result arrives as the named entity.
 */
package com.jalmelia.ljtq.ljweather.network;

import com.jalmelia.ljtq.ljweather.entity.TravelTokenEntity;
import com.jalmelia.ljtq.ljweather.entity.TravelVersionEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.AddCollectEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.AddNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.DefaultPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.DetailsPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.IndexSceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.InformationListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDayListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDetailsEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictDetailsEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalDictEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalRainEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalSceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.LineTotalSearchEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationIntervalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PaymentPageEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PlaceSearchEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PolymerizationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PostCollectEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RangePointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RescueAddEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RescueAddRescueEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteCalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TokenBindTelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelAliPayResultEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayResultEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayTokenEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelUserModelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetAreaEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetLineEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetRouteEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarnReportEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningSumEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningTypeEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripAddPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripAddPlanTripSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripDelPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripDelPlanTripSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetLimitEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripGetPlanTripLineEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.planTripUpPlanTripEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each annotation holds a full URL, which Retrofit uses in place of any base URL set on the
 * builder, so a change of host means editing every entry. Paged lists send a PageSize plus a
 * LastID cursor, but LastID is an int, long or String depending on the endpoint, so callers must
 * pass the type declared on each method.
 */
public interface TravelRestApi {
    /**
     * 获取动态密钥
     */
    @GET("https://api.travelweather.example/AppTokenApi/Login")
    Flowable<TravelTokenEntity> getTravelToken();

    /**
     * 获取版本信息
     */
    @GET("https://api.travelweather.example/AppApi/Version")
    Flowable<TravelVersionEntity> getTravelVersion();

    /**
     * Sends the single int as form field "parameter"; GetArea and GetRoute below take the same
     * shape and differ only in path and result type.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Version/GetLine")
    Flowable<TravelVersionGetLineEntity> getTravelVersionGetLine(@Field("parameter") int parameter);

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Version/GetArea")
    Flowable<TravelVersionGetAreaEntity> getTravelVersionGetArea(@Field("parameter") int parameter);

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Version/GetRoute")
    Flowable<TravelVersionGetRouteEntity> getTravelVersionGetRoute(@Field("parameter") int parameter);

    /**
     * The four doubles describe a box by its top-left and lower-right corners. For example,
     * (100.0, 27.0, 101.0, 26.0) is encoded as
     * Topleftlon=100.0&Topleftlat=27.0&Lowerrightlon=101.0&Lowerrightlat=26.0.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point/GetWarning")
    Flowable<WarningPointEntity> getWarning(@Field("Topleftlon") double topleftlon, @Field("Topleftlat") double topleftlat,
                                            @Field("Lowerrightlon") double lowerrightlon, @Field("Lowerrightlat") double lowerrightlat);


    /**
     * Same box as getWarning plus a TypeCode string; Retrofit leaves a null String field out of
     * the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point/GetScenery")
    Flowable<SceneryEntity> getScenery(@Field("Topleftlon") double topleftlon, @Field("Topleftlat") double topleftlat,
                                       @Field("Lowerrightlon") double lowerrightlon, @Field("Lowerrightlat") double lowerrightlat,
                                       @Field("TypeCode") String getTypeCode);

    /**
     * Adds an int Level to the box and TypeCode, and returns grouped points rather than single
     * ones.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point/GetPolymerization")
    Flowable<PolymerizationEntity> getPolymerization(@Field("Topleftlon") double topleftlon, @Field("Topleftlat") double topleftlat,
                                                     @Field("Lowerrightlon") double lowerrightlon, @Field("Lowerrightlat") double lowerrightlat,
                                                     @Field("TypeCode") String getTypeCode, @Field("Level") int getLevel);

    /**
     * Takes only the box, with no TypeCode filter.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point/GetPoint")
    Flowable<PointEntity> getPoint(@Field("Topleftlon") double topleftlon, @Field("Topleftlat") double topleftlat,
                                   @Field("Lowerrightlon") double lowerrightlon, @Field("Lowerrightlat") double lowerrightlat);

    /**
     * The point to look up is passed as a String in form field "parameter", unlike the int version
     * lookups.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point/GetDetailsPoint")
    Flowable<DetailsPointEntity> getDetailsPoint(@Field("parameter") String parameter);

    /**
     * Has no parameters, so any user identity for this call has to come from outside the method,
     * such as headers added by the client.
     */
    @GET("https://api.travelweather.example/AppTokenApi/Token/GetModel")
    Flowable<TravelUserModelEntity> getModel();

    /**
     * Pairs a String "parameter" with the caller's longitude and latitude.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Route/Sub")
    Flowable<RouteSubEntity> getRouteSub(@Field("parameter") String parameter, @Field("Longitude") double longitude, @Field("Latitude") double latitude);

    /**
     * Eleven form fields make up one order. The amount is a double and is sent as its Java string
     * form, so 12.5 goes out as "12.5" and 10.0 as "10.0".
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppWeChatPayApi/WeiXinPay/AppPay")
    Flowable<TravelPayResultEntity> getTravelWXPay(@Field("ActivityID") long actid, @Field("DiscountID") long discid, @Field("PriceID") long priceId, @Field("Subject") String Subject, @Field("TotalAmount") double TotalAmount, @Field("Version") String Version, @Field("UseType") String UseType, @Field("Name") String name, @Field("Tel") String tel, @Field("Address") String address, @Field("Phone") String Phone);

    /**
     * Takes the same eleven fields in the same order as getTravelWXPay but posts them to the other
     * payment path and returns a different result entity, so both signatures must be kept in step.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppAlipayApi/Alipay/AppPay")
    Flowable<TravelAliPayResultEntity> getTravelZFBPay(@Field("ActivityID") long actid, @Field("DiscountID") long discid, @Field("PriceID") long priceId, @Field("Subject") String Subject, @Field("TotalAmount") double TotalAmount, @Field("Version") String Version, @Field("UseType") String UseType, @Field("Name") String name, @Field("Tel") String tel, @Field("Address") String address, @Field("Phone") String Phone);

    /**
     * Searches around one point rather than inside a box, with MinRange and MaxRange as ints;
     * PointType and KeyWord are omitted from the body when null.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point/GetRangePoint")
    Flowable<RangePointEntity> getRangePoint(@Field("Lon") double Lon, @Field("Lat") double Lat, @Field("MinRange") int MinRange, @Field("MaxRange") int MaxRange, @Field("PointType") String PointType, @Field("KeyWord") String KeyWord);

    /**
     * A parameterless GET whose result entity is NavigationIntervalEntity.
     */
    @GET("https://api.travelweather.example/AppApi/Navigation/GetInterval")
    Flowable<NavigationIntervalEntity> getInterval();

    /**
     * This method and the next two return the same ListByIndexEntity shape and differ only in
     * path, so one parser handles all three lists.
     */
    @GET("https://api.travelweather.example/AppApi/PointType/GetListByIndex")
    Flowable<ListByIndexEntity> getListByIndex();

    @GET("https://api.travelweather.example/AppApi/PointType/GetListBySeach")
    Flowable<ListByIndexEntity> getListBySearch();

    @GET("https://api.travelweather.example/AppApi/PointType/GetListByScenery")
    Flowable<ListByIndexEntity> getListByScenery();

    /**
     * Count is sent as the int form field "Count", next to the position.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point/IndexScenery")
    Flowable<IndexSceneryEntity> getPointIndexScenery(@Field("Longitude") double Longitude, @Field("Latitude") double Latitude, @Field("Count") int getCount);

    /**
     * Posts only the caller's position.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Point")
    Flowable<DefaultPointEntity> getDefaultPoint(@Field("Longitude") double Longitude, @Field("Latitude") double Latitude);

    /**
     * Retrofit sends each element of a List field as its own repeated pair, so Points [3, 7]
     * becomes Points=3&Points=7, and an empty list adds no Points pair at all.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Navigation")
    Flowable<NavigationVoiceEntity> getNavigation(@Field("Longitude") double Longitude,
                                                  @Field("Latitude") double Latitude,
                                                  @Field("SegmentID") String SegmentID,
                                                  @Field("Points") List<Long> Points,
                                                  @Field("Warnings") List<Long> Warnings,
                                                  @Field("Lines") String Lines,
                                                  @Field("Expiration") int Expiration);

    /**
     * The start and end coordinates go out as four separate doubles, with lng before lat for each.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Route/Cal")
    Flowable<RouteCalEntity> getRouteCal(@Field("LngStart") double LngStart,
                                         @Field("LatStart") double LatStart,
                                         @Field("LngEnd") double LngEnd,
                                         @Field("LatEnd") double LatEnd,
                                         @Field("Count") int Count);

    /**
     * Both ints are form fields; "count" and "parameter" are lower-case on the wire, unlike most
     * fields here.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/ListByDict")
    Flowable<LineTotalDictDetailsEntity> getLineTotalDictDetails(@Field("count") int count, @Field("parameter") int parameter);

    /**
     * Pages with an int LastID, alongside int RouteType and DayType filters.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/List")
    Flowable<LineTotalListEntity> getLineTotalList(@Field("PageSize") int PageSize, @Field("LastID") int LastID, @Field("RouteType") int RouteType, @Field("DayType") int DayType);

    /**
     * Search text goes in the String field "parameter".
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/Search")
    Flowable<LineTotalSearchEntity> getLineTotalSearch(@Field("parameter") String parameter);

    /**
     * Here "parameter" is a long; Rain, Details and DayList below take the same long field.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/Scenery")
    Flowable<LineTotalSceneryEntity> getLineTotalScenery(@Field("parameter") long parameter);

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/Rain")
    Flowable<LineTotalRainEntity> getLineTotalRain(@Field("parameter") long parameter);

    /**
     * The form names decide what the server sees: the int argument is sent as PageSize and the
     * String argument as LastID, whatever the Java parameter names suggest.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/Official")
    Flowable<WarningOfficialEntity> getLineTotalOfficial(@Field("parameter") long parameter, @Field("PageSize") int ID, @Field("LastID") String PageSize);

    /**
     * Uses the same field mapping and result type as getLineTotalOfficial, with a different path.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/NotOfficial")
    Flowable<WarningOfficialEntity> getLineTotalNotOfficial(@Field("parameter") long parameter, @Field("PageSize") int ID, @Field("LastID") String PageSize);


    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/Details")
    Flowable<LineTotalDetailsEntity> getLineTotalDetails(@Field("parameter") long parameter);

    /**
     * Shares LineTotalDictEntity with getLineTotalDictDay, so both dictionaries parse into one
     * shape.
     */
    @GET("https://api.travelweather.example/AppApi/LineTotal/Dict")
    Flowable<LineTotalDictEntity> getLineTotalDict();

    @GET("https://api.travelweather.example/AppApi/LineTotal/DicDay")
    Flowable<LineTotalDictEntity> getLineTotalDictDay();

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/DayList")
    Flowable<LineTotalDayListEntity> getLineTotalDayList(@Field("parameter") long parameter);

    /**
     * A parameterless GET returning a warning summary entity.
     */
    @GET("https://api.travelweather.example/AppApi/Warning/WarningSum")
    Flowable<WarningSumEntity> getWarningSum();

    /**
     * Takes one int in "parameter".
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Warning/Index")
    Flowable<WarningIndexEntity> getWarningIndex(@Field("parameter") int parameter);

    /**
     * The three warning lists here page with a String LastID and all parse into
     * WarningOfficialEntity.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Warning/GetOfficial")
    Flowable<WarningOfficialEntity> getWarningOfficial(@Field("PageSize") int PageSize, @Field("LastID") String LastID);

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Warning/GetNotOfficial")
    Flowable<WarningOfficialEntity> getWarningNotOfficial(@Field("PageSize") int PageSize, @Field("LastID") String LastID);

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Warning/GetRelieve")
    Flowable<WarningOfficialEntity> getWarningRelieve(@Field("PageSize") int PageSize, @Field("LastID") String LastID);

    /**
     * Rescue/Add and Rescue/Save send identical Lon, Lat and int Time fields and share
     * RescueAddEntity.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Rescue/Add")
    Flowable<RescueAddEntity> getRescueAdd(@Field("Lon") double Lon, @Field("Lat") double Lat, @Field("Time") int Time);

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Rescue/Save")
    Flowable<RescueAddEntity> getRescueSave(@Field("Lon") double Lon, @Field("Lat") double Lat, @Field("Time") int Time);

    /**
     * Adds a String RescueId to the same position and time fields.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Rescue/AddRescue")
    Flowable<RescueAddRescueEntity> getRescueAddRescue(@Field("Lon") double Lon, @Field("Lat") double Lat, @Field("Time") int Time, @Field("RescueId") String RescueId);

    /**
     * Returns the report types, whose codes are used as the TypeCode in addWarnReport.
     */
    @GET("https://api.travelweather.example/AppApi/WarningType/GetReportType")
    Flowable<WarningTypeEntity> getWarningType();

    /**
     * Pic is sent as a plain String form field, so any image data must already be turned into text
     * by the caller.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Report/AddWarnReport")
    Flowable<WarnReportEntity> addWarnReport(@Field("TypeCode") String TypeCode, @Field("Longitude") double Longitude, @Field("Latitude") double Latitude, @Field("Pic") String Pic);

    /**
     * A parameterless GET returning InformationListEntity.
     */
    @GET("https://api.travelweather.example/AppApi/Information/GetList")
    Flowable<InformationListEntity> getInformationList();


    /**
     * StartTime is a String, so the caller chooses its format before the call.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/Navigation/AddNavigation")
    Flowable<AddNavigationEntity> addNavigation(@Field("RouteID") String RouteID, @Field("NavClass") int NavClass, @Field("Line") String Line, @Field("StartTime") String StartTime);


    /**
     * The route is a long ID and State an int.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/VIPCollection/AddCollect")
    Flowable<AddCollectEntity> AddCollect(@Field("RouteID") long RouteID, @Field("State") int State);

    /**
     * Pages collected lines with an int LastID.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/LineTotal/PostCollect")
    Flowable<PostCollectEntity> getPostCollect(@Field("PageSize") int PageSize, @Field("LastID") int LastID);

    /**
     * A parameterless GET returning TravelPayEntity.
     */
    @GET("https://api.travelweather.example/AppPayApi/Pay")
    Flowable<TravelPayEntity> getTravelPay();

    /**
     * Pages payments with a long LastID.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppPayApi/Pay/PaymentPage")
    Flowable<PaymentPageEntity> getPaymentPage(@Field("PageSize") int PageSize, @Field("LastID") long LastID);

    /**
     * Sends the record ID as the lower-case field "id".
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppPayApi/Pay/GetPayToken")
    Flowable<TravelPayTokenEntity> getTravelPayToken(@Field("id") long id);

    @GET("https://apis.map.qq.com/ws/place/v1/search")
    Flowable<PlaceSearchEntity> getPlaceSearch(
            @Query("key") String key,
            @Query("keyword") String keyword,
            @Query("boundary") String boundary,
            @Query("filter") String filter

    );



    /**
     * Sends the phone number as the lower-case form field "tel".
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppTokenApi/Token/BindTel")
    Flowable<TokenBindTelEntity> tokenBindTel(@Field("tel") String tel);


    /**
     * Pages the lines of one plan by PlanTripId with a String LastID.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/PlanTrip/GetPlanTripLine")
    Flowable<planTripGetPlanTripLineEntity> planTripGetPlanTripLine(@Field("PageSize")int PageSize,@Field("LastID")String LastID,@Field("PlanTripId") long PlanTripId);

    /**
     * Links a route segment to a plan using three long IDs and a Title.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/PlanTrip/AddPlanTripSub")
    Flowable<planTripAddPlanTripSubEntity> planTripAddPlanTripSub(@Field("PlanTripId") long PlanTripId,@Field("RouteSubId") long RouteSubId,@Field("Title") String Title,@Field("RouteID") long RouteID);

    /**
     * Creating and renaming a plan (UpPlanTrip below) send the same Name and PlanTripId fields to
     * different paths.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/PlanTrip/AddPlanTrip")
    Flowable<planTripAddPlanTripEntity> planTripAddPlanTrip(@Field("Name") String name,@Field("PlanTripId") long PlanTripId);

    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/PlanTrip/UpPlanTrip")
    Flowable<planTripUpPlanTripEntity> planTripUpPlanTrip(@Field("Name") String name,@Field("PlanTripId") long PlanTripId);

    /**
     * Deletes a whole plan, given only its ID.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/PlanTrip/DelPlanTrip")
    Flowable<planTripDelPlanTripEntity> planTripDelPlanTrip(@Field("PlanTripId") long PlanTripId);

    /**
     * Removes one entry from a plan, so both the plan ID and the entry ID are needed.
     */
    @FormUrlEncoded
    @POST("https://api.travelweather.example/AppApi/PlanTrip/DelPlanTripSub")
    Flowable<planTripDelPlanTripSubEntity> planTripDelPlanTripSub(@Field("PlanTripId") long PlanTripId,@Field("PlanTripSubId") long PlanTripSubId);
    /**
     * Lists plans with no parameters.
     */
    @GET("https://api.travelweather.example/AppApi/PlanTrip/GetPlanTrip")
    Flowable<planTripGetPlanTripEntity> planTripGetPlanTrip();
    /**
     * A parameterless GET returning planTripGetLimitEntity.
     */
    @GET("https://api.travelweather.example/AppApi/PlanTrip/GetLimit")
    Flowable<planTripGetLimitEntity> planTripGetLimit();



}
