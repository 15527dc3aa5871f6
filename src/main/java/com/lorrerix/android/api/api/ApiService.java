/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which ApiFile turns into one cached
 * proxy bound to a single base URL, Gson and the RxJava2 call adapter. Each method returns an
 * Observable that runs its request when subscribed. Two response shapes exist side by side: some
 * endpoints are wrapped in HttpResult<T>, while others decode straight into their own model class.
 * Paths with and without a leading slash resolve to the same place, because the base URL has no
 * path below the host root. Several overloads share one path and differ only in the query fields
 * they send.
 */
package com.lorrerix.android.api.api;

import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.api.model.QiNiuModel;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.AdModel;
import com.lorrerix.android.model.AuctionModel;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.BaseStringModel;
import com.lorrerix.android.model.FoundSortModel;
import com.lorrerix.android.model.HelpModel;
import com.lorrerix.android.model.HomeModel;
import com.lorrerix.android.model.ImageInfo;
import com.lorrerix.android.model.LiveCommentModel;
import com.lorrerix.android.model.MoneyListModel;
import com.lorrerix.android.model.OrderDetailModel;
import com.lorrerix.android.model.OrderListModel;
import com.lorrerix.android.model.OrderPreModel;
import com.lorrerix.android.model.PayModel;
import com.lorrerix.android.model.PayOrderModel;
import com.lorrerix.android.model.ProductListModel;
import com.lorrerix.android.model.ProductScanListModel;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.model.UserListModel;
import com.lorrerix.android.model.UserModel;
import com.lorrerix.android.model.UserToken;
import com.lorrerix.android.model.WuliuListModel;
import com.lorrerix.android.module.activity.FindDetailModel;
import com.lorrerix.android.module.adapter.HelpDetailModel;
import com.lorrerix.android.module.base.SaleResultModel;
import com.lorrerix.android.module.model.AddressListModel;
import com.lorrerix.android.module.model.AddressModel;
import com.lorrerix.android.module.model.AppConfigModel;
import com.lorrerix.android.module.model.FindCommentList;
import com.lorrerix.android.module.model.FindListModel;
import com.lorrerix.android.module.model.FindModel;
import com.lorrerix.android.module.model.MessageMode;
import com.lorrerix.android.module.model.MoneyDrawModel;
import com.lorrerix.android.module.model.PayinfoList;
import com.lorrerix.android.module.model.ProductDetailModel;
import com.lorrerix.android.module.model.ProductPaimaiListModel;
import com.lorrerix.android.module.model.SearchListBean;
import com.lorrerix.android.module.model.ZhidingListModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * With RxJava2CallAdapterFactory.create(), the call runs on whatever thread subscribes, so callers
 * choose a scheduler with subscribeOn. An HTTP error status arrives in onError rather than onNext.
 */
public interface ApiService {

  /**
   * POST with no body parameter, so Retrofit sends an empty request body. The response decodes
   * straight into QiNiuModel, unlike the no-argument getQiNiuToken, which expects the HttpResult
   * wrapper.
   */
  @POST("/file/get_upload_token.htm") Observable<QiNiuModel> getQiNiuTokenV2();

  /**
   * Overload of getQiNiuToken on a different path, sent as a form. A null directory or fileType is
   * left out of the form instead of being sent empty.
   */
  @FormUrlEncoded @POST("/file/upload.htm") Observable<QiNiuModel> getQiNiuToken(
      @Field("directory") String directory, @Field("fileType") String fileType);

  /**
   * Wrapped response, so callers unwrap HttpResult to reach the QiNiuModel. This is the same model
   * that getQiNiuTokenV2 returns unwrapped.
   */
  @POST("api/file/uploadToken/") Observable<HttpResult<QiNiuModel>> getQiNiuToken();

  @GET("version/") Observable<HttpResult<AppConfigModel>> getAppConfig();

  /**
   * Each map entry becomes one part named by its key, carrying the content type of its own
   * RequestBody, so the caller builds every body. Retrofit throws IllegalArgumentException for a
   * null map, key or value.
   */
  @Multipart @POST("api/file/multiupload") Observable<HttpResult<ImageInfo>> uploadFile(
      @PartMap HashMap<String, RequestBody> params);

  @GET("api/my/user/info") Observable<HttpResult<UserModel>> getUseInfo();

