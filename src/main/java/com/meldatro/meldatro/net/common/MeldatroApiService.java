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

import h.a.f_2;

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

public interface MeldatroApiService {

    @GET("share_key/check_key")
    f_2<CheckKeyResponseBean> checkKey(@QueryMap Map<String, Object> params);

    @GET("share_key/status")
    f_2<CheckKeyStatusBean> checkShareKeyStatus(@QueryMap Map<String, Object> params);

    @GET("share_key/get")
    f_2<GetSharedKeyResponse> getShareKey(@QueryMap Map<String, Object> params);

    @GET("share_key/get_wechatpro")
    f_2<GetSharedKeyResponse> getWechatKey(@QueryMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("share_key/add")
    f_2<ShareAppKeyResponseBean> shareKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share_key/delete")
    f_2<CommonResponse> deleteShareKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share_key/wechatpro_bind")
    f_2<CommonResponse> wechatBind(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share_key/wechatpro_addFinger")
    f_2<CommonResponse> addShareKeyFingerPrint(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("share_key/hasFingerPrint")
    f_2<CheckFingerPrintResponse> checkHasFingerPrint(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pubs/user/refresh_token")
    f_2<RefreshTokenResponse> refreshToken(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/sign")
    f_2<SignResponse> sign(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("open/appOpen")
    f_2<CommonResponse> register(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/login")
    f_2<LoginResponse> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("key/cleanKeyShip")
    f_2<SubscribeResponse> unbindKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/createDevGroup")
    f_2<CommonResponse> addDevGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/deleteDevGroup")
    f_2<CommonResponse> deleteDevGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateDevGroup")
    f_2<CommonResponse> updateDevGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("key/delKey")
    f_2<CommonResponse> delKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/forgetPwd")
    f_2<CommonResponse> forgetPwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/swgLink")
    f_2<CommonResponse> linkLock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/delSwgLink")
    f_2<CommonResponse> unlinkLock(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/modifyPwd")
    f_2<CommonResponse> changePwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/setUserLgnCode")
    f_2<CommonResponse> changeMobile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateSwInfo")
    f_2<CommonResponse> updateSwInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateSwWayInfo")
    f_2<CommonResponse> updateSwWayInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/logout")
    f_2<CommonResponse> logout(@FieldMap Map<String, Object> params);

    @GET("dev/userRelationShip")
    f_2<UserDeviceResponse> getUserDevice(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/querySwgLink")
    f_2<LinkedLockQueryResponse> linkedLockQuery(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/messageLogin")
    f_2<LoginResponse> messageLogin(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("dev/userRelationKey")
    f_2<SubscribeResponse> bindToKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/userKeyRelationQuery")
    f_2<QueryKeyIsBoundResponse> queryIsBindKey(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryShareBoardKey")
    f_2<QueryOneTimePwdResponse> queryTempPwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/addShareSw")
    f_2<CommonResponse> addShareSw(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryShareSw")
    f_2<QueryShareUserResponse> querySharedUser(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/delShareSw")
    f_2<CommonResponse> delShareSw(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/createVirtualButton")
    f_2<IdResponse> createVirtualButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryVirtualButton")
    f_2<VirtualButtonResponse> queryVirtualButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryVbFactor")
    f_2<VirtualButtonConditionResponse> queryVirtualButtonCondition(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/updateVirtualButton")
    f_2<CommonResponse> updateVirtualButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/vButtonMapFactor")
    f_2<CommonResponse> updateVirtualButtonCondition(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/deleteVirtualButton")
    f_2<CommonResponse> deleteVirtualButton(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/devInfoUp")
    f_2<CommonResponse> postDeviceData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/nDevBind")
    f_2<DeviceClientResponse> registerDevice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/gwBeIrc")
    f_2<CommonResponse> gwIrcs(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/queryIrcInfo")
    f_2<IrcInfoResponse> ircInfos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/upIrcStudyCommand")
    f_2<CommonResponse> ircDataUpload(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/modifyIrcButton")
    f_2<CommonResponse> ircCommandRename(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/delIrcButton")
    f_2<CommonResponse> ircCommandDelete(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/ircCommandMode")
    f_2<IrcCommandsResponse> ircListCommands(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/ircOnline")
    f_2<CommonResponse> ircOnline(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/downIrcCommand")
    f_2<CommonResponse> ircSendCommand(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/btDevUpData")
    f_2<CommonResponse> btPostData(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/userBindAdmin")
    f_2<CommonResponse> bindAdmin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/querySwInfo")
    f_2<QuerySwInfoResponse> querySwInfo(@FieldMap Map<String, Object> params);

    @GET("dev/devExistMaster")
    f_2<QueryIsAdminResponse> isDeviceAdminExist(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryDevWarnUser")
    f_2<QueryDeviceMmsNotifierResponse> queryDeviceMmsNotifier(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/manageDevWarnUser")
    f_2<CommonResponse> manageDeviceMmsNotifier(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/adminUptDevOpt")
    f_2<CommonResponse> updateAdminSetting(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/queryDevUser")
    f_2<BoundAccountResponse> queryBoundAccount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/querySwCommand")
    f_2<SceneQueryResponse> sceneQuery(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/setSwCommand")
    f_2<CommonResponse> swCommand(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/sharerDelSw")
    f_2<CommonResponse> sharerDelSw(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/cacheEventUp")
    f_2<CommonResponse> unreportEventUpload(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wifi/queryDevClientId")
    f_2<DeviceClientResponse> queryDevClientId(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/setSwStand")
    f_2<CommonResponse> setSwitchImage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/querySwStand")
    f_2<SwitchImageResponse> querySwitchImage(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/changeDoorbellMsgUser")
    f_2<CommonResponse> changeDoorbellAccount(@FieldMap Map<String, Object> params);

    @GET("dev/deleteUserMessage")
    f_2<CommonResponse> deleteUserMessage(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("key/add_phoneKey")
    f_2<AddPhoneKeyResponse> addPhoneKey(@FieldMap Map<String, Object> params);

    @GET("key/get_phoneKey")
    f_2<GetPhoneKeyResponse> getPhoneKey(@QueryMap Map<String, Object> params);

    @GET("pubs/email/sendEmail")
    f_2<CommonResponse> getEmailCode(@QueryMap Map<String, Object> params);

    @GET("pubs/message/sendMessage")
    f_2<CommonResponse> getIdentifyCode(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pubs/message/preCheckMessage")
    f_2<CommonResponse> checkVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("pubs/email/preCheckEmail")
    f_2<CommonResponse> checkEmailVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/setUserInfo")
    f_2<CommonResponse> setUserInfo(@FieldMap Map<String, Object> params);

    @GET
    @Streaming
    f_2<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST("sys/updatePackage")
    f_2<ResponseBody> downloadFile(@FieldMap Map<String, Object> params);

    @POST("version/get_file")
    f_2<ResponseBody> downloadFile(@Body VersionGetFileRequest request);

    @GET("sys/checkVersion")
    f_2<VersionCheckResponse> checkNewVersion(@QueryMap Map<String, Object> params);


    @GET("sys/checkDsVersion")
    f_2<VersionCheckNewResponse> checkNewVersionNet(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("user/setIcon")
    f_2<UploadFileResponse> uploadFile(
            @Part List<MultipartBody.Part> files, @Part("token") RequestBody token);

    @GET("dev/devList")
    f_2<DeviceListResponse> getDeviceList(@QueryMap Map<String, Object> params);

    @GET("dev/devStatusQuery")
    f_2<DeviceStatusResponse> getDeviceStatus(@QueryMap Map<String, Object> params);

    @GET("dev/historyMessage")
    f_2<DeviceMessageResponse> getDeviceHistory(@QueryMap Map<String, Object> params);

    @GET("share_key/list")
    f_2<SignResponse> getKeyList(@QueryMap Map<String, Object> params);

    @GET("dev/messageCount")
    f_2<NewMessageResponse> getMessageCount(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sys/devSN")
    f_2<CommonResponse> generateSN(@FieldMap Map<String, Object> params);

    @GET("dev/deleteHistoryMessage")
    f_2<CommonResponse> deleteMessageById(@QueryMap Map<String, Object> params);

    @GET("dev/sKeyHistoryMessage")
    f_2<ShareKeyHistoryResponse> getShareKeyHistory(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/cleanHistoryMessage")
    f_2<CommonResponse> clearNotifyHistory(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sys/inputDevSN")
    f_2<CommonResponse> inputSN(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sys/factoryDataReset")
    f_2<CommonResponse> factoryReset(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("sys/checkDevSN")
    f_2<CommonResponse> checkSN(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/nDevCommand")
    f_2<CommonResponse> sendCommand(@FieldMap Map<String, Object> params);

    @GET("dev/queryDevCommand")
    f_2<QueryCommandResponse> queryCommand(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/doorbellOpen")
    f_2<CommonResponse> doorbellOpen(@FieldMap Map<String, Object> params);

    @GET("dev/querySubscribeMe")
    f_2<MyFollowerResponse> queryFollowers(@QueryMap Map<String, Object> params);


    @GET("dev/delSubscribeMe")
    f_2<MyFollowerResponse> deleteFollowers(@QueryMap Map<String, Object> params);

    @GET("dev/queryMineSubscribe")
    f_2<MyFocusKeyResponse> getMyFocus(@QueryMap Map<String, Object> params);

    @GET("dev/querySysSubscribeShip")
    f_2<GetSubscribeResponse> getSubscribe(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dev/addSubscribe")
    f_2<SubscribeResponse> addSubscribe(@FieldMap Map<String, Object> params);

    @GET("dev/queryKeySubscribeShip")
    f_2<QueryFollowKeyResponse> queryFollowKeyStatus(@QueryMap Map<String, Object> params);


    @GET("dev/queryKeySubscribeUser")
    f_2<getSusbscribeUserResponse> getSubscribeUser(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("share_key/add_wechatpro")
    f_2<ShareWechatKeyResponseBean> addWeChatKey(@FieldMap Map<String, Object> params);
}
