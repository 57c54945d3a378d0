/*
 * Robolectric tests drive the app from its launcher activity against JSON data held by a test
 * server, one test per job or rule, checking what appears on screen and what is sent to the
 * server. Each test launches the main activity, waits for the home list, then touches views, drags
 * lists or sends key events, and compares visible texts or started intents with records read from
 * the server's data. Tests that change that data do so while holding the server's lock and put it
 * back in a finally block, so later tests see the original records. Between taps that lead to
 * another screen, tick lets more than a second pass so the next tap is not ignored.
 */
package com.selrolin.tea.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.dreamlive.upmarqueeview.UPMarqueeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.rollviewpager.RollPagerView;
import com.selrolin.tea.phone.acitivty.MainActivity;
import com.selrolin.tea.phone.acitivty.car.CarFragment;
import com.selrolin.tea.phone.acitivty.category.CategoryFragment;
import com.selrolin.tea.phone.acitivty.main.ActivityDetailActivity;
import com.selrolin.tea.phone.acitivty.main.MainFragment;
import com.selrolin.tea.phone.acitivty.main.MoreActivity;
import com.selrolin.tea.phone.acitivty.main.SignUpActivity;
import com.selrolin.tea.phone.acitivty.main.distount.DistountActivity;
import com.selrolin.tea.phone.acitivty.main.video.ComWebActivity;
import com.selrolin.tea.phone.acitivty.main.video.VideoActivity;
import com.selrolin.tea.phone.acitivty.main.video.VideoPlayActivity;
import com.selrolin.tea.phone.acitivty.mine.MineFragment;
import com.selrolin.tea.phone.acitivty.shop.ShopFragment;
import com.selrolin.tea.phone.acitivty.shop.detail.ShopDetailActivity;
import com.selrolin.tea.phone.acitivty.shop.search.SeachActivity;
import com.selrolin.tea.phone.adapter.DistountShopAdapter;
import com.selrolin.tea.phone.util.view.GildeImageView.GlideImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Jobs J1-J11 from the launcher against the stand-in: start and tabs, Back, the home page and where it
 * leads, activities and sign-up, flash-sale and discount lists, videos, playback, web page.
 */
public class HomeJobsTest extends AppTest {

