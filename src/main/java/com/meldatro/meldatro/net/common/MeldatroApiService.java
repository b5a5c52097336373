/*
 * Declares the cloud HTTP API as a Retrofit interface in which each method maps one relative
 * endpoint path to an RxJava Observable of a typed response bean. Most reads use GET with a
 * @QueryMap and most writes use a form-encoded POST with a @FieldMap, so callers build a
 * String-keyed parameter map and subscribe. The implementation comes from
 * RetrofitHelper.getApiService, which builds it through MeldatroApiProxy with a base URL and an
 * IGlobalManager callback. A request is sent only when the returned Observable is subscribed, and
 * each new subscription sends it again.
 */
package com.meldatro.meldatro.net.common;

import com.meldatro.library.net.bean.RefreshTokenResponse;
import com.meldatro.meldatro.module.request.VersionGetFileRequest;
import com.meldatro.meldatro.module.response.AddPhoneKeyResponse;
import com.meldatro.meldatro.module.response.BoundAccountResponse;
import com.meldatro.meldatro.module.response.CheckFingerPrintResponse;
import com.meldatro.meldatro.module.response.CheckKeyResponseBean;
import com.meldatro.meldatro.module.response.CheckKeyStatusBean;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.DeviceClientResponse;
import com.meldatro.meldatro.module.response.DeviceListResponse;
import com.meldatro.meldatro.module.response.DeviceMessageResponse;
import com.meldatro.meldatro.module.response.DeviceStatusResponse;
import com.meldatro.meldatro.module.response.GetPhoneKeyResponse;
import com.meldatro.meldatro.module.response.GetSharedKeyResponse;
import com.meldatro.meldatro.module.response.GetSubscribeResponse;
import com.meldatro.meldatro.module.response.IdResponse;
import com.meldatro.meldatro.module.response.IrcCommandsResponse;
import com.meldatro.meldatro.module.response.IrcInfoResponse;
import com.meldatro.meldatro.module.response.LinkedLockQueryResponse;
import com.meldatro.meldatro.module.response.LoginResponse;
import com.meldatro.meldatro.module.response.MyFocusKeyResponse;
import com.meldatro.meldatro.module.response.MyFollowerResponse;
import com.meldatro.meldatro.module.response.NewMessageResponse;
import com.meldatro.meldatro.module.response.QueryCommandResponse;
import com.meldatro.meldatro.module.response.QueryDeviceMmsNotifierResponse;
import com.meldatro.meldatro.module.response.QueryFollowKeyResponse;
import com.meldatro.meldatro.module.response.QueryIsAdminResponse;
import com.meldatro.meldatro.module.response.QueryKeyIsBoundResponse;
import com.meldatro.meldatro.module.response.QueryOneTimePwdResponse;
import com.meldatro.meldatro.module.response.QueryShareUserResponse;
import com.meldatro.meldatro.module.response.QuerySwInfoResponse;
import com.meldatro.meldatro.module.response.SceneQueryResponse;
import com.meldatro.meldatro.module.response.ShareAppKeyResponseBean;
import com.meldatro.meldatro.module.response.ShareKeyHistoryResponse;
import com.meldatro.meldatro.module.response.ShareWechatKeyResponseBean;
import com.meldatro.meldatro.module.response.SignResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.module.response.SwitchImageResponse;
import com.meldatro.meldatro.module.response.UploadFileResponse;
import com.meldatro.meldatro.module.response.UserDeviceResponse;
import com.meldatro.meldatro.module.response.VersionCheckNewResponse;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import com.meldatro.meldatro.module.response.VirtualButtonConditionResponse;
import com.meldatro.meldatro.module.response.VirtualButtonResponse;
import com.meldatro.meldatro.module.response.getSusbscribeUserResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths here have no leading slash, so Retrofit resolves them against the whole base URL,
 * including its path segment. The base must therefore end with a slash, or its last segment is
 * replaced.
 */
public interface MeldatroApiService {

    @GET("share_key/check_key")
    Observable<CheckKeyResponseBean> checkKey(@QueryMap Map<String, Object> params);

    @GET("share_key/status")
    Observable<CheckKeyStatusBean> checkShareKeyStatus(@QueryMap Map<String, Object> params);

    @GET("share_key/get")
    Observable<GetSharedKeyResponse> getShareKey(@QueryMap Map<String, Object> params);

