/*
 * Declares the Retrofit endpoints the app calls. The SMS code request and the three login variants
 * post form fields. The order, print record and help calls are GET queries. The three printer
 * calls (printerList, printerParams and printJob) carry a fixed ApiKey header. Each method returns
 * an unexecuted Call, so the caller chooses between enqueue and execute. Responses are parsed into
 * the named bean classes by the converter the Retrofit instance was built with.
 */
package com.torvoza.New.api;

import com.torvoza.New.Model.HelpListBean;
import com.torvoza.New.Model.OrderListBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserAction {
  /**
   * phone and type are sent verbatim as form fields, with no client-side checks before the
   * request.
   */
  @FormUrlEncoded
  @POST("user/smscode")
  Call<BooleanBaseBean> getLoginCode(@Field("phone") String phone, @Field("type") String type);

  //普通用户登陆
  @FormUrlEncoded
  @POST("user/reglogin")
  Call<LoginBean> pLogin(@Field("phone") String phone, @Field("code") String code);

  //商家用户登陆
  @FormUrlEncoded
  @POST("user/merchantreglogin")
  Call<LoginBean> oLogin(@Field("phone") String phone, @Field("merchat_phone") String merchat_phone, @Field("code") String code);

  //设备登陆
  @FormUrlEncoded
  @POST("user/machinecodelogin")
  Call<LoginBean> mLogin(@Field("phone") String phone, @Field("machinecode") String machinecode, @Field("code") String code);

  //查看订单
  @GET("user/orderinfo")
  Call<OrderListBean> orderList(@Query("user_id") String user_id);

  //查看打印记录
  @GET("user/printdata")
  Call<OrderListBean> printList(@Query("user_id") String user_id);

  //查看帮助信息
  @GET("help/list")
  Call<HelpListBean> helpList();

  //提交打印记录
  @FormUrlEncoded
  @POST("user/uploadprint")
  Call<LoginBean> uploadprint(@Field("user_id") String user_id, @Field("content") String content, @Field("meters") String meters);

  //得到打印机列表————————————————————————————————————————deviceId、deviceKey、printerType
  @GET("external_api/printer_list")
  @Headers("ApiKey:YOUR_API_KEY")
  Call<PrintBean> printerList(@Query("deviceId") String deviceId, @Query("deviceKey") String deviceKey, @Query("printerType") String printerType);

  //获取打印机参数
  @GET("print/printer_params")
  @Headers("ApiKey:YOUR_API_KEY")
  Call<PrintParameterBean> printerParams(@Query("printerModel") String printerModel);

  //打印
  @Multipart
  @Headers("ApiKey:YOUR_API_KEY")
  @POST("print/job")
  Call<PrintContentBean> printJob( @Part List<MultipartBody.Part> parts);
}
