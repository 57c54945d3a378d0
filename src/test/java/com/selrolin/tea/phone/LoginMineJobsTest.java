/*
 * Drives the app under Robolectric through login, registration, third-party sign-in, the mine tab,
 * profile edits, level and shop application, shipping addresses and settings. It then checks both
 * the screens and the records left in the JSON data held by server(). Each test starts from
 * launch() or signIn and walks the screens with the inherited tap, type, open, follow and back
 * helpers. It waits with await wherever an answer must arrive before the UI changes. Data in
 * server() is read and changed only inside a lock on that object. Tests that change a profile,
 * shop, addresses or login state each use their own phone number, so the seeded user u1 stays as
 * it was.
 */
package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lgc.lgcutillibrary.util.data.MySharedPreferencesUtil;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.acitivty.login.RegistActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.AboutTeaActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.AddingActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.ContactUsActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.OpinionActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.SettingActivity;
import com.selrolin.tea.phone.acitivty.mine.setting.ShippingAddressActivity;
import com.selrolin.tea.phone.acitivty.mine.user.MyLevelActivity;
import com.selrolin.tea.phone.acitivty.mine.user.OpenShopActivity;
import com.selrolin.tea.phone.acitivty.mine.user.UserActivity;
import com.selrolin.tea.phone.acitivty.mine.wallet.WalletActivity;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.RegisterThirdDto;
import com.selrolin.tea.phone.util.database.TeaDbHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/**
 * Jobs J29-J37 (login, register, third-party sign-in, mine tab, profile, level, shop, addresses,
 * settings) from the launcher on, and the rules they rest on. 13800000001 (u1) logs in; profile,
 * shop, address and logout jobs each use a user of their own, put into the stand-in's data.
 */
public class LoginMineJobsTest extends AppTest {
    /**
     * Phone number of the seeded user u1, used by j29, j32 and the two login rule tests.
     */
    private static final String PHONE = "13800000001";

    // ---- jobs

    @Test
    public void j29LogInWithPhoneAndSmsCode() {
        // signIn returns the main screen after logging in, and the member id must then sit in the
        // project_sp preferences under memberId.
        MainActivity main = signIn(PHONE);
        assertEquals("u1", prefs(main).getString("memberId", null));
        // The push alias is read back from the broadcasts recorded by the shadow application; see
        // lastAliasSet.
        assertEquals("u1", lastAliasSet());
        // The mine tab fills in the user's name only after its own request answers, so this polls
        // rather than asserting at once.
        await("the mine tab's user", () -> "Lin".equals(text(main, R.id.name)));
    }

    @Test
    public void j30Register() {
        String phone = "13900000001";
        MainActivity main = launch();
        LoginActivity login = loginScreen(main);
        tap(login, R.id.btn_regist);
        RegistActivity regist = open(login, RegistActivity.class);
        // Typing starts only after the screen's first request has filled this text, so later
        // answers don't overwrite the typed fields.
        await("the welfare text", () -> text(regist, R.id.activity_tv).startsWith("Register now"));
        type(regist, R.id.login_phone, phone);
        // requestCode triggers the SMS request for this number and returns the code, which is
        // typed back as a real user would.
        type(regist, R.id.login_identify, requestCode(regist, phone));
        // The invitation code decides the new user's superior; with TEA002 the record must end up
        // with superiorId u2, as asserted below.
        type(regist, R.id.login_invatation_et, "TEA002");
        tap(regist, R.id.btn_login);
        await("the register screen closing", regist::isFinishing);
        // A successful registration finishes both the register screen and the login screen beneath
        // it.
        assertTrue(login.isFinishing());
        JsonObject user = record("users", "mobile", phone);
        assertEquals("u2", user.get("superiorId").getAsString());
        // The stored memberId equals the new record's userId, so registering also logs the new
        // user in.
        assertEquals(user.get("userId").getAsString(), prefs(main).getString("memberId", null));
    }

