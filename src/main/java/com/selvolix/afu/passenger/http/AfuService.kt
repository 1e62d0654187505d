/*
 * Declares the Retrofit endpoints of the passenger backend. Each method POSTs to a path relative
 * to the base URL set in AfuServiceFactory and returns an RxJava Observable of BaseResponse
 * wrapping the decoded payload. Most methods are form-encoded, so each @Field becomes a name=value
 * pair in the request body. The others send a RequestBody the caller builds, or a multipart part
 * map. A request runs only when its Observable is subscribed, and runs again on each further
 * subscription. Some paths are shared by overloads, such as the two Favourite_GetFavourite and the
 * two Order_Create methods, which Kotlin tells apart by their parameters.
 */
package com.selvolix.afu.passenger.http

import com.selvolix.afu.passenger.bean.OrderListResponse
import com.selvolix.afu.passenger.bean.SiteInfo
import com.selvolix.afu.passenger.bean.TicketHistory
import com.selvolix.afu.passenger.bean.response.AboutUsResponse
import com.selvolix.afu.passenger.bean.response.AreaResponse
import com.selvolix.afu.passenger.bean.response.CancelResponse
import com.selvolix.afu.passenger.bean.response.CarTypeParentResponse
import com.selvolix.afu.passenger.bean.response.ChooseTypeResponse
import com.selvolix.afu.passenger.bean.response.ContentInfoResponse
import com.selvolix.afu.passenger.bean.response.CreateSuccessResponse
import com.selvolix.afu.passenger.bean.response.FavouriteAddressResponse
import com.selvolix.afu.passenger.bean.response.HistoryInvoiceResponse
import com.selvolix.afu.passenger.bean.response.InvoiceResponse
import com.selvolix.afu.passenger.bean.response.JingDianResponse
import com.selvolix.afu.passenger.bean.response.LoginResponse
import com.selvolix.afu.passenger.bean.response.MemberInfoResponse
import com.selvolix.afu.passenger.bean.response.QuestionResponse
import com.selvolix.afu.passenger.bean.response.StandardData
import com.selvolix.afu.passenger.bean.response.TelResponse
import com.selvolix.afu.passenger.bean.response.TrainAndPlane

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

import rx.Observable

interface AfuService {

    //region 2.0 下单
    @FormUrlEncoded
    @POST("Reservation/GetAirPlaneRes")
    fun Reservation_GetAirPlaneRes(@Field("AdCode") AdCode: String,
                                   @Field("ServiceType") ServiceType: String,
                                   @Field("ServiceCode") ServiceCode: String,
                                   @Field("ServiceName") ServiceName: String,
                                   @Field("MileageCount") MileageCount: String,
                                   @Field("TimeTotal") TimeTotal: String,
                                   @Field("ThirdAmount") ThirdAmount: String,
                                   @Field("UserCarTime") UserCarTime: String
    ): Observable<BaseResponse<List<CarTypeParentResponse>>>

    /**
     * Takes the same eight form fields as Reservation_GetAirPlaneRes and returns the same result
     * type, a list of CarTypeParentResponse; only the path differs. Every value, including counts,
     * times and amounts, is sent as a string, so the caller formats numbers before the call.
     */
    @FormUrlEncoded
    @POST("Reservation/GetTrainRes")
    fun Reservation_GetTrainRes(@Field("AdCode") AdCode: String,
                                @Field("ServiceType") ServiceType: String,
                                @Field("ServiceCode") ServiceCode: String,
                                @Field("ServiceName") ServiceName: String,
                                @Field("MileageCount") MileageCount: String,
                                @Field("TimeTotal") TimeTotal: String,
                                @Field("ThirdAmount") ThirdAmount: String,
                                @Field("UserCarTime") UserCarTime: String
    ): Observable<BaseResponse<List<CarTypeParentResponse>>>

    /**
     * Shares its field list with the other three reservation methods but declares it again. A
     * change to the fields must therefore be made in each method that should carry it.
     */
    @FormUrlEncoded
    @POST("Reservation/GetOneDayRes")
    fun Reservation_GetOneDayRes(@Field("AdCode") AdCode: String,
                                 @Field("ServiceType") ServiceType: String,
                                 @Field("ServiceCode") ServiceCode: String,
                                 @Field("ServiceName") ServiceName: String,
                                 @Field("MileageCount") MileageCount: String,
                                 @Field("TimeTotal") TimeTotal: String,
                                 @Field("ThirdAmount") ThirdAmount: String,
                                 @Field("UserCarTime") UserCarTime: String
    ): Observable<BaseResponse<List<CarTypeParentResponse>>>

