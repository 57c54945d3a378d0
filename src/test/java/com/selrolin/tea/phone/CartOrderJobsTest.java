/*
 * Drives the app's cart, order confirmation, payment, order list, order detail, logistics,
 * evaluation and refund screens under Robolectric, logged in as ME, against the shared StubServer
 * whose JSON records the tests read and change while holding its lock. Each test builds its
 * screens with show and open, which record every controller and which screens are in front. The
 * overridden pause and resume move those controllers through the lifecycle, and closeMyScreens
 * tears them down in reverse order after the test. Helpers chain into one another: addToCart and
 * buyNow go through the product screen and its spec popup, payScreen builds on buyNow, and order
 * builds on payScreen to reach status 0, 1 or 2 before a test opens the order list or the order's
 * detail.
 */
package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.car.ManageAddressActivity;
import com.selrolin.tea.phone.acitivty.car.OrderSureActivity;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.EvaluateActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.IndentActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.LogisticsDetailActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.OrderDetailActivity;
import com.selrolin.tea.phone.acitivty.mine.indent.ReturnActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.SettingActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.ShippingAddressActivity;
import com.selrolin.tea.phone.acitivty.pay.PayMainActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.adapter.CarAdapter;
import com.selrolin.tea.phone.adapter.IndentAdapter;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.OrderListDto.OrderListBeans.OrderListBean;
import com.selrolin.tea.phone.util.NumberFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cart and order jobs (J20-J28) as a user runs them, logged in as 13800000004, on products put
 * in the cart or bought now through the product screen and on orders placed through the app.
 */
public class CartOrderJobsTest extends AppTest {
    /**
     * The phone number every test logs in with; the StubServer's users record with this mobile
     * also holds the addresses and balance.
     */
    static final String ME = "13800000004";
    /** 78 each, sizes 200g and 500g. */
    static final String P2 = "Qiantang Longjing Daily";
    /** 118 each, first type Tin, sizes 150g and 300g. */
    static final String P5 = "Keemun Black Tea Classic";
    /** The name the stand-in gives an uploaded picture. */
    static final String UPLOAD = "http://[^ ]*/img/up-\\d+\\.\\w+";

    /**
     * The logged-in main screen. It is set by the tests that log in or by the first payScreen
     * call, and order() and orders() expect it to be set.
     */
    private MainActivity main;
    /**
     * Each screen started through show, mapped to its controller; insertion order lets
     * closeMyScreens destroy the screens newest first.
     */
    private final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();
    /**
     * The screens currently resumed. pause only stops a screen it removes from here, so a second
     * pause of the same screen does nothing.
     */
    private final Set<Activity> inFront = new HashSet<>();

    // ---- J20 cart tab and its rules

    @Test
    public void cartTabSelectsChangesCountsOpensTheProductAndChecksOut() {
        // Filled through the product screen before the main screen exists, so the cart row is made
        // without a session.
        addToCart("p2", 0, 2);
        main = show(MainActivity.class);
        logIn(main, ME);
        View cart = cartTab(main);
        // The quantity is read from the row instead of being taken as 2, so the sums below follow
        // what the cart shows; for a count of 2 they expect 3 * 78 = 234.
        int count = Integer.parseInt(text(row(cart, P2), R.id.numbers));
        tapApart(row(cart, P2).findViewById(R.id.checkbox_ll));
        tapApart(row(cart, P2).findViewById(R.id.count_plus_ll));
        assertEquals(NumberFormatter.formatDouble((count + 1) * 78), text(cart, R.id.total_count));
        assertEquals("" + (count + 1), text(cart, R.id.settle_accounts));

        // Tapping the row itself, not its checkbox, opens the product with its id in the shopId
        // extra.
        tapApart(row(cart, P2));
        assertEquals("p2", open(main, ShopDetailActivity.class).getIntent().getStringExtra("shopId"));
        // The selection and the raised quantity must still hold after the cart comes back to the
        // front.
        resume(main);
        assertEquals(NumberFormatter.formatDouble((count + 1) * 78), text(cart, R.id.total_count));
        tapApart(cart.findViewById(R.id.go_to_account));
        // Only the selected row is passed to the confirmation, under selectBeans in the bundle,
        // and it carries the raised count.
        List<CarBean> ordered = (List<CarBean>) open(main, OrderSureActivity.class).getIntent()
                .getBundleExtra("bundle").get("selectBeans");
        assertEquals(1, ordered.size());
        assertEquals(count + 1, ordered.get(0).getCount());
    }

