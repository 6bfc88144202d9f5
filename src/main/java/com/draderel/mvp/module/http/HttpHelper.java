package com.draderel.mvp.module.http;

import com.draderel.busines.membermodule.basemember.MemberListBean;
import com.draderel.commonmodule.bean.JsonMessage;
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

import retrofit2.http.Field;

/**
 * Network facade the presenters call. Every method returns a cold Flowable, so nothing is sent
 * until it is subscribed. Text message methods, Qd11 ad methods and cloud device methods go to
 * QKDApis. WeChat card methods go to YHHApis. Keep both files in step when adding an endpoint,
 * because RetrofitHelper must implement every method here.
 */
public interface HttpHelper {



    //--------------短信平台相关接口-------------------//

    /**
     * 获取服务平台单据短信统计数据
     *
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_GetBusinessSmsCount();

    /**
     * 获取已发送短信数据
     *
     * @return
     */
    Flowable<JsonMessage<SendRecordBean>> txt_msg_GetSendSmsList(boolean send, String searchStr, int page);

    /**
     * 获取短信模版列表
     *
     * @return
     */
    Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetSmsTemplateList();


    /**
     * 按会员发送短信
     *
     * @param type 0立即发送 1指定时间段
     * @param day  固定： 1 每天；2   工作日；3 休息日 指定： 日期，格式：yyyy-MM-dd
     * @param time 格式：HHMM
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_SendSmsToMember(String templateId, String extMessage, String type, String day, String time);

    /**
     * 获取单条会员短信模板
     *
     * @param guid
     * @return
     */
    Flowable<JsonMessage<MsgTemplateDetail>> txt_msg_GetSingleSmsTemplate(String guid);

    /**
     * 修改单条会员短信模板
     *
     * @param guid
     * @param template
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_EditSmsTemlate(String guid, String template);

    /**
     * 新增单条会员短信模板
     *
     * @param title
     * @param template
     * @return
     */
    Flowable<JsonMessage<MsgTemplateRe>> txt_msg_AddSmsTemplate(String title, String template);

    /**
     * 删除一条会员短信模板
     *
     * @param guid
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_DeleteSmsTemplate(String guid);

    /**
     * 删除短信任务
     *
     * @param taskId
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_deleteSmsTask(String taskId);


    /**
     * 停止短信任务
     *
     * @param taskId
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_StopSmsTask(String taskId);

    /**
     * 恢复短信定时任务
     *
     * @param taskId
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_RegainSmsTask(String taskId);

    /**
     * 获取短信发送任务
     *
     * @param taskId
     * @return
     */
    Flowable<JsonMessage<TaskDetail>> txt_msg_GetTaskDetail(String taskId);

    /**
     * 获取自定义短信模板
     *
     * @return
     */
    Flowable<JsonMessage<List<MsgTemplate>>> txt_msg_GetCustomSmsTemplateList();


    /**
     * 发送会员短信
     *
     * @param memberId
     * @param templateId
     * @param extMsg     如果按模板，该值为空；如果自定义内容，为自定义内容
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_SendSmsToSingleMember(String memberId, String templateId, String extMsg);

    /**
     * 全员短信
     *
     * @param templateId
     * @param extMessage
     * @return
     */
    Flowable<JsonMessage<String>> txt_msg_SendSmsToAllMember(String templateId, String extMessage);

    /**
     * 获取会员列表
     *
     * @param startIndex 第几个会员开始
     * @param count      每次的分页大小
     * @param wherestr   查询条件
     * @param orderStr   排序字段 格式示例:PointBalance  ；DESC
     * @return
     */
    Flowable<JsonMessage<MemberListBean>> GetMemberListPaged(int startIndex, String count, String wherestr, String orderStr);

    //--------------短信平台相关接口结束-------------------//



    //微信卡券接口

    /**
     * 获取微信卡券入驻信息
     *
     * @return
     */
    Flowable<JsonMessage<Submerchant>> wx_card_GetSubmerchant();

    /**
     * 获取会员卡类目列表
     *
     * @return
     */
    Flowable<JsonMessage<List<CardCategory>>> wx_card_getapplyprotocol();

    /**
     * 获取服务协议地址
     *
     * @return
     */
    Flowable<JsonMessage<String>> wx_card_GetProtocol();

    /**
     * 编辑入驻公司信息
     *
     * @return
     */
    Flowable<JsonMessage<String>> wx_card_EditSubmerchant(@Field("data") String data);

    /**
     * 上传图片，后台将URL返回
     *
     * @return
     */
    Flowable<JsonMessage<String>> wx_card_UploadImage(@Field("data") String data);

    /**
     * 无logo上返回URL时该方法
     *
     * @return
     */
    Flowable<JsonMessage<String>> wx_card_UploadImageMedia(@Field("data") String data);