    /**
     * The last of the four reservation methods with one shared signature. MileageCount, TimeTotal
     * and ThirdAmount are strings here too, so a distance of 12.5 goes out as whatever text the
     * caller passes, for example "12.5".
     */
    @FormUrlEncoded
    @POST("Reservation/GetCarRes")
    fun Reservation_GetCarRes(@Field("AdCode") AdCode: String,
                              @Field("ServiceType") ServiceType: String,
                              @Field("ServiceCode") ServiceCode: String,
                              @Field("ServiceName") ServiceName: String,
                              @Field("MileageCount") MileageCount: String,
                              @Field("TimeTotal") TimeTotal: String,
                              @Field("ThirdAmount") ThirdAmount: String,
                              @Field("UserCarTime") UserCarTime: String
    ): Observable<BaseResponse<List<CarTypeParentResponse>>>

    //取消订单
    @FormUrlEncoded
    @POST("Order/Cancel")
    fun Order_Cancel(@Field("OrderNumber") OrderNumber: String
    ): Observable<BaseResponse<CancelResponse>>

    /**
     * Pays again for an existing order with a chosen payment option, given as its type, code and
     * name. The reply has the same CreateSuccessResponse type as Order_Create, so code that reads
     * a new order's payment data can read this result too.
     */
    @FormUrlEncoded
    @POST("Order/ContinuePay")
    fun Order_ContinuePay(@Field("OrderNumber") OrderNumber: String,
                          @Field("PayChooseType") PayChooseType: String,
                          @Field("PayChooseCode") PayChooseCode: String,
                          @Field("PayChooseName") PayChooseName: String
    ): Observable<BaseResponse<CreateSuccessResponse>>
    //endregion

    //region 3.0 360
    //获取全部行政区
    @FormUrlEncoded
    @POST("Function/GetAllArea")
    fun Function_GetArea(@Field("a") a: String
    ): Observable<BaseResponse<List<AreaResponse>>>

    //获取所有的景点
    @FormUrlEncoded
    @POST("Attraction/GetAttractions")
    fun Attractions_GetAttractions(@Field("AreaID") AreaID: String
    ): Observable<BaseResponse<List<JingDianResponse>>>

    //获取城市服务信息
    @FormUrlEncoded
    @POST("Function/GetSiteInfo")
    fun Function_GetSiteInfo(@Field("a") a: String
    ): Observable<BaseResponse<SiteInfo>>

    /**
     * Returns train stations for a province and city pair as an ArrayList of TrainAndPlane, the
     * item type that TrainPlaneAdapter binds. Both fields are non-null strings, so an empty value
     * is still sent, as an empty form value.
     */
    @FormUrlEncoded
    @POST("InitLocation/GetTrain")
    fun InitLocation_GetTrain(@Field("Province") Province: String,
                              @Field("City") City: String
    ): Observable<BaseResponse<ArrayList<TrainAndPlane>>>

    /**
     * Returns airports for the same province and city pair. It has the same form fields and result
     * type as InitLocation_GetTrain, so one handler can take either result.
     */
    @FormUrlEncoded
    @POST("InitLocation/GetAirPlane")
    fun InitLocation_GetAirPlane(@Field("Province") Province: String,
                                 @Field("City") City: String
    ): Observable<BaseResponse<ArrayList<TrainAndPlane>>>

    /**
     * Takes only the field named a and returns a list of StandardData describing the evaluation
     * types.
     */
    @FormUrlEncoded
    @POST("Order/GetEvaluationType")
    fun Order_GetEvaluationType(@Field("a") a: String
    ): Observable<BaseResponse<List<StandardData>>>

    /**
     * Not form-encoded. Retrofit sends the given RequestBody unchanged, so the caller sets both
     * its content and its media type. The reply payload is a plain String.
     */
    @POST("Order/CreateEvaluation")
    fun Order_CreateEvaluation(@Body jsonBody: RequestBody): Observable<BaseResponse<String>>
    //endregion

    //region 4.0 公共
    @FormUrlEncoded
    @POST("Choose/GetChooseType")
    fun Choose_GetChooseType(@Field("ChooseType") ChooseType: String
    ): Observable<BaseResponse<List<ChooseTypeResponse>>>

