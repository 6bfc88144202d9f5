/*
 * Declares Retrofit endpoints for SMS templates, SMS sending tasks and their send records, cloud
 * broadcast devices and staff, a paged member list, a search query, and QD11 advertisement spots.
 * Each method returns an RxJava Flowable that emits the parsed JsonMessage envelope, or a
 * GankHttpResponse for the search, so callers subscribe to run the request. Create, edit, send and
 * device calls POST one form field named data that holds an already serialized payload.
 * Single-item lookups and removals carry the id in the query string or the URL path.
 */
package com.draderel.mvp.module.http.api;

import com.draderel.busines.membermodule.basemember.MemberListBean;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.mvp.module.http.response.GankHttpResponse;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateDetail;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateRe;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;
import com.draderel.mvp.ui._31_textmessage.bean.TaskDetail;
import com.draderel.mvp.ui._31_textmessage.bean.TextMsgBean;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADBean;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADPicBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.BusinessTypeBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceDetail;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceField;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceInfo;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.StaffBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations, so each method's HTTP verb, relative
 * path and parameter kinds make up the whole request contract. A method marked FormUrlEncoded must
 * have at least one Field parameter, and a Field parameter needs that marker; otherwise Retrofit
 * rejects the method when it parses it. POST methods without the marker, such as the template and
 * task removals, send an empty body and put the id in the query string. Path values are
 * URL-encoded before substitution, so getSearchList with query "a b" and page 2 fills the template
 * as search/query/a%20b/.../page/2.
 */
public interface QKDApis {
    /**
     * Base address for the relative paths below; as a Retrofit base URL it must end in a slash or
     * the builder throws. Relative paths are appended after the last slash, so
     * Sms/GetSmsTemplateList resolves to the host root plus that path. The business SMS count path
     * starts with a slash, which resolves from the host root whatever path the base has; this base
     * has no path segment, so both forms give the same URL.
     */
    String HOST = "http://app.vendor-one.example/";

    /*------------------------------------------------------------------*/
    //文本消息 start

    //获取短信模版列表
    @GET("Sms/GetSmsTemplateList")
    Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetSmsTemplateList();

    //获取自定义短信模版列表
    @GET("Sms/GetCustomSmsTemplateList")
    Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetCustomSmsTemplateList();

    //获取单个短信模版
    @GET("Sms/GetSingleSmsTemplate")
    Flowable<JsonMessage<MsgTemplateDetail>> txt_msg_GetSingleSmsTemplate(@Query("id") String id);

    //删除短信模版
    @POST("Sms/DeleteSmsTemplate")
    Flowable<JsonMessage<String>> txt_msg_DeleteSmsTemplate(@Query("id") String id);

    //编辑短信模版
    @FormUrlEncoded
    @POST("Sms/EditSmsTemlate")
    Flowable<JsonMessage<String>> txt_msg_EditSmsTemlate(@Field("data") String data);

    /**
     * Adds a template; unlike the edit call, whose body is a plain String, the server's reply here
     * is parsed into MsgTemplateRe. Retrofit percent-encodes the data value as a form field, so
     * callers pass the raw serialized text without escaping it first. An empty string still sends
     * the field as data= with no value, while Retrofit leaves a null Field argument out of the
     * body.
     */
    @FormUrlEncoded
    @POST("Sms/AddSmsTemplate")
    Flowable<JsonMessage<MsgTemplateRe>> txt_msg_AddSmsTemplate(@Field("data") String data);

    //发送短信
    @FormUrlEncoded
    @POST("Sms/SendSmsToMember")
    Flowable<JsonMessage<String>> txt_msg_SendSmsToMember(@Field("data") String data);

    //发送单条短信
    @FormUrlEncoded
    @POST("Sms/SendSmsToSingleMember")
    Flowable<JsonMessage<String>> txt_msg_SendSmsToSingleMember(@Field("data") String data);

    //发送短信给所有人
    @FormUrlEncoded
    @POST("Sms/SendSmsToAllMember")
    Flowable<JsonMessage<String>> txt_msg_SendSmsToAllMember(@Field("data") String data);

    //重发任务
    @POST("Sms/RegainSmsTask")
    Flowable<JsonMessage<String>> txt_msg_RegainSmsTask(@Query("id") String id);

    //停止发送任务
    @POST("Sms/StopSmsTask")
    Flowable<JsonMessage<String>> txt_msg_StopSmsTask(@Query("id") String id);

    //删除发送任务
    @POST("Sms/deleteSmsTask")
    Flowable<JsonMessage<String>> txt_msg_deleteSmsTask(@Query("id") String id);

    //获取短信任务详情
    @GET("Sms/GetTaskDetail")
    Flowable<JsonMessage<TaskDetail>> txt_msg_GetTaskDetail(@Query("id") String id);

