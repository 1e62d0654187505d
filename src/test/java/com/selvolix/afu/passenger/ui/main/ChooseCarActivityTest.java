/*
 * Drives ChooseCarActivity by handing it a CarTypeRequest in an Intent, then checks the screen
 * against the server's own answer to the same query. The request helper builds the booking that a
 * booking tab passes on. The open helper starts the screen and pumps the looper so that the car
 * query can answer. The two models helpers turn the expected products (from JSON) and the shown
 * rows (from the ListView) into the same "name price;" string, so one assertEquals compares whole
 * lists. Toasts and the next started activity are read from the application's shadow.
 */
package com.selvolix.afu.passenger.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CarTypeRequest;
import com.selvolix.afu.passenger.bean.response.CarTypeResponse;
import com.selvolix.afu.passenger.ui.login.LoginActivity;
import com.selvolix.afu.passenger.ui.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.ui.main.BookingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseCarActivityTest {
    @Test
    public void categoriesAndModelsShowServerPricesAndPickingOneOpensOrderReview() throws Exception {
        // The member is logged in here, so tapping a product's order button leads to order review;
        // the third test shows a guest being sent to login instead.
        AppRunner.logout();
        AppRunner.login("13900030009");
        CarTypeRequest r = request("约车", "AA", "110101", 3);
        // Asks the server the same car query the screen sends, using the request's own use time,
        // so the expected categories and prices come from the server rather than being written
        // into the test.
        JsonArray server = AppRunner.api("Reservation/GetCarRes", "AdCode", "110101", "ServiceType", "SERVICE", "ServiceCode", "AA",
                "ServiceName", "约车", "MileageCount", "5.3", "TimeTotal", "10", "ThirdAmount", "0.0", "UserCarTime", r.getUserCarTime())
                .getAsJsonArray("Data");
        Activity a = open(r);
        // 5.3 and 10 are the MileageCount and TimeTotal that request() puts into every booking.
        assertEquals("预估里程5.3公里，时长10分钟", text(a.findViewById(R.id.tvCarKMTime)));
        RecyclerView strip = a.findViewById(R.id.rvCarType);
        assertEquals(server.size(), strip.getAdapter().getItemCount());
        for (int i = 0; i < server.size(); i++) {
            JsonObject c = server.get(i).getAsJsonObject();
            View chip = strip.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(c.get("CategoryName").getAsString(), text(chip.findViewById(R.id.tvCarType)));
            assertEquals("¥" + c.get("CategoryAmount").getAsDouble(), text(chip.findViewById(R.id.tvCarPrice)));
            // Only the first chip hides its price; it is the category whose models are listed when
            // the screen opens.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, chip.findViewById(R.id.tvCarPrice).getVisibility());
        }
        assertEquals(models(server.get(0).getAsJsonObject()), models(a));
        JsonObject economy = server.get(1).getAsJsonObject();
        // Tapping the second chip swaps the list to that category's ProductData.
        click(strip.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(models(economy), models(a));

        // Tapping a row's body, not its order button, shows the booking-notice dialog with that
        // product's NoticeContent.
        row(a, R.id.lvCarType, 0);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("预订须知|" + economy.getAsJsonArray("ProductData").get(0).getAsJsonObject().get("NoticeContent").getAsString(),
                text(notice.findViewById(R.id.tvDialogTitle)) + "|" + text(notice.findViewById(R.id.tvDialogMessage)));
        notice.dismiss();
        ListView list = a.findViewById(R.id.lvCarType);
        // The order button of the second row starts OrderDetailsActivity, passing the chosen
        // product as "car" and the booking unchanged as "carTypeRequest".
        click(list.getChildAt(1).findViewById(R.id.tvOrder));
        Intent review = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("AA-2 日产轩逸", ((CarTypeResponse) review.getSerializableExtra("car")).getProductId() + " "
                + ((CarTypeResponse) review.getSerializableExtra("car")).getCarTypeName());
        assertEquals("约车", ((CarTypeRequest) review.getSerializableExtra("carTypeRequest")).getServiceName());
    }

    @Test
    public void endpointFollowsTheServiceName() throws Exception {
        // Each row holds a service name, its service code and the CarUseName the server returns
        // for it. In area 110105 the first product is always 轿车-大众朗逸, so only the third part
        // differs; the toast goes into the failure message to show any refusal.
        String[][] services = {{"约车", "AA", "专车"}, {"接机", "AC", "机场专车"}, {"送机", "AB", "机场专车"}, {"接站", "AE", "站点专车"},
                {"送站", "AD", "站点专车"}, {"日租用车往返", "BQ", "日租包车"}};
        for (String[] s : services) {
            Activity a = open(request(s[0], s[1], "110105", 7));
            assertTrue(s[0] + " " + toast(), models(a).startsWith("轿车-大众朗逸-" + s[2] + " ¥"));
        }
        // a service the screen has no endpoint for asks nothing: the loading dialog stays up and no car is listed
        Activity a = open(request("线路用车", "AG", "110105", 7));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(((ListView) a.findViewById(R.id.lvCarType)).getAdapter());
    }

    @Test
    public void serverRefusalsAreToastedAndAGuestIsSentToLogin() throws Exception {
        AppRunner.logout();
        // One hour ahead is less than the two hours an airport pickup needs, so the server refuses
        // with that text and the list never gets an adapter.
        Activity a = open(request("接机", "AC", "110113", 1));
        assertEquals("接机需提前2小时预约", toast());
        assertNull(((ListView) a.findViewById(R.id.lvCarType)).getAdapter());
        // Area 320205 has no service, and the server's message is toasted.
        open(request("约车", "AA", "320205", 3));
        assertEquals("当前区域暂未开通服务", toast());
        a = open(request("约车", "AA", "110101", 3));
        ListView list = a.findViewById(R.id.lvCarType);
        // populateItems lays the rows out; without it getChildAt(0) would have no row to tap.
        shadowOf(list).populateItems();
        click(list.getChildAt(0).findViewById(R.id.tvOrder));
        assertEquals(LoginActivity.class.getName(), shadowOf(AppRunner.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The booking as a booking tab hands it on after its route search. */
    private static CarTypeRequest request(String name, String code, String adCode, int hoursAhead) {
        CarTypeRequest r = new CarTypeRequest();
        r.setServiceType("SERVICE");
        r.setServiceName(name);
        r.setServiceCode(code);
        r.setAdCode(adCode);
        r.setMileageCount("5.3");
        r.setTimeTotal("10");
        r.setThirdAmount("0.0");
        // The use time is now plus hoursAhead hours, formatted to the minute; for example, 3 adds
        // 10,800,000 ms. The L suffix makes the product long.
        r.setUserCarTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + hoursAhead * 3600000L)));
        return r;
    }

    private static Activity open(CarTypeRequest r) throws Exception {
        Activity a = AppRunner.open(new Intent(AppRunner.app(), ChooseCarActivity.class).putExtra("carTypeRequest", r));
        // Gives the screen's car query time to answer before any view is read.
        AppRunner.pump(500);
        return a;
    }

    private static String models(JsonObject category) {
        StringBuilder sb = new StringBuilder();
        for (com.google.gson.JsonElement e : category.getAsJsonArray("ProductData")) {
            JsonObject p = e.getAsJsonObject();
            // Builds "CarstyleName-CarTypeName-CarUseName ¥TotalAmount;" for each product, which
            // is the text a row shows in tvCarTypeName followed by tvCarPrice.
            sb.append(p.get("CarstyleName").getAsString()).append('-').append(p.get("CarTypeName").getAsString()).append('-')
                    .append(p.get("CarUseName").getAsString()).append(" ¥").append(p.get("TotalAmount").getAsDouble()).append(';');
        }
        return sb.toString();
    }

    private static String models(Activity a) {
        ListView list = a.findViewById(R.id.lvCarType);
        // Rows must be laid out first, because the loop below reads only the list's children.
        shadowOf(list).populateItems();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            sb.append(text(row.findViewById(R.id.tvCarTypeName))).append(' ').append(text(row.findViewById(R.id.tvCarPrice))).append(';');
        }
        return sb.toString();
    }
}
