/*
 * Tests OrderDetailsActivity against the server, with a fresh user for each test from newUser in
 * OrderSteps. Orders reach the screen in two ways. newOrderDetails books on ChooseCarActivity and
 * taps the first car, giving an order that stays off the server until a payment is tried.
 * order(status) creates an order on the server, and fromList opens it from the current or history
 * list. The shared field from holds the screen that opened the details, which tests check for
 * finishing or read the list from. Server state is read back with orders("N") and orders("H").
 */
package com.selvolix.afu.passenger.ui.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.response.OrderDetailResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.titlebar.BGATitleBar;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.AppRunner.until;
import static com.selvolix.afu.passenger.ui.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    @Before
    public void setUp() throws Exception {
        newUser();
    }

    @Test
    public void newOrderIsReviewedAndItsRiderChangedBeforePaying() throws Exception {
        // Before payment, the screen shows 未付款 in grey #999999 along with the pay button.
        Activity d = newOrderDetails();
        assertEquals("未付款", text(d, R.id.tvOrderStatus));
        assertEquals(Color.parseColor("#999999"), ((TextView) d.findViewById(R.id.tvOrderStatus)).getCurrentTextColor());
        assertEquals("约车(专车)", text(d, R.id.tvChooseType));
        assertEquals("王五(" + phone + ")", text(d, R.id.tvTicketOwner));
        assertTrue(shown(d, R.id.tvToPay));
        rider(d, "赵六", "13900000001");
        assertEquals("赵六(13900000001)", text(d, R.id.tvTicketOwner));
        // Changing the rider of an unplaced order only updates the screen; the server still has no
        // current order.
        assertTrue(orders("N").isEmpty());
    }

    @Test
    public void payingANewOrderCreatesItAndTheStandInsLeaveItUnpaid() throws Exception {
        Activity d = newOrderDetails();
        Activity pay = tap(d, R.id.tvToPay);
        pay.findViewById(R.id.tvALiPay).performClick();
        // The Alipay attempt ends in 支付失败, yet it creates the order with pay code BG and status 1.
        // The order's total matches tvPrice within 0.001.
        until(() -> "支付失败".equals(toast()));
        List<OrderDetailResponse> l = orders("N");
        assertEquals(1, l.size());
        OrderDetailResponse o = l.get(0);
        assertEquals(1, o.getStatusCode());
        assertEquals("BG", o.getPayChooseCode());
        assertEquals("大众朗逸", o.getCarTypeName());
        assertEquals("王五", o.getHitchhikerName());
        assertEquals(Double.parseDouble(text(d, R.id.tvPrice)), Double.parseDouble(o.getOrderTotal()), 0.001);
        // A second attempt with WeChat makes a second order. The one listed first carries BF and
        // stays at status 1. The pay screen stays open and the details still read 未付款.
        pay.findViewById(R.id.tvWeChatPay).performClick();
        until(() -> orders("N").size() == 2);
        // The extra 500 ms lets late callbacks land before the state is checked.
        AppRunner.pump(500);
        assertEquals("BF", orders("N").get(0).getPayChooseCode());
        assertEquals(1, orders("N").get(0).getStatusCode());
        assertFalse(pay.isFinishing());
        assertEquals("未付款", text(d, R.id.tvOrderStatus));
    }

    @Test
    public void weChatPaymentPlacesTheOrderAndRecommendsAttractions() throws Exception {
        Activity d = newOrderDetails();
        Activity pay = tap(d, R.id.tvToPay);
        pay.findViewById(R.id.tvWeChatPay).performClick();
        until(() -> orders("N").size() == 1);
        AppRunner.pump(300);
        // Error code 0 stands for success in this flow. The details then show llRecommend, both
        // the pay screen and from (ChooseCarActivity) finish, and the screen takes the server's
        // order number.
        weChatAnswers(0);
        until(() -> shown(d, R.id.llRecommend));
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        assertTrue(from.isFinishing());
        assertEquals(orders("N").get(0).getOrderNumber(), text(d, R.id.tvOrderNum));
        assertEquals("订单成立", text(d, R.id.tvOrderStatus));
        assertFalse(shown(d, R.id.tvToPay));
        RecyclerView rv = d.findViewById(R.id.rvRecommend);
        // A RecyclerView that has not been measured and laid out has no view holders to find, so
        // both passes are done by hand.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 300);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first attraction opens a dialog titled 天安门 with one banner item.
        Dialog jd = ShadowDialog.getLatestDialog();
        assertEquals("天安门", ((TextView) jd.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertEquals(1, ((BGABanner) jd.findViewById(R.id.bannerJD)).getItemCount());
    }

    @Test
    public void unpaidOrderFromTheListContinuesPayment() throws Exception {
        // order(1) is an unpaid server order. The pay screen must receive its number as the
        // orderNum extra instead of creating a new order.
        String num = order(1);
        Activity d = fromList(false);
        assertEquals(num, text(d, R.id.tvOrderNum));
        Activity pay = tap(d, R.id.tvToPay);
        assertEquals(num, pay.getIntent().getStringExtra("orderNum"));
        pay.findViewById(R.id.tvWeChatPay).performClick();
        // Switching between WeChat and Alipay rewrites the pay code of this same order, BF and
        // then BG, while its status stays 1.
        until(() -> "BF".equals(orders("N").get(0).getPayChooseCode()));
        pay.findViewById(R.id.tvALiPay).performClick();
        until(() -> "支付失败".equals(toast()));
        assertEquals("BG", orders("N").get(0).getPayChooseCode());
        assertEquals(1, orders("N").get(0).getStatusCode());
    }

    @Test
    public void detailsShowTheDriver() throws Exception {
        // Status 20 shows as 已派车, with the driver's name and plate from the server record and no
        // pay button.
        order(20);
        OrderDetailResponse o = orders("N").get(0);
        Activity d = fromList(false);
        assertEquals("已派车", text(d, R.id.tvOrderStatus));
        assertEquals(o.getOrderTotal(), text(d, R.id.tvPrice));
        assertEquals("王府井", text(d, R.id.tvEndName));
        assertTrue(shown(d, R.id.llDriverInfo));
        assertEquals(o.getDriverName(), text(d, R.id.tvDriverName));
        assertEquals(o.getLicenseplateNo(), text(d, R.id.tvCarNum));
        assertFalse(shown(d, R.id.tvToPay));
    }

    @Test
    public void placedOrderIsCancelled() throws Exception {
        // Two orders are placed. Row 0, which fromList taps, is expected to be num, because kept
        // is the row that remains after the cancel.
        String kept = order(10), num = order(10);
        Activity d = fromList(false);
        d.findViewById(R.id.tvCancel).performClick();
        until(d::isFinishing);
        // Cancelling finishes the details with a refund toast. The current list shrinks to one
        // row, and the order moves to history as 已取消.
        assertTrue(toast().startsWith("订单已取消，退款"));
        ListView l = from.findViewById(R.id.lvOrder);
        until(() -> l.getCount() == 1);
        assertEquals(kept, ((OrderDetailResponse) l.getItemAtPosition(0)).getOrderNumber());
        assertEquals(num, orders("H").get(0).getOrderNumber());
        assertEquals("已取消", orders("H").get(0).getCStatusName());
    }

    @Test
    public void riderOfAPlacedOrderIsChangedOnTheServer() throws Exception {
        order(10);
        Activity d = fromList(false);
        // For an order already on the server, the rider change is sent to the server; until waits
        // for the server record to show it.
        rider(d, "赵六", "13900000002");
        until(() -> "赵六".equals(orders("N").get(0).getHitchhikerName()));
        assertEquals("赵六(13900000002)", text(d, R.id.tvTicketOwner));
        assertEquals("13900000002", orders("N").get(0).getHitchhikerPhone());
    }

    @Test
    public void driverIsCalledOnlyWithThePhonePermission() throws Exception {
        order(20);
        String driverPhone = orders("N").get(0).getDrivervirtualPhone();
        Activity d = fromList(false);
        d.findViewById(R.id.llContactDriver).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        // The permission answer is delivered by hand as DENIED, which must lead to the toast and
        // no call.
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppRunner.pump(200);
        assertEquals("联系司机需要拨打电话权限！", toast());

        // With CALL_PHONE granted to the application, the next tap shows the confirm dialog. Its
        // right button starts ACTION_CALL to tel: plus the driver's virtual phone.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.llContactDriver).performClick();
        AppRunner.pump(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("联系司机", ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertEquals("是否拨打" + driverPhone + "？", ((TextView) dialog.findViewById(R.id.tvDialogMessage)).getText().toString());
        dialog.findViewById(R.id.tvDialogRight).performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + driverPhone, call.getDataString());
    }

    @Test
    public void finishedOrderIsRatedAndItsDetailsShowTheRating() throws Exception {
        order(70);
        Activity d = fromList(true);
        Activity c = tap(d, R.id.llComment);
        ListView criteria = c.findViewById(R.id.lvComment);
        // A status 70 order from history opens the rating screen with four criteria. The loop sets
        // their bars to 2, 3, 4 and 5.
        until(() -> criteria.getCount() == 4);
        shadowOf(criteria).populateItems();
        for (int i = 0; i < 4; i++) {
            ((RatingBar) criteria.getChildAt(i).findViewById(R.id.rb)).setRating(i + 2);
        }
        // the rows are bound again: each bar keeps five stars and the chosen rating
        ((BaseAdapter) criteria.getAdapter()).notifyDataSetChanged();
        shadowOf(criteria).populateItems();
        RatingBar lowest = criteria.getChildAt(0).findViewById(R.id.rb);
        assertEquals("5 2.0", lowest.getNumStars() + " " + lowest.getRating());
        ((BGATitleBar) c.findViewById(R.id.titlebar)).getRightCtv().performClick();
        // Saving finishes with RESULT_OK, and the result is handed back to the details by hand.
        // The details then show llCommentContent instead of llComment, and the server keeps the
        // fourth criterion's score as 5.
        until(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        shadowOf(d).receiveResult(c.getIntent(), Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertTrue(shown(d, R.id.llCommentContent));
        assertFalse(shown(d, R.id.llComment));
        assertEquals("5", orders("H").get(0).getStandardData().get(3).getScore());

        // Opening the same order again shows the four saved criteria, the first still at 2.0, with
        // no llComment row.
        Activity again = fromList(true);
        ListView rating = again.findViewById(R.id.lvComment);
        assertEquals(4, rating.getCount());
        shadowOf(rating).populateItems();
        RatingBar first = rating.getChildAt(0).findViewById(R.id.rb);
        assertEquals("5 2.0", first.getNumStars() + " " + first.getRating());
        assertFalse(shown(again, R.id.llComment));
    }

    /** The screen's rules by state: the status shown, paying (1), cancelling (< 60) and rating (70/80, not yet rated). */
    @Test
    public void stateDecidesWhatTheDetailsOffer() throws Exception {
        // Each pair is {status code, flg}. With these pairs, pay is expected only at 1, cancel
        // below 60, and the comment row only at 70.
        int[][] cases = {{1, 1}, {10, 1}, {60, 1}, {70, 1}, {80, 0}, {90, 0}};
        for (int[] c : cases) {
            OrderDetailResponse o = new OrderDetailResponse();
            o.setStatusCode(c[0]);
            o.setFlg(c[1]);
            o.setCStatusName("状态" + c[0]);
            // The order is passed directly as the order extra. The status text comes from
            // CStatusName, and a missing end name shows as "- -".
            Activity d = AppRunner.open(new Intent(AppRunner.app(), OrderDetailsActivity.class).putExtra("order", o));
            assertEquals("状态" + c[0], text(d, R.id.tvOrderStatus));
            assertEquals(c[0] == 1, shown(d, R.id.tvToPay));
            assertEquals(c[0] < 60, shown(d, R.id.tvCancel));
            assertEquals(c[0] == 70, shown(d, R.id.llComment));
            assertEquals("- -", text(d, R.id.tvEndName));
        }
    }
}