    //获取商户短信数量
    @GET("/Sms/GetBusinessSmsCount")
    Flowable<JsonMessage<String>> txt_msg_GetBusinessSmsCount();

    //获取已发送记录列表
    @GET("Sms/GetSendSmsList")
    Flowable<JsonMessage<SendRecordBean>> txt_msg_GetSendSmsList(@Query("id") String id,
                                                                 @Query("pageIndex") int pageIndex);

    //获取待发送记录列表
    @GET("Sms/GetWaitSendSmsList")
    Flowable<JsonMessage<SendRecordBean>> txt_msg_GetWaitSendSmsList(@Query("id") String id,
                                                                     @Query("pageIndex") int pageIndex);

    /*------------------------------------------------------------------*/
    //云广播 start

    //获取业务类型
    @GET("CloudDevice/GetBusinessType")
    Flowable<JsonMessage<List<BusinessTypeBean>>> CloudDevice_GetBusinessType();

    //获取播报字段名称
    @GET("CloudDevice/GetDeviceField")
    Flowable<JsonMessage<List<DeviceField>>> CloudDevice_GetDeviceField();

    //获取员工列表
    @GET("StaffDeduct/GetstaffList")
    Flowable<JsonMessage<List<StaffBean>>> CloudDevice_GetStaff();

    //播报测试
    @FormUrlEncoded
    @POST("CloudDevice/DeviceTesting")
    Flowable<JsonMessage<String>> CloudDevice_DeviceTesting(@Field("data") String data);

    //修改设备信息
    @FormUrlEncoded
    @POST("CloudDevice/NewModifyDevice")
    Flowable<JsonMessage<String>> CloudDevice_ModifyDevice(@Field("data") String data);

    //删除播报二维码
    @FormUrlEncoded
    @POST("CloudDevice/DelQrcode")
    Flowable<JsonMessage<String>> CloudDevice_DelQrCode(@Field("data") String data);

    //删除设备
    @FormUrlEncoded
    @POST("CloudDevice/DelDevice")
    Flowable<JsonMessage<String>> CloudDevice_DelDevice(@Field("data") String data);

    //添加设备
    @FormUrlEncoded
    @POST("CloudDevice/NewAddDevice")
    Flowable<JsonMessage<String>> CloudDevice_AddDevice(@Field("data") String data);

    //获取设备列表
    @GET("CloudDevice/GetDevices")
    Flowable<JsonMessage<DeviceInfo>> CloudDevice_GetDevices();

    //获取设备详情
    @GET("CloudDevice/GetDeviceDetails/{id}")
    Flowable<JsonMessage<DeviceDetail>> CloudDevice_GetDeviceDetails(@Path("id") String id);
    /*------------------------------------------------------------------*/

    //获取客户列表
    @GET("Member/GetMemberListPaged")
    Flowable<JsonMessage<MemberListBean>> GetMemberListPaged(@Query("index") int index,
                                                             @Query("value") String value,
                                                             @Query("orderby") String orderby,
                                                             @Query("sorting") String sorting);

    //搜索接口
    @GET("search/query/{query}/category/{type}/count/{count}/page/{page}")
    Flowable<GankHttpResponse<List<TextMsgBean>>> getSearchList(@Path("query") String query,
                                                                @Path("type") String type,
                                                                @Path("count") int count,
                                                                @Path("page") int page);

    // qd11 ad start

    //获取设备列表
    @GET("Advertisement/GetAppQD11DeviceList")
    Flowable<JsonMessage<List<ADBean>>> qd11_ad_GetAppQD11DeviceList();

    //根据终端编号获取终端对应广告列表
    @GET("Advertisement/GetAppQD11AdvertiseSpotList")
    Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11AdvertiseSpotList(@Query("snCode") String snCode);

    //根据终端编号单选或者多选
    @GET("Advertisement/GetAppQD11SpotListBySnCodes")
    Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11SpotListBySnCodes(@Query("isSelectAll") String isSelectAll,
                                                                                   @Query("snCodes") String snCodes);

    //获取所有广告
    @GET("Advertisement/GetAppQD11AdvertiseList")
    Flowable<JsonMessage<List<ADPicBean>>> qd11_ad_GetAppQD11AdvertiseList();

    //删除广告
    @GET("Advertisement/DeleteAppQD11Advertise")
    Flowable<JsonMessage<String>> qd11_ad_DeleteAppQD11Advertise(@Query("advertiseId") String advertiseId);

    //广告设置
    @FormUrlEncoded
    @POST("Advertisement/SetAppQD11AdvertiseSpot")
    Flowable<JsonMessage<String>> qd11_ad_SetAppQD11AdvertiseSpot(@Field("data") String data);

    // qd11 ad finish
}
