/*
 * Robolectric test of the payment-method screen. setUp gives every test a new user. Orders come
 * from the OrderSteps helpers, and pay opens PayMethodActivity for one order number. The test then
 * clicks a payment option and checks the toasts, whether the screen stays open, and the order's
 * state on the server.
 */
package com.selvolix.afu.passenger.ui.main;

import android.app.Activity;
import android.content.Intent;

import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.AppRunner.until;
import static com.selvolix.afu.passenger.ui.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PayMethodActivityTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the orders placed below belong to a new user.
        newUser();
    }

    private static Activity pay(String num) throws Exception {
        // The order number reaches the screen only through the "orderNum" extra.
        return AppRunner.open(new Intent(AppRunner.app(), PayMethodActivity.class).putExtra("orderNum", num));
    }

    /** The server refusing the payment, and WeChat's cancelled (-2) and failed (-1) answers, are shown and keep the screen. */
    @Test
    public void refusedCancelledOrFailedPaymentsAreShownAndLeaveTheOrderUnpaid() throws Exception {
        Activity paid = pay(order(10));
        paid.findViewById(R.id.tvALiPay).performClick();
        // until is used instead of an immediate assert because the toast only follows the server's
        // answer.
        until(() -> "订单无需支付".equals(toast()));

        String num = order(1);
        Activity pay = pay(num);
        pay.findViewById(R.id.tvWeChatPay).performClick();
        // Waiting for pay choice "BF" on the server shows that the pay request was made before the
        // answers below are simulated.
        until(() -> "BF".equals(orders("N").get(0).getPayChooseCode()));
        weChatAnswers(-2);
        assertEquals("用户已取消", toast());
        weChatAnswers(-1);
        assertEquals("签名错误", toast());
        // Both answers leave the activity open and the order's status code at 1.
        assertFalse(pay.isFinishing());
        assertEquals(1, orders("N").get(0).getStatusCode());
    }
}