  /**
   * Form fields come only from the map. Retrofit throws IllegalArgumentException if the map, any
   * key or any value is null, so callers must drop empty entries before calling.
   */
  @FormUrlEncoded @POST("customer/profile/") Observable<HttpResult<UserModel>> UpdataInfoUseInfo(
      @FieldMap Map<String, String> params);

  /**
   * Object values go through Retrofit's default string conversion, that is toString(). A nested
   * object is therefore sent as its toString text, not as JSON.
   */
  @FormUrlEncoded @POST("api/my/user/save") Observable<UserInfoModel> UpdataNewInfoUseInfo(
      @FieldMap Map<String, Object> params);

  /**
   * Same map rules as UpdataNewInfoUseInfo, but on another path.
   */
  @FormUrlEncoded @POST("auth/update_info.htm")
  Observable<UserInfoModel> UpdataInfoUseInfos(@FieldMap Map<String, Object> params);

  /**
   * pk fills the {pk} segment and is URL-encoded; a null pk throws when the request is built. text
   * goes in the form body.
   */
  @FormUrlEncoded @POST("/moments/{pk}/likes/") Observable<HttpResult<Object>> postPriseFind(
      @Path(value = "pk") String pk, @Field("text") String text);

  @GET("index/main") Observable<HomeModel> getHome();

  @GET("user/address") Observable<AddressListModel> getAddressList();

  @GET("/user/main") Observable<UserInfoModel> getUseInfoZw();

  @FormUrlEncoded @POST("/oauth/social_info.htm") Observable<UserInfoModel> postUserinfo(
      @Field("user") String params);

  /**
   * Saves an address with an explicit id and an int preferred flag, all as form fields.
   * onAddAddress targets the same path as a GET with query parameters and no id.
   */
  @FormUrlEncoded @POST("user/address/save") Observable<BaseModel> updataAddress(@Field("id") int id,
      @Field("name") String name, @Field("mobileNo") String mobile, @Field("province")
      String province, @Field("city") String city, @Field("district") String district,
      @Field("detail") String detail, @Field("preferred") int preferred);

  /**
   * Both values travel in the query string; a null type is simply omitted from the URL.
   */
  @GET("/order/get_delivery") Observable<WuliuListModel> getWuliuProductList(
      @Query("orderSn") String orderSn, @Query("type") String type);

  /**
   * orderSn is the only key, so a null orderSn sends the request with no parameters at all.
   */
  @GET("order/detail") Observable<OrderDetailModel> getOrderDetail(
      @Query("orderSn") String orderSn);

  /**
   * pageIndex is an int and is always sent, while a null state is dropped from the query.
   */
  @GET("order/list") Observable<OrderListModel> getOrderList(@Query("state") String state,
      @Query("pageIndex") int pageIndex);

  /**
   * Same state and pageIndex keys as getOrderList, but on the auction order path.
   */
  @GET("auction/order/list") Observable<OrderListModel> getPaimaiOrderList(
      @Query("state") String state, @Query("pageIndex") int pageIndex);

  @GET("/auction/order/auction_list") Observable<OrderListModel> getPaimaiJinjiaOrderList(
      @Query("pageIndex") int pageIndex);

  /**
   * This one-argument onJimaiOrder reads from /order/sales/list and returns SaleResultModel. The
   * five-argument overload below updates an order on a different path.
   */
  @GET("/order/sales/list") Observable<SaleResultModel> onJimaiOrder(@Query("orderSn") String orderSn);

  /**
   * Updates through a GET query string. The Java parameter price is sent under the key
   * reservePrice, and consignTime is an int, so it is always present.
   */
  @GET("/order/update") Observable<BaseModel> onJimaiOrder(@Query("orderSn") String orderSn,
      @Query("orderType") String orderType, @Query("orderState") String orderState,
      @Query("consignTime") int consignTime, @Query("reservePrice") String price);

  @GET("/order/notice") Observable<PayinfoList> getPayInfo();

  // 获取拍卖订单详情
  @GET("auction/order/detail") Observable<OrderDetailModel> getOrderPaimaiDetail(
      @Query("orderSn") String orderSn);

  /**
   * goodsId and comeFrom go into the query string of a GET; either one is omitted when null.
   */
  @GET("/order/prepare") Observable<OrderPreModel> onPreOrder(@Query("goodsId") String goodsId,
      @Query("comeFrom") String comeFrom);

