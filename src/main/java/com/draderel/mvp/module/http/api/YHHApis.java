/*
 * Declares Retrofit endpoints for a WeChat card-coupon module on a separate host: login and
 * account status, merchant application data and image uploads, and card listing, lookup, colors
 * and editing. Reads are parameterless GETs except the single-card lookup, which takes a guid
 * query. Every write POSTs one form field named data and gets the server reply back as a String
 * body inside JsonMessage.
 */
package com.draderel.mvp.module.http.api;

import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardBg;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardCategory;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardDetail;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardInfo;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Entrance;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Submerchant;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YHHApis {
    // YHH start
    String HOST = "http://www.vendor-two.example/";

    @GET("WxcardApi/LoginStatus")
    Flowable<JsonMessage<String>> wx_card_LoginStatus();

    @GET("WxcardApi/getapplyprotocol")
    Flowable<JsonMessage<List<CardCategory>>> wx_card_getapplyprotocol();           //获取微信卡券类别（新）

    @GET("WxcardApi/GetProtocol")
    Flowable<JsonMessage<String>> wx_card_GetProtocol();                            //获取开通及申请流程及进度

    @GET("WxcardApi/GetSubmerchant")
    Flowable<JsonMessage<Submerchant>> wx_card_GetSubmerchant();                    //获取商户信息 主动修改/修改时以及需要审核时调用

    /**
     * Image uploads also go out as the string form field data, so the caller must already have
     * encoded the image into that string.
     */
    @FormUrlEncoded
    @POST("WxcardApi/UploadImageMedia")
    Flowable<JsonMessage<String>> wx_card_UploadImageMedia(@Field("data") String data);             //根据商家执照照片获取media_id

    @FormUrlEncoded
    @POST("WxcardApi/UploadImage")
    Flowable<JsonMessage<String>> wx_card_UploadImage(@Field("data") String data);                  //根据商家实体店图片获取url

    @FormUrlEncoded
    @POST("WxcardApi/EditSubmerchant")
    Flowable<JsonMessage<String>> wx_card_EditSubmerchant(@Field("data") String data);              //修改商户信息 主动修改/修改时以及需要审核时调用

    @GET("WxcardApi/GetStatus")
    Flowable<JsonMessage<String>> wx_card_GetStatus();

    @GET("WxcardApi/GetItems")
    Flowable<JsonMessage<List<Entrance>>> wx_card_GetItems();

    @GET("WxcardApi/GetCards")
    Flowable<JsonMessage<List<CardInfo>>> wx_card_GetCards();

    /**
     * Fetches one card by the guid query; Retrofit omits the parameter entirely when guid is null.
     */
    @GET("WxcardApi/GetCard")
    Flowable<JsonMessage<CardDetail>> wx_card_GetCard(@Query("guid") String guid);

    @GET("WxcardApi/GetColors")
    Flowable<JsonMessage<List<CardBg>>> wx_card_GetColors();

    /**
     * Saves a card; Retrofit form-encodes the data string, and the result comes back only as a
     * String.
     */
    @FormUrlEncoded
    @POST("WxcardApi/EditCard")
    Flowable<JsonMessage<String>> wx_card_EditCard(@Field("data") String data);

    // YHH finish

}