    @Test
    public void j31ThirdPartySignInAndBindingAPhone() {
        LoginActivity login = loginScreen(launch());
        // Neither third-party button gets past its own step here: the first ends in a toast, the
        // second in an on-screen message.
        tap(login, R.id.login_qq);
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.login_wx);
        assertTrue(shown(login).contains("您还未安装微信"));

        // No sign-in stand-in brings an account, so RegistActivity type 2 is started with the intent
        // LoginActivity sends on a "no account yet" answer (code 18, result -2).
        String phone = "13900000002";
        // The first two dto values reappear below as the account username and the nickname of the
        // bound user.
        Intent bind = new Intent(login, RegistActivity.class).putExtra("type", 2)
                .putExtra("register", new RegisterThirdDto("qq-open-new", "Qiao", 3, "", "", "Yunnan", "Pu'er", "", ""));
        // The login screen is paused first, so it sits behind the bind screen as it would after
        // starting it itself.
        pause(login);
        RegistActivity regist = start(RegistActivity.class, bind);
        type(regist, R.id.login_phone, phone);
        type(regist, R.id.login_identify, requestCode(regist, phone));
        type(regist, R.id.login_invatation_et, "TEA001");
        tap(regist, R.id.btn_login);
        await("the bind screen closing", regist::isFinishing);
        // Binding a phone also finishes the login screen that led to it.
        assertTrue(login.isFinishing());
        JsonObject user = record("users", "mobile", phone);
        assertEquals("Qiao", user.get("nickname").getAsString());
        // The third-party id is stored as the first entry of the user's accounts array.
        assertEquals("qq-open-new", user.getAsJsonArray("accounts").get(0).getAsJsonObject().get("username").getAsString());
    }

    @Test
    public void j32MineTab() {
        MainActivity main = signIn(PHONE);
        // Both conditions are awaited together, because the agency row is hidden only once the
        // user's data has been applied.
        await("the user and the order summary", () -> "Lin".equals(text(main, R.id.name))
                && main.findViewById(R.id.my_agency_rl).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.recommend_friend_rl).getVisibility());
        // Each pair is a badge view id and the payStatus it counts: 0 for the not-pay badge, 2 for
        // the not-receive badge.
        for (int[] badge : new int[][]{{R.id.img_not_pay_tv, 0}, {R.id.img_not_receive_tv, 2}}) {
            int count = orders("u1", badge[1]);
            // A badge with no orders is INVISIBLE rather than GONE and still holds its count; a
            // count of 0 gives INVISIBLE and the text "0".
            assertEquals(count > 0 ? View.VISIBLE : View.INVISIBLE, main.findViewById(badge[0]).getVisibility());
            assertEquals(String.valueOf(count), text(main, badge[0]));
        }
        tap(main, R.id.wallet_rl);
        // follow checks that tapping the wallet row started WalletActivity.
        follow(main, WalletActivity.class);
    }

    @Test
    public void j33UserInfoNicknameAndAvatar() throws IOException {
        // A number used by this test alone, so renaming and re-uploading the avatar affect no
        // other test.
        String phone = "13900000093";
        // If the record is missing, loggedIn seeds it with nickname Mei, sex 2 and headerImg
        // img/mei.png, the values checked below.
        MainActivity main = loggedIn(phone);
        tap(main, R.id.header_iv);
        UserActivity user = open(main, UserActivity.class);
        assertEquals("Mei", text(user, R.id.setting_nick_tv));
        tap(user, R.id.main_user_nickname);
        // The nickname editor is the latest dialog, and its sure button sends the change.
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.put_nick_name)).setText("Mei Lan");
        tap(nick.findViewById(R.id.btn_sure));
        // Coming back to the main screen must refresh the mine tab with the new nickname.
        back(user, main);
        await("the new nickname on the mine tab", () -> "Mei Lan".equals(text(main, R.id.name)));
        assertEquals("Mei Lan", record("users", "mobile", phone).get("nickname").getAsString());
        // Changing the nickname must leave the seeded avatar path and sex as they were.
        assertTrue(record("users", "mobile", phone).get("headerImg").getAsString().endsWith("img/mei.png"));
        assertEquals(2, record("users", "mobile", phone).get("sex").getAsInt());

        tap(main, R.id.header_iv);
        user = open(main, UserActivity.class);
        tap(user, R.id.main_user_head);
        // tv2 is the dialog choice that leads to a gallery pick, as the ACTION_PICK check just
        // after shows.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv2));
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with a file uri makes the screen go on to start a crop request.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("head.jpg"))));
        Intent crop = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 300x300 bitmap in the "data" extra, which becomes the uploaded
        // avatar.
        shadowOf(user).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        back(user, main);
        String avatar = record("users", "mobile", phone).get("headerImg").getAsString();
        // Uploaded images get a path containing img/up-; the assertion message shows the actual
        // value on failure.
        assertTrue(avatar, avatar.contains("img/up-"));
        // Uploading the avatar must not undo the earlier nickname change.
        assertEquals("Mei Lan", record("users", "mobile", phone).get("nickname").getAsString());
    }

    @Test
    public void j34j35MyLevelAndOpenAShop() throws IOException {
        String phone = "13900000094";
        MainActivity main = loggedIn(phone);
        tap(main, R.id.header_iv);
        UserActivity user = open(main, UserActivity.class);
        tap(user, R.id.main_user_level);
        MyLevelActivity level = open(user, MyLevelActivity.class);
        // The grade appears only after the level request answers.
        await("the grade", () -> "Tea friend".equals(text(level, R.id.leve)));
        // The next level's benefits are loaded into the WebView with loadDataWithBaseURL, and the
        // shadow keeps that last call.
        assertTrue(shadowOf((WebView) level.findViewById(R.id.next_level_equity)).getLastLoadDataWithBaseURL().data
                .contains("Silver member: free freight"));

        tap(level, R.id.apply_shop);
        OpenShopActivity shop = open(level, OpenShopActivity.class);
        type(shop, R.id.input_name, "Mei Lan");
        type(shop, R.id.input_contact, phone);
        type(shop, R.id.input_address, "3 Tea Lane");
        type(shop, R.id.edtext, "A small shop for Pu'er");
        // The attached photo must be uploaded, since the stored application refers to it by an
        // img/up- path.
        addPhoto(shop, "shop.jpg");
        tap(shop, R.id.btn_sumit);
        back(shop, level);
        // The submitted shop application is kept under shopApply on the user's own record.
        JsonObject apply = record("users", "mobile", phone).getAsJsonObject("shopApply");
        assertEquals(phone, apply.get("contactWay").getAsString());
        assertEquals("3 Tea Lane", apply.get("address").getAsString());
        assertTrue(apply.get("images").getAsString().contains("img/up-"));
    }

    @Test
    public void j36ShippingAddresses() {
        String phone = "13900000095";
        MainActivity main = loggedIn(phone);
        tap(main, R.id.setting_ll);
        SettingActivity setting = open(main, SettingActivity.class);
        tap(setting, R.id.setting_address_rl);
        ShippingAddressActivity list = open(setting, ShippingAddressActivity.class);
        // rows reports 0 until the list container is shown, so waiting for 1 waits for the seeded
        // default address to load.
        await("the list", () -> rows(list) == 1);

        tap(list, R.id.add_address);
        AddingActivity adding = open(list, AddingActivity.class);
        // The region picker's confirm button is found by its text and tapped without changing the
        // selection. The address therefore gets the picker's initial region, the prefix asserted
        // below.
        tap(adding, R.id.current_country_ll);
        java.util.ArrayList<View> confirm = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        tap(confirm.get(0));
        type(adding, R.id.receiver, "Mei Lan");
        type(adding, R.id.setting_phone_et, "13900000091");
        type(adding, R.id.address_edtext_tv, "9 Well Street");
        tap(adding, R.id.btn_save);
        back(adding, list);
        // Returning from the adding screen reloads the list, which now holds the seeded row and
        // the new one.
        await("the new address", () -> rows(list) == 2);
        // address_detail joins province, city, district and street with no separators.
        assertEquals("北京市北京市东城区9 Well Street", text(row(list, 1), R.id.address_detail));

        // Selecting the new row makes it the default, and the seeded row's label switches to the
        // other text.
        tap(row(list, 1).findViewById(R.id.select_address_ll));
        await("the new default", () -> "默认地址".equals(text(row(list, 1), R.id.default_address_tv)));
        assertEquals("设为默认", text(row(list, 0), R.id.default_address_tv));

        tap(row(list, 1).findViewById(R.id.edit_ll));
        AddingActivity edit = open(list, AddingActivity.class);
        type(edit, R.id.address_edtext_tv, "10 Well Street");
        tap(edit, R.id.btn_save);
        back(edit, list);
        await("the edited address", () -> text(row(list, 1), R.id.address_detail).endsWith("10 Well Street"));
        // Editing the street of the default address keeps it the default.
        assertEquals("默认地址", text(row(list, 1), R.id.default_address_tv));
    }

    @Test
    public void j37SettingsAboutContactFeedbackLogout() throws IOException {
        // A number used by this test alone, because it logs that user out.
        String phone = "13900000096";
        MainActivity main = loggedIn(phone);
        tap(main, R.id.setting_ll);
        SettingActivity setting = open(main, SettingActivity.class);

        tap(setting, R.id.setting_about_rl);
        AboutTeaActivity about = open(setting, AboutTeaActivity.class);
        await("the about page", () -> loaded(about, R.id.about_us_wv).contains("About us"));
        // The page is finished explicitly, and back then checks that settings is in front again.
        about.finish();
        back(about, setting);

        tap(setting, R.id.setting_contact_rl);
        ContactUsActivity contact = open(setting, ContactUsActivity.class);
        await("the contact page", () -> loaded(contact, R.id.content).contains("400-820-1234"));
        contact.finish();
        back(contact, setting);

        tap(setting, R.id.setting_feedback_rl);
        OpinionActivity opinion = open(setting, OpinionActivity.class);
        type(opinion, R.id.edtext, "Please sell smaller packs");
        type(opinion, R.id.contact_number, phone);
        addPhoto(opinion, "feedback.jpg");
        tap(opinion, R.id.btn_sumit);
        // A submitted feedback is answered with a dialog; polling for its sure button waits for
        // that answer.
        await("the service contact dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv1).contains("400"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        back(opinion, setting);
        // lastFeedback returns the newest entry, which this submission must have appended.
        JsonObject feedback = lastFeedback();
        assertEquals("Please sell smaller packs", feedback.get("textContent").getAsString());
        assertTrue(feedback.get("images").getAsString().contains("img/up-"));

        // One cart row is stored in the local "tea" table before logout, so that clearing the cart
        // on logout can be checked.
        CarBean tea = new CarBean();
        tea.setId("p1");
        tea.setSecondType("\"250g\"");
        tea.setCount(1);
        TeaDbHelper.getInstance(main).saveCarBean("tea", tea);
        tap(setting, R.id.btn_loginout);
        // Logout clears the login flag only after its own step completes, so this polls for it.
        await("the logout", () -> !MySharedPreferencesUtil.isLoginIn(main));
        // try-with-resources closes the cursor even when the count assertion fails.
        try (Cursor cart = TeaDbHelper.getInstance(main).queryTable("tea")) {
            assertEquals(0, cart.getCount());
        }
        // Logging out opens the login screen and finishes settings.
        LoginActivity login = follow(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // Backing out of login returns to the main screen, which shows the guest label again.
        login.onBackPressed();
        back(login, main);
        assertEquals("点击登录", text(main, R.id.name));
    }

    // ---- rules

    @Test
    public void loginAndRegisterCheckTheirFieldsBeforeSending() {
        LoginActivity login = loginScreen(launch());
        // Each check fires before any request: with no phone entered, asking for a code shows the
        // phone message.
        tap(login, R.id.login_get_indentify);
        assertTrue(shown(login).contains("请输入正确的手机号码"));
        // A ten-digit number is refused by the login button as well as by the code button.
        type(login, R.id.login_phone, "1380000000");
        tap(login, R.id.btn_login);
        assertTrue(shown(login).contains("请输入正确的手机号码"));
        type(login, R.id.login_phone, PHONE);
        tap(login, R.id.btn_login);
        assertTrue(shown(login).contains("请输入验证码"));
        // A code containing letters is refused locally, so no login is attempted.
        type(login, R.id.login_identify, "12ab");
        tap(login, R.id.btn_login);
        assertTrue(shown(login).contains("验证码有误，请重新获取"));
        assertFalse(MySharedPreferencesUtil.isLoginIn(login));

        tap(login, R.id.btn_regist);
        RegistActivity regist = open(login, RegistActivity.class);
        type(regist, R.id.login_phone, "13900000003");
        type(regist, R.id.login_identify, "123456");
        tap(regist, R.id.btn_login);
        // Registering without an invitation code is refused, and no user record is created for the
        // number.
        assertTrue(shown(regist).contains("请输入邀请码"));
        assertNull(record("users", "mobile", "13900000003"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheCountdownRunsAMinute() {
        LoginActivity login = loginScreen(launch());
        type(login, R.id.login_phone, PHONE);
        String code = requestCode(login, PHONE);
        // Once a code is requested, the button is disabled and shows a countdown.
        assertFalse(login.findViewById(R.id.login_get_indentify).isEnabled());
        assertTrue(text(login, R.id.login_get_indentify).endsWith("秒后重新获取"));
        // The typed code always differs from the real one: if the real code is 000000, 111111 is
        // typed, otherwise 000000.
        type(login, R.id.login_identify, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        // Unlike the local checks above, this refusal text comes back from the request.
        await("the refusal", () -> shown(login).contains("The verification code is wrong"));
        assertFalse(MySharedPreferencesUtil.isLoginIn(login));
        // Advancing the main looper 61 seconds runs past the one-minute countdown, so the button
        // is enabled again with the retry label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.login_get_indentify).isEnabled());
        assertEquals("重新获取", text(login, R.id.login_get_indentify));
    }

    @Test
    public void guestsAreSentToLoginExceptForSettings() {
        // Launched without login, so guarded entries must send the guest to the login screen.
        MainActivity main = launch();
        touchTab(main, R.id.lin_me);
        await("the mine tab", () -> main.findViewById(R.id.wallet_rl) != null);
        tap(main, R.id.wallet_rl);
        // A guarded row shows a toast and then opens LoginActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        follow(main, LoginActivity.class);
        // Settings opens for a guest, but its logout button is hidden.
        tap(main, R.id.setting_ll);
        SettingActivity setting = open(main, SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.btn_loginout).getVisibility());
        // The address entry inside settings still requires login.
        tap(setting, R.id.setting_address_rl);
        follow(setting, LoginActivity.class);
    }

    @Test
    public void theDefaultAddressCannotBeDeletedOthersCan() {
        String phone = "13900000092";
        MainActivity main = loggedIn(phone);
        // A second address with fixed:0 is added beside the seeded default, which has fixed:1,
        // while holding the same lock as the other data helpers.
        synchronized (server()) {
            record("users", "mobile", phone).getAsJsonArray("addresses").add(new JsonParser().parse("{id:'a-m-2',linkman:'Mei',linkmanMobile:'"
                    + phone + "',province:'Yunnan',city:'Kunming',district:'Wuhua',address:'2 Side Street',fixed:0}"));
        }
        tap(main, R.id.setting_ll);
        SettingActivity setting = open(main, SettingActivity.class);
        tap(setting, R.id.setting_address_rl);
        ShippingAddressActivity list = open(setting, ShippingAddressActivity.class);
        await("the list", () -> rows(list) == 2);
        // Row 0 is the default, so deleting it is refused with a toast and nothing is removed.
        tap(row(list, 0).findViewById(R.id.delet_ll));
        assertEquals("默认地址不能删除", ShadowToast.getTextOfLatestToast());
        // Toasts are cleared so the null check below proves the second deletion shows none.
        ShadowToast.reset();
        tap(row(list, 1).findViewById(R.id.delet_ll));
        await("the other address gone", () -> rows(list) == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The non-default address is removed from the record as well as the list, leaving only the
        // seeded default.
        assertEquals(1, record("users", "mobile", phone).getAsJsonArray("addresses").size());
        assertEquals("1 Tea Road", record("users", "mobile", phone).getAsJsonArray("addresses").get(0).getAsJsonObject().get("address").getAsString());
    }

    // ---- helpers

    /** Mine tab, then its login entry, as a guest does. */
    private LoginActivity loginScreen(MainActivity main) {
        // Opens the login screen the way a guest does: show the mine tab, then tap the name field.
        touchTab(main, R.id.lin_me);
        await("the mine tab", () -> main.findViewById(R.id.name) != null);
        tap(main, R.id.name);
        return open(main, LoginActivity.class);
    }

    /** Logs in as the user with this phone (made here if the stand-in has none) and shows the mine tab. */
    private MainActivity loggedIn(String phone) {
        // The check and the insert run under one lock, so the user is added once even if other
        // code edits the data meanwhile.
        synchronized (server()) {
            if (record("users", "mobile", phone) == null) {
                // The Java escape \\' becomes \' in the JSON text, which the lenient parser reads
                // as the apostrophe in Pu'er; ids derive from the phone, such as m13900000093.
                server().data().getAsJsonArray("users").add(new JsonParser().parse("{userId:'m" + phone + "',mobile:'" + phone
                        + "',nickname:'Mei',sex:2,headerImg:'img/mei.png',balance:0,accumulatePoints:0,invitationCode:'M" + phone
                        + "',superiorId:'u1',agentStatus:0,addresses:[{id:'a-m-1',linkman:'Mei',linkmanMobile:'" + phone
                        + "',province:'Yunnan',city:'Pu\\'er',district:'Simao',address:'1 Tea Road',fixed:1}]}"));
            }
        }
        MainActivity main = signIn(phone);
        // startsWith accepts the seeded nickname as well as a longer one left by an earlier rename
        // of the same record.
        await("the mine tab's user", () -> text(main, R.id.name).startsWith("Mei"));
        return main;
    }

    /**
     * Counts, under the data lock, the orders of one user with one payStatus; this is the number
     * the mine tab's badges must show.
     */
    private static int orders(String userId, int payStatus) {
        int n = 0;
        synchronized (server()) {
            for (JsonElement o : server().data().getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (userId.equals(order.get("userId").getAsString()) && order.get("payStatus").getAsInt() == payStatus) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * The newest feedback is the last array element; an empty array makes get(-1) throw.
     */
    private static JsonObject lastFeedback() {
        synchronized (server()) {
            com.google.gson.JsonArray all = server().data().getAsJsonArray("feedback");
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }

    /** The alias the app last gave the push service. */
    private static String lastAliasSet() {
        String alias = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(i.getAction())) {
                alias = ((cn.jpush.android.api.JPushMessage) i.getSerializableExtra("message")).getAlias();
            }
        }
        return alias;
    }

    /**
     * The preferences file name must match the one the app writes memberId to.
     */
    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("project_sp", Context.MODE_PRIVATE);
    }

    private static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /**
     * Idles the main looper first, so toasts and messages already posted are on screen before the
     * texts are collected.
     */
    private static java.util.List<String> shown(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(screen);
    }

    /**
     * Returns an empty string while nothing has been loaded, so await's contains check is false
     * instead of throwing.
     */
    private static String loaded(Activity screen, int webViewId) {
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadDataWithBaseURL();
        return d == null ? "" : d.data;
    }

    /**
     * Counts 0 while list_ll is not visible, even if the adapter already holds items.
     */
    private static int rows(ShippingAddressActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView_address);
        return list.findViewById(R.id.list_ll).getVisibility() == View.VISIBLE ? recycler.getAdapter().getItemCount() : 0;
    }

    private static View row(ShippingAddressActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView_address);
        // Measuring and laying out at 1080x1920 binds the view holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
