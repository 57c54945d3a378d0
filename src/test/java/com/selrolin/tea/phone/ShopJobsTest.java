/*
 * Drives the shop, category, search, product detail, spec popup, cart, customer service and share
 * screens under Robolectric with real taps, then checks what each screen's adapter or views hold
 * against the product records that record() and records() return. The user-driven helpers open
 * screens and wait for data: open, firstProduct, searchScreen, search and choose. The reading
 * helpers take names, prices or comments from adapters and rows from the "tea" cart table. The
 * record helpers filter the same products the app is expected to show. Cart rows outlive a test,
 * so each test snapshots the row ids first and deletes the new ones afterwards. Popup helpers such
 * as choose only work after a tap has opened the spec popup.
 */
package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.car.OrderSureActivity;
import com.selrolin.tea.phone.acitivty.category.CategoryFragment;
import com.selrolin.tea.phone.acitivty.login.LoginActivity;
import com.selrolin.tea.phone.acitivty.shop.ShopFragment;
import com.selrolin.tea.phone.acitivty.shop.detail.PicActivity;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.acitivty.shop.search.SeachActivity;
import com.selrolin.tea.phone.adapter.MainShopAdapter;
import com.selrolin.tea.phone.adapter.MainShopCateAdapter;
import com.selrolin.tea.phone.adapter.SearchShopAdapter;
import com.selrolin.tea.phone.adapter.ShopCommonAdapter;
import com.selrolin.tea.phone.model.CarBean;
import com.selrolin.tea.phone.model.ProductCommentDto;
import com.selrolin.tea.phone.model.ProductSearchDto.ProductSearhBean.ProductListBean;
import com.selrolin.tea.phone.util.constants.AppConstants;
import com.selrolin.tea.phone.util.database.TeaDbHelper;
import com.selrolin.tea.phone.util.file.FileConfig;
import com.selrolin.tea.phone.util.view.flowtagview.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Jobs J12-J19 (shop tab, category tab, search, product detail, spec and cart, buy now, customer
 * service, share) from the launcher against the stand-in, then the rules they rest on.
 */
public class ShopJobsTest extends AppTest {
    /**
     * Phone number buyNow logs in with after the guest is sent to the login screen.
     */
    private static final String USER = "13800000003";
    /**
     * The cart row ids present when the current test began; removeAddedCartRows deletes every
     * other id, leaving earlier rows untouched.
     */
    private final Set<String> cartRowsBefore = new HashSet<>();