    /** J1: five tabs; home shows the stand-in's data; a touch selects a tab and shows its data. */
    @Test
    public void startAndTabs() {
        MainActivity main = launch();
        ListView home = homeList(main);
        // Category names come from the field "catagory", spelled as the data spells it.
        List<String> categories = names("categories", c -> true, "catagory");
        assertTrue(visibleTexts(main).containsAll(categories));
        assertEquals(recommended(), shownProducts(home));
        int[] tabs = {R.id.lin_category, R.id.lin_shop, R.id.lin_car, R.id.lin_me, R.id.lin_home};
        Class<? extends Fragment>[] pages = new Class[]{CategoryFragment.class, ShopFragment.class, CarFragment.class,
                MineFragment.class, MainFragment.class};
        // Expected text per tab, in the order of tabs: category and shop both show the first
        // product of top category 0, car has no expected text, mine shows a string resource, and
        // home shows the first category name.
        String[] shows = {inCategory(0).get(0), inCategory(0).get(0), null, main.getString(R.string.user_info_20), categories.get(0)};
        for (int i = 0; i < tabs.length; i++) {
            touchTab(main, tabs[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // getGlobalVisibleRect returns true only when some part of the fragment's view is on
            // screen, which shows the touched tab's page is the one displayed.
            assertTrue(fragment(main, pages[i]).getView().getGlobalVisibleRect(new Rect()));
            String text = shows[i];
            // Null entries, here only the car tab, skip the wait.
            if (text != null) await(text, () -> visibleTexts(main).contains(text));
        }
    }

    /** J1 rule: a shop tab whose load failed loads its first page on the next visit. */
    @Test
    public void failedShopTabIsRetriedFromPageOne() {
        MainActivity main = launch();
        homeList(main);
        // online(null) takes the device offline, and the network it returns is kept so
        // online(network) can bring it back.
        NetworkInfo network = online(null);
        // The first shop visit happens offline so its load fails; the second visit, online, must
        // then show page one.
        touchTab(main, R.id.lin_shop);
        touchTab(main, R.id.lin_home);
        online(network);
        touchTab(main, R.id.lin_shop);
        await("the shop's first page", () -> visibleTexts(main).contains(inCategory(0).get(0)));
    }

    /** J2: Back twice within two seconds leaves; a second press later than that only warns again. */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = launch();
        // The times are key down times in milliseconds: 10,000 gives the exit warning, 12,500 is
        // 2.5 seconds later so it only warns again, and 14,000 is 1.5 seconds after that and kills
        // the process.
        back(main, 10_000);
        assertEquals(main.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        back(main, 12_500);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        back(main, 14_000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }

    /** J3: the home page's parts, search bar on top; pull to refresh (after one tried offline) shows new data, each item once; no hint while idle. */
    @Test
    public void homePageAndPullToRefresh() {
        MainActivity main = launch();
        ListView home = homeList(main);
        // Lets the home page settle before its search bar and texts are read.
        tick();
        assertEquals(View.VISIBLE, fragment(main, MainFragment.class).getView().findViewById(R.id.bar_main).getVisibility());
        List<String> texts = visibleTexts(main);
        // The pull hint must not be among the visible texts while no pull is in progress.
        assertFalse(texts.contains(main.getString(R.string.smooth_list_pull)));
        assertTrue(texts.contains(main.getString(R.string.main_module_1)));
        // The texts are joined with a separator so the check passes when the tip is only part of a
        // longer text.
        assertTrue(String.join("|", texts).contains(main.getString(R.string.main_detail_tip_1)));
        assertEquals(names("activities", a -> true, "title").get(0), inHome(main, R.id.title_tv, TextView.class).getText().toString());
        UPMarqueeView marquee = inHome(main, R.id.upview1, UPMarqueeView.class);
        // The marquee's child count is kept to check that a refresh does not add its cards a
        // second time.
        int cards = marquee.getChildCount();
        // Scrolling to the top lets the drag act as a pull to refresh.
        home.setSelection(0);
        tick();
        NetworkInfo network = online(null);
        // This pull is made offline so it fails; the pull inside reloadsWithNewRecommendation then
        // runs after a failed one.
        drag(home, 0, 300);
        online(network);
        tick();
        reloadsWithNewRecommendation(home, () -> drag(home, 0, 300));
        assertEquals(cards, marquee.getChildCount());
        await("the hint gone", () -> !visibleTexts(main).contains(main.getString(R.string.smooth_list_pull)));
    }

    /** J3 offline: a start without network shows the saved home page; the retry online replaces it. */
    @Test
    public void homeOfflineShowsSavedPageThenReloads() {
        // This first online launch leaves a home page to be shown on the later offline start.
        homeList(launch());
        NetworkInfo network = online(null);
        MainActivity offline = launch();
        ListView home = homeList(offline);
        assertEquals(recommended(), shownProducts(home));
        // Going back online and touching the home tab is the retry that must replace the saved
        // list.
        reloadsWithNewRecommendation(home, () -> {
            online(network);
            touchTab(offline, R.id.lin_home);
        });
    }

    /** J3 rule: with nothing recommended, the list ends in a row that says there is no data. */
    @Test
    public void homeWithNothingRecommendedSaysSo() {
        // Copies only the references of the recommended products, so the finally block can find
        // the same live objects again.
        List<JsonObject> recommended = new ArrayList<>(records("products"));
        recommended.removeIf(p -> !p.has("recommend"));
        synchronized (server()) {
            // Removing every recommend flag leaves the home list with no recommended product.
            recommended.forEach(p -> p.remove("recommend"));
        }
        try {
            MainActivity main = launch();
            // Scrolls the home list until the view with this id is shown before reading texts.
            inHome(main, R.id.rl_root_view, View.class);
            assertTrue(visibleTexts(main).contains("暂无数据"));
        } finally {
            synchronized (server()) {
                // Each flag is restored as true, whatever value it held before.
                recommended.forEach(p -> p.addProperty("recommend", true));
            }
        }
    }

    /** J3 rule: when the activity list fails, the home page still shows its own data. */
    @Test
    public void homeShowsWhenActivityListFails() {
        JsonArray activities;
        synchronized (server()) {
            activities = server().data().getAsJsonArray("activities");
            // A string is appended to an array of objects, so the activity list can no longer be
            // read as activities.
            activities.add("unreadable");
        }
        try {
            assertEquals(recommended(), shownProducts(homeList(launch())));
        } finally {
            synchronized (server()) {
                // Removes the appended string so the list is as it was for later tests.
                activities.remove(activities.size() - 1);
            }
        }
    }

    /** J4: banner, hot image, recommended card, new-product tile, search bar and channel lead on (other tiles: J8, J9). */
    @Test
    public void homeNavigation() {
        MainActivity main = launch();
        homeList(main);
        // After this drag on the banner, the detail is expected to receive the first banner's url
        // as its shopId.
        drag(inHome(main, R.id.loop_view_pager, RollPagerView.class), 10, 10);
        assertEquals(text(records("banners").get(0), "url"), opened(main, ShopDetailActivity.class).getStringExtra("shopId"));
        // Each tick before the next tap lets more than a second pass so the tap is not ignored.
        tick();
        inHome(main, R.id.giv_image, GlideImageView.class).performClick();
        assertEquals(text(data("hot"), "url"), opened(main, ShopDetailActivity.class).getStringExtra("shopId"));
        tick();
        inHome(main, R.id.root_card_1, CardView.class).performClick();
        assertEquals(text(first("products", p -> p.has("recommend")), "id"), opened(main, ShopDetailActivity.class).getStringExtra("shopId"));
        tick();
        inHome(main, R.id.module_two, LinearLayout.class).performClick();
        // The new-product tile passes the server's newId value as the shopId.
        assertEquals(data("newId").getAsString(), opened(main, ShopDetailActivity.class).getStringExtra("shopId"));
        tick();
        fragment(main, MainFragment.class).getView().findViewById(R.id.music_search_ll).performClick();
        opened(main, SeachActivity.class);
        tick();
        // Row 1 of the channel list is the second category; the shop tab must become selected and
        // show its products.
        row(inHome(main, R.id.recyclerView_channel, RecyclerView.class), 1).performClick();
        assertTrue(main.findViewById(R.id.lin_shop).isSelected());
        await("the second category's products", () -> visibleTexts(main).contains(inCategory(1).get(0)));
    }

    /** J5: "view all" opens the list of every activity, a page at a time, again after a pull down; a row opens its detail. */
    @Test
    public void allActivities() {
        // Appends an activity of type 1, which takes no sign-ups, and returns its title.
        String title = addActivity(false, 1);
        // withCopies runs the block with 21 copies of that activity keyed by title; the detail
        // check below expects the last row's title to be the title followed by " 20".
        withCopies("activities", first("activities", a -> a.get("title").getAsString().equals(title)), "title", 21, () -> {
            MainActivity main = launch();
            homeList(main);
            inHome(main, R.id.more_tv, TextView.class).performClick();
            MoreActivity more = follow(main, MoreActivity.class);
            RecyclerView list = more.findViewById(R.id.recyclerView_activity);
            View layout = more.findViewById(R.id.smoothRefreshLayout_activity);
            // The count is read inside the block so it includes the copies.
            int count = records("activities").size();
            // The list is paged to the end, reset by a pull down, then paged again, so a refresh
            // must load from the first page and still reach every record.
            pageToEnd(layout, list, count);
            pullDown(layout, list);
            pageToEnd(layout, list, count);
            row(list, count - 1).performClick();
            ActivityDetailActivity detail = follow(more, ActivityDetailActivity.class);
            assertEquals(title + " 20", ((TextView) detail.findViewById(R.id.f_title_tv)).getText().toString());
            await("the detail", () -> ((TextView) detail.findViewById(R.id.time_tv)).length() > 0);
            // The apply button stays hidden because the activity's type takes no sign-ups.
            assertEquals(View.GONE, detail.findViewById(R.id.apply_tv).getVisibility());
        });
    }

    /** J6: an activity's detail: banner, dates, HTML content; sign-up offered when it takes sign-ups. */
    @Test
    public void activityDetail() {
        MainActivity main = launch();
        homeList(main);
        JsonObject activity = records("activities").get(0);
        row(inHome(main, R.id.recyclerView_rv, RecyclerView.class), 0).performClick();
        ActivityDetailActivity detail = follow(main, ActivityDetailActivity.class);
        TextView time = detail.findViewById(R.id.time_tv);
        await("the detail", () -> time.length() > 0);
        // The expected date line is the resource prefix, the start time, a double dash and the end
        // time, with no spaces.
        assertEquals(detail.getString(R.string.activity_data) + text(activity, "startTime") + "——" + text(activity, "endTime"),
                time.getText().toString());
        // The activity's HTML content must be what the web view was last given through
        // loadDataWithBaseURL.
        assertEquals(text(activity, "content"), shadowOf((WebView) detail.findViewById(R.id.right_wv)).getLastLoadDataWithBaseURL().data);
        RollPagerView banner = detail.findViewById(R.id.loop_view_pager);
        // The banner's pager must offer at least as many pages as the activity lists banner
        // images.
        assertTrue(((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount() >= activity.getAsJsonArray("bannerSrcs").size());
        // The first activity in the data takes sign-ups, so the apply button is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.apply_tv).getVisibility());
    }

    /** J7: the form from the attributes; an empty name is refused; the yes/no choices and guests go out. */
    @Test
    public void signUpForAnActivity() {
        // Adds the activity first in the list, with type 2, so row 0 of the home activity list
        // opens it.
        String title = addActivity(true, 2);
        MainActivity main = launch();
        homeList(main);
        row(inHome(main, R.id.recyclerView_rv, RecyclerView.class), 0).performClick();
        ActivityDetailActivity detail = follow(main, ActivityDetailActivity.class);
        await("the detail", () -> detail.findViewById(R.id.apply_tv).getVisibility() == View.VISIBLE);
        tick();
        detail.findViewById(R.id.apply_tv).performClick();
        SignUpActivity form = follow(detail, SignUpActivity.class);
        // The form is known to be built once its pick-up label shows this text, which ends in a
        // full-width colon.
        await("the form", () -> "Pick-up：".equals(((TextView) form.findViewById(R.id.send_tv)).getText().toString()));
        // The identity block is expected to stay hidden for this activity's attributes.
        assertEquals(View.GONE, form.findViewById(R.id.identity_rl).getVisibility());
        type(form, R.id.phone_et, "13800000002");
        type(form, R.id.address_et, "1 Tea Road");
        // Submitting with phone and address but no name must bring up the refusal.
        tap(form.findViewById(R.id.apply_tv));
        await("the refusal", () -> visibleTexts(form).contains("Please fill in Name"));
        type(form, R.id.name_et, "Li Run");
        // Taps four yes or no choices; the expected sign-up below checks the values stored for
        // pick-up, accommodation and eat, and the second guest's name.
        for (int id : new int[]{R.id.yes_send_tv, R.id.no_ticket_tv, R.id.yes_eat_tv, R.id.no_two_tv}) {
            tap(form.findViewById(id));
        }
        type(form, R.id.honored_name_et, "Guest One");
        type(form, R.id.honored_name2_et, "Guest Two");
        tap(form.findViewById(R.id.apply_tv));
        await("the success", () -> visibleTexts(form).contains(form.getString(R.string.main_submit_success)));
        JsonObject signUp;
        synchronized (server()) {
            // Reads the sign-up from the server's data under its lock, matching the activity by
            // its title.
            signUp = first("activities", a -> a.get("title").getAsString().equals(title)).getAsJsonArray("signUps").get(0).getAsJsonObject();
        }
        // The expected string joins the real name, pick-up, accommodation, eat and the second
        // invited guest's real name with bars.
        assertEquals("Li Run|1|2|1|Guest Two", text(signUp, "realName") + "|" + text(signUp, "pickUp") + "|" + text(signUp, "accommodation")
                + "|" + text(signUp, "eat") + "|" + text(signUp.getAsJsonArray("inviteNumbers").get(1).getAsJsonObject(), "realName"));
        await("the form closed", form::isFinishing);
    }

    /** J8: the flash-sale list (countdown or buy now), paged, again after a pull down, and the discount list; a row opens its product. */
    @Test
    public void flashSaleAndDiscountLists() {
        MainActivity main = launch();
        homeList(main);
        // Products of productType 1 make up the flash-sale list; 21 copies of the first such
        // product make the list long enough to page.
        withCopies("products", first("products", p -> p.get("productType").getAsInt() == 1), "name", 21, () -> {
            inHome(main, R.id.module_one, LinearLayout.class).performClick();
            DistountActivity flash = follow(main, DistountActivity.class);
            RecyclerView list = flash.findViewById(R.id.recyclerView_shop);
            View layout = flash.findViewById(R.id.smoothRefreshLayout_shop);
            List<String> all = names("products", p -> p.get("productType").getAsInt() == 1, "name");
            pageToEnd(layout, list, all.size());
            pullDown(layout, list);
            pageToEnd(layout, list, all.size());
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) shown.add(text(row(list, i), R.id.shop_title_tv));
            // Both lists are sorted before comparing so only which names appear, and how often,
            // must match, not their order.
            Collections.sort(all);
            Collections.sort(shown);
            assertEquals(all, shown);
            List<String> texts = visibleTexts(flash);
            // Both the buy-now text and the look text must be on screen, so the list shows rows in
            // both states.
            assertTrue(texts.contains(flash.getString(R.string.main_shop_tobuy)) && texts.contains(flash.getString(R.string.main_shop_tolook)));
            tick();
            row(list, all.size() - 2).performClick();
            // The opened detail must get the id of the adapter's item at the same position as the
            // tapped row.
            assertEquals(((DistountShopAdapter) list.getAdapter()).getItems().get(all.size() - 2).getId(),
                    opened(flash, ShopDetailActivity.class).getStringExtra("shopId"));
        });
        tick();
        // The discount tile opens the same activity class, here expected to list products of
        // productType 2.
        inHome(main, R.id.module_three, LinearLayout.class).performClick();
        DistountActivity discount = follow(main, DistountActivity.class);
        await("the discount list", () -> visibleTexts(discount).containsAll(names("products", p -> p.get("productType").getAsInt() == 2, "name")));
        // The discount text may be part of a longer text, so the joined texts are searched.
        assertTrue(String.join("|", visibleTexts(discount)).contains(discount.getString(R.string.main_shop_dist)));
    }

    /** J9: the video list with its live block; the live entry opens the live page. */
    @Test
    public void videosAndLiveEntry() {
        VideoActivity videos = videos(launch());
        // Waits until the live block's title is on screen, which shows the video data has loaded.
        await("the videos", () -> visibleTexts(videos).contains(text(data("live"), "title")));
        TextView first = row(videos.findViewById(R.id.recyclerView_shop), 0).findViewById(R.id.video_title_tv);
        assertEquals(names("videos", v -> true, "title").get(0), first.getText().toString());
        tick();
        videos.findViewById(R.id.shop_ico_iv).performClick();
        ComWebActivity web = follow(videos, ComWebActivity.class);
        // The live page's web view must have loaded a URL ending in the live block's videoUrl.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.my_webview)).getLastLoadedUrl().endsWith(text(data("live"), "videoUrl")));
    }

    /** J9 rule (paging): pulling up at the end of the list adds the next page, again after a pull down. */
    @Test
    public void videoListPages() {
        synchronized (server()) {
            JsonArray videos = server().data().getAsJsonArray("videos");
            // Pads the videos to 25 records; when there are already 25 or more, none are added.
            for (int i = videos.size(); i < 25; i++) {
                videos.add(new JsonParser().parse("{'title':'Run video " + i + "','image':'img/rv.jpg','videoUrl':'media/rv" + i + ".mp4'}"));
            }
        }
        VideoActivity videos = videos(launch());
        RecyclerView list = videos.findViewById(R.id.recyclerView_shop);
        View layout = videos.findViewById(R.id.smoothRefreshLayout_shop);
        // The count is read after padding, so paging must reach all the padded videos.
        pageToEnd(layout, list, records("videos").size());
        pullDown(layout, list);
        pageToEnd(layout, list, records("videos").size());
    }

    /** J10: a tapped video is set up in the player; a video from the grid below replaces it. */
    @Test
    public void playAVideo() {
        VideoActivity videos = videos(launch());
        RecyclerView list = videos.findViewById(R.id.recyclerView_shop);
        // More than two rows are needed because rows 1 and 2 are tapped below.
        await("the videos", () -> list.getAdapter().getItemCount() > 2);
        List<String> urls = names("videos", v -> true, "videoUrl");
        tick();
        row(list, 1).performClick();
        VideoPlayActivity play = follow(videos, VideoPlayActivity.class);
        JZVideoPlayerStandard player = play.findViewById(R.id.jz_video);
        // The player is expected to hold the second video's URL, matched by its ending.
        assertTrue(player.getCurrentUrl().toString().endsWith(urls.get(1)));
        assertEquals(names("videos", v -> true, "title").get(1), player.titleTextView.getText().toString());
        RecyclerView grid = play.findViewById(R.id.recyclerView_shop);
        await("the grid", () -> grid.getAdapter().getItemCount() > 2);
        tick();
        row(grid, 2).performClick();
        // The same player object now holds the third video's URL, so the grid replaces the video
        // rather than opening another screen.
        assertTrue(player.getCurrentUrl().toString().endsWith(urls.get(2)));
    }

    /** J11: a page that is not there shows the error page instead of the web view. */
    @Test
    public void webPageErrorShowsErrorPage() {
        // data returns the live object itself, so the changes below reach the server's data.
        JsonObject live = data("live").getAsJsonObject();
        String url = text(live, "videoUrl");
        synchronized (server()) {
            // Points the live page at a path expected to be missing, so loading it fails.
            live.addProperty("videoUrl", "media/gone.html");
        }
        try {
            VideoActivity videos = videos(launch());
            await("the live block", () -> visibleTexts(videos).contains(text(live, "title")));
            tick();
            videos.findViewById(R.id.shop_ico_iv).performClick();
            ComWebActivity web = follow(videos, ComWebActivity.class);
            await("the error page", () -> web.findViewById(R.id.error_page_text).getVisibility() == View.VISIBLE);
            // When the error page is shown the web view must be gone.
            assertEquals(View.GONE, web.findViewById(R.id.my_webview).getVisibility());
        } finally {
            synchronized (server()) {
                // Puts the original URL back even when an assertion failed.
                live.addProperty("videoUrl", url);
            }
        }
    }

    // ---- the app

    /** Recommends one more product, reloads the home page and sees the list replaced, each product once. */
    private static void reloadsWithNewRecommendation(ListView home, Runnable reload) {
        // Takes the first product without a recommend flag; the get inside first throws if every
        // product is already recommended.
        JsonObject product = first("products", p -> !p.has("recommend"));
        try {
            synchronized (server()) {
                product.addProperty("recommend", true);
            }
            reload.run();
            // Waits until the new product's name appears, which shows the list has reloaded.
            await("the reloaded list", () -> shownProducts(home).contains(text(product, "name")));
            // Comparing with the full ordered list of recommended names shows each product appears
            // once and the old rows were replaced, not appended to.
            assertEquals(recommended(), shownProducts(home));
        } finally {
            synchronized (server()) {
                // Removing the flag returns the product to its state before the call.
                product.remove("recommend");
            }
        }
    }

    /**
     * Opens the video list through the home page's fourth tile, after the home list is ready.
     */
    private VideoActivity videos(MainActivity main) {
        homeList(main);
        inHome(main, R.id.module_four, LinearLayout.class).performClick();
        return follow(main, VideoActivity.class);
    }

    /**
     * Waits until the main fragment's list has an adapter and at least two rows beyond its
     * headers, then returns that list.
     */
    private static ListView homeList(MainActivity main) {
        await("the home page", () -> {
            Fragment home = fragment(main, MainFragment.class);
            // Any missing part (fragment, view or list) counts as not ready yet instead of
            // throwing.
            ListView list = home == null || home.getView() == null ? null : home.getView().findViewById(R.id.listView);
            return list != null && list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() + 1;
        });
        return fragment(main, MainFragment.class).getView().findViewById(R.id.listView);
    }

    /** Scrolls the home list until a view of this id and type is on screen. */
    private static <T extends View> T inHome(MainActivity main, int id, Class<T> type) {
        // Each position is selected in turn and the looper run so the rows there are laid out,
        // then the visible tree is searched; an id found nowhere fails with its resource entry
        // name.
        ListView list = homeList(main);
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            T view = find(list, id, type);
            if (view != null) return view;
        }
        throw new AssertionError("not on the home page: " + main.getResources().getResourceEntryName(id));
    }

    /**
     * Depth-first search that returns the first view with this id and type which is also shown, so
     * hidden or detached copies are skipped.
     */
    private static <T extends View> T find(View root, int id, Class<T> type) {
        if (root.getId() == id && type.isInstance(root) && root.isShown()) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), id, type);
            if (found != null) return found;
        }
        return null;
    }