  /**
   * Creates an order over GET. The boolean isPaidPart is written as the text "true" or "false",
   * and any null String argument is left out of the query.
   */
  @GET("order/create") Observable<PayModel> onCreateOrder(@Query("orderSource") String orderSource,
      @Query("isPaidPart") boolean isPaidPart, @Query("goodsId") String goodsId,
      @Query("type") String type, @Query("payType") String payType,
      @Query("payTypeTerminal") String payTypeTerminal, @Query("deliveryId") String deliveryId);

  /**
   * orderId is sent under the key payOrderId and type under payType. This differs from the orderSn
   * key that the cancel and confirm calls use.
   */
  @GET("/order/pay") Observable<PayOrderModel> onOrderPay(@Query("payOrderId") String orderId,
      @Query("payType") String type, @Query("payTypeTerminal") String payTypeTerminal,
      @Query("isPaidPart") boolean isPaidPart);

  @GET("/order/cancel") Observable<BaseModel> onOrderCancel(@Query("orderSn") String orderSn);

  @GET("/order/confirm") Observable<BaseModel> onOrderShouhuo(@Query("orderSn") String orderSn);

  @GET("index/recommend") Observable<ProductListModel> getIndexProductList(
      @Query("pageIndex") int pageIndex);

  /**
   * The Java parameter param is sent as position.
   */
  @GET("index/advertisement") Observable<AdModel> getAdBanner(@Query("position") String param);

  @GET("category/main") Observable<FoundSortModel> getFoundProductSort();

  /**
   * Shares category/list with getGuanzhuProductList. This variant filters by an int categoryId,
   * while that one filters by a price range.
   */
  @GET("category/list") Observable<ProductListModel> getFoundProductList(
      @Query("pageIndex") int pageIndex, @Query("categoryId") int categoryId,
      @Query("orderBy") String orderBy, @Query("orderType") String orderType,
      @Query("type") String type);

  /**
   * Favorites a product using goodsId plus categoryId. Auctions use onPaimaiCollectProduct
   * instead, which sends only auctionId.
   */
  @GET("goods/favorite") Observable<BaseModel> onCollectProduct(@Query("goodsId") String goodsId,
      @Query("categoryId") String categoryId);

  @GET("/auction/favorites") Observable<BaseModel> onPaimaiCollectProduct(
      @Query("auctionId") String auctionId);

  /**
   * Same endpoint as getFoundProductList, but with minPrice and maxPrice as Strings in place of
   * categoryId. A null bound is dropped from the query.
   */
  @GET("category/list") Observable<ProductListModel> getGuanzhuProductList(
      @Query("pageIndex") int pageIndex, @Query("minPrice") String minPrice,
      @Query("maxPrice") String maxPrice, @Query("orderBy") String orderBy,
      @Query("orderType") String orderType, @Query("type") String type);

  @GET("index/search/result") Observable<ProductListModel> getSearchProductList(
      @Query("pageIndex") int pageIndex, @Query("key") String key, @Query("type") String type);

  /**
   * This and the following paged lists take pageIndex as an int, so a page number is always sent
   * and the caller keeps track of which page comes next.
   */
  @GET("/goods/favorites") Observable<ProductListModel> getCollectProductList(
      @Query("pageIndex") int pageIndex);

  @GET("user/assist") Observable<ProductListModel> getZuliProductList(
      @Query("pageIndex") int pageIndex);

  @GET("auction/subscribe/list") Observable<ProductListModel> getYuyueProductList(
      @Query("pageIndex") int pageIndex);

  @GET("user/auction_list") Observable<ProductListModel> getJimaiProductList(
      @Query("pageIndex") int pageIndex);

  /**
   * Decodes into ProductScanListModel, a different type from the neighbouring paged lists, which
   * all return ProductListModel.
   */
  @GET("user/footprint") Observable<ProductScanListModel> getScanProductList(
      @Query("pageIndex") int pageIndex);

  @GET("goods/detail") Observable<ProductDetailModel> getProductDetail(@Query("id") String id);

  /**
   * Builds exactly the same request as getProductDetail: the same path and the same id key.
   */
  @GET("goods/detail") Observable<ProductDetailModel> getProductDetailSign(
      @Query("id") String id);

  /**
   * Auction detail keyed by id; getProductPaimaiSignDetail reuses this path with a different key.
   */
  @GET("auction/detail") Observable<ProductDetailModel> getProductPaimaiDetail(
      @Query("id") String id);

