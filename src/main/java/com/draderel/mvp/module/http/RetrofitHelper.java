/*
 * Implements HttpHelper mostly by handing each call to one of the API objects injected through the
 * constructor and returning that object's Flowable as is. Every txt_msg_, qd11_ad_, CloudDevice_
 * and GetMemberListPaged call goes to qkdApi, and every wx_card_ call goes to yhhApis. Most
 * methods pass their arguments straight through. The SMS send, template add/edit and image upload
 * methods first put their arguments in a HashMap under fixed keys, turn it into one string with
 * JsonParse.toJsonString and send that string instead. The only state is the three API references,
 * set once at construction.
 */
package com.draderel.mvp.module.http;

import com.draderel.busines.membermodule.basemember.MemberListBean;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.mvp.module.http.api.ADApis;
import com.draderel.mvp.module.http.api.QKDApis;
import com.draderel.mvp.module.http.api.YHHApis;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RetrofitHelper implements HttpHelper {

    /**
     * Target of every SMS, member-list, QD11 ad and CloudDevice call. It is assigned only in the
     * constructor and read without a null check, so a null injection shows up as a
     * NullPointerException at the first such call.
     */
    private QKDApis qkdApi;
    private ADApis adApis;
    /**
     * Target of every wx_card_ call, with the same single assignment and the same lack of a null
     * check as qkdApi.
     */
    private YHHApis yhhApis;
     @Inject
    public RetrofitHelper(QKDApis apis,ADApis apis2,YHHApis yhhApis) {
        this.qkdApi = apis;
        this.adApis = apis2;
        this.yhhApis = yhhApis;
    }




    /**
     * 获取服务平台单据短信统计数据
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_GetBusinessSmsCount() {
        // Returned unchanged: no subscribeOn/observeOn or mapping is applied here, so threading
        // and unwrapping the JsonMessage are left to the caller.
        return qkdApi.txt_msg_GetBusinessSmsCount();
    }

    /**
     * 获取已发送短信数据
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<SendRecordBean>> txt_msg_GetSendSmsList(boolean send, String searchStr, int page) {

        // One HttpHelper method covers two server lists. With send=true it reads
        // txt_msg_GetSendSmsList, and with send=false it reads txt_msg_GetWaitSendSmsList.
        // searchStr and page go to either call unchanged, and both return SendRecordBean, so
        // callers parse the result the same way.
        if (send)
            return qkdApi.txt_msg_GetSendSmsList(searchStr, page);
        else
            return qkdApi.txt_msg_GetWaitSendSmsList(searchStr, page);
    }

    /**
     * 获取短信模版列表
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetSmsTemplateList() {
        return qkdApi.txt_msg_GetSmsTemplateList();
    }

    /**
     * 按会员发送短信
     *
     * @param type 0立即发送 1指定时间段
     * @param day  固定： 1 每天；2   工作日；3 休息日 指定： 日期，格式：yyyy-MM-dd
     * @param time 格式：HHMM
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_SendSmsToMember(String templateId, String extMessage, String type, String day, String time) {
        // The 5 is only a sizing hint: HashMap rounds it up to a table of 8 with a resize
        // threshold of 6, so the five puts below never resize. A null argument is still stored
        // under its key, since HashMap allows null values.
        Map<String, String> map = new HashMap<>(5);
        map.put("templateId", templateId);
        // extMessage goes out under the key "content", the same key that the single-member and
        // all-member sends use for their custom text.
        map.put("content", extMessage);
        map.put("type", type);
        map.put("day", day);
        map.put("time", time);
        // The whole map becomes one string, and that string is the only argument qkdApi receives,
        // so adding a field to this request means adding a map entry here.
        String CWString = JsonParse.toJsonString(map);
        return qkdApi.txt_msg_SendSmsToMember(CWString);
    }

    /**
     * 获取单条会员短信模板
     *
     * @param guid
     * @return
     */
    @Override
    public Flowable<JsonMessage<MsgTemplateDetail>> txt_msg_GetSingleSmsTemplate(String guid) {
        return qkdApi.txt_msg_GetSingleSmsTemplate(guid);
    }

    /**
     * 修改单条会员短信模板
     *
     * @param guid
     * @param template
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_EditSmsTemlate(String guid, String template) {
        // Same pack-and-send pattern as txt_msg_SendSmsToMember; here the keys are "guid" and
        // "template".
        Map<String, String> map = new HashMap<>(2);
        map.put("guid", guid);
        map.put("template", template);
        String CWString = JsonParse.toJsonString(map);
        return qkdApi.txt_msg_EditSmsTemlate(CWString);
    }

    /**
     * 新增单条会员短信模板
     *
     * @param title
     * @param template
     * @return
     */
    @Override
    public Flowable<JsonMessage<MsgTemplateRe>> txt_msg_AddSmsTemplate(String title, String template) {
        // Unlike the edit call, the add call returns a MsgTemplateRe rather than a plain String;
        // the map carries "title" and "template".
        Map<String, String> map = new HashMap<>(2);
        map.put("title", title);
        map.put("template", template);
        String CWString = JsonParse.toJsonString(map);
        return qkdApi.txt_msg_AddSmsTemplate(CWString);
    }

    /**
     * 删除一条会员短信模板
     *
     * @param guid
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_DeleteSmsTemplate(String guid) {
        return qkdApi.txt_msg_DeleteSmsTemplate(guid);
    }

    /**
     * 删除短信任务
     *
     * @param taskId
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_deleteSmsTask(String taskId) {
        return qkdApi.txt_msg_deleteSmsTask(taskId);
    }


    /**
     * 停止短信任务
     *
     * @param taskId
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_StopSmsTask(String taskId) {
        return qkdApi.txt_msg_StopSmsTask(taskId);
    }

    /**
     * 恢复短信定时任务
     *
     * @param taskId
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_RegainSmsTask(String taskId) {
        return qkdApi.txt_msg_RegainSmsTask(taskId);
    }

    /**
     * 获取短信发送任务
     *
     * @param taskId
     * @return
     */
    @Override
    public Flowable<JsonMessage<TaskDetail>> txt_msg_GetTaskDetail(String taskId) {
        return qkdApi.txt_msg_GetTaskDetail(taskId);
    }

    /**
     * 获取自定义短信模板
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetCustomSmsTemplateList() {
        return qkdApi.txt_msg_GetCustomSmsTemplateList();
    }


    /**
     * 发送会员短信
     *
     * @param memberId
     * @param templateId
     * @param extMsg     如果按模板，该值为空；如果自定义内容，为自定义内容
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_SendSmsToSingleMember(String memberId, String templateId, String extMsg) {
        Map<String, String> map = new HashMap<>(3);
        // The member id goes out under the key "guid", not "memberId".
        map.put("guid", memberId);
        map.put("templateId", templateId);
        // extMsg may be empty when a template is used. HashMap keeps even a null value under
        // "content", and how that value appears in the string is up to JsonParse.
        map.put("content", extMsg);
        String CWString = JsonParse.toJsonString(map);
        return qkdApi.txt_msg_SendSmsToSingleMember(CWString);
    }

    /**
     * 全员短信
     *
     * @param templateId
     * @param extMessage
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> txt_msg_SendSmsToAllMember(String templateId, String extMessage) {
        // Only templateId and content are sent: there are no type, day or time entries, unlike
        // txt_msg_SendSmsToMember.
        Map<String, String> map = new HashMap<>(2);
        map.put("templateId", templateId);
        map.put("content", extMessage);
        String CWString = JsonParse.toJsonString(map);
        return qkdApi.txt_msg_SendSmsToAllMember(CWString);
    }

    /**
     * 获取会员列表
     *
     * @param startIndex 第几个会员开始
     * @param count      每次的分页大小
     * @param wherestr   查询条件
     * @param orderStr   排序字段 格式示例:PointBalance  ；DESC
     * @return
     */
    @Override
    public Flowable<JsonMessage<MemberListBean>> GetMemberListPaged(int startIndex, String count, String wherestr, String orderStr) {
        // Forwarded as is: startIndex stays an int while count stays a String, matching the qkdApi
        // call, and no paging arithmetic is done here.
        return qkdApi.GetMemberListPaged(startIndex, count, wherestr, orderStr);
    }

    //----------------微信卡券接口---------------//

    /**
     * 获取微信卡券入驻信息
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<Submerchant>> wx_card_GetSubmerchant() {
        return yhhApis.wx_card_GetSubmerchant();
    }

    /**
     * 获取会员卡类目列表
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<CardCategory>>> wx_card_getapplyprotocol() {
        return yhhApis.wx_card_getapplyprotocol();
    }

    /**
     * 获取服务协议地址
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> wx_card_GetProtocol() {
        return yhhApis.wx_card_GetProtocol();
    }

    /**
     * 编辑入驻公司信息
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> wx_card_EditSubmerchant(String data) {
        // data is forwarded without wrapping, unlike the two upload methods below, which wrap
        // their data in a map under "image".
        return yhhApis.wx_card_EditSubmerchant(data);
    }

    /**
     * 上传图片，后台将URL返回
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> wx_card_UploadImage(String data) {
        // Capacity 3 is a sizing hint only. The map holds the one "image" entry, which is
        // serialized and sent as the single argument.
        Map<String, String> map = new HashMap<>(3);
        map.put("image", data);
        String CWString = JsonParse.toJsonString(map);
        return yhhApis.wx_card_UploadImage(CWString);
    }

    /**
     * 无logo上返回URL时该方法
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> wx_card_UploadImageMedia(String data) {
        // Built exactly like wx_card_UploadImage, and only the yhhApis endpoint differs, so a
        // change to the payload shape belongs in both methods.
        Map<String, String> map = new HashMap<>(3);
        map.put("image", data);
        String CWString = JsonParse.toJsonString(map);
        return yhhApis.wx_card_UploadImageMedia(CWString);
    }

    /**
     * 获取微信登录状态
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> wx_card_GetStatus() {
        return yhhApis.wx_card_GetStatus();
    }

    /**
     * 取微信会员卡背景色
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<CardBg>>> wx_card_GetColors() {
        return yhhApis.wx_card_GetColors();
    }

    /**
     * 获取微信卡券功能入口
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<Entrance>>> wx_card_GetItems() {
        return yhhApis.wx_card_GetItems();
    }

    /**
     * 获取二维码详情
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<CardDetail>> wx_card_GetCard(String id) {
        return yhhApis.wx_card_GetCard(id);
    }


    /**
     * 新增/编辑卡券
     *
     * @param cardJson
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> wx_card_EditCard(String cardJson) {
        // cardJson is sent unchanged, so packing the card into a string is the caller's job here,
        // unlike the upload methods.
        return yhhApis.wx_card_EditCard(cardJson);
    }


    /**
     * 获取微信卡券列表
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<CardInfo>>> wx_card_GetCards() {
        return yhhApis.wx_card_GetCards();
    }


    /**
     * 获取微信登录的状态
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> wx_card_LoginStatus() {
        return yhhApis.wx_card_LoginStatus();
    }


    /**
     * 获取设备列表---钱点11
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<ADBean>>> qd11_ad_GetAppQD11DeviceList() {
        // The QD11 ad calls go back to qkdApi. Each wheels string is passed through untouched, so
        // its format is fixed by the caller.
        return qkdApi.qd11_ad_GetAppQD11DeviceList();
    }

    /**
     * 获取广告列表---钱点11
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11AdvertiseSpotList(String wheels) {
        return qkdApi.qd11_ad_GetAppQD11AdvertiseSpotList(wheels);
    }


    /**
     * 获取广告图片列表---钱点11
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<ADPicBean>>> qd11_ad_GetAppQD11AdvertiseList() {
        return qkdApi.qd11_ad_GetAppQD11AdvertiseList();
    }


    /**
     * 删除广告---钱点11
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> qd11_ad_DeleteAppQD11Advertise(String wheels) {
        return qkdApi.qd11_ad_DeleteAppQD11Advertise(wheels);
    }

    /**
     * 编辑广告---钱点11
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> qd11_ad_SetAppQD11AdvertiseSpot(String wheels) {
        return qkdApi.qd11_ad_SetAppQD11AdvertiseSpot(wheels);
    }


    /**
     * 根据SnCode获取广告---钱点11
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11SpotListBySnCodes(String wheels, String snCode) {
        return qkdApi.qd11_ad_GetAppQD11SpotListBySnCodes(wheels, snCode);
    }





    /**
     * 获取打印设备列表
     *
     * @return
     */
    @Override
    public Flowable<JsonMessage<DeviceInfo>> CloudDevice_GetDevices() {
        // The device list comes back as a single DeviceInfo rather than a List, and it is
        // forwarded unchanged.
        return qkdApi.CloudDevice_GetDevices();
    }


    /**
     * 删除云设备
     * @param wheels
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> CloudDevice_DelDevice(String wheels) {
        // The parameter is named wheels here and deviceId in HttpHelper. It is the same argument,
        // forwarded unchanged.
        return qkdApi.CloudDevice_DelDevice(wheels);
    }



    /**
     * 获取设备添加时字段设置
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<DeviceField>>> CloudDevice_GetDeviceField() {
        return qkdApi.CloudDevice_GetDeviceField();
    }


    /**
     * 添加设备
     * @param wheels
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> CloudDevice_AddDevice(String wheels) {
        // Takes the deviceJson string declared in HttpHelper and forwards it unchanged; no
        // serialization happens here, unlike the SMS send methods.
        return qkdApi.CloudDevice_AddDevice(wheels);
    }


    /**
     * 获取设备信息
     * @param wheels
     * @return
     */
    @Override
    public Flowable<JsonMessage<DeviceDetail>> CloudDevice_GetDeviceDetails(String wheels) {
        return qkdApi.CloudDevice_GetDeviceDetails(wheels);
    }


    /**
     * 对设备进行测试
     * @param wheels
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> CloudDevice_DeviceTesting(String wheels) {
        return qkdApi.CloudDevice_DeviceTesting(wheels);
    }

    /**
     * 编辑设备信息
     * @param wheels
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> CloudDevice_ModifyDevice(String wheels) {
        // Like CloudDevice_AddDevice, the edit call takes one ready-made string from the caller.
        return qkdApi.CloudDevice_ModifyDevice(wheels);
    }


    /**
     * 获取所有操作员信息
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<StaffBean>>> CloudDevice_GetStaff() {
        return qkdApi.CloudDevice_GetStaff();
    }


    /**
     * 获取所有业务信息
     * @return
     */
    @Override
    public Flowable<JsonMessage<List<BusinessTypeBean>>> CloudDevice_GetBusinessType() {
        return qkdApi.CloudDevice_GetBusinessType();
    }


    /**
     * 删除二维码
     * @param wheels
     * @return
     */
    @Override
    public Flowable<JsonMessage<String>> CloudDevice_DelQrCode(String wheels) {
        return qkdApi.CloudDevice_DelQrCode(wheels);
    }


    @Override
    public Flowable<MyHttpResponse<List<TextMsgBean>>> fetchGoldList(String type, int page, int pageSize) {
        return null;
    }

    @Override
    public Flowable<MyHttpResponse<List<TextMsgBean>>> fetchGoldHotList(String type, String key, int page) {
        return null;
    }


    @Override
    public Flowable<TextMsgBean> fetchWelcomeInfo(String type) {
        return null;
    }
}