    /**
     * 获取微信登录状态
     *
     * @return
     */
    Flowable<JsonMessage<String>> wx_card_GetStatus();

    /**
     * 取微信会员卡背景色
     *
     * @return
     */
    Flowable<JsonMessage<List<CardBg>>> wx_card_GetColors();

    /**
     * 获取微信卡券功能入口
     *
     * @return
     */
    Flowable<JsonMessage<List<Entrance>>> wx_card_GetItems();

    /**
     * 获取二维码详情
     *
     * @return
     */
    Flowable<JsonMessage<CardDetail>> wx_card_GetCard(String id);


    /**
     * 新增/编辑卡券
     *
     * @param cardJson
     * @return
     */
    Flowable<JsonMessage<String>> wx_card_EditCard(String cardJson);


    /**
     * 获取微信卡券列表
     *
     * @return
     */
    Flowable<JsonMessage<List<CardInfo>>> wx_card_GetCards();


    /**
     * 获取微信登录的状态
     *
     * @return
     */
    Flowable<JsonMessage<String>> wx_card_LoginStatus();



    /**
     * 获取设备列表---钱点11
     *
     * @return
     */
    Flowable<JsonMessage<List<ADBean>>> qd11_ad_GetAppQD11DeviceList();



    /**
     * 获取广告列表---钱点11
     *
     * @return
     */
    Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11AdvertiseSpotList(String wheels);



    /**
     * 获取广告图片列表---钱点11
     *
     * @return
     */
    Flowable<JsonMessage<List<ADPicBean>>> qd11_ad_GetAppQD11AdvertiseList();



    /**
     * 删除广告---钱点11
     *
     * @return
     */
    Flowable<JsonMessage<String>> qd11_ad_DeleteAppQD11Advertise(String wheels);


    /**
     * 编辑广告---钱点11
     *
     * @return
     */
    Flowable<JsonMessage<String>> qd11_ad_SetAppQD11AdvertiseSpot(String wheels);

    /**
     * 根据SnCode获取广告---钱点11
     *
     * @return
     */
    Flowable<JsonMessage<List<ADDetailBean>>> qd11_ad_GetAppQD11SpotListBySnCodes(String wheels, String snCode);






    /**
     * 获取打印设备列表
     *
     * @return
     */
    Flowable<JsonMessage<DeviceInfo>> CloudDevice_GetDevices();

    /**
     * 删除云设备
     * @param deviceId
     * @return
     */
    Flowable<JsonMessage<String>> CloudDevice_DelDevice(String deviceId);

    /**
     * 获取设备添加时字段设置
     * @return
     */
    Flowable<JsonMessage<List<DeviceField>>> CloudDevice_GetDeviceField();

    /**
     * 添加设备
     * @param deviceJson
     * @return
     */
    Flowable<JsonMessage<String>> CloudDevice_AddDevice(String deviceJson);

    /**
     * 获取设备信息
     * @param deviceId
     * @return
     */
    Flowable<JsonMessage<DeviceDetail>> CloudDevice_GetDeviceDetails(String deviceId);

    /**
     * 对设备进行测试
     * @param deviceId
     * @return
     */
    Flowable<JsonMessage<String>> CloudDevice_DeviceTesting(String deviceId);


    /**
     * 编辑设备信息
     * @param deviceJson
     * @return
     */
    Flowable<JsonMessage<String>> CloudDevice_ModifyDevice(String deviceJson);

    /**
     * 获取所有操作员信息
     * @return
     */
    Flowable<JsonMessage<List<StaffBean>>> CloudDevice_GetStaff();

    /**
     * 获取所有业务信息
     * @return
     */
    Flowable<JsonMessage<List<BusinessTypeBean>>> CloudDevice_GetBusinessType();

    /**
     * 删除二维码
     * @param deviceId
     * @return
     */
    Flowable<JsonMessage<String>> CloudDevice_DelQrCode(String deviceId);

    /**
     * Unlike the methods above, this is wrapped in MyHttpResponse and not JsonMessage.
     * RetrofitHelper returns null for it, so callers get no Flowable to subscribe to.
     */
    Flowable<MyHttpResponse<List<TextMsgBean>>> fetchGoldList(String codeKey, int pageIndex, int pageSize);

    /**
     * Has the same MyHttpResponse wrapper and the same null return in RetrofitHelper as
     * fetchGoldList.
     */
    Flowable<MyHttpResponse<List<TextMsgBean>>> fetchGoldHotList(String codeKey, String companyId,int pageIndex);

    /**
     * Returns the bean directly with no response envelope. RetrofitHelper also returns null here.
     */
    Flowable<TextMsgBean> fetchWelcomeInfo(String welcomeType);

}
