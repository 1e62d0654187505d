/*
 * Runs end-to-end tests of the invoice flow against the back end reached through AppRunner.api,
 * with a fresh member for each test. Orders are created through the API and then forced to a
 * finished state with a chosen total. The tests then drive the real screens: the drawer opens the
 * order list, ticking rows and Next opens the application form, the form's recipient row opens
 * ContactActivity, and the title bar leads to the invoice history, its details and the PDF viewer.
 * The checks cover the totals, the company-grouping rule, the order in which the form validates
 * its fields, and what the server stores.
 */
package com.selvolix.afu.passenger.ui.ticket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvolix.afu.passenger.AppRunner;
import com.selvolix.afu.passenger.R;
import com.selvolix.afu.passenger.bean.CreateInvoice;
import com.selvolix.afu.passenger.bean.CreateInvoiceOrderData;
import com.selvolix.afu.passenger.http.AfuServiceFactory;
import com.selvolix.afu.passenger.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Random;

import cn.bingoogolapple.titlebar.BGATitleBar;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.selvolix.afu.passenger.AppRunner.text;
import static com.selvolix.afu.passenger.AppRunner.toast;
import static com.selvolix.afu.passenger.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyTicketsActivityTest {
    private String phone;

    @Before
    public void setUp() throws Exception {
        // Logs out first so that login below starts from a clean session.
        AppRunner.logout();
        do {
            // 1000 plus nextInt(9000) gives 1000 to 9999, so each candidate is an 11-digit number
            // from 13900051000 to 13900059999.
            phone = "1390005" + (1000 + new Random().nextInt(9000));
        } while (!"该手机号未注册".equals(AppRunner.api("Member/Login", "CellPhone", phone, "LoginType", "1").get("Msg").getAsString()));
        // The loop above has accepted the number only once the login endpoint's Msg said it is
        // unregistered, so each test's member starts with no orders and no invoices.
        AppRunner.login(phone);
    }

    @Test
    public void picksOrdersAndPassesTheirTotal() throws Exception {
        String a = order("1", "12.5"), b = order("1", "30");
        ApplyTicketsActivity s = tickets();
        assertEquals(2, s.getList().size());
        tick(s, 0);
        // The company heading shows only on the first row of a company's run. Here both orders are
        // car type 1, so row 1 hides its heading.
        assertEquals("阿福用车 " + View.GONE, heading(s, 0) + " " + heading(s, 1));
        assertEquals("1 个行程，共￥12.50 元", text(s, R.id.tvAllData));
        tick(s, 1);
        // 12.50 plus 30.00 gives 42.50. Once every row is ticked, the check-all label switches to
        // its cancel text.
        assertEquals("2 个行程，共￥42.50 元", text(s, R.id.tvAllData));
        assertEquals("取消全选", text(s, R.id.tvCheckAll));
        s.findViewById(R.id.tvNext).performClick();
        Intent next = started();
        assertEquals(ApplyTicketDetailsActivity.class.getName(), next.getComponent().getClassName());
        CreateInvoice c = (CreateInvoice) next.getSerializableExtra("create");
        assertEquals("42.50", c.getAmountTotal());
        // Order data follows list order, and each amount is formatted to two decimals, so the
        // stored 30 is passed on as 30.00.
        assertEquals(a + " 12.50 " + b + " 30.00", c.getOrderData().get(0).getOrderNumber() + " " + c.getOrderData().get(0).getOrderAmount()
                + " " + c.getOrderData().get(1).getOrderNumber() + " " + c.getOrderData().get(1).getOrderAmount());
    }

    @Test
    public void nextNeedsTickedOrdersOfOneCompany() throws Exception {
        order("1", "10");
        order("2", "20.4");
        ApplyTicketsActivity s = tickets();
        tick(s, 0);
        // A second tap on the same row unticks it, so Next then sees nothing ticked.
        tick(s, 0);
        assertEquals("阿福用车 顺达汽车租赁", heading(s, 0) + " " + heading(s, 1));
        s.findViewById(R.id.tvNext).performClick();
        assertEquals("请选择需要开票的订单", toast());
        s.findViewById(R.id.llCheckAll).performClick();
        // Check-all ticks both rows across the two companies, giving 10.00 plus 20.40, which is
        // 30.40.
        assertEquals("2 个行程，共￥30.40 元", text(s, R.id.tvAllData));
        s.findViewById(R.id.tvNext).performClick();
        assertEquals("请选择相同公司的订单", toast());
        // The mixed-company refusal must start no screen.
        assertNull(started());
        s.findViewById(R.id.llCheckAll).performClick();
        // Tapping check-all again while all rows are ticked clears them, and the totals fall back
        // to zero.
        assertEquals("全选 0 个行程，共￥0.00 元", text(s, R.id.tvCheckAll) + " " + text(s, R.id.tvAllData));
        tick(s, 1);
        s.findViewById(R.id.tvNext).performClick();
        // Row 1 is the car-type-2 order, so only its 20.40 is passed on.
        assertEquals("20.40", ((CreateInvoice) started().getSerializableExtra("create")).getAmountTotal());
    }

    @Test
    public void submitsTheApplicationAndTheListRefreshes() throws Exception {
        order("1", "12.5");
        ApplyTicketsActivity s = tickets();
        ApplyTicketDetailsActivity d = details(s, 0);
        assertEquals("¥12.50", text(d, R.id.tvTicketPrice));
        type(d, R.id.etTicketCompanyName, "某某科技有限公司");
        type(d, R.id.etTicketNum, "91110000123456789X");
        type(d, R.id.etTicketContent, "*运输服务*客运服务费");
        owner(d, "李四", "13800000000");
        assertEquals("李四(13800000000)", text(d, R.id.tvTicketOwner));
        submit(d);
        // The form finishes itself only after the server accepts the application, so waiting here
        // also waits for the request.
        until(d::isFinishing);
        assertEquals("开票成功", toast());
        // An order that has been invoiced drops out of the list once it refreshes, which leaves it
        // empty.
        until(() -> s.getList().isEmpty());
        JsonObject inv = invoices().get(0).getAsJsonObject();
        assertEquals("12.50 10", inv.get("AmountTotal").getAsString() + " " + inv.get("StatusCode").getAsString());
    }

    @Test
    public void applicationChecksItsFieldsInOrder() throws Exception {
        order("1", "8");
        ApplyTicketDetailsActivity d = details(tickets(), 0);
        String[] errors = {"请输入发票抬头", "请输入税号", "请输入发票内容", "请选择收件人", "请输入正确的邮箱"};
        // Each submit must fail with exactly the next error. The switch then fills only that
        // field, so the following submit reaches the next check in order.
        for (String error : errors) {
            submit(d);
            assertEquals(error, toast());
            switch (error) {
                case "请输入发票抬头": type(d, R.id.etTicketCompanyName, "张三"); break;
                case "请输入税号":
                    // This changes the title type instead of typing a tax number. The tax-number
                    // row hides, and the invoice is later stored with UseType P and an empty
                    // TaxpayerID, which is why the expected string has two spaces after P.
                    d.findViewById(R.id.llTicketUse2).performClick();
                    assertEquals(View.GONE, d.findViewById(R.id.llTicketNum).getVisibility());
                    break;
                case "请输入发票内容": type(d, R.id.etTicketContent, "客运服务费"); break;
                // The email is left incomplete on purpose, so the next submit fails on the email
                // format check.
                case "请选择收件人": owner(d, "张三", phone); type(d, R.id.etTicketMail, "zhang@"); break;
                default: type(d, R.id.etTicketMail, "zhang@example.com");
            }
        }
        // None of the rejected submits may have created an invoice on the server.
        assertEquals(0, invoices().size());
        submit(d);
        until(d::isFinishing);
        JsonObject inv = AppRunner.api("Order/GetOrderInvoiceDetail", "InvoiceID", invoices().get(0).getAsJsonObject()
                .get("InvoiceID").getAsString()).getAsJsonObject("Data");
        assertEquals("P  zhang@example.com - -", inv.get("UseType").getAsString() + " " + inv.get("TaxpayerID").getAsString()
                + " " + inv.get("Email").getAsString() + " " + inv.get("Address").getAsString());
    }

    @Test
    public void historyListsTheInvoices() throws Exception {
        invoice();
        ListView lv = history().findViewById(R.id.lvTickets);
        View row = lv.getChildAt(0);
        assertEquals(1, lv.getCount());
        assertEquals("12.50 已开票", text(row, R.id.tvCarPrice) + " " + text(row, R.id.tvStatus));
        assertEquals(Color.parseColor("#92ca40"), ((TextView) row.findViewById(R.id.tvStatus)).getCurrentTextColor());
        // The finish time must begin with today's date in yyyy-MM-dd form, because invoice()
        // applied for the invoice during this test.
        assertTrue(text(row, R.id.tvFinishTime).startsWith(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))));
    }

    @Test
    public void invoiceDetailsShowTheApplication() throws Exception {
        HistoryTicketDetailsActivity d = invoiceDetails();
        // AppRunner.screen gives the screen's texts in brackets. The values match what invoice()
        // sent, and the type and medium rows show the defaults for fields it left unset.
        assertEquals("HistoryTicketDetailsActivity: [返回] [发票详情] [发票状态] [已开票] [抬头类型] [企业] [发票类型] [纸质发票] [发票抬头] [某某科技有限公司]"
                + " [税号] [91110000123456789X] [发票内容] [*运输服务*客运服务费] [发票金额] [¥12.50] [收件人] [李四(13800000000)]"
                + " [邮箱] [li@example.com] [地址] [北京市东城区东长安街] [备注] [- -] [查看电子发票]", AppRunner.screen(d));
    }

    @Test
    public void invoicePdfIsDownloadedAndPaged() throws Exception {
        HistoryTicketDetailsActivity d = invoiceDetails();
        // tvLogin is the button that opens the electronic invoice.
        d.findViewById(R.id.tvLogin).performClick();
        TicketPDFActivity pdf = (TicketPDFActivity) AppRunner.next(3000);
        ViewGroup root = pdf.findViewById(R.id.root);
        // The viewer adds its ViewPager only after the PDF has downloaded, so the test waits for
        // the child view rather than asserting right away.
        until(() -> root.getChildCount() == 1);
        assertEquals(1, ((ViewPager) root.getChildAt(0)).getAdapter().getCount());

        TicketPDFActivity bad = (TicketPDFActivity) AppRunner.open(new Intent(AppRunner.app(), TicketPDFActivity.class)
                .putExtra("url", AfuServiceFactory.INSTANCE.getBASE_URL() + "invoice/0.pdf"));
        // The URL points at no invoice. After 1.5 seconds the viewer must still have added no
        // pager and set no adapter.
        AppRunner.pump(1500);
        assertEquals(0, ((ViewGroup) bad.findViewById(R.id.root)).getChildCount());
        assertNull(bad.getAdapter());
    }

    /** An order of car type car (1: 阿福用车, 2: 顺达汽车租赁) that the back office has finished at total. */
    private String order(String car, String total) throws Exception {
        // Creates a booking for the test's member with a departure time one day ahead. The
        // response's ORDER_NUMBER identifies the order in the later calls.
        String no = AppRunner.api("Order/Create", "ChooseType", "SERVICE", "ChooseCode", "AA", "ChooseName", "约车",
                "PayChooseType", "PAYTYPE", "PayChooseCode", "BF", "PayChooseName", "微信", "OrdererName", "张三",
                "OrdererPhone", phone, "DepartureTime", LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                "StartName", "天安门", "StartLat", "39.908722", "StartLng", "116.397499", "EndName", "国贸", "ProductID", "AA-" + car,
                "CarTypeID", car, "MileageCount", "6", "TimeTotal", "20", "ThirdAmount", "0")
                .getAsJsonObject("Data").get("ORDER_NUMBER").getAsString();
        // The total is stored as given, so 12.5 later shows as 12.50 on the screens.
        AppRunner.api("Stub/SetOrderStatus", "OrderNumber", no, "StatusCode", "70", "OrderTotal", total);
        return no;
    }

    /** A company invoice for a finished order, applied for through the app's service. */
    private void invoice() throws Exception {
        CreateInvoiceOrderData o = new CreateInvoiceOrderData();
        o.setOrderNumber(order("1", "12.5"));
        o.setOrderAmount("12.50");
        CreateInvoice c = new CreateInvoice();
        c.setOrderData(Collections.singletonList(o));
        c.setAmountTotal("12.50");
        c.setInTital("某某科技有限公司");
        c.setTaxpayerID("91110000123456789X");
        c.setInvoiceName("李四");
        c.setInvoicePhone("13800000000");
        c.setEmail("li@example.com");
        c.setAddress("北京市东城区东长安街");
        // Applies through the app's own HTTP service rather than through the screens, sending the
        // bean as JSON and blocking for the first response, which must report success.
        assertTrue(AfuServiceFactory.INSTANCE.makeStarterService().Order_CreateOrderInvoice(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(c))).toBlocking().first().isSuccess());
    }

    private JsonArray invoices() throws Exception {
        return AppRunner.api("Order/GetOrderInvoice").getAsJsonArray("Data");
    }

    /** The invoice screen, opened from the drawer as a logged-in member opens it, with its orders loaded. */
    private ApplyTicketsActivity tickets() throws Exception {
        AppRunner.open(new Intent(AppRunner.app(), MainActivity.class)).findViewById(R.id.llTicket).performClick();
        ApplyTicketsActivity s = (ApplyTicketsActivity) AppRunner.next(3000);
        // The adapter is set only once the orders have loaded, so a non-null adapter means the
        // rows are ready.
        until(() -> ((ListView) s.findViewById(R.id.lvTickets)).getAdapter() != null);
        return s;
    }

    private TicketsHistoryActivity history() throws Exception {
        ((BGATitleBar) tickets().findViewById(R.id.titlebar)).getRightCtv().performClick();
        TicketsHistoryActivity h = (TicketsHistoryActivity) AppRunner.next(3000);
        until(() -> ((ListView) h.findViewById(R.id.lvTickets)).getAdapter() != null);
        // Fills in the rows so that callers can use getChildAt.
        shadowOf((ListView) h.findViewById(R.id.lvTickets)).populateItems();
        return h;
    }

    private HistoryTicketDetailsActivity invoiceDetails() throws Exception {
        invoice();
        ListView lv = history().findViewById(R.id.lvTickets);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        HistoryTicketDetailsActivity d = (HistoryTicketDetailsActivity) AppRunner.next(3000);
        // The PDF button becomes visible only after the details have loaded, so this waits for the
        // whole screen to fill.
        until(() -> d.findViewById(R.id.tvLogin).getVisibility() == View.VISIBLE);
        return d;
    }

    /** The next screen the app started, past the permission requests. */
    private static Intent started() {
        Intent i;
        do {
            // Starts without a component are skipped as permission requests. The method returns
            // null once nothing is left.
            i = shadowOf(AppRunner.app()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    private void tick(ApplyTicketsActivity s, int position) {
        ListView lv = s.findViewById(R.id.lvTickets);
        // Rows are populated again before every tap, because a tick can change the list's
        // contents.
        shadowOf(lv).populateItems();
        lv.performItemClick(lv.getChildAt(position), position, position);
    }

    /** The company heading over a row, or its visibility when hidden. */
    private static String heading(ApplyTicketsActivity s, int position) {
        TextView t = ((ListView) s.findViewById(R.id.lvTickets)).getChildAt(position).findViewById(R.id.tvCompanyName);
        // A hidden heading returns its visibility constant as text, so callers compare it with
        // View.GONE.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : String.valueOf(t.getVisibility());
    }

    private ApplyTicketDetailsActivity details(ApplyTicketsActivity s, int position) throws Exception {
        tick(s, position);
        s.findViewById(R.id.tvNext).performClick();
        return (ApplyTicketDetailsActivity) AppRunner.next(3000);
    }

    /** Picks the recipient in ContactActivity, as the screen joins it. */
    private void owner(ApplyTicketDetailsActivity d, String name, String phone) throws Exception {
        d.findViewById(R.id.llTicketOwner).performClick();
        ShadowActivity.IntentForResult started = shadowOf(d).getNextStartedActivityForResult();
        // Robolectric never runs the screen started for result, so the test opens ContactActivity
        // itself from the recorded intent.
        Activity contact = AppRunner.open(started.intent);
        type(contact, R.id.etName, name);
        type(contact, R.id.etPhone, phone);
        ((BGATitleBar) contact.findViewById(R.id.titlebar)).getRightCtv().performClick();
        // Passes ContactActivity's result code and intent back to the form, as the system would
        // once the contact screen finishes.
        shadowOf(d).receiveResult(started.intent, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
    }

    private void submit(ApplyTicketDetailsActivity d) {
        ((BGATitleBar) d.findViewById(R.id.titlebar)).getRightCtv().performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }
}
