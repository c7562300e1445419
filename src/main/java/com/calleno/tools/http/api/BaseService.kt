/*
 * Declares the backend routes as Retrofit methods, each returning an Observable of the Response
 * envelope so calls can be piped through ResponseTransformer.handleResult and
 * SchedulerProvider.applySchedulers. Paths have no leading slash, so they resolve against the
 * Retrofit base URL. Account, payment, upload, enhance and message routes take the token header;
 * the auth, product, customer, version and log routes send none.
 */
package com.calleno.tools.http.api

import com.calleno.tools.bean.AccountStatus
import com.calleno.tools.bean.BaseParam
import com.calleno.tools.bean.CustomerService
import com.calleno.tools.bean.Message
import com.calleno.tools.bean.Notification
import com.calleno.tools.bean.Order
import com.calleno.tools.bean.OrderParam
import com.calleno.tools.bean.OssParam
import com.calleno.tools.bean.PayStatus
import com.calleno.tools.bean.Server
import com.calleno.tools.bean.Token
import com.calleno.tools.bean.Usage
import com.calleno.tools.bean.UserInfo
import com.calleno.tools.bean.Version
import com.calleno.tools.http.response.Response
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's routes. The token goes in the "token" header.
 */
interface BaseService {

    /**
     * Neither auth route takes a token header, and both return the Token; the caller builds the
     * RequestBody, so its JSON shape is decided there.
     */
    @POST("auth/visit")
    fun visitAuth(@Body body: RequestBody): Observable<Response<Token>>

    @POST("auth/wechat")
    fun wechatAuth(@Body body: RequestBody): Observable<Response<Token>>

    @GET("user/info")
    fun getUserInfo(@Header("token") token: String): Observable<Response<UserInfo>>

    /**
     * A Boolean payload of false still passes handleResult, so callers must read the value itself;
     * only a non-200 code or null data becomes an error.
     */
    @POST("feedback")
    fun feedback(@Header("token") token: String, @Body body: RequestBody): Observable<Response<Boolean>>

    @GET("user/trades")
    fun getTrades(@Header("token") token: String): Observable<Response<List<Order>>>

    @GET("user/usages")
    fun getUsages(@Header("token") token: String): Observable<Response<List<Usage>>>

    @GET("user/status")
    fun getStatus(@Header("token") token: String): Observable<Response<AccountStatus>>

    @POST("user/usage")
    fun usage(@Header("token") token: String, @Body body: RequestBody): Observable<Response<Boolean>>

    @POST("order/create")
    fun createOrder(@Header("token") token: String, @Body body: RequestBody): Observable<Response<OrderParam>>

    @POST("pay/alipay")
    fun aliPay(@Header("token") token: String, @Body body: RequestBody): Observable<Response<String>>

    @POST("pay/alipay/sign")
    fun aliPaySign(@Header("token") token: String, @Body body: RequestBody): Observable<Response<String>>

    /**
     * The Kotlin parameter orderSn is sent under the query name order_no.
     */
    @GET("pay/status")
    fun getPayStatus(@Header("token") token: String, @Query("order_no") orderSn: String): Observable<Response<PayStatus>>

    /**
     * platform is an Int code sent as a query value; the two product routes differ only in path.
     */
    @GET("product/list")
    fun getProductList(@Query("platform") platform: Int): Observable<Response<List<Server>>>

    @GET("product/addition")
    fun getAdditionList(@Query("platform") platform: Int): Observable<Response<List<Server>>>

    @POST("log")
    fun addLog(@Body body: RequestBody): Observable<Response<Boolean>>

    @GET("oss/token")
    fun getOSSToken(@Header("token") token: String): Observable<Response<OssParam>>

    @GET("customer/list")
    fun getCustomerServiceList(): Observable<Response<List<CustomerService>>>

    @POST("enhance/create")
    fun imageEnhance(@Header("token") token: String, @Body body: RequestBody): Observable<Response<String>>

    /**
     * The enhance result is looked up by the task_id query value; both enhance routes return a
     * plain String payload.
     */
    @GET("enhance/result")
    fun getEnhanceResult(@Header("token") token: String, @Query("task_id") taskId: String): Observable<Response<String>>

    /**
     * page and size are passed as query values, and the list comes back wrapped in BaseParam.
     */
    @GET("message/list")
    fun getMessageList(@Header("token") token: String, @Query("page") page: Int, @Query("size") size: Int): Observable<Response<BaseParam<Message>>>

    @GET("message/unread")
    fun getUnreadMessageCount(@Header("token") token: String): Observable<Response<Int>>

    @GET("version/latest")
    fun getVersion(@Query("platform") platform: Int, @Query("version") version: String): Observable<Response<Version>>

    /**
     * The notification routes are named getMessages and getUnReadMessagesCount, while the message
     * routes are getMessageList and getUnreadMessageCount, so the names do not match the paths one
     * to one.
     */
    @GET("notification/list")
    fun getMessages(@Header("token") token: String, @Query("page") page: Int, @Query("size") size: Int): Observable<Response<BaseParam<Notification>>>

    @GET("notification/unread")
    fun getUnReadMessagesCount(@Header("token") token: String): Observable<Response<Int>>

    /**
     * A POST with no body; only the token header is sent.
     */
    @POST("pay/alipay/unregister")
    fun aliPayUnregister(@Header("token") token: String): Observable<Response<Boolean>>
}
