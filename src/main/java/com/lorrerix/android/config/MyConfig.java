/*
 * Holds app-wide constants: a media host, a WeChat app id, cache keys, order, payment and auction
 * status strings, fragment ids, intent extra keys and push types. It also has two mutable
 * coordinate fields and a lazily loaded city list. getLocalCity reads a JSON array from the app's
 * assets, parses it into CityModel objects and caches the result in a static field shared by both
 * overloads.
 */
package com.lorrerix.android.config;

import android.content.Context;

import com.lorrerix.android.model.CityModel;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.UtilHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyConfig {
    public static final String QINIU_HOST="http://media.example/";
    public static final String WX_APPID="YOUR_WX_APPID";


    /**
     * Coordinates kept as strings in static fields; they start null and nothing in this class sets
     * them.
     */
    public static String Lon;
    public static String Lat;

    /**
     * Field names and strings differ, e.g. SP_CACHE_USERMODEL is "userMode" while
     * SP_CACHE_USERMODELNEW is "userModel", so match on the string values.
     */
    public static final String SP_CACHE_TOKEN="token";         // 用户token
    public static final String SP_CACHE_SESSION="sessionid";
    public static final String SP_CACHE_PIAOLIU_PAO="piaoliu_pao";
    public static final String SP_CACHE_PIAOLIU_PAO_NUMBER="piaoliu_pao_number";
    public static final String SP_CACHE_PIAOLIU_JIAN_NUMBER="piaoliu_jian_number";
    public static final String SP_CACHE_USERMODELNEW="userModel";
    public static final String SP_CACHE_HEADER="header";
    public static final String SP_CACHE_NUM="num";
    public static final String SP_CACHE_CHAT_NUMBER="chat_number";
    public static final String SP_CACHE_USERMODEL="userMode";
    public static final String SP_CACHE_CONFIG="config";
    public static final String SP_CACHE_MESSAGE="pop_senemess";
    public static final String SP_CACHE_FIRST_RUN="day_first_run";       // 每天第一次运行

    public static final String ORDER_TYPE_CONSIGNELIVERY = "consignDelivery";//寄拍
    public static final String ORDER_TYPE_DELIVERY="delivery";//在线拍


    public static final String PAY_STATUS_CLOSE="closed";//订单关闭
    public static final String PAY_STATUS_UNPAY="unpaid";//未付款
    public static final String PAY_STATUS_PAY="paid";//已付款
    public static final String PAY_STATUS_DONE="done";//完成
    public static final String PAY_STATUS_RECEIVED="received";//已收货
    public static final String PAY_STATUS_DELIVERED="delivered";//已发货
    public static final String PAY_STATUS_FOrsALE="consignForSale";//寄售中

    public static final String PAIMAI_STATUS_AUCTIONING="AUCTIONING";//拍卖中
    public static final String PAIMAI_STATUS_AUCTION_WITHOUT="AUCTION_WITHOUT";//流拍
    public static final String PAIMAI_STATUS_AUCTION_DEAL="DEAL";// 成交
    public static final String PAIMAI_STATUS_AUCTION_TERMINATED="AUCTION_TERMINATED";// 终止
    public static final String PAIMAI_STATUS_WAIT_AUCTIONING="WAIT_AUCTIONING";// 排队拍卖

    public static final int FRAGEMNT_SHOUYI =1;//收益
    public static final int FRAGEMNT_MSG =2;//消息
    public static final int FRAGEMNT_FANS =3;//粉丝
    public static final int FRAGEMNT_GUANZHU =4;//关注

    public static final int FRAGEMNT_SYSMESSAFE =5;//系统消息

    /**
     * Cache shared by both getLocalCity overloads; it stays null until a parse succeeds, so a
     * failed load is tried again on the next call.
     */
    private static List<CityModel> cityList=null;

    /**
     * Loads the default asset "citys.json" through the two-argument overload.
     */
    public static List<CityModel> getLocalCity(Context context){
        return getLocalCity(context
                ,"citys.json");
    }

    public static List<CityModel> getLocalCity(Context context, String path){
        // Once a list is cached it is returned whatever path is passed, so after the first success
        // no other path is ever read.
        if(null !=cityList)return cityList;
        // Starts empty so that a failed open or read leaves json empty and the parse step below is
        // skipped.
        String json ="";
        try {
            InputStream in = context.getAssets().open(path);
            int size =in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            json =new String(buffer);
        }catch (IOException e){
            // The IO failure is only logged; the method goes on and returns whatever cityList
            // holds, which is null on a first failure.
            LogUtils.d("getLocalCity error"+e.getMessage());
        }
        if(json.length()>0){
            try{
                // Only a completed parse assigns cityList; a JSONException leaves it as it was and
                // is only logged.
                cityList=UtilHelper.parseList(new JSONArray(json),CityModel.class);
            }catch (JSONException e){
                LogUtils.d("getLocalCity error"+e.getMessage());
            }
        }
        return cityList;
    }

    public static final String INTENT_DATA_MODE="dataMode";
    public static final String INTENT_DATA_IMAGES="images";
    public static final String INTENT_DATA_TITLE="title";
    public static final String INTENT_DATA_ID="detailID";
    public static final String INTENT_SIGN_ID="orderSn";
    public static final String INTENT_DATA_TYPE="type";
    public static final String INTENT_DATA_URL="url";
    public static final String INTENT_DATA_URL_PLAY="playUrl";
    public static final String INTENT_DATA_FROM="from";

    /**
     * Several page names equal push types below: INTENT_AUCTIONORDER and PUSH_AUCTION_ORDER are
     * both "auctionOrder", INTENT_GOODS and PUSH_PRODUCT both "goods", INTENT_LIVEROOM and
     * PUSH_LIVE both "liveRoom".
     */
    public static final String INTENT_AUCTIONORDER="auctionOrder";//拍卖订单
    public static final String INTENT_PRODUCT_COMENT="goodsReplyComment";//拍卖品评论列表
    public static final String INTENT_ASSISTDETAIL="assistDetail";//系统助手
    public static final String INTENT_GAUNZHU="library";//关注
    public static final String INTENT_AUCTIONLIST="auctionList";//拍品列表
    public static final String INTENT_GOODS="goods";//拍品详情
    public static final String INTENT_FIND="find";//发现
    public static final String INTENT_COMMUNITY="community";//圈子详情
    public static final String INTENT_AUTHOR="author";
    public static final String INTENT_AUCTION="auction";//拍卖场
    public static final String INTENT_LIVEROOM="liveRoom";//直播间

    /**
     * PUSH_ORDER ("order") is the one push type with no INTENT_ constant of the same value.
     */
    public static final String PUSH_ORDER="order";//订单
    public static final String PUSH_AUCTION_ORDER="auctionOrder";//订单
    public static final String PUSH_PRODUCT="goods";//推拍品
    public static final String PUSH_ASSIST_DETAIL="assistDetail";//系统助手
    public static final String PUSH_AUCTION="auction";//拍卖场
    public static final String PUSH_LIVE="liveRoom";//直播间


}
