/*
 * Implements HttpHelper by forwarding each method to the HttpHelper given at construction and
 * returning that helper's Flowable unchanged. The calls fall under the txt_msg_, wx_card_,
 * qd11_ad_ and CloudDevice_ prefixes plus a few unprefixed ones, and no method adds threading,
 * caching, retries, argument checks or response mapping. The only state is the held helper, which
 * each method reads at call time, so it must be non-null before any request method runs.
 */
package com.draderel.mvp.module;

import com.draderel.busines.membermodule.basemember.MemberListBean;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.mvp.module.http.HttpHelper;
import com.draderel.mvp.module.http.response.MyHttpResponse;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateDetail;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateRe;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;
import com.draderel.mvp.ui._31_textmessage.bean.TaskDetail;
import com.draderel.mvp.ui._31_textmessage.bean.TextMsgBean;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardBg;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardCategory;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardDetail;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardInfo;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Entrance;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Submerchant;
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

/***
 * Model层具体实现类
 */
public class DataManager implements HttpHelper {

    /**
     * Package-private and not final, so code in the same package can replace it after
     * construction; a swap affects only later calls, while Flowables already returned keep coming
     * from the old helper.
     */
    HttpHelper mHttpHelper;

    /**
     * Stores the helper without a null check, so a null argument fails only later, with a
     * NullPointerException on the first forwarded call; since DataManager is itself an HttpHelper,
     * another DataManager can be passed in to chain forwarders.
     */
    public DataManager(HttpHelper httpHelper) {
        this.mHttpHelper = httpHelper;
    }

    @Override
    public Flowable<TextMsgBean> fetchWelcomeInfo(String count) {
        // The returned Flowable is whatever the helper built and is never subscribed here, so its
        // scheduling and errors are settled between the helper and the subscriber.
        return mHttpHelper.fetchWelcomeInfo(count);
    }

    @Override
    public Flowable<MyHttpResponse<List<TextMsgBean>>> fetchGoldList(String page, int pageSize, int sign) {
        // Arguments keep their declared order and types: page is a String but pageSize and sign
        // are ints, so a page number held as an int must first become text, e.g. 1 becomes "1".
        return mHttpHelper.fetchGoldList(page, pageSize, sign);
    }