  /**
   * Same path as getProductPaimaiDetail, but the argument named id is sent under the key orderSn.
   */
  @GET("auction/detail") Observable<ProductDetailModel> getProductPaimaiSignDetail(
      @Query("orderSn") String id);

  /**
   * Unlike the other product lists, this one is wrapped in HttpResult and selected by a date
   * string rather than paged.
   */
  @GET("/index/activity/detail") Observable<HttpResult<ProductListModel>> getActivityProductList(
      @Query("date") String date);

  // 可参拍的拍品列表
  @GET("auction/list") Observable<ProductPaimaiListModel> getAuctionList(
      @Query("type") String type, @Query("pageIndex") int pageIndex);

  // 拍品收藏列表
  @GET("auction/favorites/list") Observable<ProductPaimaiListModel> getAuctionCollectList(
      @Query("type") String type, @Query("pageIndex") int pageIndex);

  @GET("liveroom/auction/list") Observable<ProductPaimaiListModel> getLiveAuctionList(
      @Query("roomId") String roomId);

  /**
   * The bid amount is a String, so the caller decides its formatting. Both auctionId and price go
   * into the query.
   */
  @GET("/auction/bid") Observable<AuctionModel> onAuctionBid(@Query("auctionId") String auctionId,
      @Query("auctionPrice") String price);

  /**
   * Paying the deposit returns PayModel, the same type that onCreateOrder returns.
   */
  @GET("auction/pay_deposit") Observable<PayModel> onPayBond(@Query("auctionId") String auctionId,
      @Query("payType") String payType);

  /**
   * deliveryId and orderSn both go into the query of a GET.
   */
  @GET("auction/order/chose_address") Observable<BaseModel> getSelectAddress(
      @Query("deliveryId") String deliveryId, @Query("orderSn") String orderSn);

  /**
   * auctionId is an int here, while the other auction calls take it as a String.
   */
  @GET("auction/tip") Observable<BaseModel> getPaimaiYuyue(@Query("auctionId") int auctionId);

  /**
   * The auction id is sent as auctionId, paged by an int pageIndex.
   */
  @GET("auction/assist/list") Observable<UserListModel> getZuliListMember(
      @Query("auctionId") String id, @Query("pageIndex") int pageIndex);

  @GET("auction/assist/detail") Observable<OrderDetailModel> getZuliDetail(
      @Query("auctionId") String id);

  /**
   * Argument order differs from onOrderPay: payTypeTerminal comes first, and the order is
   * identified by orderSn rather than payOrderId.
   */
  @GET("/auction/order/pay") Observable<PayOrderModel> onOrderPayPaimai(
      @Query("payTypeTerminal") String payTypeTerminal, @Query("orderSn") String orderSn,
      @Query("payType") String payType, @Query("isPaidPart") boolean isPaidPart);

  @GET("/auction/order/confirm") Observable<BaseModel> onOrderPaimaiShouhuo(
      @Query("orderSn") String orderSn);

  /**
   * Both live-room product and auction lists take the room id as a String query value, with no
   * paging.
   */
  @GET("/liveroom/goods/list") Observable<ProductListModel> getLiveProductList(
      @Query("roomId") String roomId);

  /**
   * The live room list decodes into UserListModel, the type also used for the member lists.
   */
  @GET("/liveroom/list") Observable<UserListModel> getLiveList(@Query("pageIndex") int pageIndex);

  /**
   * Live room detail decodes into UserInfoModel, not a dedicated model.
   */
  @GET("/liveroom/detail") Observable<UserInfoModel> getLiveDetail(@Query("roomId") String roomId);

  // 直播间评论列表
  @GET("/liveroom/comment/list") Observable<LiveCommentModel> getLiveComment(
      @Query("roomId") String roomId, @Query("lastId") int lastId);

  // 直播间发表评论
  @GET("/liveroom/comment") Observable<BaseModel> onCommentLive(@QueryMap Map<String, String> params);

  /**
   * A null key or id is left out of the query, while pageIndex, being an int, is always sent.
   */
  @GET("/community/search") Observable<FindListModel> getFindSearchList(
      @Query("pageIndex") int pageIndex, @Query("key") String key, @Query("userId") String id);