    /**
     * A fresh start opens on the home tab, with the permissions granted as a user would on the first
     * start; the click guards keep their last click for the run while each test's clock starts again.
     */
    @Before
    public void freshStart() {
        // A null product selects every row (see cart), so this snapshots all "_id" values, not one
        // product's.
        cartRowsBefore.addAll(cart(null, null, "_id"));
        // Granted on the application before any screen starts, so screens that check these
        // permissions at start find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** The cart table lives for the whole run: the rows a test added leave with it. */
    @After
    public void removeAddedCartRows() {
        // Rows are compared by id text, so a row whose count changed but existed before is kept as
        // it now stands.
        for (String id : cart(null, null, "_id")) {
            if (!cartRowsBefore.contains(id)) TeaDbHelper.getInstance(RuntimeEnvironment.getApplication()).deleteById(Integer.parseInt(id));
        }
    }

    /** J12: the first top category's products, another category tab; offline, the cached page. */
    @Test
    public void shopTab() {
        // Products are compared in record order, so the first category's list must match names()
        // element by element, not just as a set.
        MainActivity main = open();
        touchTab(main, R.id.lin_shop);
        await("the first category", () -> shown(main).equals(names(p -> cat(p, 0).equals("c1"))));
        View tabs = view(main, ShopFragment.class).findViewById(R.id.recyclerView_intor);
        // Only laid-out rows are read, so this checks the first three top categories in order.
        assertEquals(Arrays.asList("Green tea", "Black tea", "Oolong"), rowTexts((RecyclerView) tabs));
        // The second tab row is the "Black tea" category, whose products all have "c2" at category
        // level 0.
        tapApart(((RecyclerView) tabs).getChildAt(1));
        await("the second category", () -> shown(main).equals(names(p -> cat(p, 0).equals("c2"))));

        // The first screen is finished and the network reported as absent before a second launch,
        // so the products that appear can only come from what the first launch kept.
        main.finish();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = open();
        touchTab(offline, R.id.lin_shop);
        // There is no await here: the cached first category must be in the adapter as soon as the
        // tab is touched.
        assertEquals(names(p -> cat(p, 0).equals("c1")), shown(offline));
    }

    /** J13: three levels of category filter, each with its "all" entry. */
    @Test
    public void categoryTab() {
        MainActivity main = open();
        touchTab(main, R.id.lin_category);
        View v = view(main, CategoryFragment.class);
        // Three lists, one per category level: top category, child, and the child's second level.
        RecyclerView fathers = v.findViewById(R.id.recyclerView_intor), children = v.findViewById(R.id.recyclerView_left),
                seconds = v.findViewById(R.id.recyclerView_year);
        await("the first category", () -> cateShown(v).equals(names(p -> cat(p, 0).equals("c1"))));
        // Index 0 of each child list is the "all" entry, so index 2 is the second real child: here
        // "Biluochun", whose products carry "c12" at level 1.
        assertEquals(Arrays.asList("全部", "Longjing", "Biluochun"), rowTexts(children));
        tapApart(children.getChildAt(2));
        await("the child category", () -> cateShown(v).equals(names(p -> cat(p, 1).equals("c12"))));
        // Choosing a child fills the third list, again led by its "all" entry; index 2, "Taihu",
        // narrows to level-2 category "c122".
        assertEquals(Arrays.asList("全部", "Dongting", "Taihu"), rowTexts(seconds));
        tapApart(seconds.getChildAt(2));
        await("the second-level category", () -> cateShown(v).equals(names(p -> cat(p, 2).equals("c122"))));
        // Switching the top category to the third one ("Oolong", "c3") must replace the child list
        // too, as the next assertion checks.
        tapApart(fathers.getChildAt(2));
        await("another father", () -> cateShown(v).equals(names(p -> cat(p, 0).equals("c3"))));
        assertEquals(Arrays.asList("全部", "Tieguanyin", "Dahongpao"), rowTexts(children));
    }

    /** J14: keyword, price range from the drawer, a result opens its product. */
    @Test
    public void search() {
        SeachActivity s = searchScreen();
        // Before any keyword, the first results hold as many entries as there are products.
        assertEquals(names(p -> true).size(), results(s, ProductListBean::getName).size());
        search(s, "longjing");
        // Compared as sets, because the result order follows the default sort and not record
        // order.
        assertEquals(new HashSet<>(names(p -> s(p, "name").contains("Longjing"))), new HashSet<>(results(s, ProductListBean::getName)));
        // Opens the filter drawer that holds the price fields and its OK button.
        tapApart(s.findViewById(R.id.search_screen_ll));
        ((EditText) s.findViewById(R.id.low_price_et)).setText("100");
        ((EditText) s.findViewById(R.id.hight_price_et)).setText("200");
        tapApart(s.findViewById(R.id.fram_ok_but));
        // Both ends are inclusive: a Longjing product priced exactly 100 or 200 is expected among
        // the results.
        List<String> inRange = names(p -> s(p, "name").contains("Longjing") && n(p, "price") >= 100 && n(p, "price") <= 200);
        await("the price range", () -> new HashSet<>(results(s, ProductListBean::getName)).equals(new HashSet<>(inRange)));
        tapApart(((RecyclerView) s.findViewById(R.id.recyclerView_shop)).getChildAt(1));
        // The second result row must open the detail screen with that result's id as the "shopId"
        // extra.
        assertEquals(results(s, ProductListBean::getId).get(1), follow(s, ShopDetailActivity.class).getIntent().getStringExtra("shopId"));
    }

    /** J15: prices, freight, HTML detail, comments; a comment picture and the banner picture saved. */
    @Test
    public void productDetail() {
        ShopDetailActivity d = firstProduct();
        JsonObject p1 = record("products", "id", "p1");
        // The price line is the record's price text after a "￥ " prefix, with no reformatting of
        // the number.
        assertEquals("￥ " + s(p1, "price"), text(d, R.id.tv_shop_preferentialPrice));
        assertEquals(d.getString(R.string.main_shop_8, "10.00", "199.0"), text(d, R.id.tv_shop_express));
        // Markup is stripped from the record's detail before the check, so the test passes whether
        // or not the page loaded into the WebView wraps the detail in more tags.
        assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.wv_shop_detail)).getLastLoadDataWithBaseURL().data.contains(s(p1, "detail").replaceAll("<[^>]*>", "")));
        ListView list = d.findViewById(R.id.listView);
        List<String> comments = new ArrayList<>();
        for (JsonElement c : p1.getAsJsonArray("comments")) comments.add(s(c.getAsJsonObject(), "content"));
        // Comments arrive after the detail, so this waits for at least two before comparing the
        // first two with the record's comments in order.
        await("the comments", () -> comments(d).size() >= 2);
        List<String> shownComments = new ArrayList<>();
        for (ProductCommentDto.ProductBean.CommentProductListBean c : comments(d)) shownComments.add(c.getContent());
        assertEquals(comments.subList(0, 2), shownComments.subList(0, 2));
        // Scrolling to the first row after the headers lays out the comment rows, so their picture
        // layouts become children that can be searched.
        list.setSelection(list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FlowTagLayout pictures = null;
        // Keeps the last visible picture layout among the laid-out rows; the tap below needs it to
        // hold at least two pictures.
        for (int i = 0; i < list.getChildCount(); i++) {
            View f = list.getChildAt(i).findViewById(R.id.fl_ico);
            if (f != null && f.isShown()) pictures = (FlowTagLayout) f;
        }
        // Tapping the second picture must open the viewer with both pictures, already paged to
        // index 1.
        tapApart(pictures.getChildAt(1));
        PicActivity pic = follow(d, PicActivity.class);
        assertEquals(2, pic.getIntent().getStringArrayListExtra("piclis").size());
        assertEquals(1, ((android.support.v4.view.ViewPager) pic.findViewById(R.id.view_pager)).getCurrentItem());

        // Back at the top so the banner is laid out before it is touched.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View banner = d.findViewById(R.id.loop_view_pager);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap on the banner, which opens the
        // picture dialog.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Dialog picture = ShadowDialog.getLatestDialog();
        // The dialog's private "bitmap" field is read by reflection; it stays null until the
        // picture has loaded, and saving needs it.
        await("the picture", () -> ReflectionHelpers.getField(picture, "bitmap") != null);
        picture.findViewById(R.id.pic_iv).performLongClick();
        // A missing image directory counts as zero files, so the first save still shows as exactly
        // one more file.
        int saved = count(new File(FileConfig.IMAGE_PATH).list());
        tapApart(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals(saved + 1, count(new File(FileConfig.IMAGE_PATH).list()));
        assertEquals(d.getString(R.string.car_tip_16), ShadowToast.getTextOfLatestToast());
    }

    /** J16: spec and quantity (clamped to the spec's stock), added to the cart table. */
    @Test
    public void specAndAddToCart() {
        ShopDetailActivity d = firstProduct();
        String spec = "已选  \"Gift box\"  \"250g\"";
        // The count already in the cart for this spec, so leftovers from earlier tests do not
        // change the expected total.
        int before = cartCount("p1", spec);
        tapApart(d.findViewById(R.id.shop_detail_choice));
        // Type index 1 and size index 1 select the "Gift box" and "250g" spec, whose stock is 5.
        View pop = choose(d, 1, 1);
        assertEquals("5", text(pop, R.id.tv_stock));
        ((EditText) pop.findViewById(R.id.count_tv)).setText("9");
        // Typing 9 into the quantity field with a stock of 5 must leave 5 in it, and 5 is what the
        // cart gains.
        assertEquals("5", text(pop, R.id.count_tv));
        tapApart(pop.findViewById(R.id.tv_shop_car));
        assertTrue(visibleTexts(d).contains(d.getString(R.string.main_tip_6)));
        assertEquals(spec, text(d, R.id.specification));
        assertEquals(before + 5, cartCount("p1", spec));
        // One cart row only, holding the chosen spec's id "p1s3".
        assertEquals(Arrays.asList("p1s3"), cart("p1", spec, "specificationId"));
    }

    /** J17: buy now asks a guest to log in first, then opens the order confirmation with the choice. */
    @Test
    public void buyNow() {
        ShopDetailActivity d = firstProduct();
        tapApart(d.findViewById(R.id.tv_shop_buy));
        // As a guest, buy now must lead to the login screen before anything else.
        LoginActivity login = follow(d, LoginActivity.class);
        logIn(login, USER);

        // Back on the same detail screen after logging in; the second tap now opens the spec
        // popup.
        tapApart(d.findViewById(R.id.tv_shop_buy));
        View pop = choose(d, 0, 0);
        assertTrue(pop.findViewById(R.id.tv_shop_confirm).isShown());
        tapApart(pop.findViewById(R.id.tv_shop_confirm));
        OrderSureActivity order = follow(d, OrderSureActivity.class);
        // The order screen gets the chosen items as a list under "selectBeans" inside the "bundle"
        // extra.
        CarBean bean = ((List<CarBean>) order.getIntent().getBundleExtra("bundle").get("selectBeans")).get(0);
        // Type 0 and size 0 give spec "p1s1"; the quantity was never changed, so it is the
        // starting value of 1.
        assertEquals(Arrays.asList("p1", "p1s1", 1), Arrays.asList(bean.getId(), bean.getSpecificationId(), bean.getCount()));
    }

    /** J18: the dialog shows the fetched service phone and dials that number. */
    @Test
    public void customerService() {
        ShopDetailActivity d = firstProduct();
        // The phone expected in both the dialog text and the dial intent comes from the server
        // data, not from a constant.
        JsonObject service = server().data().getAsJsonObject("servicePhone");
        tapApart(d.findViewById(R.id.ll_shop_call));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(d.getString(R.string.main_tip_20, s(service, "phone")), text(dialog.findViewById(R.id.tv1), R.id.tv1));
        tapApart(dialog.findViewById(R.id.btn_sure));
        // Dialing uses ACTION_DIAL with a "tel:" URI, which opens the dialer and does not place
        // the call.
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + s(service, "phone"), dial.getDataString());
    }

    /** J19: the share popup; WeChat (the real SDK) and QQ answer that their app is not installed. */
    @Test
    public void share() {
        ShopDetailActivity d = firstProduct();
        tapApart(d.findViewById(R.id.rl_share));
        View pop = latestPopup(d).getContentView();
        tapApart(pop.findViewById(R.id.share_wx));
        // The WeChat answer is looked for among the texts under the popup's root view, not as a
        // toast, while QQ's answer is a toast.
        assertTrue(texts(pop.getRootView()).contains(d.getString(R.string.main_pay_tip_4)));
        tapApart(pop.findViewById(R.id.share_qq));
        assertEquals(d.getString(R.string.main_pay_tip_10), ShadowToast.getTextOfLatestToast());
    }

    /** J14 rule: each sort tab orders the results by its own field, paged to the end after another sort's last page. */
    @Test
    public void searchSortOrders() {
        withCopies("products", record("products", "id", "p1"), "name", 13, () -> {
            SeachActivity s = searchScreen();
            View layout = s.findViewById(R.id.smoothRefreshLayout_shop);
            RecyclerView list = s.findViewById(R.id.recyclerView_shop);
            // Read inside the withCopies body, so it counts the products as they stand while the
            // body runs.
            int all = records("products").size();
            pageToEnd(layout, list, all);
            // With no sort tab touched, the results are descending by sale quantity.
            assertSorted(results(s, ProductListBean::getSaleQuantity), -1);
            // After switching sort, the list is paged to the end again so the whole new order is
            // checked, not just its first page.
            sortBy(s, R.id.search_user_ll, ProductListBean::getHits);
            pageToEnd(layout, list, all);
            assertSorted(results(s, ProductListBean::getHits), -1);
            // The same price tab tapped twice: first ascending, then descending.
            assertSorted(sortBy(s, R.id.search_price_ll, ProductListBean::getPrice), 1);
            assertSorted(sortBy(s, R.id.search_price_ll, ProductListBean::getPrice), -1);
        });
    }

    /** J14 rule: history is kept newest first without repeats, searches again from a tag, clears. */
    @Test
    public void searchHistory() {
        SeachActivity s = searchScreen();
        // Three searches, one word repeated, so the history must keep "longjing" once.
        for (String word : new String[]{"longjing", "oolong", "longjing"}) {
            // Every search here starts from this entry, the same one that later shows the history
            // tags.
            tapApart(s.findViewById(R.id.music_search_en_ll));
            search(s, word);
        }
        // A new screen, so the history must come from storage and not from the earlier screen's
        // state.
        SeachActivity again = start(SeachActivity.class, null);
        await("the first results", () -> !results(again, ProductListBean::getName).isEmpty());
        tapApart(again.findViewById(R.id.music_search_en_ll));
        FlowTagLayout tags = again.findViewById(R.id.search_fl);
        // After the three searches the tags read "oolong" then "longjing", and the repeat appears
        // once.
        assertEquals(Arrays.asList("oolong", "longjing"), texts(tags));
        tapApart(tags.getChildAt(1));
        // Tapping the "longjing" tag searches again: three results, and the tag's word is put back
        // into the search text.
        await("the tag's search", () -> results(again, ProductListBean::getName).size() == 3);
        assertEquals("longjing", text(again, R.id.shop_search_text_tv));
        tapApart(again.findViewById(R.id.music_search_en_ll));
        // After the clear, a fresh screen must not show the history area at all.
        tapApart(again.findViewById(R.id.search_delete));
        SeachActivity cleared = start(SeachActivity.class, null);
        await("the first results", () -> !results(cleared, ProductListBean::getName).isEmpty());
        tapApart(cleared.findViewById(R.id.music_search_en_ll));
        assertFalse(cleared.findViewById(R.id.search_rl).isShown());
    }

    /** J16 rule: the quantity stays within the chosen spec's stock and at least 1. */
    @Test
    public void stockClampsQuantity() {
        ShopDetailActivity d = firstProduct();
        tapApart(d.findViewById(R.id.shop_detail_choice));
        // Type 0, size 1 is the "Tin", "250g" spec, with a stock of 12.
        View pop = choose(d, 0, 1);
        assertEquals("12", text(pop, R.id.tv_stock));
        ((EditText) pop.findViewById(R.id.count_tv)).setText("12");
        // At the stock of 12, plus keeps 12.
        tapApart(pop.findViewById(R.id.count_plus_ll));
        assertEquals("12", text(pop, R.id.count_tv));
        // Switching to the other type drops the stock to 5, and the quantity already at 12 is cut
        // down to 5.
        tapApart(((FlowTagLayout) pop.findViewById(R.id.fl_color)).getChildAt(1));
        await("the other type's stock", () -> text(pop, R.id.tv_stock).equals("5"));
        assertEquals("5", text(pop, R.id.count_tv));
        ((EditText) pop.findViewById(R.id.count_tv)).setText("1");
        // At 1, minus keeps 1, the lower bound.
        tapApart(pop.findViewById(R.id.count_reduce_ll));
        assertEquals("1", text(pop, R.id.count_tv));
    }

    /** J16 rule: the same spec added twice is one cart row with both quantities, and the other spec's row keeps its own. */
    @Test
    public void sameSpecAddedTwice() {
        ShopDetailActivity d = firstProduct();
        // Both texts are the spec line as the cart stores it, one per type, both with the "250g"
        // size.
        String spec = "已选  \"Tin\"  \"250g\"", other = "已选  \"Gift box\"  \"250g\"";
        int before = cartCount("p1", spec), otherBefore = cartCount("p1", other);
        tapApart(d.findViewById(R.id.shop_detail_choice));
        View pop = choose(d, 0, 1);
        ((EditText) pop.findViewById(R.id.count_tv)).setText("2");
        tapApart(pop.findViewById(R.id.tv_shop_car));
        // The detail screen's own cart button adds the chosen spec again, so two adds of 2 land in
        // one row: before + 4.
        tapApart(d.findViewById(R.id.tv_shop_car));
        assertEquals(before + 4, cartCount("p1", spec));
        assertEquals(Arrays.asList("p1s2"), cart("p1", spec, "specificationId"));

        // The pop view from the first choice is used again, so this relies on the reopened popup
        // showing that same content view.
        tapApart(d.findViewById(R.id.shop_detail_choice));
        tapApart(((FlowTagLayout) pop.findViewById(R.id.fl_color)).getChildAt(1));
        await("the other type's stock", () -> text(pop, R.id.tv_stock).equals("5"));
        ((EditText) pop.findViewById(R.id.count_tv)).setText("1");
        tapApart(pop.findViewById(R.id.tv_shop_car));
        tapApart(d.findViewById(R.id.tv_shop_car));
        // Two adds of 1 on the other spec give otherBefore + 2, in its own row, while the first
        // spec's row keeps before + 4.
        assertEquals(otherBefore + 2, cartCount("p1", other));
        assertEquals(before + 4, cartCount("p1", spec));
    }

    /** J16 rule: offline the detail never comes, and a tap on the cart button leaves the screen as it is. */
    @Test
    public void cartTappedBeforeTheDetailCame() {
        // online(null) hands back the previous network, restored in the finally block so later
        // tests run online even if an assertion fails.
        NetworkInfo network = online(null);
        try {
            ShopDetailActivity d = start(ShopDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ShopDetailActivity.class).putExtra("shopId", "p1"));
            tapApart(d.findViewById(R.id.tv_shop_car));
            // With no detail loaded, the cart tap must not close the screen.
            assertFalse(d.isFinishing());
        } finally {
            online(network);
        }
    }

    /** J16 rule: a product with no sizes shows no size row, and goes into the cart without one. */
    @Test
    public void productWithoutSizesIsAddedToTheCart() {
        JsonObject spec = record("products", "id", "p3").getAsJsonArray("specs").get(0).getAsJsonObject();
        JsonElement size;
        // The record is changed under the server() lock, the same lock every record edit in these
        // tests takes.
        synchronized (server()) {
            size = spec.remove("secondType");
        }
        try {
            ShopDetailActivity d = start(ShopDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ShopDetailActivity.class).putExtra("shopId", "p3"));
            // Opened directly by id, so it waits for the detail layout before the spec popup can
            // be opened.
            await("the detail", () -> d.findViewById(R.id.shop_detail_choice) != null);
            tapApart(d.findViewById(R.id.shop_detail_choice));
            View pop = latestPopup(d).getContentView();
            // With no "secondType" on the spec, the size row stays hidden.
            assertFalse(pop.findViewById(R.id.ll_size).isShown());
            tapApart(pop.findViewById(R.id.tv_shop_car));
            assertTrue(visibleTexts(d).contains(d.getString(R.string.main_tip_6)));
            assertEquals(1, cartCount("p3", ""));
        } finally {
            synchronized (server()) {
                // The removed field is put back even if the test fails, so later tests see p3 with
                // its sizes.
                spec.add("secondType", size);
            }
        }
    }

    /** J15 rule: the price line follows the sale type (points plus money, points only). */
    @Test
    public void pricesBySaleType() {
        // One product per sale type, each paired with its exact expected price line.
        for (String[] expected : new String[][]{{"p12", "￥ 68+50积分"}, {"p13", "120积分"}}) {
            ShopDetailActivity d = start(ShopDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ShopDetailActivity.class).putExtra("shopId", expected[0]));
            await("the detail", () -> d.findViewById(R.id.tv_shop_preferentialPrice) != null);
            assertEquals(expected[1], text(d, R.id.tv_shop_preferentialPrice));
        }
    }

    /** J15 rule: comments come a page at a time, also after a tap or a pull tried offline and after a refresh; the last page ends loading more. */
    @Test
    public void commentsPaged() {
        // Grows p1's comments to one more than a page, copying the first comment under a new
        // content text, so a second page holds exactly one comment.
        synchronized (server()) {
            com.google.gson.JsonArray comments = record("products", "id", "p1").getAsJsonArray("comments");
            while (comments.size() < AppConstants.pageSize + 1) {
                JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
                c.addProperty("content", "Comment " + comments.size());
                comments.add(c);
            }
        }
        ShopDetailActivity d = firstProduct();
        await("the first page", () -> comments(d).size() == AppConstants.pageSize);
        ListView list = d.findViewById(R.id.listView);
        // Scrolling near the end lays out the load-more footer so its text can be found.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> more = new ArrayList<>();
        // findViewsWithText needs an ArrayList of views, hence the raw cast of the list.
        list.findViewsWithText((ArrayList<View>) (List) more, d.getString(R.string.smooth_list_load_more), View.FIND_VIEWS_WITH_TEXT);
        // The first load-more tap is made offline and must not spoil the retry made once the
        // network is back.
        NetworkInfo network = online(null);
        tapApart(more.get(0));
        online(network);
        tapApart(more.get(0));
        await("the second page", () -> comments(d).size() == AppConstants.pageSize + 1);
        // Once the second and last page has arrived, the load-more footer is hidden.
        assertFalse(more.get(0).isShown());
        // A pull made offline, then one made online: the refresh must bring the list back to a
        // single page.
        network = online(null);
        pull(list);
        online(network);
        pull(list);
        await("the first page again", () -> comments(d).size() == AppConstants.pageSize);
        // After the refresh, load more works again and brings the last comment back.
        tapApart(more.get(0));
        await("the second page again", () -> comments(d).size() == AppConstants.pageSize + 1);
    }

    // ---- the app as a user drives it

    /** Starts the app and waits until its tabs are set up (the pager gets them after a moment). */
    private MainActivity open() {
        MainActivity main = launch();
        // view() is null until a fragment is attached, so this waits for both tab fragments to
        // have views.
        await("the tabs", () -> view(main, ShopFragment.class) != null && view(main, CategoryFragment.class) != null);
        return main;
    }

    /** The shop tab's first product, opened as a user does. */
    private ShopDetailActivity firstProduct() {
        // Starts from a fresh launch each time, so any screen state left from earlier in the test
        // is not reused.
        MainActivity main = open();
        touchTab(main, R.id.lin_shop);
        await("the shop's products", () -> !shown(main).isEmpty());
        tapApart(((RecyclerView) view(main, ShopFragment.class).findViewById(R.id.recyclerView_shop)).getChildAt(0));
        ShopDetailActivity d = follow(main, ShopDetailActivity.class);
        // The spec choice view exists only once the detail has arrived, which is what every caller
        // needs before tapping it.
        await("the detail", () -> d.findViewById(R.id.shop_detail_choice) != null);
        return d;
    }

    /** In the spec popup, taps the type and the size at these positions; waits for the size's stock. */
    private static View choose(Activity d, int type, int size) {
        // Works on the latest popup of the application, so the spec popup must be the last one
        // opened.
        View pop = latestPopup(d).getContentView();
        FlowTagLayout types = pop.findViewById(R.id.fl_color), sizes = pop.findViewById(R.id.fl_size);
        tapApart(types.getChildAt(type));
        // A type's sizes arrive after the tap, so the size is tapped only once the size layout has
        // tags.
        await("the type's sizes", () -> !sizes.availableTags.isEmpty());
        String stock = text(pop, R.id.tv_stock);
        tapApart(sizes.getChildAt(size));
        // The stock text before the size tap is kept and the wait ends when it changes, so a size
        // whose stock equals the text shown before would never end this wait.
        await("the size's stock", () -> !text(pop, R.id.tv_stock).equals(stock));
        return pop;
    }

    /**
     * Types the word, taps search, and returns once any result is shown; the results may still be
     * the earlier ones if that list was not empty.
     */
    private static void search(SeachActivity s, String word) {
        ((EditText) s.findViewById(R.id.shop_search_text)).setText(word);
        tapApart(s.findViewById(R.id.shop_search_btn));
        await("results for " + word, () -> !results(s, ProductListBean::getName).isEmpty());
    }

    /** The search screen opened from the shop tab's search bar, with its first results. */
    private SeachActivity searchScreen() {
        MainActivity main = open();
        touchTab(main, R.id.lin_shop);
        tapApart(view(main, ShopFragment.class).findViewById(R.id.music_search_ll));
        SeachActivity s = follow(main, SeachActivity.class);
        await("the first results", () -> !results(s, ProductListBean::getName).isEmpty());
        return s;
    }

    // ---- what the screens and the cart table hold

    private static View view(MainActivity main, Class<? extends Fragment> type) {
        // Null when the fragment is not found, which open() relies on while waiting for the tabs.
        Fragment f = fragment(main, type);
        return f == null ? null : f.getView();
    }

    /**
     * Product names in the shop tab's adapter order, read from the adapter rather than the
     * laid-out rows, so rows off screen count too.
     */
    private static List<String> shown(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = view(main, ShopFragment.class).findViewById(R.id.recyclerView_shop);
        for (Object p : ((MainShopAdapter) list.getAdapter()).getProducts()) out.add(((com.selrolin.tea.phone.model.MarketDto.MarketBean.ProductListBean) p).getName());
        return out;
    }

    /**
     * Same as shown(), for the product list inside the category tab's view.
     */
    private static List<String> cateShown(View category) {
        List<String> out = new ArrayList<>();
        RecyclerView list = category.findViewById(R.id.recyclerView_shop);
        for (Object p : ((MainShopCateAdapter) list.getAdapter()).getProducts()) out.add(((com.selrolin.tea.phone.model.MarketClassDto.MarketClassBean.ProductListBean) p).getName());
        return out;
    }

    /**
     * Applies the given getter to every search result in adapter order, so any field can be
     * compared or sorted as text.
     */
    private static List<String> results(Activity s, Function<ProductListBean, String> field) {
        List<String> out = new ArrayList<>();
        for (ProductListBean p : ((SearchShopAdapter) ((RecyclerView) s.findViewById(R.id.recyclerView_shop)).getAdapter()).getData()) out.add(field.apply(p));
        return out;
    }

    /** Taps a sort tab; the field of each result of the new search. */
    private static List<String> sortBy(SeachActivity s, int tab, Function<ProductListBean, String> field) {
        // Taps the sort tab and waits until results are present, then reads the chosen field.
        tapApart(s.findViewById(tab));
        await("the sorted results", () -> !results(s, field).isEmpty());
        return results(s, field);
    }

    /**
     * direction -1 checks descending and 1 ascending: for ["30", "20"] with -1, compare(20, 30) is
     * -1, times -1 gives 1, which passes; the same list with 1 fails.
     */
    private static void assertSorted(List<String> values, int direction) {
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), direction * Double.compare(Double.parseDouble(values.get(i)), Double.parseDouble(values.get(i - 1))) >= 0);
        }
    }

    /** Pulls the list down from its top. */
    private static void pull(ListView list) {
        // At the top and idle for 1100 ms first, so the drag of 300 pixels down that follows
        // starts a pull-to-refresh rather than a scroll.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        drag(list, 0, 300);
    }

    /**
     * The list adapter is wrapped by a header adapter, so the comments adapter is reached through
     * getWrappedAdapter.
     */
    private static List<ProductCommentDto.ProductBean.CommentProductListBean> comments(ShopDetailActivity d) {
        return ((ShopCommonAdapter) ((HeaderViewListAdapter) ((ListView) d.findViewById(R.id.listView)).getAdapter()).getWrappedAdapter()).getData();
    }

    /**
     * Reads only laid-out rows, so a list longer than the screen gives just its visible entries.
     */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_user_name)).getText().toString());
        return out;
    }

    /**
     * Robolectric keeps the latest popup per application, not per activity.
     */
    private static PopupWindow latestPopup(Activity a) {
        return shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    private static int count(String[] files) {
        return files == null ? 0 : files.length;
    }

    /**
     * Reads the count of the first matching row, or 0 if none; the rules about one row per spec
     * make the first row the only one.
     */
    private static int cartCount(String shopId, String spec) {
        List<String> counts = cart(shopId, spec, "count");
        return counts.isEmpty() ? 0 : Integer.parseInt(counts.get(0));
    }

    /** The column's value in each row of the cart table for this product and spec (null: every row). */
    private static List<String> cart(String shopId, String spec, String column) {
        List<String> out = new ArrayList<>();
        // The cursor is closed by try-with-resources after every row has been read.
        try (Cursor c = TeaDbHelper.getInstance(RuntimeEnvironment.getApplication()).queryTable("tea")) {
            while (c.moveToNext()) {
                // && binds tighter than ||, so a null product takes every row and otherwise both
                // product and spec text must match.
                if (shopId == null || c.getString(c.getColumnIndexOrThrow("shopId")).equals(shopId)
                        && c.getString(c.getColumnIndexOrThrow("secondType")).equals(spec)) {
                    out.add(c.getString(c.getColumnIndexOrThrow(column)));
                }
            }
        }
        return out;
    }

    // ---- the stand-in's data

    private static List<JsonObject> products(Predicate<JsonObject> which) {
        // Filters a copy, so the list records() returns is left as it was.
        List<JsonObject> out = new ArrayList<>(records("products"));
        out.removeIf(which.negate());
        return out;
    }

    /**
     * Names in record order, which is the order shown() and cateShown() are compared against.
     */
    private static List<String> names(Predicate<JsonObject> which) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : products(which)) out.add(s(p, "name"));
        return out;
    }

    /**
     * The "cat" array holds one category id per level, 0 being the top category.
     */
    private static String cat(JsonObject p, int level) {
        return p.getAsJsonArray("cat").get(level).getAsString();
    }

    /**
     * Reads the field as text; a missing key fails here rather than matching nothing.
     */
    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /**
     * Reads the field as a number, as the price range check needs.
     */
    private static double n(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }
}
