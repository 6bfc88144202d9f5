/*
 * Builds print requests on top of BaseModel. getPrintUrl maps a numeric print type to a key name,
 * asks the server's print-URL endpoint about a bill and parses the reply into clazz. getPrintData
 * then fetches a print document from a given URL and dispatches it by Content-Type.
 */
package com.draderel.commonmodule.communication.okgo;

public class PrintModel extends BaseModel {



    /**
     * An unknown printType returns before any request, so none of the listener's methods is ever
     * called; for example, printType 26 produces no request.
     */
    public void getPrintUrl(String billNumber,int printType,Class clazz,CallbackListener callback){
        String key = getPrintKeyName(printType);
        if (key == null)
            return;
        // For example, printType 2 and bill B1 give the server URL plus
        // /com/Print/GetPrintUrl?keyName=Print_ChargeValue&billNumber=B1.
        String url = getHttpUrl(serverAddress)+"/com/Print/GetPrintUrl?keyName="+key+"&billNumber="+billNumber;
        requestGetAPI(url,clazz,callback);
    }

    /**
     * type becomes the Accept header of the GET request.
     */
    public void getPrintData(String url,String type,PrintCallbackListener callback){
        requestGetPrint(url,type,callback);
    }

    /**
     * Covers print types 1 through 25; any other value matches no case and leaves keyName null.
     */
    private String getPrintKeyName(int printType){
        String keyName = null;
        switch (printType){
            case 1://立即消费
                keyName = "Print_ImmediatelyConsume";
                break;
            case 2://充值
                keyName = "Print_ChargeValue";
                break;
            case 3://减值
                keyName = "Print_DecreaseValue";
                break;
            case 4://加次
                keyName = "Print_IncreaseCount";
                break;
            case 5://减次
                keyName = "Print_DecreaseCount";
                break;
            case 6://消费
                keyName = "Print_Consume";
                break;
            case 7://积分兑换
                keyName = "Print_PointExchange";
                break;
            case 8://退货
                keyName = "Print_ReturnGoods";
                break;
            case 9://优/卡券消费
                keyName = "Print_Coupon";
                break;
            case 10://销售
                keyName = "Print_Purchase";
                break;
            case 11://物品调拨
                keyName = "Print_Transfer";
                break;
            case 12://库存盘点
                keyName = "Print_StockTaking";
                break;
            case 13://会员注册
                keyName = "Print_MemberRegister";
                break;
            case 14://减积分
                keyName = "Print_DecreasePoint";
                break;
            case 15://每日统计
                keyName = "Print_DailyStatistics";
                break;
            case 16://交接班
                keyName = "Print_Shift";
                break;
            case 17://撤销凭证
                keyName = "Print_RevokeCredential";
                break;
            case 18://领/用品
                keyName = "Print_SignNote";
                break;
            case 19://归/还品
                keyName = "Print_ReturnNote";
                break;
            case 20://游乐园按时收费票据
                keyName = "Print_GameCoupon";
                break;
            case 21://团购券
                keyName = "Print_GroupBuyCoupon";
                break;
            case 22://订座票据
                keyName = "Print_BookingCoupon";
                break;
            case 23://取件票据
                keyName = "Print_PickUpCoupon";
                break;
            case 24://修改会员类型
                keyName = "Print_ChangeMemberGroup";
                break;
            case 25://修改会员有效期
                keyName = "Print_MemberDelay";
                break;

        }
        return keyName;
    }

}