  // 社区动态列表
  @GET("community/list") Observable<FindListModel> getFindList(@Query("pageIndex") int pageIndex,
      @Query("type") String type);

  // 发布动态接口
  @GET("community/post") Observable<BaseModel> onPublishFind(@Query("content") String content,
      @Query("pictures") String pictures);

  // 发表评论接口
  @GET("/community/comment") Observable<BaseModel> onCommentFind(@QueryMap Map<String, String> maps);

  // 社区动态详情
  @GET("/community/detail") Observable<FindDetailModel> getFindDetail(@Query("id") String id);

  // 关注的用户列表
  @GET("/community/author/follows") Observable<UserListModel> getGuanzhuMember(
      @Query("id") String id, @Query("pageIndex") int pageIndex);

  // 粉丝列表
  @GET("/community/author/fans") Observable<UserListModel> getFansMember(@Query("id") String id,
      @Query("pageIndex") int pageIndex);

  // 获取动态评论列表
  @GET("/community/comment/list") Observable<FindCommentList> getFindCommentList(
      @Query("pageIndex") int page, @Query("communityId") String id);

  // 动态点赞
  @GET("/community/like") Observable<BaseModel> onFindLike(@Query("communityId") String id);

  // 点赞动态评论
  @GET("/community/comment/like") Observable<BaseModel> onFindCommentLike(
      @Query("commentId") String id);

  // 删除个人动态记录
  @DELETE("/moments/{id}/") Observable<HttpResult<Object>> deleteFind(@Path(value = "id") String id);

  // 获取动态消息列表
  @GET("/community/msg/list") Observable<MessageMode> getFindMessage(
      @Query("pageIndex") int pageIndex);

  /**
   * Adds an address over GET with query parameters. It shares the save path with updataAddress but
   * sends no id and no form body.
   */
  @GET("user/address/save") Observable<BaseModel> onAddAddress(@Query("name") String name,
      @Query("mobileNo") String mobile, @Query("province") String province,
      @Query("city") String city, @Query("district") String district, @Query("detail") String detail,
      @Query("preferred") int preferred);

  // 用户地址删除
  @GET("user/address/del") Observable<BaseModel> deleteAddress(@Query("id") String id);

  // 删除搜索历史记录
  @GET("/index/search/del") Observable<BaseModel> clearSearchList();

  /**
   * id is an int here, while the community author calls take it as a String.
   */
  @GET("author/detail") Observable<BaseModel> getAuthorDetail(@Query("id") int id);

  // 发布者的作品
  @GET("/author/product") Observable<ProductListModel> getAuthorProductList(
      @Query("pageIndex") int pageIndex, @Query("id") int id);

  /**
   * Map-based form with the same null rules as the profile updates. The response decodes straight
   * into UserToken.
   */
  @FormUrlEncoded @POST("/auth/bind_mobile.htm")
  Observable<UserToken> bindUseInfos(@FieldMap Map<String, Object> params);

  /**
   * There are two overloads named postRegisterSms. This one posts account and type to
   * /user/send_msg; the one-argument form posts phone to another path and returns the HttpResult
   * wrapper.
   */
  @FormUrlEncoded @POST("/user/send_msg") Observable<BaseModel> postRegisterSms(
      @Field("account") String phone, @Field("type") String type);

  @FormUrlEncoded @POST("api/passport/send_sms_code") Observable<HttpResult<Object>> postRegisterSms(
      @Field("phone") String phone);

  /**
   * deviceToken and deviceType are sent beside the account fields; any null field is omitted from
   * the form.
   */
  @FormUrlEncoded @POST("/auth/user_reg.htm") Observable<UserToken> postRegister(
      @Field("account") String phone, @Field("password") String password,
      @Field("code") String code, @Field("deviceToken") String deviceToken,
      @Field("deviceType") String deviceType);

  /**
   * The Java parameter phoneNum is sent as account. The reply is wrapped in HttpResult, unlike
   * postRegister, which returns UserToken directly.
   */
  @FormUrlEncoded @POST("customer/password/") Observable<HttpResult<UserMode>> postResetCodePassword(
      @Field("account") String phoneNum, @Field("password") String password,
      @Field("code") String code);

  // 关注
  @FormUrlEncoded @POST("/customer/following/") Observable<HttpResult<Object>> postUserFollow(
      @Field("customer_id") String customerId, @Field("status") String status);

