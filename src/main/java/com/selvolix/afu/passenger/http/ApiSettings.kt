/*
 * Holds the relative REST paths that the passenger app calls, as compile-time string constants
 * grouped by server module: Member, Order, Function, Choose, Hitchhiker, Favourite, Attraction,
 * InitLocation, Reservation, Headquarters, Question and ThirdParty. Each value has the form
 * Controller/Action and carries no scheme, host or query, so whatever builds the request must
 * supply those. Because they are const val, Kotlin inlines the strings at each use site, so a
 * changed value only takes effect once callers are recompiled. Some names differ from their paths:
 * Function_GetArea points to GetAllArea, and Attractions_GetAttractions uses the singular
 * Attraction controller.
 */
package com.selvolix.afu.passenger.http

/**
 * *********************************************************
 * 设置接口
 * *********************************************************
 */
object ApiSettings {

    // 用户模块
    //注册
    const val Member_Register = "Member/Register"
    //登录
    const val Member_Login = "Member/Login"
    //个人中心
    const val Member_MemberInfo = "Member/MemberInfo"
    //编辑
    const val Member_Edit = "Member/Edit"
    //发送照片
    const val Member_PhotoSend = "Member/PhotoSend"
    //获得验证码
    const val Member_GetVerifyCode = "Member/GetVerifyCode"
    //验证验证码
    const val Member_CheckPhone = "Member/CheckPhone"
    //忘记密码
    const val Member_Forget = "Member/Forget"
    //重设密码
    const val Member_ReSet = "Member/ReSet"
    /**
     * Last of the Member/ paths and the only one without a label above it. Like the rest, it is a
     * bare relative string whose spelling and case are sent exactly as written.
     */
    const val Member_Logout ="Member/Logout"


    //订单模块
    //创建订单
    const val Order_Create = "Order/Create"
    //获得会员订单
    const val Order_GetMemberOrder = "Order/GetMemberOrder"
    //订单取消
    const val Order_Cancel = "Order/Cancel"
    //创建评鉴
    const val Order_CreateEvaluation = "Order/CreateEvaluation"
    //取得评鉴选项
    const val Order_GetEvaluation = "Order/GetEvaluation"
    //取得发票可申请列表
    const val Order_GetReadyInvoice = "Order/GetReadyInvoice"
    //开立发票
    const val Order_CreateOrderInvoice = "Order/CreateOrderInvoice"
    //取得订单发票
    const val Order_GetOrderInvoice = "Order/GetOrderInvoice"
    //订单发票详细资料
    const val Order_GetOrderInvoiceDetail = "Order/GetOrderInvoiceDetail"
    //续付尾款
    const val Order_ContinuePay = "Order/ContinuePay"
    //取得评鉴类型下拉
    const val Order_GetEvaluationType = "Order/GetEvaluationType"


    //项目模块
    //取得系统类型
    const val Function_GetSystemType = "Function/GetSystemType"
    //取得内容
    const val Function_ContentInfo = "Function/ContentInfo"
    //取得站点资料
    const val Function_GetSiteInfo = "Function/GetSiteInfo"
    //取得所有区域
    const val Function_GetArea = "Function/GetAllArea"

    //包车模块
    //取得包车类型
    const val Choose_GetChooseType = "Choose/GetChooseType"

    //常用旅客
    //设置联络人
    const val Hitchhiker_UpdateHitchhiker = "Hitchhiker/UpdateHitchhiker"

    //搜藏地址
    //搜藏行程
    const val Favourite_Favourite = "Favourite/Favourite"
    //取消搜藏
    const val Favourite_DelFavourite = "Favourite/DelFavourite"
    //取得已搜藏资料
    const val Favourite_GetFavourite = "Favourite/GetFavourite"

    //景点包车
    //取得景点
    const val Attractions_GetAttractions = "Attraction/GetAttractions"

    //飞机票
    //取得机场列表
    const val InitLocation_GetAirPlane = "InitLocation/GetAirPlane"
    //机票预约定
    const val Reservation_GetAirPlaneRes = "Reservation/GetAirPlaneRes"

    //火车票
    //取火车列表
    const val InitLocation_GetTrain = "InitLocation/GetTrain"
    //火车票预约定
    const val Reservation_GetTrainRes = "Reservation/GetTrainRes"

    //包车
    //取包车预约定
    const val Reservation_GetCarRes = "Reservation/GetCarRes"
    //取包日预约定
    const val Reservation_GetOneDayRes = "Reservation/GetOneDayRes"

    //总公司
    //取得所有总公司
    const val Headquarters_GetHeadquarters = "Headquarters/GetHeadquarters"
    // 取总公司服务热线
    const val Headquarters_GetServiceTel = "Headquarters/GetServiceTel"

    //常见问题
    //取得常见问题
    const val Question_GetQuestion = "Question/GetQuestion"


    //连接第三方发起支付
    const val ThirdParty_Payment = "ThirdParty/Payment"
    // 第三方登入
    const val ThirdParty_Login = "ThirdParty/Login"
}
