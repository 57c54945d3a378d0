/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method only builds a Call. Nothing goes over the network until that
 * Call is executed or enqueued, and a Call can run once, so it must be cloned to repeat a request.
 * GET methods send their arguments as query parameters. POST methods send one body object, either
 * a Map or a bean, encoded by whatever converter the Retrofit instance was built with. List
 * endpoints page their results through the pageNo and rows parameters.
 */
package com.selrolin.tea.phone.util.http.api;

import com.selrolin.tea.phone.model.AboutDto;
import com.selrolin.tea.phone.model.ActivityDedailDto;
import com.selrolin.tea.phone.model.ActivityFormDto;
import com.selrolin.tea.phone.model.ActivityListDto;
import com.selrolin.tea.phone.model.AddressDto;
import com.selrolin.tea.phone.model.AgencyDto;
import com.selrolin.tea.phone.model.AlipayDto;
import com.selrolin.tea.phone.model.ApplyDto;
import com.selrolin.tea.phone.model.AuthorLoginDto;
import com.selrolin.tea.phone.model.AuthorRegisterDto;
import com.selrolin.tea.phone.model.CashListDto;
import com.selrolin.tea.phone.model.CodeDto;
import com.selrolin.tea.phone.model.CommitAgency;
import com.selrolin.tea.phone.model.CommitDto;
import com.selrolin.tea.phone.model.ContactDto;
import com.selrolin.tea.phone.model.DistountProductDto;
import com.selrolin.tea.phone.model.FriendsDto;
import com.selrolin.tea.phone.model.GradeDto;
import com.selrolin.tea.phone.model.LoginDto;
import com.selrolin.tea.phone.model.LogisticsListDto;
import com.selrolin.tea.phone.model.MainDto;
import com.selrolin.tea.phone.model.MainIndexDto;
import com.selrolin.tea.phone.model.MarketClassDto;
import com.selrolin.tea.phone.model.MarketDto;
import com.selrolin.tea.phone.model.OrderDetailDto;
import com.selrolin.tea.phone.model.OrderListDto;
import com.selrolin.tea.phone.model.OrderSubmitBean;
import com.selrolin.tea.phone.model.OrderSubmitDto;
import com.selrolin.tea.phone.model.OrderSureDto;
import com.selrolin.tea.phone.model.PayBalanceDto;
import com.selrolin.tea.phone.model.PayCodeDto;
import com.selrolin.tea.phone.model.PhoneDto;
import com.selrolin.tea.phone.model.ProductCommentDto;
import com.selrolin.tea.phone.model.ProductDetailDto;
import com.selrolin.tea.phone.model.ProductSearchDto;
import com.selrolin.tea.phone.model.ProductStandarDto;
import com.selrolin.tea.phone.model.RegistDto;
import com.selrolin.tea.phone.model.TurnoverDetailDto;
import com.selrolin.tea.phone.model.TurnoverDto;
import com.selrolin.tea.phone.model.UploadAvatarDto;
import com.selrolin.tea.phone.model.UserInfoDto;
import com.selrolin.tea.phone.model.VideoDto;
import com.selrolin.tea.phone.model.WalletDto;
import com.selrolin.tea.phone.model.WelfareDto;
import com.selrolin.tea.phone.model.WxPayDto;
import com.lgc.lgcutillibrary.model.BaseDto;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /********************************市场相关********************************/

    /**
     * @param pageNo
     * @param rows
     * @param orderStatus     排序字段
     * @param lowPrice        价格区间 起始值
     * @param highPrice       价格区间 最大值
     * @param searchParameter 搜索参数
     * @return
     */
    @GET("product/search")
    @Headers({"Content-Type: application/json"})
    Call<ProductSearchDto> searchProducts(@Query("pageNo") int pageNo,
                                          @Query("rows") int rows,
                                          @Query("orderStatus") String orderStatus,
                                          @Query("lowPrice") String lowPrice,
                                          @Query("highPrice") String highPrice,
                                          @Query("keyword") String searchParameter);


    /**
     * 产品详情
     *
     * @param id 产品ID
     * @return
     */
    @GET("product/detail")
    @Headers({"Content-Type: application/json"})
    Call<ProductDetailDto> getProductDetail(@Query("id") String id);

    /**
     * 商品分类
     *
     * @param fatherCatagory      一级分类ID
     * @param childCategory       二级分类ID
     * @param secondChildCatagory 三级分类ID
     * @return
     */
    @GET("product/classify")
    @Headers({"Content-Type: application/json"})
    Call<MarketClassDto> getProductClassify(@Query("fatherCatagory") String fatherCatagory,
                                            @Query("childCategory") String childCategory,
                                            @Query("secondChildCatagory") String secondChildCatagory,
                                            @Query("pageNo") int pageNo,
                                            @Query("rows") int rows);

    /**
     * Takes only the top-level category, unlike getProductClassify, which also narrows by second-
     * and third-level IDs. For example, getMarketPage("3", 1, 10) requests
     * product/marketPage?fatherCatagory=3&pageNo=1&rows=10. If fatherCatagory is null, Retrofit
     * drops it from the query string and sends only pageNo and rows.
     */
    @GET("product/marketPage")
    @Headers({"Content-Type: application/json"})
    Call<MarketDto> getMarketPage(@Query("fatherCatagory") String fatherCatagory,@Query("pageNo") int pageNo, @Query("rows") int rows);


    /**
     * 活动详情
     *
     * @param id 产品ID
     * @return
     */
    @GET("activity/details")
    @Headers({"Content-Type: application/json"})
    Call<ActivityDedailDto> getActivityDetail(@Query("id") String id);

    /**
     * 激活(获取表单信息)
     *
     * @param id 产品ID
     * @return
     */
    @GET("activity/getAttributes")
    @Headers({"Content-Type: application/json"})
    Call<ActivityFormDto> getActivityAttributes(@Query("id") String id);

    /**
     * 打折商品
     *
     * @return
     */
    @GET("productType/list")
    @Headers({"Content-Type: application/json"})
    Call<DistountProductDto> getDiscountProducts(@Query("type") int type, @Query("pageNo") int pageNo, @Query("rows") int rows);

    /**
     * 商品评论列表
     *
     * @return
     *
     * @param productId 产品ID
     */
    @GET("comment/product/list")
    @Headers({"Content-Type: application/json"})
    Call<ProductCommentDto> getProductComments(@Query("id") String productId, @Query("pageNo") int pageNo, @Query("rows") int rows);

    /**
     * 商品评论上传
     *
     * @return
     */
    @POST("comment/product")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> submitProductComment(@Body Map<Object, Object> params);

    /**
     * 意见反馈
     *
     * @return
     */
    @POST("feedback")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> submitFeedback(@Body Map<Object, Object> params);


    /********************************主页面请求********************************/
    @GET("index/home")
    @Headers({"Content-Type: application/json"})
    Call<MainDto> getHome();


    /********************************我的请求********************************/

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("my/info")
    @Headers({"Content-Type: application/json"})
    Call<UserInfoDto> getUserInfo();

    /**
     * 关于我们
     *
     * @return
     */
    @GET("my/about")
    @Headers({"Content-Type: application/json"})
    Call<AboutDto> getAbout();

    /**
     * 获取客服电话
     *
     * @return
     */
    @GET("product/servicePhone")
    @Headers({"Content-Type: application/json"})
    Call<PhoneDto> getServicePhone();

    /**
     * 联系方式
     *
     * @return
     */
    @GET("my/contact")
    @Headers({"Content-Type: application/json"})
    Call<ContactDto> getContact();

    /**
     * 修改信息
     *
     * @return
     */
    @POST("my/editInfo")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> editUserInfo(@Body Map<Object, Object> params);

    /**
     * 上传头像
     *
     * @return
     */
    @POST("upload/avatar")
    @Headers({"Content-Type: application/json"})
    Call<UploadAvatarDto> uploadAvatar(@Body Map<Object, Object> params);

    /**
     * 发送短信验证码
     *
     * @return
     */
    @GET("mobile/code")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> sendMobileCode(@Query("mobile") String mobile);

    /**
     * 获取订单列表
     *
     * @param payStatus 支付状态
     * @param pageNo
     * @param rows
     * @return
     */
    @GET("order/list")
    @Headers({"Content-Type: application/json"})
    Call<OrderListDto> getOrderList(@Query("payStatus") String payStatus,
                                    @Query("pageNo") int pageNo,
                                    @Query("rows") int rows);

    /**
     * 订单详情
     *
     * @param orderId
     * @return
     */
    @GET("order/detail")
    @Headers({"Content-Type: application/json"})
    Call<OrderDetailDto> getOrderDetail(@Query("id") String orderId,
                                        @Query("pageNo") int pageNo,
                                        @Query("rows") int rows);

    /**
     * 获取推荐码
     *
     * @return
     */
    @GET("my/invitationCode")
    @Headers({"Content-Type: application/json"})
    Call<CodeDto> getInvitationCode();

    /**
     * 获取产品规格
     *
     * @param productId 产品id
     * @param typeId    类型id
     * @return
     */
    @GET("product/standard")
    @Headers({"Content-Type: application/json"})
    Call<ProductStandarDto> getProductStandard(@Query("id") String productId,
                                               @Query("firstTypeId") String typeId,
                                               @Query("secondType") String secondType);

    /**
     * 提交订单
     *
     * @return
     */
    @POST("order/submit")
    @Headers({"Content-Type: application/json"})
    Call<OrderSubmitDto> submitOrder(@Body OrderSubmitBean bean);

    /**
     * 确认收货
     *
     * @return
     */
    @POST("order/confirm")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> confirmOrder(@Body Map<Object, Object> params);

    /**
     * 提交代理申请
     *
     * @return
     */
    @POST("activity/agentApply")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> submitAgencyApply(@Body CommitAgency params);

    /**
     * 报名
     *
     * @return
     */
    @POST("activity/signUp")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> signUpActivity(@Body CommitDto params);

    /**
     * 退出登录
     *
     * @return
     */
    @POST("security/logout")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> logout();

    /**
     * 申请开店
     *
     * @return
     */
    @POST("my/shopApply")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> applyShop(@Body Map<Object, Object> params);

    /**
     * 支付方式
     *
     * @return
     */
    @GET("balance/payCode")
    @Headers({"Content-Type: application/json"})
    Call<PayCodeDto> getPayCode();

    /**
     * 订单运费
     *
     * @return
     */
    @GET("order/freight")
    @Headers({"Content-Type: application/json"})
    Call<OrderSureDto> getOrderFreight();

    /**
     * 砍栈余额抵现
     *
     * @return
     */
    @POST("balance/pay")
    @Headers({"Content-Type: application/json"})
    Call<PayBalanceDto> payBalance(@Body Map<Object, Object> params);

    /**
     * 申请提现
     *
     * @return
     */
    @POST("cash/apply")
    @Headers({"Content-Type: application/json"})
    Call<ApplyDto> applyCash(@Body Map<Object, Object> params);

    /**
     * 营业额列表
     *
     * @return
     */
    @GET("turnover/list")
    @Headers({"Content-Type: application/json"})
    Call<TurnoverDto> getTurnoverList(@Query("pageNo") int pageNo, @Query("rows") int rows, @Query("startTime") String startTime,
                                      @Query("endTime") String endTime);

    /**
     * 提现记录
     *
     * @return
     */
    @GET("cash/list")
    @Headers({"Content-Type: application/json"})
    Call<CashListDto> getCashList(@Query("pageNo") int pageNo, @Query("rows") int rows, @Query("startTime") String startTime,
                                  @Query("endTime") String endTime);

    /**
     * 好友列表
     *
     * @param pageNo
     * @param rows
     * @return
     */
    @GET("my/friends")
    @Headers({"Content-Type: application/json"})
    Call<FriendsDto> getFriends(@Query("pageNo") int pageNo, @Query("rows") int rows);

    /**
     * 指定用户的好友列表
     *
     * @param pageNo
     * @param rows
     * @param userId
     * @return
     */
    @GET("my/friends")
    @Headers({"Content-Type: application/json"})
    Call<FriendsDto> getFriendsByUser(@Query("pageNo") int pageNo, @Query("rows") int rows, @Query("userId") String userId);


    /**
     * 用户等级
     *
     * @return
     */
    @GET("my/queryGrade")
    @Headers({"Content-Type: application/json"})
    Call<GradeDto> getGrade();

    /**
     * 得到代理申请状态
     *
     * @return
     */
    @GET("my/queryAgentApply")
    @Headers({"Content-Type: application/json"})
    Call<AgencyDto> getAgentApply();


    /**
     * 申请异常
     *
     * @return
     */
    @POST("order/extension")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> extendOrder(@Body Map<Object, Object> params);

    /**
     * 支付宝支付
     *
     * @return
     */
    @GET("alipay/pay")
    @Headers({"Content-Type: application/json"})
    Call<AlipayDto> getAlipayPayInfo(@Query("id") String id);


    /**
     * 微信支付
     *
     * @return
     */
    @GET("wechat/pay")
    @Headers({"Content-Type: application/json"})
    Call<WxPayDto> getWechatPayInfo(@Query("id") String id);

    /*********************************************************************************/
    /**
     * 我的-取消订单
     *
     * @return
     */
    @POST("order/cancel")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> cancelOrder(@Body Map<Object, Object> params);

    /**
     * 我的-首页
     *
     * @return
     */
    @GET("my/index")
    @Headers({"Content-Type: application/json"})
    Call<MainIndexDto> getMainIndex();

    /**
     * 我的-钱包
     *
     * @return
     */
    @GET("my/wallet")
    @Headers({"Content-Type: application/json"})
    Call<WalletDto> getWallet();


    /*****************************登录**********************************************/


    /**
     * 手机注册
     *
     * @param params
     * @return
     */
    @POST("security/registerByMobile")
    @Headers({"Content-Type: application/json"})
    Call<RegistDto> registerByMobile(@Body Map<Object, Object> params);

    /**
     * 登录
     *
     * @param params
     * @return
     */
    @POST("security/login")
    @Headers({"Content-Type: application/json"})
    Call<LoginDto> login(@Body Map<Object, Object> params);

    /**
     * 授权注册
     *
     * @param params
     * @return
     */
    @POST("security/authorizationRegister")
    @Headers({"Content-Type: application/json"})
    Call<AuthorRegisterDto> registerAuthorization(@Body Map<Object, Object> params);

    /**
     * 授权登录
     *
     * @param params
     * @return
     */
    @POST("security/authorizationLogin")
    @Headers({"Content-Type: application/json"})
    Call<AuthorLoginDto> loginAuthorization(@Body Map<Object, Object> params);

    /**
     * 获取活动列表
     *
     * @param pageNo
     * @param rows
     * @return
     */
    @GET("activity/list")
    @Headers({"Content-Type: application/json"})
    Call<ActivityListDto> getActivityList(@Query("pageNo") int pageNo, @Query("rows") int rows);

    /**
     * 注册福利
     *
     * @return
     */
    @GET("security/registerWelfare")
    @Headers({"Content-Type: application/json"})
    Call<WelfareDto> getWelfare();


    /**
     * 视频瀑布流
     *
     * @return
     */
    @GET("video/list")
    @Headers({"Content-Type: application/json"})
    Call<VideoDto> getVideoList(@Query("pageNo") int pageNo, @Query("rows") int rows);


    /**
     * 发送文件
     *
     * @return
     */
    @POST("upload/image")
    @Headers({"Content-Type: application/json"})
    Call<UploadAvatarDto> uploadImage(@Body Map<Object, Object> params);

    /**
     * 删除收货地址
     *
     * @return
     */
    @POST("orderAddress/delete")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> deleteAddress(@Body Map<Object, Object> params);

    /**
     * 设置默认地址
     *
     * @return
     */
    @POST("orderAddress/fixed")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> setDefaultAddress(@Body Map<Object, Object> params);


    /**
     * 收货地址列表
     *
     * @return
     */
    @GET("orderAddress/list")
    @Headers({"Content-Type: application/json"})
    Call<AddressDto> getAddressList(@Query("pageNo") int pageNo, @Query("rows") int rows);

    /**
     * 修改地址
     *
     * @return
     */
    @POST("orderAddress/edit")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> editAddress(@Body Map<Object, Object> params);

    /**
     * 创造地址
     *
     * @return
     */
    @POST("orderAddress/create")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> createAddress(@Body Map<Object, Object> params);

    /**
     * 支付退款
     *
     * @return
     */
    @POST("order/refund")
    @Headers({"Content-Type: application/json"})
    Call<BaseDto> refundOrder(@Body Map<Object, Object> params);

    /**
     * 获取物流信息
     *
     * @return
     */
    @GET("order/logistics")
    @Headers({"Content-Type: application/json"})
    Call<LogisticsListDto> getOrderLogistics(@Query("id") String order);

    /**
     * 营业额详情
     *
     * @param orderId
     * @return
     */
    @GET("turnover/detail")
    @Headers({"Content-Type: application/json"})
    Call<TurnoverDetailDto> getTurnoverDetail(@Query("id") String orderId);

}