  // 取消关注
  @DELETE("/customer/following/") Observable<HttpResult<Object>> deleteUserFollow(
      @Query("customer_id") String customerId);

  // 创建旅途
  @FormUrlEncoded @POST("/api/my/journey/create") Observable<HttpResult<Object>> postPublishYueYou(
      @FieldMap Map<String, Object> params);

  /**
   * account, code, type and password share one form, and a null value among them is left out
   * rather than sent empty.
   */
  @FormUrlEncoded @POST("/auth/user_login.htm") Observable<UserToken> postLogin(
      @Field("account") String account, @Field("code") String code, @Field("type") String type,
      @Field("password") String password, @Field("deviceToken") String deviceToken,
      @Field("deviceType") String deviceType);

  /**
   * platform is an int and is always sent. The String fields are dropped when null.
   */
  @FormUrlEncoded @POST("api/passport/login/mob") Observable<HttpResult<UserMode>> onePostLogin(
      @Field("opToken") String opToken, @Field("token") String token,
      @Field("operator") String operator, @Field("md5") String md5,
      @Field("platform") int platform);

  /**
   * uid and type form the whole request; the reply decodes into UserToken, as with postLogin.
   */
  @FormUrlEncoded @POST("/auth/other_login.htm") Observable<UserToken> postOtherLogin(
      @Field("uid") String uid, @Field("type") String type);

  /**
   * A null description leaves the form with no fields.
   */
  @FormUrlEncoded @POST("api/my/user/feedback") Observable<HttpResult<Object>> postFeedback(
      @Field("description") String description);

  /**
   * POST with no body parameter, so an empty body is sent.
   */
  @POST("api/my/user/delete") Observable<HttpResult<Object>> postDeleteAccount();

  @GET("auction/visit") Observable<BaseModel> onScanAuction(@Query("id") String id);

  /**
   * amount is a String, so the caller controls its formatting; userBankId identifies the target
   * bank entry.
   */
  @GET("account/withdraw") Observable<MoneyDrawModel> onWalletDraw(
      @Query("amount") String amount, @Query("userBankId") String userBankId);

  /**
   * getShouyiList uses the same path and adds only type. With a null type, the two methods send
   * identical requests.
   */
  @GET("account/balance_record/list") Observable<MoneyListModel> getWalletList(
      @Query("pageIndex") int pageIndex);

  /**
   * Differs from getWalletList only by the type key; for example, type "1" at page 2 sends
   * pageIndex=2&type=1.
   */
  @GET("account/balance_record/list") Observable<MoneyListModel> getShouyiList(
      @Query("pageIndex") int pageIndex, @Query("type") String type);

  @GET("account/withdraw/list") Observable<MoneyListModel> getWalletTixianList(
      @Query("pageIndex") int pageIndex);

  /**
   * Bank entries come back as MoneyListModel, the same type as the balance records.
   */
  @GET("account/bank/list") Observable<MoneyListModel> getBankList(
      @Query("pageIndex") int pageIndex);

  /**
   * Bank name, card number and real name all travel as query parameters on a GET.
   */
  @GET("account/bank/add") Observable<BaseModel> getaddBank(@Query("bankName") String bankName,
      @Query("bankCard") String bankCard, @Query("realName") String realName);

  /**
   * The author id goes in as id and the result decodes into UserInfoModel.
   */
  @GET("/community/author/detail") Observable<UserInfoModel> getUserinfo(@Query("id") String id);

  /**
   * pageIndex, type and id all go in the query; a null type or id is omitted.
   */
  @GET("/community/author/post/list") Observable<FindListModel> getHomeFindList(
      @Query("pageIndex") int pageIndex, @Query("type") String type, @Query("id") String id);

  /**
   * The Java parameter page is sent as pageIndex.
   */
  @GET("/community/attention/list") Observable<FindListModel> getGuanzhuFindList(
      @Query("pageIndex") int page);

  /**
   * Overload of getGuanzhuMember on a different path. It takes only a page number, while the
   * two-argument form reads /community/author/follows.
   */
  @GET("/account/team/list") Observable<UserListModel> getGuanzhuMember(
      @Query("pageIndex") int page);

  /**
   * The user to follow is sent as userId in the query.
   */
  @GET("/community/attention") Observable<BaseModel> onUserFollow(@Query("userId") String id);

  @GET("/user/notice") Observable<MessageMode> getSysMessage(@Query("pageIndex") int page);