    @Override
    public Flowable<MyHttpResponse<List<TextMsgBean>>> fetchGoldHotList(String page, String count, int sign) {
        // Unlike fetchGoldList, count here is a String rather than an int, so the two list calls
        // cannot be swapped at a call site without changing argument types.
        return mHttpHelper.fetchGoldHotList(page, count, sign);
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_GetBusinessSmsCount() {
        return mHttpHelper.txt_msg_GetBusinessSmsCount();
    }

    @Override
    public Flowable<JsonMessage<SendRecordBean>> txt_msg_GetSendSmsList(boolean paged, String page, int count) {
        // The boolean is not interpreted here; whatever passing false means for page and count is
        // decided by the helper.
        return mHttpHelper.txt_msg_GetSendSmsList(paged, page, count);
    }

    @Override
    public Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetSmsTemplateList() {
        return mHttpHelper.txt_msg_GetSmsTemplateList();
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_SendSmsToMember(String listKey, String content, String memids, String isimidate, String preset) {
        // All five Strings go through in this order with no parsing, so a malformed memids or
        // isimidate value reaches the helper as given.
        return mHttpHelper.txt_msg_SendSmsToMember(listKey, content, memids, isimidate, preset);
    }

    @Override
    public Flowable<JsonMessage<MsgTemplateDetail>> txt_msg_GetSingleSmsTemplate(String id) {
        return mHttpHelper.txt_msg_GetSingleSmsTemplate(id);
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_EditSmsTemlate(String id, String fheji) {
        return mHttpHelper.txt_msg_EditSmsTemlate(id, fheji);
    }

    @Override
    public Flowable<JsonMessage<MsgTemplateRe>> txt_msg_AddSmsTemplate(String title, String fContent) {
        // Only this add call returns a MsgTemplateRe body; the edit and delete template calls
        // return JsonMessage<String>.
        return mHttpHelper.txt_msg_AddSmsTemplate(title, fContent);
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_DeleteSmsTemplate(String id) {
        return mHttpHelper.txt_msg_DeleteSmsTemplate(id);
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_deleteSmsTask(String id) {
        return mHttpHelper.txt_msg_deleteSmsTask(id);
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_StopSmsTask(String id) {
        // Delete, stop and regain each take the same id and return JsonMessage<String>; this class
        // enforces no order among them, so any rule on task state lies outside it.
        return mHttpHelper.txt_msg_StopSmsTask(id);
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_RegainSmsTask(String id) {
        return mHttpHelper.txt_msg_RegainSmsTask(id);
    }

    @Override
    public Flowable<JsonMessage<TaskDetail>> txt_msg_GetTaskDetail(String id) {
        return mHttpHelper.txt_msg_GetTaskDetail(id);
    }

    @Override
    public Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetCustomSmsTemplateList() {
        return mHttpHelper.txt_msg_GetCustomSmsTemplateList();
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_SendSmsToSingleMember(String memberId, String phone, String fheji) {
        // memberId comes before phone and both are Strings, so swapping them at a call site
        // compiles but forwards the wrong values; the all-member variant below takes no memberId.
        return mHttpHelper.txt_msg_SendSmsToSingleMember(memberId, phone, fheji);
    }

    @Override
    public Flowable<JsonMessage<String>> txt_msg_SendSmsToAllMember(String phone, String fheji) {
        return mHttpHelper.txt_msg_SendSmsToAllMember(phone, fheji);
    }

    @Override
    public Flowable<JsonMessage<Submerchant>> wx_card_GetSubmerchant() {
        return mHttpHelper.wx_card_GetSubmerchant();
    }

    @Override
    public Flowable<JsonMessage<List<CardCategory>>> wx_card_getapplyprotocol() {
        return mHttpHelper.wx_card_getapplyprotocol();
    }

    @Override
    public Flowable<JsonMessage<String>> wx_card_GetProtocol() {
        return mHttpHelper.wx_card_GetProtocol();
    }

    @Override
    public Flowable<JsonMessage<String>> wx_card_EditSubmerchant(String json) {
        // The json argument is forwarded as raw text with no serialization or schema check, so the
        // caller builds the full JSON string; the same holds for every other method here that
        // takes json.
        return mHttpHelper.wx_card_EditSubmerchant(json);
    }

    @Override
    public Flowable<JsonMessage<String>> wx_card_UploadImage(String s) {
        // The single string s goes through unchanged; what it must hold is defined by the helper,
        // not here.
        return mHttpHelper.wx_card_UploadImage(s);
    }

    @Override
    public Flowable<JsonMessage<String>> wx_card_UploadImageMedia(String s) {
        return mHttpHelper.wx_card_UploadImageMedia(s);
    }

    @Override
    public Flowable<JsonMessage<String>> wx_card_GetStatus() {
        return mHttpHelper.wx_card_GetStatus();
    }

    @Override
    public Flowable<JsonMessage<List<CardBg>>> wx_card_GetColors() {
        return mHttpHelper.wx_card_GetColors();
    }

    @Override
    public Flowable<JsonMessage<List<Entrance>>> wx_card_GetItems() {
        return mHttpHelper.wx_card_GetItems();
    }

    @Override
    public Flowable<JsonMessage<CardDetail>> wx_card_GetCard(String s) {
        return mHttpHelper.wx_card_GetCard(s);
    }

    @Override
    public Flowable<JsonMessage<String>> wx_card_EditCard(String s) {
        return mHttpHelper.wx_card_EditCard(s);
    }

    @Override
    public Flowable<JsonMessage<List<CardInfo>>> wx_card_GetCards() {
        // Takes no arguments, so any filtering of the card list has to happen on the result.
        return mHttpHelper.wx_card_GetCards();
    }

    @Override
    public Flowable<JsonMessage<String>> wx_card_LoginStatus() {
        return mHttpHelper.wx_card_LoginStatus();
    }

    @Override
    public Flowable<JsonMessage<MemberListBean>> GetMemberListPaged(int page, String phone, String createTimeStart, String createTimeEnd) {
        // page is an int here, unlike the String page of fetchGoldList and txt_msg_GetSendSmsList,
        // and the two creation-time bounds are forwarded without any format check.
        return mHttpHelper.GetMemberListPaged(page, phone, createTimeStart, createTimeEnd);
    }

    @Override
    public Flowable<JsonMessage<List<ADBean>>> qd11_ad_GetAppQD11DeviceList() {
        return mHttpHelper.qd11_ad_GetAppQD11DeviceList();
    }

    @Override
    public Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11AdvertiseSpotList(String id) {
        return mHttpHelper.qd11_ad_GetAppQD11AdvertiseSpotList(id);
    }

    @Override
    public Flowable<JsonMessage<List<ADPicBean>>> qd11_ad_GetAppQD11AdvertiseList() {
        return mHttpHelper.qd11_ad_GetAppQD11AdvertiseList();
    }

    @Override
    public Flowable<JsonMessage<String>> qd11_ad_DeleteAppQD11Advertise(String productId) {
        return mHttpHelper.qd11_ad_DeleteAppQD11Advertise(productId);
    }

    @Override
    public Flowable<JsonMessage<String>> qd11_ad_SetAppQD11AdvertiseSpot(String json) {
        return mHttpHelper.qd11_ad_SetAppQD11AdvertiseSpot(json);
    }

    @Override
    public Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11SpotListBySnCodes(String snCodes, String spotType) {
        // snCodes is a single String, so if several codes are sent the caller must already have
        // combined them into it; nothing here splits or joins.
        return mHttpHelper.qd11_ad_GetAppQD11SpotListBySnCodes(snCodes, spotType);
    }

    @Override
    public Flowable<JsonMessage<DeviceInfo>> CloudDevice_GetDevices() {
        return mHttpHelper.CloudDevice_GetDevices();
    }

    @Override
    public Flowable<JsonMessage<String>> CloudDevice_DelDevice(String deviceId) {
        // Deleting a device does not clear or refresh anything here, because this class keeps no
        // device list of its own.
        return mHttpHelper.CloudDevice_DelDevice(deviceId);
    }

    @Override
    public Flowable<JsonMessage<List<DeviceField>>> CloudDevice_GetDeviceField() {
        return mHttpHelper.CloudDevice_GetDeviceField();
    }

    @Override
    public Flowable<JsonMessage<String>> CloudDevice_AddDevice(String json) {
        return mHttpHelper.CloudDevice_AddDevice(json);
    }

    @Override
    public Flowable<JsonMessage<DeviceDetail>> CloudDevice_GetDeviceDetails(String deviceId) {
        return mHttpHelper.CloudDevice_GetDeviceDetails(deviceId);
    }

    @Override
    public Flowable<JsonMessage<String>> CloudDevice_DeviceTesting(String json) {
        // Takes the same raw json form as CloudDevice_AddDevice and CloudDevice_ModifyDevice, each
        // result coming straight from the helper.
        return mHttpHelper.CloudDevice_DeviceTesting(json);
    }

    @Override
    public Flowable<JsonMessage<String>> CloudDevice_ModifyDevice(String json) {
        return mHttpHelper.CloudDevice_ModifyDevice(json);
    }

    @Override
    public Flowable<JsonMessage<List<StaffBean>>> CloudDevice_GetStaff() {
        return mHttpHelper.CloudDevice_GetStaff();
    }

    @Override
    public Flowable<JsonMessage<List<BusinessTypeBean>>> CloudDevice_GetBusinessType() {
        return mHttpHelper.CloudDevice_GetBusinessType();
    }

    @Override
    public Flowable<JsonMessage<String>> CloudDevice_DelQrCode(String qrCode) {
        // As with the other methods, a failure from the helper, or a NullPointerException from a
        // null helper, reaches the caller unchanged because no error handling is added.
        return mHttpHelper.CloudDevice_DelQrCode(qrCode);
    }
}