    /** The recommended products the home list's rows show, in order. */
    private static List<String> shownProducts(ListView list) {
        List<String> names = new ArrayList<>();
        // Unwrapping the header adapter leaves out header rows, so only product rows are read.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is built fresh with no view to reuse; it holds two card slots and only
            // visible cards add a name, first then second.
            View row = rows.getView(i, null, list);
            if (row.findViewById(R.id.root_card_1).getVisibility() == View.VISIBLE) names.add(((TextView) row.findViewById(R.id.shop_title_tv_1)).getText().toString());
            if (row.findViewById(R.id.root_card_2).getVisibility() == View.VISIBLE) names.add(((TextView) row.findViewById(R.id.shop_title_tv_2)).getText().toString());
        }
        return names;
    }

    /** Lets more than a second pass (the app ignores taps closer than that). */
    private static void tick() {
        // Runs the main looper for 1,100 milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Down time and event time are both set to the given value, so the test controls the gap
     * between Back presses.
     */
    private static void back(Activity activity, long downTime) {
        activity.dispatchKeyEvent(new KeyEvent(downTime, downTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    }

    // ---- the stand-in's data (live objects: change them holding the server's lock)

    private static JsonElement data(String key) {
        // Reads a top-level entry under the server's lock; the element returned is the live one,
        // not a copy.
        synchronized (server()) {
            return server().data().get(key);
        }
    }

    private static JsonObject first(String list, Predicate<JsonObject> which) {
        // Throws when no record matches, since get is called on an empty Optional.
        return records(list).stream().filter(which).findFirst().get();
    }

    private static List<String> names(String list, Predicate<JsonObject> which, String field) {
        List<String> names = new ArrayList<>();
        // Names are collected in the order of the records, and records without the field would
        // throw in text.
        records(list).stream().filter(which).forEach(o -> names.add(text(o, field)));
        return names;
    }

    private static String text(JsonElement object, String field) {
        synchronized (server()) {
            // Reads under the server's lock so a change from another thread is not seen halfway.
            return object.getAsJsonObject().get(field).getAsString();
        }
    }

    private static List<String> recommended() {
        // The recommended names in data order, which is the order the home list is expected to
        // show.
        return names("products", p -> p.has("recommend"), "name");
    }

    /** The products of the top category at this index. */
    private static List<String> inCategory(int index) {
        // A product belongs to the category when the first entry of its cat array equals the
        // category's id.
        String id = text(records("categories").get(index), "id");
        return names("products", p -> p.getAsJsonArray("cat").get(0).getAsString().equals(id), "name");
    }

    /**
     * Adds an activity made for the run, first or last: a copy of one that asks for all eight fields,
     * with its own title (also its id), no sign-ups yet, and this type (1 takes no sign-ups).
     */
    private static String addActivity(boolean first, int type) {
        // The current nanosecond count makes the title unique for each call, and it is also used
        // as the id.
        String title = "Run " + System.nanoTime();
        synchronized (server()) {
            // Copies the first activity whose attributes have exactly eight entries, so the
            // original record is left unchanged; this throws if no activity has eight.
            JsonObject activity = first("activities", a -> a.getAsJsonArray("attributes").size() == 8).deepCopy();
            activity.addProperty("id", title);
            activity.addProperty("title", title);
            activity.addProperty("type", type);
            activity.remove("signUps");
            JsonArray activities = new JsonArray();
            if (first) activities.add(activity);
            // A new array is built so the copy can go in front of or after the existing
            // activities, then replaces the activities entry.
            activities.addAll(server().data().getAsJsonArray("activities"));
            if (!first) activities.add(activity);
            server().data().add("activities", activities);
        }
        return title;
    }
}
