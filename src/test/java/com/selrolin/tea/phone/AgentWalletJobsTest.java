/*
 * Drives the agent, friends, invitation, wallet, withdrawal and turnover screens from the main
 * screen the way a user does, then checks what they show and what the server's records hold. Each
 * job test signs in through mine, taps into a screen, waits with await for asynchronous loads, and
 * asserts on view texts, toasts or stored records; the rule tests check refusals, date filtering
 * and paging. The helpers at the end build touch gestures, date picks and view-tree searches from
 * the views shown. A static flag seeds the old withdrawal records into the shared user record only
 * once per process.
 */
package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.mine.FriendRecommendationActivity;
import com.selrolin.tea.phone.acitivty.mine.agent.AgentActivity;
import com.selrolin.tea.phone.acitivty.mine.agent.ApplyAgentActivity;
import com.selrolin.tea.phone.acitivty.mine.count.CountActivity;
import com.selrolin.tea.phone.acitivty.mine.count.CountDetailActivity;
import com.selrolin.tea.phone.acitivty.mine.myfriend.AgentFriendActivity;
import com.selrolin.tea.phone.acitivty.mine.myfriend.MyFriendActivity;
import com.selrolin.tea.phone.acitivty.mine.wallet.WalletActivity;
import com.selrolin.tea.phone.acitivty.mine.wallet.WithDrawActivity;
import com.selrolin.tea.phone.acitivty.mine.wallet.WithDrawRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Jobs J38-J42 (agent application, friends drilled down, invitation, wallet and withdrawals, turnover)
 * from the launcher on, and the rules they rest on. Users of this class's own: Sun (13800000005, an
 * agent with a balance, bills and the friend chain Qian -> Zhou -> Wu below) and Wu (13800000008, not
 * an agent), in the stand-in's data.
 */
public class AgentWalletJobsTest extends AppTest {
    /**
     * The agent account: it has friends, a balance and bills, and most tests sign in with it.
     */
    private static final String SUN = "13800000005";
    /**
     * The account that is not yet an agent, used for the application form; it also appears as a
     * friend two levels below the agent.
     */
    private static final String WU = "13800000008";
    /**
     * Milliseconds in a day, for dating seeded records.
     */
    private static final long DAY = 86400000L;
    /**
     * Set once the old withdrawals are seeded, so a second run of that test in the same process
     * does not add them again.
     */
    private static boolean oldRecords;

    // ---- jobs

    @Test
    public void j38ApplyForAgentWithAPhoto() throws Exception {
        MainActivity main = mine(WU);
        tap(main.findViewById(R.id.my_agency_rl));
        AgentActivity agent = open(main, AgentActivity.class);
        // The agency screen shows a dialog while it loads the status; the apply button is tapped
        // only after that dialog closes.
        await("the agency status", () -> !ShadowDialog.getLatestDialog().isShowing());
        tap(agent.findViewById(R.id.to_agent_tv));
        ApplyAgentActivity apply = open(agent, ApplyAgentActivity.class);
        type(apply, R.id.phone_et, WU);
        type(apply, R.id.address_et, "9 Tea Road");
        type(apply, R.id.name_et, "Wu Fang");
        type(apply, R.id.company_et, "Wu Tea Co");
        type(apply, R.id.identity_et, "330100199001010000");
        addPhoto(apply, "id-card.jpg");
        tap(apply.findViewById(R.id.btn_login));
        // The form finishes only after a successful submit, so waiting on isFinishing waits for
        // the server's answer.
        await("the form closing", apply::isFinishing);
        JsonObject sent = record("users", "mobile", WU).getAsJsonObject("agentApply");
        // The stored agentStatus must be 1 after submitting, and the sent form must keep the
        // company name and a path to the uploaded image.
        assertEquals(1, record("users", "mobile", WU).get("agentStatus").getAsInt());
        assertEquals("Wu Tea Co", sent.get("companyName").getAsString());
        // The uploaded name carries digits that change per run, so only its shape is checked.
        assertTrue(sent.get("images").getAsString().matches(".*img/up-\\d+\\.jpg"));
    }

