/*
 * Tests the line-car tab end to end against the server. Booking checks time, start and rider
 * first. As a guest, the server's refusal is shown and nothing opens. After login, a successful
 * booking opens OrderDetailsActivity. orders then fetches the member's orders directly over HTTP,
 * so the test can check the fields the server stored for the new order.
 */
package com.selvolix.afu.passenger.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.http.AfuServiceFactory;
import com.selvolix.afu.passenger.ui.main.MainActivity;
import com.selvolix.afu.passenger.ui.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarLineFragmentTest {
    @Test
    public void lineCarIsCreatedPaidOfflineAndOpensItsOrder() throws Exception {
        // Starting logged out makes the first complete booking reach the server as a guest.
        AppRunner.logout();
        MainActivity main = main();
        tab(main, R.id.llType5);
        View v = main.carLineFragment.requireView();
        View book = v.findViewById(R.id.tvAppointment);
        click(book);
        assertEquals("请选择用车时间！", toast());
        pickTime(v.findViewById(R.id.llUseTime), 0, 1);
        click(book);
        assertEquals("请选择出发位置！", toast());
        address(main, v.findViewById(R.id.llLocationStart), "三里屯");
        click(book);
        assertEquals("请选择联系人！", toast());
        rider(main, v.findViewById(R.id.llContact), "周八", "13900030006");
        // no login check: the server refuses a guest and its message is shown
        click(book);
        AppRunner.pump(500);
        assertEquals("请先登录", toast());
        // The refusal opens no activity.
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());

        // The login number is the rider's number, so orderer and rider in the stored order are the
        // same person.
        AppRunner.login("13900030006");
        click(book);
        AppRunner.pump(500);
        assertEquals("预定成功！", toast());
        // On success the next activity gets the tab's adCode and its CarTypeRequest as extras.
        Intent next = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("110105 线路用车 三里屯太古里", next.getStringExtra("adCode") + " "
                + ((CarTypeRequest) next.getSerializableExtra("carTypeRequest")).getServiceName() + " "
                + ((CarTypeRequest) next.getSerializableExtra("carTypeRequest")).getStartName());
        // The first entry of DataResult is taken as the new order. It is expected to be waiting
        // for a reply (待回复) with offline payment (BK).
        JsonObject o = orders().getAsJsonObject("Data").getAsJsonArray("DataResult").get(0).getAsJsonObject();
        assertEquals("AG 线路用车 待回复 BK 线下支付 周八 13900030006 周八 三里屯太古里 " + text(v.findViewById(R.id.tvUseTime)),
                String.join(" ", s(o, "ChooseCode"), s(o, "ChooseName"), s(o, "StatusName"), s(o, "PayChooseCode"),
                        s(o, "PayChooseName"), s(o, "OrdererName"), s(o, "OrdererPhone"), s(o, "HitchhikerName"),
                        s(o, "StartName"), s(o, "DepartureTime")));
    }

    private static String s(JsonObject o, String k) {
        // Reads one field of an order as a string.
        return o.get(k).getAsString();
    }

    /** The member's current orders, as the order list asks the server for them. */
    private static JsonObject orders() throws Exception {
        // Posts {"Data":{"OrderType":"N"}} to GetMemberOrder, with the current token as a query
        // parameter.
        Request q = new Request.Builder().url(AfuServiceFactory.INSTANCE.getBASE_URL() + "Order/GetMemberOrder?TokenID="
                + AfuServiceFactory.INSTANCE.getTokenID()).post(RequestBody.create(MediaType.parse("application/json"),
                "{\"Data\":{\"OrderType\":\"N\"}}")).build();
        // The call runs synchronously on a new OkHttpClient, and the body is parsed as one JSON
        // object.
        return JsonParser.parseString(new OkHttpClient().newCall(q).execute().body().string()).getAsJsonObject();
    }
}
