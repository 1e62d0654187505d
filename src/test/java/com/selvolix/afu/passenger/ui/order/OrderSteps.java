package com.selvolix.afu.passenger.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.bean.CreateOrder;
import com.selvolix.afu.passenger.bean.OrderListResponse;
import com.selvolix.afu.passenger.bean.response.OrderDetailResponse;
import com.selvolix.afu.passenger.http.AfuServiceFactory;
import com.selvolix.afu.passenger.http.BaseResponse;
import com.selvolix.afu.passenger.ui.main.ChooseCarActivity;
import com.selvolix.afu.passenger.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import cn.bingoogolapple.titlebar.BGATitleBar;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.selvolix.afu.passenger.AppRunner.until;
import static org.robolectric.Shadows.shadowOf;

/** The user's, back office's and WeChat's steps shared by the order tests. */
public final class OrderSteps {
    public static String phone;
    /** The screen that opened the last details: ChooseCarActivity or the order list. */
    public static Activity from;

    private OrderSteps() {
    }

    /** A new user (phone 1390004xxxx, without orders on the server) logged in. */
    public static void newUser() throws Exception {
        do {
            AppRunner.logout();
            phone = String.format("1390004%04d", new Random().nextInt(10000));
            AppRunner.login(phone);
        } while (!orders("N").isEmpty() || !orders("H").isEmpty());
    }

    /** Opens the screen the app starts next. */
    public static Activity next() throws Exception {
        return AppRunner.next(5000);
    }

    public static Activity tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        return next();
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Books a 约车 trip in 东城区 on ChooseCarActivity, as the booking tab sends it, and orders the first car. */
    public static Activity newOrderDetails() throws Exception {
        CarTypeRequest r = new CarTypeRequest();
        r.setServiceType("SERVICE");
        r.setServiceCode("AA");
        r.setServiceName("约车");
        r.setAdCode("110101");
        r.setStartName("天安门");
        r.setStartLat("39.908");
        r.setStartLng("116.397");
        r.setEndName("王府井");
        r.setEndLat("39.914");
        r.setEndLng("116.411");
        r.setMileageCount("3.5");
        r.setTimeTotal("12");
        r.setUserCarTime(tomorrow());
        r.setName("王五");
        r.setPhone(phone);
        from = AppRunner.open(new Intent(AppRunner.app(), ChooseCarActivity.class).putExtra("carTypeRequest", r));
        ListView cars = from.findViewById(R.id.lvCarType);
        until(() -> cars.getAdapter() != null && cars.getAdapter().getCount() > 0);
        shadowOf(cars).populateItems();
        return tap(cars.getChildAt(0), R.id.tvOrder);
    }

    private static Activity tap(View row, int id) throws Exception {
        row.findViewById(id).performClick();
        return next();
    }

    private static String tomorrow() {
        return LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** A paid-for 约车 order of the user, put on the server and moved to the state by the back office; its number. */
    public static String order(int status) throws Exception {
        String num = AppRunner.api("Order/Create", "ChooseType", "SERVICE", "ChooseCode", "AA", "ChooseName", "约车",
                "PayChooseType", "PAYTYPE", "PayChooseCode", "BG", "PayChooseName", "支付宝", "OrdererName", "王五",
                "OrdererPhone", phone, "DepartureTime", tomorrow(), "StartName", "天安门", "EndName", "王府井",
                "StartLat", "39.908", "StartLng", "116.397", "ProductID", "AA-1", "CarTypeID", "1", "MileageCount", "3.5",
                "TimeTotal", "12").getAsJsonObject("Data").get("ORDER_NUMBER").getAsString();
        AppRunner.api("Stub/SetOrderStatus", "OrderNumber", num, "StatusCode", String.valueOf(status));
        return num;
    }

    /** The user's current ("N") or finished ("H") orders as the server keeps them. */
    public static List<OrderDetailResponse> orders(String type) {
        CreateOrder q = new CreateOrder();
        q.getData().setOrderType(type);
        BaseResponse<OrderListResponse> r = AfuServiceFactory.INSTANCE.makeStarterService().Order_GetMemberOrder(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(q))).toBlocking().first();
        return r.isSuccess() ? r.getData().getDataResult() : Collections.emptyList();
    }

    /** Opens the current or history list the way the app does and taps the first row: the order's details. */
    public static Activity fromList(boolean history) throws Exception {
        from = AppRunner.open(new Intent(AppRunner.app(), history ? HistoryOrderListActivity.class : OrderListActivity.class));
        ListView l = from.findViewById(history ? R.id.lvHistoryOrder : R.id.lvOrder);
        until(() -> l.getCount() > 0);
        shadowOf(l).populateItems();
        l.performItemClick(l.getChildAt(0), 0, 0);
        return next();
    }

    /** Sets the rider on ContactActivity and hands its result back to the screen that opened it. */
    public static void rider(Activity parent, String name, String phone) throws Exception {
        Activity c = tap(parent, R.id.tvTicketOwner);
        ((EditText) c.findViewById(R.id.etName)).setText(name);
        ((EditText) c.findViewById(R.id.etPhone)).setText(phone);
        ((BGATitleBar) c.findViewById(R.id.titlebar)).getRightCtv().performClick();
        shadowOf(parent).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        AppRunner.pump(300);
    }

    /** WeChat answers a payment: it opens the app's WXPayEntryActivity with the signed result. */
    public static void weChatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://pay", wx = "com.tencent.mm";
        AppRunner.open(new Intent(AppRunner.app(), WXPayEntryActivity.class).putExtras(b)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", wx)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, wx)));
        AppRunner.pump(300);
    }
}