  /**
   * Takes no parameters; the response decodes into BaseStringModel.
   */
  @GET("/community/unread_msg") Observable<BaseStringModel> getUnReadNum();

  /**
   * Three overloads of getProductCommentList share this path, and Java tells them apart by
   * signature. (String, int, String) adds commentId, (int, int, String) adds pageSize, and (int,
   * String) sends only the page and the goods id.
   */
  @GET("/community/comment/list") Observable<FindCommentList> getProductCommentList(
      @Query("commentId") String commentId, @Query("pageIndex") int pageIndex,
      @Query("goodsId") String goodsId);

  /**
   * The first int is pageSize and the second pageIndex. Calling (1, 20, id) asks for page 20 with
   * a page size of 1, so argument order matters.
   */
  @GET("/community/comment/list") Observable<FindCommentList> getProductCommentList(
      @Query("pageSize") int size, @Query("pageIndex") int pageIndex,
      @Query("goodsId") String goodsId);

  /**
   * Sends only pageIndex and goodsId, leaving the page size to the server.
   */
  @GET("/community/comment/list") Observable<FindCommentList> getProductCommentList(
      @Query("pageIndex") int pageIndex, @Query("goodsId") String goodsId);

  /**
   * Same path as onFindCommentLike, but keyed by goodsId instead of commentId.
   */
  @GET("/community/comment/like") Observable<BaseModel> onProductCommentLike(
      @Query("goodsId") String goodsId);

  /**
   * Wrapped in HttpResult, unlike getAddressList, which returns AddressListModel directly.
   */
  @GET("/user/address/info") Observable<HttpResult<AddressModel>> getAddress(
      @Query("id") String id);

  @GET("/index/search") Observable<HttpResult<SearchListBean>> getSearchList();

  /**
   * pk fills {pk}; a null pk throws IllegalArgumentException when the request is built.
   */
  @DELETE("/moments/comment/{pk}/") Observable<HttpResult<Object>> deleteFindComment(
      @Path(value = "pk") String pk);

  /**
   * targetType is an int form field and always sent; targetId is a String and is dropped when
   * null.
   */
  @FormUrlEncoded @POST("api/my/blacklist/create") Observable<HttpResult<Object>> onReport(
      @Field("target_type") int targetType, @Field("target_id") String targetId);

  /**
   * Wrapped comment list that uses the keys journey_id and page, in place of the communityId and
   * pageIndex used by getFindCommentList.
   */
  @GET("api/index/journey_comment/lists") Observable<HttpResult<FindCommentList>> getFindCommentListZw(
      @Query("journey_id") String journeyId, @Query("page") int page);

  /**
   * A null replyId or isPrivate is left out of the form; the reply decodes into
   * HttpResult<FindListModel>.
   */
  @FormUrlEncoded @POST("/api/my/journey_comment/create/") Observable<HttpResult<FindListModel>> postJourneyComment(
      @Field("journey_id") String journeyId, @Field("content") String content, @Field("reply_id") String replyId,
      @Field("is_private") String isPrivate);

  /**
   * Form with a single field, so a null journeyId posts an empty form.
   */
  @FormUrlEncoded @POST("/api/my/journey/attend") Observable<HttpResult<Object>> postJourneyAttend(
      @Field("journey_id") String journeyId);

  /**
   * Wrapped detail keyed by journey_id, decoding into FindModel.
   */
  @GET("api/index/journey/info") Observable<HttpResult<FindModel>> getFindDetailZw(
      @Query("journey_id") String journeyId);

  /**
   * appUserId is sent as app_user_id in the query.
   */
  @GET("api/user/wechat") Observable<HttpResult<BaseModel>> getWeixin(
      @Query("app_user_id") String appUserId);

  @GET("api/register/aggrement") Observable<HttpResult<BaseModel>> getRegisterAggrement();

  /**
   * type and platform are both ints, so both are always present in the query.
   */
  @GET("api/payment/vip_fee") Observable<HttpResult<ZhidingListModel>> getFee(
      @Query("type") int type, @Query("platform") int platform);

  /**
   * Help detail and the help list both decode straight into their own models, without the
   * HttpResult wrapper.
   */
  @GET("/help/detail") Observable<HelpDetailModel> getHelpDetail(@Query("id") String id);

  @GET("/help/main") Observable<HelpModel> getHelpList();
}