    @Test
    public void j39FriendsAndAnAgentsFriendsDrilledDownAndBack() {
        MainActivity main = mine(SUN);
        tap(main.findViewById(R.id.my_friend_rl));
        MyFriendActivity friends = open(main, MyFriendActivity.class);
        await("the friends", () -> rows(friends, R.id.recyclerView_friend).contains("Qian"));
        // The friend count and total amount are read before drilling down, from the top-level
        // screen.
        assertEquals("1", text(friends, R.id.number_tv));
        assertEquals("￥120.0", text(friends, R.id.total_money_tv));
        tapRow(friends, R.id.recyclerView_friend, "Qian");
        AgentFriendActivity agent = open(friends, AgentFriendActivity.class);
        await("Qian's friends", () -> rows(agent, R.id.recyclerView_friend).contains("Zhou"));
        tapRow(agent, R.id.recyclerView_friend, "Zhou");
        await("Zhou's friends", () -> rows(agent, R.id.recyclerView_friend).contains("Wu"));
        assertEquals("￥30.0", text(agent, R.id.total_money_tv));
        // A pull refreshes the user shown, not the one the screen opened on.
        pull(agent.findViewById(R.id.smoothRefreshLayout_firend), 600);
        await("the refresh", () -> count(agent, R.id.recyclerView_friend) > 0);
        // The row texts come in layout order: name, phone, then two amounts.
        assertEquals(Arrays.asList("Wu", "13800000008", "￥0.0", "￥30.0"), rows(agent, R.id.recyclerView_friend));
        // The first up goes back one level in the drilled-down list on the same screen; only the
        // second up, at the top level, finishes the screen.
        up(agent);
        await("Qian's friends again", () -> rows(agent, R.id.recyclerView_friend).contains("Zhou"));
        assertEquals(1, count(agent, R.id.recyclerView_friend));
        up(agent);
        assertTrue(agent.isFinishing());
    }

    @Test
    public void j40InviteAFriend() {
        MainActivity main = mine(SUN);
        tap(main.findViewById(R.id.recommend_friend_rl));
        FriendRecommendationActivity invite = open(main, FriendRecommendationActivity.class);
        await("the invitation code", () -> "TEA005".equals(text(invite, R.id.invitation_code)));
        tap(invite.findViewById(R.id.share_now));
        // Robolectric returns the popup window shown last, here the share sheet.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(R.id.share_wx));
        // The tip is searched among every text under the popup's root view, not only its content
        // view.
        assertTrue(texts(share.getContentView().getRootView()).contains(invite.getString(R.string.main_pay_tip_4)));
    }

    @Test
    public void j41WithdrawToABankCardAndSeeTheRecord() {
        // Set before signing in so the wallet loads 300 on its first fetch.
        server().setBalance(SUN, 300);
        MainActivity main = mine(SUN);
        tap(main.findViewById(R.id.wallet_rl));
        WalletActivity wallet = open(main, WalletActivity.class);
        await("the balance", () -> "300.0".equals(text(wallet, R.id.money)));
        tap(wallet.findViewById(R.id.icon_withdraw_rl));
        WithDrawActivity draw = open(wallet, WithDrawActivity.class);
        fillWithdrawal(draw, "120");
        // The bank shown is the one at list position 1 that fillWithdrawal picked.
        assertEquals("中国农业银行", text(draw, R.id.bank_tv));
        tap(draw.findViewById(R.id.btn_save));
        // Returning to the wallet makes it load again, which is where the new balance comes from.
        back(draw, wallet);
        // 300 - 120 = 180 once the wallet has reloaded.
        await("the new balance", () -> "180.0".equals(text(wallet, R.id.money)));
        tap(wallet.findViewById(R.id.icon_withdraw_history_rl));
        WithDrawRecordActivity records = open(wallet, WithDrawRecordActivity.class);
        await("the records", () -> count(records, R.id.recyclerView_record) > 0);
        List<String> first = texts(((RecyclerView) records.findViewById(R.id.recyclerView_record)).getChildAt(0));
        // The first record row holds bank name and card number in its first text and the amount in
        // its third.
        assertEquals("中国农业银行  6222020202020202", first.get(0));
        assertEquals("￥120.0", first.get(2));
    }

