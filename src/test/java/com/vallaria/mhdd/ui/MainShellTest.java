/*
 * Drives the main screen in Robolectric after consent is granted through SplashTest, then checks
 * its three tabs, the home tab's storage figures, the pages opened from the mine and ranking tabs,
 * back handling and the loading dialog. Each test starts from grant(), which builds MainActivity
 * from the intent the consent flow starts and lets the first tab load. Helpers find the bottom
 * bar, the pager, the navigation controller and the fragment now shown in the host, so clicks and
 * URL checks act on the visible page. Looper time is simulated through idle, while click also
 * sleeps on the real clock.
 */
package com.vallaria.mhdd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallaria.mhdd.ext.LoadingDialogKt;
import com.vallaria.mhdd.ui.activity.MainActivity;
import com.youxi.zwql.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The main screen behind the consent gate: tabs (J03), home storage (J06), mine pages (J15, J16), ranking (J17), back. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Advances the paused main looper by the given simulated milliseconds and runs every task due
     * by then; idle(0) runs only what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Grants in the consent dialog as a user does, then opens the main screen it starts. */
    static MainActivity grant() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SplashTest.grant()).setup().get();
        idle(400); // lazy load of the first tab
        return main;
    }

    static ViewPager2 pager(MainActivity main) {
        return main.findViewById(R.id.mainViewpager);
    }

    static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.host_fragment);
    }

    static void selectTab(MainActivity main, int itemId) {
        BottomNavigationView bar = main.findViewById(R.id.mainBottom);
        // Selecting by menu id goes through the same listener as a tap, so the pager follows it;
        // the 400 ms idle lets the newly shown tab finish loading.
        bar.setSelectedItemId(itemId);
        idle(400);
    }

    static Fragment current(MainActivity main) {
        // The navigation host keeps its destinations in its child fragment manager, and that
        // manager's primary navigation fragment is the destination now on top.
        return main.getSupportFragmentManager().findFragmentById(R.id.host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String shownUrl(MainActivity main) {
        // Takes the first WebView in a depth-first walk of the current destination's views and
        // reads the last URL handed to it, which the shadow records without loading anything.
        WebView web = (WebView) findFirst(current(main).requireView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Pre-order depth-first search: the view itself is tested before its children, children are
     * walked in index order, and null comes back when nothing in the subtree is of the type.
     */
    static View findFirst(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findFirst(g.getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(MainActivity main, int id) throws InterruptedException {
        Thread.sleep(510); // navigation ignores a second step within 500 ms of the wall clock
        // The id is looked up in the current destination's view, not the whole activity, so a view
        // with the same id on a page behind it is not clicked.
        current(main).requireView().findViewById(id).performClick();
        idle(400); // lazy load of the page opened
    }

    @Test
    public void grantOpensMainWithThreeTabs() {
        MainActivity main = grant();
        // The pager and the bottom menu must both have three entries; the back test relies on the
        // third tab, mine, being pager index 2.
        assertEquals(3, pager(main).getAdapter().getItemCount());
        BottomNavigationView bar = main.findViewById(R.id.mainBottom);
        assertEquals(3, bar.getMenu().size());
        assertEquals("首页", bar.getMenu().getItem(0).getTitle().toString());
        assertEquals("排行", bar.getMenu().getItem(1).getTitle().toString());
        assertEquals("我的", bar.getMenu().getItem(2).getTitle().toString());
    }

    @Test
    public void homeShowsStorageOfTheVolume() {
        MainActivity main = grant();
        // Expected figures are computed here from the external storage directory with the platform
        // formatter, so they hold on whatever disk the test runs; used space is total minus free.
        File dir = Environment.getExternalStorageDirectory();
        // The home tab is pager page 0 and already loaded by grant(), so its figures can be found
        // by searching the pager's view tree.
        View home = pager(main);
        assertEquals(Formatter.formatFileSize(main, dir.getTotalSpace()),
                ((TextView) home.findViewById(R.id.tv_rom_all)).getText().toString());
        assertEquals(Formatter.formatFileSize(main, dir.getTotalSpace() - dir.getFreeSpace()),
                ((TextView) home.findViewById(R.id.tv_rom_use)).getText().toString());
        assertEquals(Formatter.formatFileSize(main, dir.getFreeSpace()),
                ((TextView) home.findViewById(R.id.tv_rom_free)).getText().toString());
    }

    @Test
    public void mineItemsOpenTheirPagesAndAboutShowsVersion() throws Exception {
        MainActivity main = grant();
        selectTab(main, R.id.menu_mine);
        // The three arrays are parallel: index i pairs an item id with the page name in its URL
        // and the title shown above the web page.
        int[] items = {R.id.flUserAgreement, R.id.flPrivacyPolicy, R.id.flFeedback};
        String[] pages = {"contract", "privacy", "feedback"};
        String[] titles = {"用户协议", "隐私政策", "意见反馈"};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            assertEquals(R.id.webFragment, nav(main).getCurrentDestination().getId());
            assertEquals("http://pages.example/" + pages[i] + "/index.html", shownUrl(main));
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.title_text_view)).getText().toString());
            main.getOnBackPressedDispatcher().onBackPressed();
            // 600 ms lets the pop finish so the main fragment is current again; the next click's
            // own sleep keeps the 500 ms guard from dropping it.
            idle(600);
            assertEquals(R.id.MainFragment, nav(main).getCurrentDestination().getId());
        }
        click(main, R.id.flAbout);
        assertEquals("4.3.52.00", ((TextView) main.findViewById(R.id.version_view)).getText().toString());
    }

    @Test
    public void rankingOpensDetailThenTheNovelPage() throws Exception {
        MainActivity main = grant();
        selectTab(main, R.id.menu_rank);
        // Ranking item 1 leads to a detail page and that page's button to a web page, so two
        // navigation steps are checked in a row.
        click(main, R.id.img_ranking_item_1);
        assertEquals(R.id.cartoonDetailFragment, nav(main).getCurrentDestination().getId());
        assertEquals("热血神探", ((TextView) main.findViewById(R.id.tv_head_title)).getText().toString());
        click(main, R.id.img_item_detail_button_view);
        assertEquals(R.id.commonWebFragment, nav(main).getCurrentDestination().getId());
        assertEquals("http://static.site.example/H5_xiaoshuo/f.html", shownUrl(main));
    }

    @Test
    public void backOnATabReturnsToFirstAndDoubleBackFinishes() {
        MainActivity main = grant();
        selectTab(main, R.id.menu_mine);
        assertEquals(2, pager(main).getCurrentItem());
        // From a tab other than the first, back switches the pager to page 0 instead of leaving.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertEquals(0, pager(main).getCurrentItem());
        assertFalse(main.isFinishing());
        // One back on the first tab does not finish the activity; only the next one does. idle(0)
        // lets no simulated time pass between the presses.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadingDialogOfAClosedScreenIsNotShownAgainByTheNext() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, SplashTest.grant()).setup();
        LoadingDialogKt.showLoadingDialog(first.get(), "加载中");
        // The first screen is fully destroyed while its loading dialog is still open.
        first.pause().stop().destroy();
        idle(0);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoadingDialogKt.showLoadingDialog(second, "清理中");
        idle(0);
        // The latest dialog must be the second screen's, showing and carrying its own tip text, so
        // a dialog left by the destroyed screen is not the one on display.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("清理中", ((TextView) shown.findViewById(R.id.loading_tips)).getText().toString());
    }
}