    @Test
    public void selectAllSumsEveryRowAndDeleteRemovesOnlyTheSelectedRows() {
        // Two different products give select-all more than one row to sum.
        addToCart("p2", 1, 1);
        addToCart("p5", 0, 1);
        View cart = cartTab(show(MainActivity.class));
        View selectAll = cart.findViewById(R.id.rl_car).findViewById(R.id.checkbox_ll);
        tapApart(selectAll);
        double total = 0;
        int count = 0;
        // The expected sums are built from the adapter's data, so rows scrolled out of view still
        // count: price times quantity for the total, quantities for the count.
        for (CarBean bean : ((CarAdapter) ((RecyclerView) cart.findViewById(R.id.recyclerView_car)).getAdapter()).getData()) {
            total += bean.getCount() * Double.parseDouble(bean.getPreferentialPrice());
            count += bean.getCount();
        }
        assertEquals(NumberFormatter.formatDouble(total), text(cart, R.id.total_count));
        assertEquals("" + count, text(cart, R.id.settle_accounts));
        // A second tap on select-all clears every selection, and the total drops to 0.
        tapApart(selectAll);
        assertEquals("0", text(cart, R.id.total_count));

        // After f_title_right is tapped, go_to_account removes the selected rows instead of
        // checking out; the assertions expect P5 gone and P2 kept.
        tapApart(cart.findViewById(R.id.f_title_right));
        tapApart(row(cart, P5).findViewById(R.id.checkbox_ll));
        tapApart(cart.findViewById(R.id.go_to_account));
        assertFalse(names(cart).contains(P5));
        assertTrue(names(cart).contains(P2));
    }

    @Test
    public void checkOutLoggedOutAsksForTheLogin() {
        addToCart("p2", 0, 1);
        MainActivity main = show(MainActivity.class);
        View cart = cartTab(main);
        tapApart(row(cart, P2).findViewById(R.id.checkbox_ll));
        tapApart(cart.findViewById(R.id.go_to_account));
        // With no session, checkout must start the login screen; open fails unless the started
        // screen is LoginActivity.
        open(main, LoginActivity.class);
    }

    // ---- J21 order confirmation and its rules

    @Test
    public void confirmOrderChoosesTheAddressSubmitsAndTheRowsLeaveTheCart() {
        addToCart("p5", 0, 1);
        addToCart("p2", 0, 1);
        main = show(MainActivity.class);
        logIn(main, ME);
        View cart = cartTab(main);
        int count = Integer.parseInt(text(row(cart, P5), R.id.numbers));
        tapApart(row(cart, P5).findViewById(R.id.checkbox_ll));
        tapApart(cart.findViewById(R.id.go_to_account));
        OrderSureActivity sure = open(main, OrderSureActivity.class);
        chooseAddress(sure);
        // Freight of 10 applies below 199 and is free from 199 on. For a count of 1: 118 < 199, so
        // the total is 118.0 + 10 = "128.0".
        assertEquals("" + (count * 118.0 + (count * 118 >= 199 ? 0 : 10)), text(sure, R.id.total_count));
        assertEquals("Zhao Min", text(sure, R.id.linkman));
        // This screen joins the address parts with no spaces, unlike the order detail.
        assertEquals("JiangsuNanjingXuanwu1 Tea Lane", text(sure, R.id.receiver_address));
        ((EditText) sure.findViewById(R.id.remark)).setText("Ring twice");
        tapApart(sure.findViewById(R.id.go_to_account));
        PayMainActivity pay = open(sure, PayMainActivity.class);
        // Reading the order record under the server's lock keeps it from changing while the
        // message, specId and quantity are checked.
        synchronized (server()) {
            JsonObject order = order(pay.getIntent().getStringExtra("orderId"));
            assertEquals("Ring twice", order.get("message").getAsString());
            JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
            assertEquals("p5s1", item.get("specId").getAsString());
            assertEquals(count, item.get("quantity").getAsInt());
        }
        pause(pay);
        // The main screen is resumed with the cart tab still shown, which lets the cart reload
        // without the ordered row.
        resume(main);
        await("the cart without the ordered row", () -> names(cart).contains(P2) && !names(cart).contains(P5));
    }