    @Test
    public void j42TurnoverFilteredByDateAndItsDetail() {
        MainActivity main = mine(SUN);
        tap(main.findViewById(R.id.count_rl));
        CountActivity count = open(main, CountActivity.class);
        await("the bills", () -> rows(count, R.id.recyclerView_count).contains("Refund: Wuyi Rock Tea"));
        // Sets the start date to 30 days ago; after the search the refund must be gone while the
        // commission stays.
        pickDate(count, R.id.comit_time, -30);
        tap(count.findViewById(R.id.search));
        await("the bills of the last 30 days", () -> !rows(count, R.id.recyclerView_count).contains("Refund: Wuyi Rock Tea"));
        assertTrue(rows(count, R.id.recyclerView_count).contains("Commission: West Lake Longjing"));
        tapRow(count, R.id.recyclerView_count, "Anji White Tea");
        CountDetailActivity detail = open(count, CountDetailActivity.class);
        await("the detail", () -> text(detail, R.id.create_time).length() > 0);
        assertEquals(detail.getString(R.string.order_output), text(detail, R.id.type_transaction_tv));
        // The detail of an outgoing order shows the amount with a minus sign.
        assertEquals("-96.0", text(detail, R.id.transaction_amount_tv));
        assertEquals(" 250g tin", text(detail, R.id.name_store_name));
        assertEquals("T5002", text(detail, R.id.order_number));
    }

    // ---- rules