    /**
     * Requests content entries selected by TypeName. The reply is always decoded as a list of
     * ContentInfoResponse, even when a single entry matches.
     */
    @FormUrlEncoded
    @POST("Function/ContentInfo")
    fun Function_ContentInfo(@Field("TypeName") TypeName: String
    ): Observable<BaseResponse<List<ContentInfoResponse>>>
    //endregion

    //region 5.0 支付
    @FormUrlEncoded
    @POST("AppPayI/ICreateAppOrderInfo")
    fun alipay(@Field("OrderNumber") OrderNumber: String,
               @Field("PayMethod") PayMethod: String
    ): Observable<BaseResponse<String>>//支付宝支付
    //endregion

    //region 6.0 司机
    //乘客更改同行人
    @FormUrlEncoded
    @POST("Hitchhiker/UpdateHitchhiker")
    fun Hitchhiker_UpdateHitchhiker(@Field("OrderNumber") OrderNumber: String,
                                    @Field("HitchhikerName") HitchhikerName: String,
                                    @Field("HitchhikerPhone") HitchhikerPhone: String
    ): Observable<BaseResponse<String>>

    /**
     * Fetches the member's orders with a caller-built RequestBody instead of form fields, so any
     * query values go inside that body. The result is one OrderListResponse object rather than a
     * list.
     */
    @JvmSuppressWildcards
    @POST("Order/GetMemberOrder")
    fun Order_GetMemberOrder(@Body jsonBody: RequestBody
    ): Observable<BaseResponse<OrderListResponse>>
    //endregion

    //region 7.0 常用地址
    //获取常用地址
    @FormUrlEncoded
    @POST("Favourite/GetFavourite")
    fun Favourite_GetFavourite(@Field("a") a: String
    ): Observable<BaseResponse<List<FavouriteAddressResponse>>>

    /**
     * Overload of the one-field Favourite_GetFavourite above. It posts to the same path but sends
     * ChooseType, ChooseCode, ChooseName and LocationType instead of the field named a. Kotlin
     * picks this overload when four strings are passed.
     */
    @FormUrlEncoded
    @POST("Favourite/GetFavourite")
    fun Favourite_GetFavourite(@Field("ChooseType") ChooseType: String,
                               @Field("ChooseCode") ChooseCode: String,
                               @Field("ChooseName") ChooseName: String,
                               @Field("LocationType") LocationType: String
    ): Observable<BaseResponse<List<FavouriteAddressResponse>>>

    /**
     * Saves a favourite address. Lng and Lat are strings, so the caller decides their format and
     * precision. The ChooseType, ChooseCode, ChooseName and LocationType fields match those of the
     * four-field GetFavourite query.
     */
    @FormUrlEncoded
    @POST("Favourite/Favourite")
    fun Favourite_Favourite(@Field("ChooseType") ChooseType: String,
                            @Field("ChooseCode") ChooseCode: String,
                            @Field("ChooseName") ChooseName: String,
                            @Field("LocationType") LocationType: String,
                            @Field("Location") Location: String,
                            @Field("LocationName") LocationName: String,
                            @Field("Lng") Lng: String,
                            @Field("Lat") Lat: String
    ): Observable<BaseResponse<String>>

    //删除收藏的地址
    @FormUrlEncoded
    @POST("Favourite/DelFavourite")
    fun Favourite_DelFavourite(@Field("LocationID") LocationID: String
    ): Observable<BaseResponse<String>>
    //endregion

    //region 8.0 用户
    //用户登录
    @FormUrlEncoded
    @POST("Member/Login")
    fun Member_Login(@Field("CellPhone") CellPhone: String,
                     @Field("MemberPassword") MemberPassword: String,
                     @Field("VerificationCode") VerificationCode: String,
                     @Field("LoginType") LoginType: Int,
                     @Field("PhoneID") PhoneID: String
    ): Observable<BaseResponse<LoginResponse>>

    //用户注册
    @FormUrlEncoded
    @POST("Member/Register")
    fun Member_Register(@Field("CellPhone") CellPhone: String,
                        @Field("MemberPassword") MemberPassword: String,
                        @Field("VerificationCode") VerificationCode: String
    ): Observable<BaseResponse<String>>

    //用户注销
    @FormUrlEncoded
    @POST("Member/Logout")
    fun Member_Logout(@Field("a") a: String
    ): Observable<BaseResponse<String>>

    //忘记密码重新设置
    @FormUrlEncoded
    @POST("Member/Forget")
    fun Member_Forget(@Field("CellPhone") CellPhone: String,
                      @Field("MemberPassword") MemberPassword: String,
                      @Field("VerificationCode") VerificationCode: String
    ): Observable<BaseResponse<String>>