    @Test
    public void freightIsChargedBelowTheMarkPriceAndFreeFromItAndAnAddressIsNeeded() {
        main = show(MainActivity.class);
        logIn(main, ME);
        OrderSureActivity one = buyNow("p2", 1);
        assertEquals("快递：运费￥10.00", text(one, R.id.delivery));
        // One item of P2: 78 + 10 freight = 88.0.
        assertEquals("88.0", text(one, R.id.total_count));
        assertEquals("共1件商品", text(one, R.id.count_tv));
        // No address has been chosen on this screen, so submitting shows car_tip_10 instead of
        // opening payment.
        tapApart(one.findViewById(R.id.go_to_account));
        assertTrue(visibleTexts(one).contains(one.getString(R.string.car_tip_10)));
        // The first confirmation goes to the background before the second purchase opens over the
        // product screen.
        pause(one);

        OrderSureActivity three = buyNow("p2", 3);
        assertEquals(three.getString(R.string.car_tip_14), text(three, R.id.delivery));
        // Three items: 3 * 78 = 234 reaches 199, so there is no freight and the total is 234.0.
        assertEquals("234.0", text(three, R.id.total_count));
    }

    @Test
    public void addressListLoadsTheNextPageBelowTheFirst() {
        // 21 addresses make the first page hold 20 and leave exactly one for the second page.
        addresses(21);
        main = show(MainActivity.class);
        logIn(main, ME);
        OrderSureActivity sure = buyNow("p2", 1);
        tapApart(sure.findViewById(R.id.select_address_ll));
        ManageAddressActivity addresses = open(sure, ManageAddressActivity.class);
        loadsTheNextPageBelowTheFirst(addresses);
    }

    @Test
    public void shippingAddressesLoadTheNextPageBelowTheFirst() {
        addresses(21);
        main = show(MainActivity.class);
        logIn(main, ME);
        tapApart(main.findViewById(R.id.setting_ll));
        SettingActivity setting = open(main, SettingActivity.class);
        tapApart(setting.findViewById(R.id.setting_address_rl));
        ShippingAddressActivity addresses = open(setting, ShippingAddressActivity.class);
        loadsTheNextPageBelowTheFirst(addresses);
    }

    // ---- J22, J23 payment

    @Test
    public void payByBalanceRefusesTooLittleAndTakesTheTotalFromEnough() {
        PayMainActivity pay = payScreen("p2");
        String id = pay.getIntent().getStringExtra("orderId");
        // 87 is one short of the 88 total, so paying by balance is refused and the order stays at
        // status 0.
        server().setBalance(ME, 87);
        tapApart(pay.findViewById(R.id.ll_balance));
        await("the refusal", () -> visibleTexts(pay).contains(pay.getString(R.string.main_pay_tip_7)));
        assertEquals(0, status(id));
        // With 500, the payment goes through: 500 - 88 leaves 412, the order turns to status 1 and
        // its detail opens.
        server().setBalance(ME, 500);
        tapApart(pay.findViewById(R.id.ll_balance));
        assertEquals(id, open(pay, OrderDetailActivity.class).getIntent().getStringExtra("id"));
        assertTrue(visibleTexts(pay).contains(pay.getString(R.string.main_pay_tip_1)));
        assertEquals(412, server().balance(ME), 0.001);
        assertEquals(1, status(id));
    }