    @Test
    public void aWithdrawalOfNoNumberOrOverTheBalanceIsRefused() {
        server().setBalance(SUN, 50);
        MainActivity main = mine(SUN);
        tap(main.findViewById(R.id.wallet_rl));
        WalletActivity wallet = open(main, WalletActivity.class);
        tap(wallet.findViewById(R.id.icon_withdraw_rl));
        WithDrawActivity draw = open(wallet, WithDrawActivity.class);
        // A lone dot is not a number, so the screen refuses it with a toast before anything is
        // sent.
        fillWithdrawal(draw, ".");
        tap(draw.findViewById(R.id.btn_save));
        assertEquals(draw.getString(R.string.main_user_tip22), ShadowToast.getTextOfLatestToast());
        type(draw, R.id.money, "80");
        tap(draw.findViewById(R.id.btn_save));
        // 80 is over the balance of 50; the refusal comes back as a toast, the screen stays open
        // and the balance is unchanged.
        await("the refusal", () -> "Your balance is not enough".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(draw.isFinishing());
        assertEquals(50, server().balance(SUN), 0);
    }

    @Test
    public void recordsFilteredByTheEndDatePickedAndPagedOn() {
        // Holding the server's lock makes the check and the seeding one step, so two tests cannot
        // both add the records.
        synchronized (server()) {
            if (!record("users", "mobile", SUN).has("cash")) {
                record("users", "mobile", SUN).add("cash", new com.google.gson.JsonArray());
            }
            // 25 withdrawals of more than a year ago: a page and a bit.
            for (int i = 0; !oldRecords && i < 25; i++) {
                JsonObject cash = new JsonObject();
                cash.addProperty("id", "w-old-" + i);
                cash.addProperty("bankName", "中国银行");
                cash.addProperty("bankNumber", "62170000000000" + (10 + i));
                cash.addProperty("cashAmount", 10);
                // Each record is 400 + i days old, so 400 to 424 days, all before the end date
                // picked 300 days back.
                cash.addProperty("createTime", System.currentTimeMillis() - (400 + i) * DAY);
                record("users", "mobile", SUN).getAsJsonArray("cash").add(cash);
            }
            oldRecords = true;
        }
        MainActivity main = mine(SUN);
        tap(main.findViewById(R.id.wallet_rl));
        WalletActivity wallet = open(main, WalletActivity.class);
        tap(wallet.findViewById(R.id.icon_withdraw_history_rl));
        WithDrawRecordActivity records = open(wallet, WithDrawRecordActivity.class);
        // Waits for the screen's first load so its results cannot land after the search and
        // replace them.
        await("the records the screen loads first", () -> callsOnTheirWay() == 0);
        // A start date picked and cancelled leaves the end date to go to its own field.
        tap(records.findViewById(R.id.comit_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel));
        // An end date 300 days back leaves only the 25 old records in the result.
        pickDate(records, R.id.late_comit, -300);
        assertEquals("", text(records, R.id.comit_time));
        tap(records.findViewById(R.id.search));
        // Twenty rows fill the first page; the other 5 must come from the next one.
        await("the first page", () -> count(records, R.id.recyclerView_record) == 20);
        RecyclerView list = records.findViewById(R.id.recyclerView_record);
        // Shows the last loaded row, lets the main looper lay it out, then drags upward to load
        // more.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        pull(records.findViewById(R.id.smoothRefreshLayout_record), -600);
        await("the next page below it", () -> count(records, R.id.recyclerView_record) == 25);
    }

    @Test
    public void theAgentFormChecksItsFieldsBeforeSending() {
        MainActivity main = mine(WU);
        tap(main.findViewById(R.id.my_agency_rl));
        AgentActivity agent = open(main, AgentActivity.class);
        tap(agent.findViewById(R.id.to_agent_tv));
        ApplyAgentActivity apply = open(agent, ApplyAgentActivity.class);
        type(apply, R.id.phone_et, "1380000");
        tap(apply.findViewById(R.id.btn_login));
        assertTrue(visibleTexts(apply).contains(apply.getString(R.string.user_login_tip_10)));
        type(apply, R.id.phone_et, WU);
        tap(apply.findViewById(R.id.btn_login));
        assertTrue(visibleTexts(apply).contains(apply.getString(R.string.input_address)));
        assertFalse(apply.isFinishing());
    }

    // ---- the app as a user and Android drive it

    /** Launches the app, logs in, and comes back to the mine tab once it shows the user's entries. */
    private MainActivity mine(String phone) {
        MainActivity main = signIn(phone);
        // Either entry being hidden shows the mine tab has applied the user's data.
        await("the mine entries", () -> main.findViewById(R.id.recommend_friend_rl).getVisibility() == View.GONE
                || main.findViewById(R.id.my_agency_rl).getVisibility() == View.GONE);
        return main;
    }

    private static void fillWithdrawal(WithDrawActivity draw, String amount) {
        type(draw, R.id.cardholder, "Sun Li");
        tap(draw.findViewById(R.id.bank_select));
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) banks.getContentView().findViewById(R.id.class_recyclerview)).performItemClick(null, 1, 1);
        type(draw, R.id.car_number, "6222020202020202");
        type(draw, R.id.money, amount);
    }

    /** Turns the picker's wheels to a day counted from today and confirms it. */
    private static void pickDate(Activity screen, int field, int days) {
        tap(screen.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The wheels are taken in layout order: year, month, day.
        wheels.get(0).setValue(day.get(Calendar.YEAR));
        // Calendar months start at 0, the picker's month wheel at 1.
        wheels.get(1).setValue(day.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(day.get(Calendar.DAY_OF_MONTH));
        tap(picker.findViewById(R.id.tv_finish));
    }

    /** Drags a refresh layout by dy (down refreshes, up loads more). */
    private static void pull(View layout, float dy) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of dy each; with dy 600 the finger goes from y 300 to 900 in
            // steps of 60.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 10, 0));
        }
        // The final position matches the last move, so the release adds no further distance.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /** The toolbar's navigation button. */
    private static void up(Activity screen) {
        List<ImageButton> buttons = new ArrayList<>();
        // The first ImageButton under the toolbar is taken as the navigation button.
        collect(screen.findViewById(R.id.toolbar), ImageButton.class, buttons);
        tap(buttons.get(0));
    }

    private static void tapRow(Activity screen, int list, String text) {
        RecyclerView rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                tap(rows.getChildAt(i));
                return;
            }
        }
        // Fails the test when no laid-out row holds the text, for example when it is scrolled off
        // screen.
        throw new AssertionError("no row " + text);
    }

    private static int count(Activity screen, int list) {
        // Counts adapter items, not laid-out rows, so rows off screen are included.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** The texts of the rows laid out in a list. */
    private static List<String> rows(Activity screen, int list) {
        // Only rows that are laid out contribute texts, unlike count.
        return texts(screen.findViewById(list));
    }

    /**
     * Depth-first, so matches come in view-tree order with each parent before its children.
     */
    private static <V> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
