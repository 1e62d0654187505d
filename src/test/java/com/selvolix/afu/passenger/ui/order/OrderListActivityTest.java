/*
 * Checks the current and history order lists against orders put on the server through OrderSteps,
 * with a new user for each test. The tests cover paging ten rows at a time with load-more and
 * pull-to-refresh, opening details from history, lists emptying when a refresh finds nothing, and
 * the status text and colour of each row. rows lays out a list's children and colours reads them,
 * so colours must follow rows on the same list.
 */
package com.selvolix.afu.passenger.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.titlebar.BGATitleBar;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.AppRunner.until;
import static com.selvolix.afu.passenger.ui.order.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Before
    public void setUp() throws Exception {
        newUser();
    }

    private static Activity list() throws Exception {
        return AppRunner.open(new Intent(AppRunner.app(), OrderListActivity.class));
    }

    @Test
    public void currentAndHistoryOrdersPageRefreshAndOpenTheirDetails() throws Exception {
        // Twelve current orders make a first page of ten and a second page of two. The order at
        // status 80 is kept out of the current list.
        for (int i = 0; i < 12; i++) {
            order(10);
        }
        String done = order(80);
        Activity a = list();
        ListView l = a.findViewById(R.id.lvOrder);
        SmartRefreshLayout sfl = a.findViewById(R.id.sfl);
        until(() -> l.getCount() == 10);
        // autoLoadMore returns true while it can start a load. Once the last page is in, a further
        // call is expected to return false and the count stays at 12.
        assertTrue(sfl.autoLoadMore());
        until(() -> l.getCount() == 12);
        assertTrue(sfl.autoLoadMore());
        AppRunner.pump(500);
        assertFalse(sfl.autoLoadMore());
        assertEquals(12, l.getCount());
        // A refresh resets the list to the first page of ten.
        assertTrue(sfl.autoRefresh());
        until(() -> l.getCount() == 10);

        ((BGATitleBar) a.findViewById(R.id.titlebar)).getRightCtv().performClick();
        Activity h = next();
        ListView hl = h.findViewById(R.id.lvHistoryOrder);
        until(() -> hl.getCount() == 1);
        shadowOf(hl).populateItems();
        hl.performItemClick(hl.getChildAt(0), 0, 0);
        Activity d = next();
        assertTrue(d instanceof OrderDetailsActivity);
        assertEquals(done, text(d, R.id.tvOrderNum));
        assertEquals("订单完成", text(d, R.id.tvOrderStatus));
    }

    /** Refreshes that find no orders left, the app's after a cancel and the user's pulls, leave no stale rows. */
    @Test
    public void refreshesThatFindNoOrdersEmptyTheLists() throws Exception {
        String num = order(10);
        Activity d = fromList(false);
        d.findViewById(R.id.tvCancel).performClick();
        until(d::isFinishing);
        ListView l = from.findViewById(R.id.lvOrder);
        // After the cancel, the current list must drop to zero rows instead of keeping the
        // cancelled one.
        until(() -> l.getCount() == 0);
        Activity h = AppRunner.open(new Intent(AppRunner.app(), HistoryOrderListActivity.class));
        ListView hl = h.findViewById(R.id.lvHistoryOrder);
        until(() -> hl.getCount() == 1);
        // Setting the order back to 10 on the server takes it out of history. The history pull
        // must then show nothing, and a pull on the current list brings it back. Setting it to 80
        // and pulling again empties the current list.
        AppRunner.api("Stub/SetOrderStatus", "OrderNumber", num, "StatusCode", "10");
        assertTrue(((SmartRefreshLayout) h.findViewById(R.id.sfl)).autoRefresh());
        until(() -> hl.getCount() == 0);
        SmartRefreshLayout sfl = from.findViewById(R.id.sfl);
        assertTrue(sfl.autoRefresh());
        until(() -> l.getCount() == 1);
        AppRunner.api("Stub/SetOrderStatus", "OrderNumber", num, "StatusCode", "80");
        assertTrue(sfl.autoRefresh());
        until(() -> l.getCount() == 0);
    }

    /** Rows name the order's state; finished ones (行程完成, 订单完成) are marked green, the rest grey; no orders shows nothing. */
    @Test
    public void rowsShowTheStatusAndMarkFinishedOrders() throws Exception {
        // With no orders, the list stays empty for a second and no toast appears.
        ListView empty = list().findViewById(R.id.lvOrder);
        AppRunner.pump(1000);
        assertEquals(0, empty.getCount());
        assertNull(toast());

        // The orders are created from 90 down to 1. Statuses 1 to 60 land in the current list (4
        // rows) and 70 to 90 in history (3 rows). The expected text lists them in reverse order of
        // creation.
        for (int s : new int[]{90, 80, 70, 60, 20, 10, 1}) {
            order(s);
        }
        ListView cur = list().findViewById(R.id.lvOrder);
        until(() -> cur.getCount() == 4);
        ListView his = AppRunner.open(new Intent(AppRunner.app(), HistoryOrderListActivity.class)).findViewById(R.id.lvHistoryOrder);
        until(() -> his.getCount() == 3);
        // Joining the texts and colours of both lists lets one assert compare every row. Only 行程完成
        // and 订单完成 are green.
        assertEquals("未付款 订单成立 已派车 行程中 | 行程完成 订单完成 已取消 | grey grey grey grey | green green grey ",
                rows(cur) + "| " + rows(his) + "| " + colours(cur) + "| " + colours(his));
    }

    private static String rows(ListView l) {
        // populateItems builds the rows, so getChildCount and getChildAt see them; colours relies
        // on this having run first.
        shadowOf(l).populateItems();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < l.getChildCount(); i++) {
            sb.append(((TextView) l.getChildAt(i).findViewById(R.id.tvOrderCompany)).getText()).append(' ');
        }
        return sb.toString();
    }

    private static String colours(ListView l) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < l.getChildCount(); i++) {
            int c = ((TextView) l.getChildAt(i).findViewById(R.id.tvOrderCompany)).getCurrentTextColor();
            // #92ca40 maps to green and #999999 to grey. Any other colour is written as "other",
            // which fails the compare.
            sb.append(c == Color.parseColor("#92ca40") ? "green" : c == Color.parseColor("#999999") ? "grey" : "other").append(' ');
        }
        return sb.toString();
    }
}