    /**
     * Parses into the same GetSharedKeyResponse bean as getShareKey above and differs only in its
     * path.
     */
    @GET("share_key/get_wechatpro")
    Observable<GetSharedKeyResponse> getWechatKey(@QueryMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("share_key/add")
    Observable<ShareAppKeyResponseBean> shareKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share_key/delete")
    Observable<CommonResponse> deleteShareKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share_key/wechatpro_bind")
    Observable<CommonResponse> wechatBind(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share_key/wechatpro_addFinger")
    Observable<CommonResponse> addShareKeyFingerPrint(@FieldMap Map<String, Object> params);


    /**
     * Posted as a form even though it only checks a status, and it answers with its own
     * CheckFingerPrintResponse bean.
     */
    @FormUrlEncoded
    @POST("share_key/hasFingerPrint")
    Observable<CheckFingerPrintResponse> checkHasFingerPrint(@FieldMap Map<String, Object> params);

    /**
     * Returns RefreshTokenResponse, the same type that RetrofitHelper's
     * IGlobalManager.tokenRefresh receives and passes to UserInfoTools.updateToken.
     */
    @FormUrlEncoded
    @POST("pubs/user/refresh_token")
    Observable<RefreshTokenResponse> refreshToken(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/sign")
    Observable<SignResponse> sign(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("open/appOpen")
    Observable<CommonResponse> register(@FieldMap Map<String, Object> params);

    /**
     * Shares the LoginResponse bean with messageLogin below, so both login routes produce the same
     * response shape.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResponse> login(@FieldMap Map<String, Object> params);

    /**
     * Returns SubscribeResponse, the same bean used by bindToKey and addSubscribe.
     */
    @FormUrlEncoded
    @POST("key/cleanKeyShip")
    Observable<SubscribeResponse> unbindKey(@FieldMap Map<String, Object> params);

    /**
     * Device group create, delete and update are three separate form POSTs that each answer with
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("dev/createDevGroup")
    Observable<CommonResponse> addDevGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/deleteDevGroup")
    Observable<CommonResponse> deleteDevGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateDevGroup")
    Observable<CommonResponse> updateDevGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("key/delKey")
    Observable<CommonResponse> delKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/forgetPwd")
    Observable<CommonResponse> forgetPwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/swgLink")
    Observable<CommonResponse> linkLock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/delSwgLink")
    Observable<CommonResponse> unlinkLock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/modifyPwd")
    Observable<CommonResponse> changePwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/setUserLgnCode")
    Observable<CommonResponse> changeMobile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateSwInfo")
    Observable<CommonResponse> updateSwInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateSwWayInfo")
    Observable<CommonResponse> updateSwWayInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<CommonResponse> logout(@FieldMap Map<String, Object> params);

    /**
     * A GET among form POSTs, so its parameters travel in the URL rather than in a body.
     */
    @GET("dev/userRelationShip")
    Observable<UserDeviceResponse> getUserDevice(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/querySwgLink")
    Observable<LinkedLockQueryResponse> linkedLockQuery(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/messageLogin")
    Observable<LoginResponse> messageLogin(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("dev/userRelationKey")
    Observable<SubscribeResponse> bindToKey(@FieldMap Map<String, Object> params);

    /**
     * Reads whether a key is bound with a POST form, not a GET, and parses into
     * QueryKeyIsBoundResponse.
     */
    @FormUrlEncoded
    @POST("dev/userKeyRelationQuery")
    Observable<QueryKeyIsBoundResponse> queryIsBindKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryShareBoardKey")
    Observable<QueryOneTimePwdResponse> queryTempPwd(@FieldMap Map<String, Object> params);

    /**
     * addShareSw, querySharedUser and delShareSw all work on the dev/…ShareSw paths, and only the
     * query returns a typed list bean.
     */
    @FormUrlEncoded
    @POST("dev/addShareSw")
    Observable<CommonResponse> addShareSw(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryShareSw")
    Observable<QueryShareUserResponse> querySharedUser(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/delShareSw")
    Observable<CommonResponse> delShareSw(@FieldMap Map<String, Object> params);

    /**
     * The only method in this interface that returns IdResponse.
     */
    @FormUrlEncoded
    @POST("dev/createVirtualButton")
    Observable<IdResponse> createVirtualButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryVirtualButton")
    Observable<VirtualButtonResponse> queryVirtualButton(@FieldMap Map<String, Object> params);

    /**
     * Virtual button conditions are read from dev/queryVbFactor and written through
     * dev/vButtonMapFactor by updateVirtualButtonCondition.
     */
    @FormUrlEncoded
    @POST("dev/queryVbFactor")
    Observable<VirtualButtonConditionResponse> queryVirtualButtonCondition(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateVirtualButton")
    Observable<CommonResponse> updateVirtualButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/vButtonMapFactor")
    Observable<CommonResponse> updateVirtualButtonCondition(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/deleteVirtualButton")
    Observable<CommonResponse> deleteVirtualButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/devInfoUp")
    Observable<CommonResponse> postDeviceData(@FieldMap Map<String, Object> params);

    /**
     * Shares DeviceClientResponse with queryDevClientId, so both calls yield the same client-id
     * bean.
     */
    @FormUrlEncoded
    @POST("dev/nDevBind")
    Observable<DeviceClientResponse> registerDevice(@FieldMap Map<String, Object> params);

    /**
     * The calls from here through ircSendCommand all post to the wifi/ path group, and only
     * ircInfos and ircListCommands return typed beans.
     */
    @FormUrlEncoded
    @POST("wifi/gwBeIrc")
    Observable<CommonResponse> gwIrcs(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/queryIrcInfo")
    Observable<IrcInfoResponse> ircInfos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/upIrcStudyCommand")
    Observable<CommonResponse> ircDataUpload(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/modifyIrcButton")
    Observable<CommonResponse> ircCommandRename(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/delIrcButton")
    Observable<CommonResponse> ircCommandDelete(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/ircCommandMode")
    Observable<IrcCommandsResponse> ircListCommands(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/ircOnline")
    Observable<CommonResponse> ircOnline(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/downIrcCommand")
    Observable<CommonResponse> ircSendCommand(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/btDevUpData")
    Observable<CommonResponse> btPostData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/userBindAdmin")
    Observable<CommonResponse> bindAdmin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/querySwInfo")
    Observable<QuerySwInfoResponse> querySwInfo(@FieldMap Map<String, Object> params);

    /**
     * A GET whose result parses into QueryIsAdminResponse.
     */
    @GET("dev/devExistMaster")
    Observable<QueryIsAdminResponse> isDeviceAdminExist(@QueryMap Map<String, Object> params);

    /**
     * The notifier list is read here and changed through manageDeviceMmsNotifier, both as form
     * POSTs.
     */
    @FormUrlEncoded
    @POST("dev/queryDevWarnUser")
    Observable<QueryDeviceMmsNotifierResponse> queryDeviceMmsNotifier(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/manageDevWarnUser")
    Observable<CommonResponse> manageDeviceMmsNotifier(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/adminUptDevOpt")
    Observable<CommonResponse> updateAdminSetting(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryDevUser")
    Observable<BoundAccountResponse> queryBoundAccount(@FieldMap Map<String, Object> params);

    /**
     * sceneQuery reads dev/querySwCommand and swCommand writes dev/setSwCommand.
     */
    @FormUrlEncoded
    @POST("dev/querySwCommand")
    Observable<SceneQueryResponse> sceneQuery(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/setSwCommand")
    Observable<CommonResponse> swCommand(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/sharerDelSw")
    Observable<CommonResponse> sharerDelSw(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/cacheEventUp")
    Observable<CommonResponse> unreportEventUpload(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/queryDevClientId")
    Observable<DeviceClientResponse> queryDevClientId(@FieldMap Map<String, Object> params);

    /**
     * setSwitchImage and querySwitchImage pair a write on dev/setSwStand with a read on
     * dev/querySwStand.
     */
    @FormUrlEncoded
    @POST("dev/setSwStand")
    Observable<CommonResponse> setSwitchImage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/querySwStand")
    Observable<SwitchImageResponse> querySwitchImage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/changeDoorbellMsgUser")
    Observable<CommonResponse> changeDoorbellAccount(@FieldMap Map<String, Object> params);

    /**
     * Uses GET, so the parameters of this delete call travel in the query string.
     */
    @GET("dev/deleteUserMessage")
    Observable<CommonResponse> deleteUserMessage(@QueryMap Map<String, Object> params);

    /**
     * addPhoneKey posts a form and getPhoneKey reads with a GET, each with its own response bean.
     */
    @FormUrlEncoded
    @POST("key/add_phoneKey")
    Observable<AddPhoneKeyResponse> addPhoneKey(@FieldMap Map<String, Object> params);

    @GET("key/get_phoneKey")
    Observable<GetPhoneKeyResponse> getPhoneKey(@QueryMap Map<String, Object> params);

    /**
     * Verification codes are requested by GET here and by getIdentifyCode, then checked by form
     * POST in checkEmailVerifyCode and checkVerifyCode.
     */
    @GET("pubs/email/sendEmail")
    Observable<CommonResponse> getEmailCode(@QueryMap Map<String, Object> params);

    @GET("pubs/message/sendMessage")
    Observable<CommonResponse> getIdentifyCode(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pubs/message/preCheckMessage")
    Observable<CommonResponse> checkVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pubs/email/preCheckEmail")
    Observable<CommonResponse> checkEmailVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/setUserInfo")
    Observable<CommonResponse> setUserInfo(@FieldMap Map<String, Object> params);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST("sys/updatePackage")
    Observable<ResponseBody> downloadFile(@FieldMap Map<String, Object> params);

    @POST("version/get_file")
    Observable<ResponseBody> downloadFile(@Body VersionGetFileRequest request);

    @GET("sys/checkVersion")
    Observable<VersionCheckResponse> checkNewVersion(@QueryMap Map<String, Object> params);


    /**
     * Returns VersionCheckNewResponse, while checkNewVersion above uses VersionCheckResponse for
     * its path.
     */
    @GET("sys/checkDsVersion")
    Observable<VersionCheckNewResponse> checkNewVersionNet(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("user/setIcon")
    Observable<UploadFileResponse> uploadFile(
            @Part List<MultipartBody.Part> files, @Part("token") RequestBody token);

    @GET("dev/devList")
    Observable<DeviceListResponse> getDeviceList(@QueryMap Map<String, Object> params);

    @GET("dev/devStatusQuery")
    Observable<DeviceStatusResponse> getDeviceStatus(@QueryMap Map<String, Object> params);

    @GET("dev/historyMessage")
    Observable<DeviceMessageResponse> getDeviceHistory(@QueryMap Map<String, Object> params);

    /**
     * Parses into SignResponse, the same bean as sign, and not a list-specific type.
     */
    @GET("share_key/list")
    Observable<SignResponse> getKeyList(@QueryMap Map<String, Object> params);

    @GET("dev/messageCount")
    Observable<NewMessageResponse> getMessageCount(@QueryMap Map<String, Object> params);

    /**
     * generateSN, inputSN, factoryReset and checkSN all post forms under sys/ and answer with
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("sys/devSN")
    Observable<CommonResponse> generateSN(@FieldMap Map<String, Object> params);

    @GET("dev/deleteHistoryMessage")
    Observable<CommonResponse> deleteMessageById(@QueryMap Map<String, Object> params);

    @GET("dev/sKeyHistoryMessage")
    Observable<ShareKeyHistoryResponse> getShareKeyHistory(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/cleanHistoryMessage")
    Observable<CommonResponse> clearNotifyHistory(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sys/inputDevSN")
    Observable<CommonResponse> inputSN(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sys/factoryDataReset")
    Observable<CommonResponse> factoryReset(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sys/checkDevSN")
    Observable<CommonResponse> checkSN(@FieldMap Map<String, Object> params);

    /**
     * Posts to dev/nDevCommand, while queryCommand below reads with a GET and parses into
     * QueryCommandResponse.
     */
    @FormUrlEncoded
    @POST("dev/nDevCommand")
    Observable<CommonResponse> sendCommand(@FieldMap Map<String, Object> params);

    @GET("dev/queryDevCommand")
    Observable<QueryCommandResponse> queryCommand(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/doorbellOpen")
    Observable<CommonResponse> doorbellOpen(@FieldMap Map<String, Object> params);

    @GET("dev/querySubscribeMe")
    Observable<MyFollowerResponse> queryFollowers(@QueryMap Map<String, Object> params);


    /**
     * A GET that returns MyFollowerResponse, the same bean as queryFollowers.
     */
    @GET("dev/delSubscribeMe")
    Observable<MyFollowerResponse> deleteFollowers(@QueryMap Map<String, Object> params);

    @GET("dev/queryMineSubscribe")
    Observable<MyFocusKeyResponse> getMyFocus(@QueryMap Map<String, Object> params);

    @GET("dev/querySysSubscribeShip")
    Observable<GetSubscribeResponse> getSubscribe(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/addSubscribe")
    Observable<SubscribeResponse> addSubscribe(@FieldMap Map<String, Object> params);

    /**
     * queryFollowKeyStatus and getSubscribeUser read subscription data by GET, each into its own
     * bean.
     */
    @GET("dev/queryKeySubscribeShip")
    Observable<QueryFollowKeyResponse> queryFollowKeyStatus(@QueryMap Map<String, Object> params);


    @GET("dev/queryKeySubscribeUser")
    Observable<getSusbscribeUserResponse> getSubscribeUser(@QueryMap Map<String, Object> params);

    /**
     * A form POST to share_key/add_wechatpro that parses into ShareWechatKeyResponseBean.
     */
    @FormUrlEncoded
    @POST("share_key/add_wechatpro")
    Observable<ShareWechatKeyResponseBean> addWeChatKey(@FieldMap Map<String, Object> params);
}