    //获取验证码
    @FormUrlEncoded
    @POST("Member/GetVerifyCode")
    fun Member_GetVerifyCode(@Field("VerifyType") VerifyType: String,
                             @Field("CellPhone") CellPhone: String
    ): Observable<BaseResponse<String>>

    //获取用户信息
    @FormUrlEncoded
    @POST("Member/MemberInfo")
    fun Member_MemberInfo(@Field("a") a: String
    ): Observable<BaseResponse<MemberInfoResponse>>

    //用户编辑资料
    @FormUrlEncoded
    @POST("Member/Edit")
    fun Member_Edit(@Field("NickName") NickName: String,
                    @Field("Name") Name: String,
                    @Field("Gender") Gender: String,
                    @Field("Commphone") Commphone: String,
                    @Field("AreaID") AreaID: String,
                    @Field("Email") Email: String,
                    @Field("FCityName") FCityName: String
    ): Observable<BaseResponse<String>>

    /**
     * Sends only the photo name as a form field; no image bytes travel in this request.
     */
    @FormUrlEncoded
    @POST("Member/PhotoSend")
    fun Member_PhotoSend(@Field("PhotoName") PhotoName: String
    ): Observable<BaseResponse<String>>

    //修改密码
    @FormUrlEncoded
    @POST("Member/ReSet")
    fun Member_ReSet(@Field("Password") Password: String,
                     @Field("OldPassword") OldPassword: String
    ): Observable<BaseResponse<String>>

    /**
     * Takes only the field named a and decodes a single QuestionResponse object, not a list.
     */
    @FormUrlEncoded
    @POST("Question/GetQuestion")
    fun Question_GetQuestion(@Field("a") a: String
    ): Observable<BaseResponse<QuestionResponse>>
    //endregion

    //region 9.0 发票
    //获取发票订单列表
    @FormUrlEncoded
    @POST("Order/GetOrderInvoice")
    fun Order_GetOrderInvoice(@Field("a") a: String
    ): Observable<BaseResponse<List<TicketHistory>>>

    //获取发票订单详情信息
    @FormUrlEncoded
    @POST("Order/GetOrderInvoiceDetail")
    fun Order_GetOrderInvoiceDetail(@Field("InvoiceID") InvoiceID: String
    ): Observable<BaseResponse<HistoryInvoiceResponse>>

    //申请开发票
    @JvmSuppressWildcards
    @POST("Order/CreateOrderInvoice")
    fun Order_CreateOrderInvoice(@Body jsonBody: RequestBody): Observable<BaseResponse<String>>

    //获取未开发票的订单
    @FormUrlEncoded
    @POST("Order/GetReadyInvoice")
    fun Order_GetReadyInvoice(@Field("a") a: String
    ): Observable<BaseResponse<List<InvoiceResponse>>>
    //endregion

    @FormUrlEncoded
    @POST("Headquarters/GetHeadquarters")
    fun Headquarters_GetHeadquarters(@Field("a") a: String
    ): Observable<BaseResponse<AboutUsResponse>>

    /**
     * Like Headquarters_GetHeadquarters just above, it takes only the field named a. The reply is
     * a single TelResponse.
     */
    @FormUrlEncoded
    @POST("Headquarters/GetServiceTel")
    fun Headquarters_GetServiceTel(@Field("a") a: String
    ): Observable<BaseResponse<TelResponse>>

    /**
     * Logs in through a third-party account. The reply has the same LoginResponse type as
     * Member_Login, so the same post-login code can take either result. PhoneID is sent just as in
     * that method.
     */
    @FormUrlEncoded
    @POST("ThirdParty/Login")
    fun ThirdParty_Login(@Field("HeadPortrait") HeadPortrait: String,
                         @Field("NickName") NickName: String,
                         @Field("WeChatID") WeChatID: String,
                         @Field("PhoneID") PhoneID: String
    ): Observable<BaseResponse<LoginResponse>>

    //下单
    @Multipart
    @POST("Order/Create")
    @JvmSuppressWildcards
    fun Order_Create(
            @PartMap parms:Map<String,@JvmSuppressWildcards RequestBody>
    ):Observable<BaseResponse<CreateSuccessResponse>>

    //下单
    @POST("Order/Create")
    @JvmSuppressWildcards
    fun Order_Create(@Body jsonBody: RequestBody
    ):Observable<BaseResponse<CreateSuccessResponse>>
}