    @Test
    public void weChatIsNotInstalledAlipayAnswersUnpaidAndUnionPayShowsThePayCode() {
        PayMainActivity pay = payScreen("p2");
        tapApart(pay.findViewById(R.id.ll_wechat));
        await("WeChat's answer", () -> visibleTexts(pay).contains(pay.getString(R.string.main_pay_tip_4)));
        tapApart(pay.findViewById(R.id.ll_alipay));
        await("Alipay's answer", () -> visibleTexts(pay).contains(pay.getString(R.string.main_pay_tip_2)));
        tapApart(pay.findViewById(R.id.ll_unionpay));
        await("the pay code", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.code_iv).isShown());
        // None of the three payment ways may have started a screen of the app, and the order stays
        // unpaid.
        assertNull(started(pay));
        assertEquals(0, status(pay.getIntent().getStringExtra("orderId")));
    }

    // ---- J24-J26 orders, detail, logistics

    @Test
    public void orderListShowsTheButtonsOfEachStatusPaysCancelsAndExtends() {
        // Two orders built through the app: one left unpaid (status 0), one paid and shipped
        // (status 2).
        String unpaid = order("p2", 0);
        String shipped = order("p2", 2);
        IndentActivity orders = orders(R.id.all_indent_ll);
        View row = orderRow(orders, unpaid);
        assertEquals(orders.getString(R.string.not_pay), text(row, R.id.status));
        // An unpaid row shows only btn5 and btn6; a shipped row shows btn1 to btn4.
        assertShown(row, true, R.id.btn5, R.id.btn6);
        assertShown(row, false, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4);
        View sent = orderRow(orders, shipped);
        assertEquals(orders.getString(R.string.already_send), text(sent, R.id.status));
        assertShown(sent, true, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4);
        assertShown(sent, false, R.id.btn5, R.id.btn6);

        tapApart(row.findViewById(R.id.btn5));
        assertEquals(unpaid, open(orders, PayMainActivity.class).getIntent().getStringExtra("orderId"));
        resume(orders);
        // The row is looked up again because the list may have rebound its views while the payment
        // screen was in front.
        tapApart(orderRow(orders, unpaid).findViewById(R.id.btn6));
        sure();
        // After a cancel the list reloads and the test expects the order at payStatus 4; the outer
        // null check skips the moments the list does not hold it.
        await("the list reloaded", () -> listed(orders, unpaid) != null && listed(orders, unpaid).getPayStatus() == 4);
        assertEquals(orders.getString(R.string.close_deal), text(orderRow(orders, unpaid), R.id.status));
        tapApart(orderRow(orders, shipped).findViewById(R.id.btn1));
        sure();
        // Confirming btn1 must add an extended field to the server's order record.
        await("the extension", () -> {
            synchronized (server()) {
                return order(shipped).has("extended");
            }
        });
        // Lets any late answers arrive before the detail screen opens.
        settle();
        OrderDetailActivity detail = detail(orders, shipped);
        tapApart(detail.findViewById(R.id.btn4));
        sure();
        // btn4 confirmed makes the detail finish itself; back waits for that, then brings the list
        // back, which must show the order as received.
        back(detail, orders);
        assertEquals(orders.getString(R.string.already_receive), text(orderRow(orders, shipped), R.id.status));
    }

    @Test
    public void orderDetailShowsTheUnpaidOrderAndCancelsIt() {
        String id = order("p2", 0);
        // The extra item is added straight into the server's order record, not through the app,
        // and must show as a second product row.
        synchronized (server()) { // the back office adds a second product to the order
            JsonObject second = order(id).getAsJsonArray("items").get(0).getAsJsonObject().deepCopy();
            second.addProperty("name", P5);
            order(id).getAsJsonArray("items").add(second);
        }
        OrderDetailActivity detail = detail(orders(R.id.all_indent_ll), id);
        RecyclerView products = detail.findViewById(R.id.recyclerView_order_detail);
        await("both products", () -> products.getChildCount() == 2);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Zhao Min", text(screen, R.id.linkman));
        // The detail joins the address parts with spaces, unlike the confirmation screen.
        assertEquals("Jiangsu Nanjing Xuanwu 1 Tea Lane", text(screen, R.id.receiver_address));
        // The added item leaves the shown sums at 78 and 10 freight, for 88.0 to pay.
        assertEquals("￥78.0", text(screen, R.id.total_purchases));
        assertEquals("￥10.0", text(screen, R.id.freight));
        assertEquals(detail.getString(R.string.pay) + "88.0", text(screen, R.id.total_count));
        assertEquals(detail.getString(R.string.not_pay), text(screen, R.id.status));
        assertShown(screen, true, R.id.btn5, R.id.btn6);
        assertShown(screen, false, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4);

        tapApart(detail.findViewById(R.id.btn6));
        sure();
        // Cancelling from the detail closes the screen, and the server record then holds payStatus
        // 4.
        await("the detail to close", detail::isFinishing);
        assertEquals(4, status(id));
    }

    @Test
    public void shippedOrderDetailShowsItsButtonsTheLogisticsAndExtends() {
        String id = order("p2", 2);
        // The order is opened from the stay_receive_ll entry, which must list the shipped order.
        OrderDetailActivity detail = detail(orders(R.id.stay_receive_ll), id);
        assertShown(detail.getWindow().getDecorView(), true, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4);
        assertShown(detail.getWindow().getDecorView(), false, R.id.btn5, R.id.btn6);
        tapApart(detail.findViewById(R.id.btn3));
        LogisticsDetailActivity logistics = open(detail, LogisticsDetailActivity.class);
        RecyclerView traces = logistics.findViewById(R.id.traceRv);
        // Three traces are expected; the first starts with the carrier line and the last is the
        // submission.
        await("the traces", () -> traces.getChildCount() == 3);
        assertTrue(text(traces.getChildAt(0), R.id.accept_station_tv).startsWith("Shipped by Tea Express"));
        assertEquals("Order submitted", text(traces.getChildAt(2), R.id.accept_station_tv));
        logistics.onBackPressed();
        closed(logistics);
        resume(detail);
        // The server's lock is held while the second logistics screen opens and is backed out of,
        // so that its traces answer can only come once the detail is in front again.
        synchronized (server()) { // Back before the traces come: their answer comes to the detail
            tapApart(detail.findViewById(R.id.btn3));
            LogisticsDetailActivity late = open(detail, LogisticsDetailActivity.class);
            late.onBackPressed();
            back(late, detail);
        }
        // Lets that delayed answer reach the detail before btn1 is tapped.
        settle();
        tapApart(detail.findViewById(R.id.btn1));
        sure();
        await("the detail to close", detail::isFinishing);
        synchronized (server()) {
            assertTrue(order(id).has("extended"));
        }
    }

    // ---- J27 evaluation, J28 refund

    @Test
    public void receivedProductIsEvaluatedWithAPhoto() throws IOException {
        String id = order("p2", 2);
        IndentActivity orders = orders(R.id.stay_receive_ll);
        OrderDetailActivity detail = detail(orders, id);
        tapApart(detail.findViewById(R.id.btn4));
        sure();
        await("the detail to close", detail::isFinishing);
        // Confirming receipt turns the order to status 3 and closes the detail.
        assertEquals(3, status(id));
        closed(detail);
        resume(orders);
        // The fourth child of recyclerView_intor is tapped before the row's eval button is used.
        tapApart(((RecyclerView) orders.findViewById(R.id.recyclerView_intor)).getChildAt(3));
        tapApart(orderRow(orders, id).findViewById(R.id.eval));
        EvaluateActivity evaluate = open(orders, EvaluateActivity.class);
        addPhoto(evaluate, "leaf.jpg");
        ((EditText) evaluate.findViewById(R.id.edtext)).setText("Fresh and sweet");
        tapApart(evaluate.findViewById(R.id.btn_sumit));
        await("the evaluation to close", evaluate::isFinishing);
        synchronized (server()) {
            // After the evaluation, the order's first item holds status 1, and product p2's first
            // comment holds the text and an uploaded picture name.
            assertEquals(1, order(id).getAsJsonArray("items").get(0).getAsJsonObject().get("status").getAsInt());
            JsonObject comment = record("products", "id", "p2").getAsJsonArray("comments").get(0).getAsJsonObject();
            assertEquals("Fresh and sweet", comment.get("content").getAsString());
            assertTrue(comment.get("scr").getAsString().matches(UPLOAD));
        }
    }

    @Test
    public void refundChecksTheReasonAndPhoneAndSendsThePhoto() throws IOException {
        String id = order("p2", 2);
        IndentActivity orders = orders(R.id.stay_receive_ll);
        tapApart(orderRow(orders, id).findViewById(R.id.btn2));
        ReturnActivity refund = open(orders, ReturnActivity.class);
        // An empty form is refused with main_user_tip10 as a toast, and a seven-digit phone number
        // with main_user_tip36.
        tapApart(refund.findViewById(R.id.btn_sumit));
        assertEquals(refund.getString(R.string.main_user_tip10), ShadowToast.getTextOfLatestToast());
        ((TextView) refund.findViewById(R.id.edtext)).setText("Arrived broken");
        ((TextView) refund.findViewById(R.id.input_phone)).setText("1380000");
        tapApart(refund.findViewById(R.id.btn_sumit));
        assertEquals(refund.getString(R.string.main_user_tip36), ShadowToast.getTextOfLatestToast());
        addPhoto(refund, "leaf.jpg");
        ((TextView) refund.findViewById(R.id.input_phone)).setText(ME);
        tapApart(refund.findViewById(R.id.btn_sumit));
        await("the refund screen to close", refund::isFinishing);
        synchronized (server()) {
            // An accepted refund puts the order at payStatus 5 and stores the photo and contact
            // phone under refund.
            assertEquals(5, order(id).get("payStatus").getAsInt());
            assertTrue(order(id).getAsJsonObject("refund").get("images").getAsString().matches(UPLOAD));
            assertEquals(ME, order(id).getAsJsonObject("refund").get("contact").getAsString());
        }
        closed(refund);
        resume(orders);
        // The refunded order must drop out of the shipped list once the list is back in front.
        await("the refunded order to leave the shipped list", () -> listed(orders, id) == null);
    }

    // ---- set-up and clean-up

    /** My user has a delivery address at the stand-in (the back office's record). */
    @Before
    public void myAddress() {
        // JUnit runs the base class's startBackend before this, so the server is running when the
        // user's record is read.
        addresses(1);
    }

    /** Gives my user at least n addresses, the first one Zhao Min's. */
    static void addresses(int n) {
        // The server's lock is held because the app may be reading the same JSON while addresses
        // are added.
        synchronized (server()) {
            JsonObject me = record("users", "mobile", ME);
            // A user record without an addresses array gets an empty one first.
            if (!me.has("addresses")) {
                me.add("addresses", new JsonArray());
            }
            JsonArray list = me.getAsJsonArray("addresses");
            // Only adds and never removes, so the list only grows while the server runs: after
            // addresses(21), a later addresses(1) adds nothing.
            while (list.size() < n) {
                JsonObject a = new JsonObject();
                // Ids are a-cart-0, a-cart-1 and so on; only index 0 is Zhao Min, and the others
                // are "Guest 1", "Guest 2" and so on.
                for (String[] kv : new String[][]{{"id", "a-cart-" + list.size()}, {"linkman", list.size() == 0 ? "Zhao Min" : "Guest " + list.size()},
                        {"linkmanMobile", ME}, {"province", "Jiangsu"}, {"city", "Nanjing"}, {"district", "Xuanwu"}, {"address", "1 Tea Lane"}}) {
                    a.addProperty(kv[0], kv[1]);
                }
                // Only the first address gets fixed 1; every later one gets 0.
                a.addProperty("fixed", list.size() == 0 ? 1 : 0);
                list.add(a);
            }
        }
    }

    /** Answers still on their way arrive while their screens are there, not in the next test. */
    @Before
    public void settle() {
        // Waits 300 ms of wall time while await keeps idling the main looper, so answers already
        // on their way are handled in this test.
        long end = System.currentTimeMillis() + 300;
        await("answers on their way", () -> System.currentTimeMillis() > end);
    }

    @After
    public void closeMyScreens() {
        // Lets answers still on their way land before the screens they target are destroyed.
        settle();
        List<Activity> all = new ArrayList<>(screens.keySet());
        // Newest first, so each screen goes down before the screens under it.
        for (int i = all.size() - 1; i >= 0; i--) {
            try {
                // Only screens still in front are paused and stopped; the others were already
                // stopped by pause.
                if (inFront.contains(all.get(i))) {
                    screens.get(all.get(i)).pause().stop();
                }
                screens.get(all.get(i)).destroy();
            } catch (RuntimeException ignored) {
                // a screen that failed in the test may refuse a lifecycle step
            }
        }
    }

    // ---- screens and a user's hands

    <T extends Activity> T show(Class<T> type) {
        return show(type, null);
    }

    /** Starts the screen as Android does and keeps it for the lifecycle calls below. */
    <T extends Activity> T show(Class<T> type, Intent intent) {
        // The controller is stored before setup under the activity instance it creates; setup
        // returns that same instance, so the map key matches what the test holds.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.put(screen.get(), screen);
        inFront.add(screen.get());
        return screen.setup().get();
    }

    /** Opens the screen `from` starts (awaited), `from` going to the background as on a device. */
    @Override
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] next = {null};
        // Waits until from has started a screen of the app, since the start may follow a server
        // answer.
        await(type.getSimpleName(), () -> (next[0] = started(from)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The old screen is stopped before the new one is set up, in the order a device uses.
        pause(from);
        return show(type, next[0]);
    }

    /** The last screen of the app `from` started since asked (permission requests skipped), or null. */
    static Intent started(Activity from) {
        Intent last = null;
        // Drains every started intent and keeps the last one with a component, so a later call
        // sees only screens started after this one. Intents with no component are passed over.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            last = i.getComponent() != null ? i : last;
        }
        return last;
    }

    /** The screen finished itself: it leaves as on a device. */
    void closed(Activity screen) {
        assertTrue(screen.isFinishing());
        pause(screen);
    }

    @Override
    protected void pause(Activity screen) {
        // Screens not started through show, or already paused, are not in inFront and are left
        // alone.
        if (inFront.remove(screen)) {
            screens.get(screen).pause().stop();
        }
    }

    /** The screen is in front again (the one above it has closed). */
    @Override
    protected void resume(Activity screen) {
        // restart, start and resume expect a stopped screen, as left by pause.
        screens.get(screen).restart().start().resume();
        inFront.add(screen);
    }

    /** Confirms the dialog on screen. */
    static void sure() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapApart(dialog.findViewById(R.id.btn_sure));
        // The dialog must close once the confirmation is tapped.
        assertFalse(dialog.isShowing());
    }

    /** The screen's address list shows its first page, and after a pull up the next one below it. */
    private void loadsTheNextPageBelowTheFirst(Activity addresses) {
        RecyclerView list = addresses.findViewById(R.id.recyclerView_address);
        // 20 rows form a full first page; settle then lets the load finish before the pull.
        await("the first page", () -> list.getAdapter().getItemCount() == 20);
        settle();
        pullUp(addresses.findViewById(R.id.smoothRefreshLayout_address), list);
        await("the second page below the first", () -> list.getAdapter().getItemCount() == 21);
    }

    /** A finger pulls the list up at its end (load more). */
    static void pullUp(View layout, RecyclerView list) {
        // The list is scrolled to its last row first, so the pull reaches its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at y = 400, moves from 380 to 100 in steps of 20 (15 moves), and up at 100: a
        // 300-pixel pull upward, with every event at the same time stamp.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 100; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertShown(View root, boolean shown, int... ids) {
        for (int id : ids) {
            // The resource entry name of the view is used as the failure message.
            assertEquals(root.getResources().getResourceEntryName(id), shown, root.findViewById(id).isShown());
        }
    }

    // ---- the cart

    /** Puts a product in the cart as a user does: product screen, spec popup, size, quantity, confirm. */
    void addToCart(String productId, int size, int count) {
        ShopDetailActivity shop = product(productId);
        tapApart(specs(shop, R.id.tv_shop_car, size, count).getContentView().findViewById(R.id.tv_shop_confirm));
        // The confirmation counts as done once main_tip_6 shows on the product screen.
        await("the row in the cart", () -> visibleTexts(shop).contains(shop.getString(R.string.main_tip_6)));
        shop.onBackPressed();
        closed(shop);
    }

    ShopDetailActivity product(String productId) {
        ShopDetailActivity shop = show(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shopId", productId));
        // The title view is awaited so that the spec buttons are there to be tapped.
        await("the product", () -> shop.findViewById(R.id.tv_shop_title) != null);
        return shop;
    }

    /**
     * Opens the spec popup with the button, picks the first type if any and the size, waits for the
     * stock of each (the popup logs every stock answer under "secondTypes") and raises the quantity.
     */
    static PopupWindow specs(ShopDetailActivity shop, int button, int size, int count) {
        tapApart(shop.findViewById(button));
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = specs.getContentView();
        ViewGroup firstTypes = content.findViewById(R.id.fl_color);
        // Each pick is expected to add one secondTypes log entry. With 4 entries and first types
        // present, the wait is for 6; with no first types, for 5.
        int answers = ShadowLog.getLogsForTag("secondTypes").size() + (firstTypes.getChildCount() > 0 ? 2 : 1);
        if (firstTypes.getChildCount() > 0) {
            tapApart(firstTypes.getChildAt(0));
        }
        tapApart(((ViewGroup) content.findViewById(R.id.fl_size)).getChildAt(size));
        await("the stock", () -> ShadowLog.getLogsForTag("secondTypes").size() == answers);
        // The quantity only goes up and starts at whatever count_tv shows; if that already reaches
        // count, nothing is tapped.
        while (Integer.parseInt(text(content, R.id.count_tv)) < count) {
            tapApart(content.findViewById(R.id.count_plus_ll));
        }
        return specs;
    }

    /** Touches the cart tab: the cart's view once shown. */
    static View cartTab(MainActivity main) {
        touchTab(main, R.id.lin_car);
        // The cart is shown once rl_car exists and its parent is visible; that parent is the cart
        // view returned.
        await("the cart tab", () -> main.findViewById(R.id.rl_car) != null && ((View) main.findViewById(R.id.rl_car).getParent()).isShown());
        return (View) main.findViewById(R.id.rl_car).getParent();
    }

    static List<String> names(View cart) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, not from the views, so off-screen rows are included.
        for (CarBean bean : ((CarAdapter) ((RecyclerView) cart.findViewById(R.id.recyclerView_car)).getAdapter()).getData()) {
            names.add(bean.getName());
        }
        return names;
    }

    /** The cart row of the product, scrolled to. */
    static View row(View cart, String name) {
        int at = names(cart).indexOf(name);
        // Fails with the product name when the cart has no such row, instead of failing later on
        // an index of -1.
        assertTrue("no cart row " + name, at >= 0);
        return row(cart.findViewById(R.id.recyclerView_car), at);
    }

    // ---- orders

    /** Buys the product now (first size), logged in: the order confirmation with its freight. */
    OrderSureActivity buyNow(String productId, int count) {
        ShopDetailActivity shop = product(productId);
        // Buying now always takes the first size (index 0).
        tapApart(specs(shop, R.id.tv_shop_buy, 0, count).getContentView().findViewById(R.id.tv_shop_confirm));
        OrderSureActivity sure = open(shop, OrderSureActivity.class);
        // The confirmation counts as ready once its freight text is filled in.
        await("the freight", () -> !text(sure, R.id.delivery).isEmpty());
        return sure;
    }

    /** Chooses my address from the address list of the order confirmation. */
    void chooseAddress(OrderSureActivity sure) {
        // Waits for the freight first, so the confirmation has loaded before the address list
        // opens over it.
        await("the freight", () -> !text(sure, R.id.delivery).isEmpty());
        tapApart(sure.findViewById(R.id.select_address_ll));
        ManageAddressActivity addresses = open(sure, ManageAddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recyclerView_address);
        await("my addresses", () -> list.getChildCount() > 0);
        // Choosing the first row makes the address list finish itself, and closed asserts that.
        tapApart(list.getChildAt(0).findViewById(R.id.ll_root_view));
        closed(addresses);
        resume(sure);
    }

    /** Logs in (once), buys one of the product now and submits the order: the payment screen. */
    PayMainActivity payScreen(String productId) {
        // JUnit makes a new instance for each test, so this logs in at most once per test.
        if (main == null) {
            main = show(MainActivity.class);
            logIn(main, ME);
        }
        OrderSureActivity sure = buyNow(productId, 1);
        chooseAddress(sure);
        tapApart(sure.findViewById(R.id.go_to_account));
        return open(sure, PayMainActivity.class);
    }

    /** An order of one of the product placed through the app, paid by balance (status 1) and shipped (2). */
    String order(String productId, int status) {
        PayMainActivity pay = payScreen(productId);
        String id = pay.getIntent().getStringExtra("orderId");
        if (status >= 1) {
            // 1000 covers the 88 total of one P2 order, so the payment is accepted.
            server().setBalance(ME, 1000);
            tapApart(pay.findViewById(R.id.ll_balance));
            // The payment is done once the pay screen starts a screen; that intent is drained here
            // and never opened.
            await("the payment", () -> started(pay) != null);
        }
        if (status >= 2) {
            // The server marks the paid order shipped directly, which turns it to status 2.
            server().ship(id);
        }
        pause(pay);
        // Brings the main screen back so that orders() can touch its tabs.
        resume(main);
        return id;
    }

    /** The mine tab's order entry: the order list. */
    IndentActivity orders(int entry) {
        touchTab(main, R.id.lin_me);
        // Waits until the chosen entry of the mine tab exists and is visible.
        await("the mine tab", () -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        tapApart(main.findViewById(entry));
        return open(main, IndentActivity.class);
    }

    /** The order's detail, opened from its row. */
    OrderDetailActivity detail(IndentActivity orders, String id) {
        tapApart(orderRow(orders, id));
        OrderDetailActivity detail = open(orders, OrderDetailActivity.class);
        // The detail has loaded once its order number is filled in.
        await("the detail", () -> !text(detail, R.id.order_number).isEmpty());
        return detail;
    }

    /** The order as the list holds it, or null. */
    static OrderListBean listed(IndentActivity orders, String id) {
        for (OrderListBean order : ((IndentAdapter) ((RecyclerView) orders.findViewById(R.id.recyclerView_indent)).getAdapter()).getOrders()) {
            // Matches by order id; returns null while the list does not hold the order.
            if (order.getId().equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The order's row in the list, scrolled to. */
    static View orderRow(IndentActivity orders, String id) {
        RecyclerView list = orders.findViewById(R.id.recyclerView_indent);
        View[] row = {null};
        await("order " + id + " in the list", () -> {
            // indexOf(listed(...)) is -1 while the order is missing. Once the order is listed, the
            // scroll may need another looper turn before a view holder exists, so await retries.
            int at = ((IndentAdapter) list.getAdapter()).getOrders().indexOf(listed(orders, id));
            if (at >= 0) {
                list.scrollToPosition(at);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
                row[0] = holder == null ? null : holder.itemView;
            }
            return row[0] != null;
        });
        return row[0];
    }

    // ---- the stand-in's records (the back office)

    static int status(String id) {
        synchronized (server()) {
            // Reads payStatus under the server's lock.
            return order(id).get("payStatus").getAsInt();
        }
    }

    /** An order (hold the server's lock). */
    static JsonObject order(String id) {
        // Looks up the order by its id field; callers hold the server's lock and get the live
        // record, or null.
        return record("orders", "id", id);
    }

}
