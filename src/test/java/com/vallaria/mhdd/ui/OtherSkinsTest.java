/*
 * Opens the pages of the app's other skins, each either as an activity built from the intent its
 * home tile uses or as a tab fragment hosted alone in a plain activity, and checks what they show
 * and what they start. Consent is granted before every test so the pages open as they would after
 * first start. The device-parameter and tools tabs read a sticky battery broadcast sent
 * beforehand, and one test checks that removing these tabs leaves the battery receiver count as it
 * was. The speed-test tests serve the download from a local HTTP server whose address is published
 * through a system property, and poll with waitFor, which advances both the real clock and the
 * looper.
 */
package com.vallaria.mhdd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallaria.mhdd.ui.activity.DrinkWaterActivity;
import com.vallaria.mhdd.ui.activity.LbgjxGuideActivity;
import com.youxi.zwql.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.util.function.BooleanSupplier;

import android.os.BatteryManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vallaria.mhdd.ui.fragment.DswfzsToolsFragment;
import com.vallaria.mhdd.ui.fragment.XsllbPhoneParametersFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.net.ConnectivityManager;

import com.vallaria.mhdd.ui.activity.DeviceStatusActivity;
import com.vallaria.mhdd.ui.fragment.CsqlHomeFragment;
import com.vallaria.mhdd.ui.fragment.SdqlzsHomeFragment;
import com.vallaria.mhdd.ui.fragment.XsllbVelocityFragment;
import com.vallaria.mhdd.ui.fragment.YdqlHomeFragment;
import com.vallaria.mhdd.util.DeviceInfo;

import static org.robolectric.Shadows.shadowOf;

/** The other skins' pages (J19, J21-J23), each opened as its home tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class OtherSkinsTest {

    @Before
    public void consent() {
        // Goes through the consent dialog before each test so the stored agreement exists when a
        // page opens.
        SplashTest.grant();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The component is set on the given intent itself, so a caller's intent, such as one
        // caught from a tile click, is reused with its extras; 500 ms of looper time lets the page
        // load.
        T activity = Robolectric.buildActivity(type, intent.setClassName("com.youxi.zwql", type.getName()))
                .setup().get();
        SplashTest.idle(500);
        return activity;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view under the id is not a TextView, and
        // NullPointerException if no view under root has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void guideTileOpensItsTitledPages() {
        // Ydql's sport tile and Sdqlzs' water tile pass the guide type as the home tiles do.
        Activity sport = open(LbgjxGuideActivity.class, new Intent().putExtra("LbgjxHomeFragment_item", 2));
        // Extra value 2 selects the sport guide, so the type title must read as that guide's.
        assertEquals("运动指南", text(sport.getWindow().getDecorView(), R.id.tv_type));
        ViewPager2 pager = sport.findViewById(R.id.guide_viewpage);
        assertEquals(3, pager.getAdapter().getItemCount());
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; child 0 of that
        // list is the first page's view.
        View page = ((RecyclerView) pager.getChildAt(0)).getChildAt(0);
        assertEquals("运动前", text(page, com.vallaria.mhdd.R.id.tv_title));
        // Counter and total come from the pager's three pages, so the first page reads 1 of 3.
        assertEquals("1", text(page, com.vallaria.mhdd.R.id.tv_page));
        assertEquals("3", text(page, com.vallaria.mhdd.R.id.tv_total_page_count));
        // Without an extra the dog guide opens.
        Activity dog = open(LbgjxGuideActivity.class, new Intent());
        assertEquals("养狗指南", text(dog.getWindow().getDecorView(), R.id.tv_type));
    }

    @Test
    public void drinkWaterShowsACaptionAndItsDialog() {
        // The caption is picked from a fixed list of ten, so the check accepts any of them and
        // passes the shown text as the failure message.
        Activity water = open(DrinkWaterActivity.class, new Intent());
        String caption = text(water.getWindow().getDecorView(), R.id.shape_copywriting);
        assertTrue(caption, Arrays.asList("不要叫我宅女，请叫我居里夫人", "英雄不问出路，流氓不问岁数",
                "我从不恃强凌弱，我欺负他之前真不知道他比我弱", "我又不是人民币，怎么能让人人都喜欢我", "通往成功的路，总是在施工中",
                "女子无才便是德，我一定是太缺德了", "别紧张，我又不是什么好人", "生活不是林黛玉，不会因为忧伤而风情万种",
                "我的头就像机关枪一样，秃秃秃的", "夜路就像我的前途，一片黑暗").contains(caption));
        // The same caption is kept on the next visit within a day.
        assertEquals(caption, text(open(DrinkWaterActivity.class, new Intent()).getWindow().getDecorView(),
                R.id.shape_copywriting));
        // Tapping the water drop must open a dialog, and the page's own back button must finish
        // the screen.
        water.findViewById(R.id.iv_waterdrop).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        water.findViewById(R.id.app_back).performClick();
        assertTrue(water.isFinishing());
    }

    /** Puts a tab page into an activity as the skins' tab pager does. */
    private static View tab(Fragment page) {
        // A bare AppCompatActivity hosts the fragment in its content frame; commitNow attaches it
        // synchronously so requireView works after the 500 ms idle.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        SplashTest.idle(500);
        return page.requireView();
    }

    @Test
    public void deviceParameterTabsShowThisDevice() {
        // Sent before the fragments exist, so a battery receiver they register gets it at once:
        // level 45 of scale 50 is 90%, temperature 312 tenths of a degree shows as 31°, and 3850
        // millivolts as 3.85v.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 3850));
        // XSLLB tab 5: six sections, the battery one from the sticky battery broadcast.
        RecyclerView list = tab(new XsllbPhoneParametersFragment()).findViewById(com.vallaria.mhdd.R.id.rv);
        // Six sections; the third laid-out row is the basic-info section and must name the Android
        // release of the build the test runs on.
        assertEquals(6, list.getAdapter().getItemCount());
        View basic = list.getChildAt(2);
        assertEquals("基础信息", text(basic, R.id.tv_title));
        assertTrue(text(basic, R.id.tv_content).contains("系统版本：Android" + Build.VERSION.RELEASE));
        // Only laid-out rows have views, so the list is scrolled to the last section and the
        // looper run before that row's holder is fetched.
        list.scrollToPosition(5);
        SplashTest.idle(0);
        View battery = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("电池电量：90%\n电池温度：31°\n电池电压：3.85v", text(battery, R.id.tv_content));
        // DSWFZS tools tab: the same device's figures as single lines.
        View tools = tab(new DswfzsToolsFragment());
        // The core count comes from the same DeviceInfo call, so the expected text follows the
        // machine running the test.
        assertEquals("核数：" + com.vallaria.mhdd.util.DeviceInfo.INSTANCE.getCpuCount() + "核",
                text(tools, com.vallaria.mhdd.R.id.tv_core));
        assertEquals("电池电量：90%", text(tools, com.vallaria.mhdd.R.id.tv_battery_level));
    }

    @Test
    public void batteryPagesLetGoOfTheBatteryWhenClosed() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Battery receivers are counted before any page exists; after each page is added and
        // removed the count must be back to this figure, so a page that keeps its receiver fails
        // the loop.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(battery).size();
        for (Fragment page : new Fragment[]{new XsllbPhoneParametersFragment(), new DswfzsToolsFragment()}) {
            tab(page);
            page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
            assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(battery).size());
        }
    }

    @Test
    public void toolsTabWithoutWifiShowsTheInterfaceAddress() {
        String ip = DeviceInfo.INSTANCE.getLocalIpAddress();
        // With no address found the tab shows the fallback word instead of null; the expected text
        // applies that rule to the same lookup.
        assertEquals("IP地址：" + (ip == null ? "未知" : ip), text(tab(new DswfzsToolsFragment()), com.vallaria.mhdd.R.id.tv_ip));
    }

    @Test
    public void otherHomesShowStorageAndOpenTheirPages() {
        // CSQL home: the used space as its title; its device tile opens the device-info page.
        View csql = tab(new CsqlHomeFragment());
        // The CSQL title is the used space in gigabytes from DeviceInfo.
        assertEquals(DeviceInfo.INSTANCE.getUsedSpaceGb() + "GB", text(csql, R.id.tv_title));
        csql.findViewById(R.id.img_home_item5).performClick();
        // The tile's click only records the intent; open() then builds the page from it, keeping
        // its extras and setting the same component again.
        Intent next = shadowOf((Activity) csql.getContext()).getNextStartedActivity();
        View device = open(DeviceStatusActivity.class, next).getWindow().getDecorView();
        assertEquals(DeviceInfo.INSTANCE.getPhoneName(), text(device, R.id.tv_phone_name));
        assertEquals("系统：Android" + Build.VERSION.RELEASE, text(device, R.id.tv_system_version));
        // SDQLZS home: the storage ring's figure.
        View sdqlzs = tab(new SdqlzsHomeFragment());
        // The SDQLZS ring shows the used share of storage as a whole percent from DeviceInfo.
        assertEquals(DeviceInfo.INSTANCE.getUsedSpacePercent() + "%", text(sdqlzs, com.vallaria.mhdd.R.id.tv_rom_use_rate));
        // YDQL home: the water tile opens the drink-water page.
        YdqlHomeFragment ydql = new YdqlHomeFragment();
        // The YDQL water tile must start the drink-water activity; only the started intent's class
        // is compared.
        tab(ydql).findViewById(R.id.rlt_fun_water_guides_view).performClick();
        assertEquals(DrinkWaterActivity.class.getName(),
                shadowOf(ydql.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speedTestWaitsForANetwork() {
        View page = tab(new XsllbVelocityFragment());
        assertEquals("开始测速", text(page, R.id.tv_start_test));
        assertEquals("--", text(page, R.id.tv_speed_value));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) page.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        // With a null active network the page sees no connection, so the start tap must only warn
        // and leave the button text unchanged.
        network.setActiveNetworkInfo(null);
        page.findViewById(R.id.tv_start_test).performClick();
        SplashTest.idle(100);
        // Blankj's toast shows its text in its own view.
        assertEquals("网络异常，请先检查网络是否链接！",
                text(ShadowToast.getLatestToast().getView(), android.R.id.message));
        assertEquals("开始测速", text(page, R.id.tv_start_test));
    }

    @Test
    public void leavingTheSpeedTestStopsItsDownload() throws Exception {
        // Length 0 sends a chunked body of unknown size: 100 blocks of 1 KB with 50 ms between
        // them, about 5 s in all. When the page disconnects, a write fails and the loop ends in
        // the catch.
        HttpServer server = serve(exchange -> { // 1 KB every 50 ms for 5 s
            exchange.sendResponseHeaders(200, 0);
            try {
                for (int i = 0; i < 100; i++) {
                    exchange.getResponseBody().write(new byte[1024]);
                    exchange.getResponseBody().flush();
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                // the page hung up
            }
            exchange.close();
        });
        try {
            XsllbVelocityFragment velocity = new XsllbVelocityFragment();
            View page = tab(velocity);
            // The download is written under this name in the cache directory, so its existence
            // shows the download has started.
            java.io.File file = new java.io.File(page.getContext().getCacheDir(), "test_down_file");
            page.findViewById(R.id.tv_start_test).performClick();
            // Up to 40 steps of 50 ms, about 2 s, for the first bytes to reach disk.
            waitFor(40, file::exists);
            assertTrue(file.exists());
            // Removing the fragment is how the page is left; within another 20 steps, about 1 s,
            // the file must be gone.
            velocity.getParentFragmentManager().beginTransaction().remove(velocity).commitNow();
            waitFor(20, () -> !file.exists());
            // A cancelled download removes its file.
            assertFalse(file.exists());
        } finally {
            // Runs even when an assertion fails, so the property is cleared and the port released
            // for later tests.
            stop(server);
        }
    }

    @Test
    public void speedTestDownloadsAndShowsItsResult() throws Exception {
        // The test file comes from this machine: the downloader's setting sends the page's URL here.
        HttpServer server = serve(exchange -> {
            // A fixed length of 65536 bytes lets the download end, so the saved file's length can
            // be compared exactly.
            exchange.sendResponseHeaders(200, 65536);
            exchange.getResponseBody().write(new byte[65536]);
            exchange.close();
        });
        try {
            View page = tab(new XsllbVelocityFragment());
            page.findViewById(R.id.tv_start_test).performClick();
            // Up to 100 steps, about 5 s, for the button to show the retry text that replaces the
            // start text once a test has run.
            waitFor(100, () -> "再测一次".equals(text(page, R.id.tv_start_test)));
            assertEquals("再测一次", text(page, R.id.tv_start_test));
            assertEquals(65536, new java.io.File(page.getContext().getCacheDir(), "test_down_file").length());
            // The result line under the gauge must begin with the download label followed by a
            // space.
            assertTrue(text(page, R.id.tv_download_unit).startsWith("下载 "));
        } finally {
            stop(server);
        }
    }

    /** An HTTP server on this machine that the downloader's setting sends every download to. */
    private static HttpServer serve(HttpHandler handler) throws java.io.IOException {
        // Port 0 lets the system choose a free port, which is read back from the bound address, so
        // no fixed port has to be free.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", handler);
        server.start();
        // Set only after start, so the address published is one that already accepts connections.
        System.setProperty("prdownloader.host", "localhost:" + server.getAddress().getPort());
        return server;
    }

    private static void stop(HttpServer server) {
        // The property is cleared before the server stops so no later download is sent to a closed
        // port; stop(0) waits for no open exchange.
        System.clearProperty("prdownloader.host");
        server.stop(0);
    }

    /** Runs the main looper in 50 ms steps, at most the given number of times, until done. */
    private static void waitFor(int steps, BooleanSupplier done) throws InterruptedException {
        // done is checked before each step, so a condition already true costs nothing; when steps
        // run out it returns silently and the caller's assertion reports the failure.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            // The real sleep lets background threads such as the download and the server make
            // progress; the looper idle then runs the UI updates they posted.
            Thread.sleep(50);
            SplashTest.idle(50);
        }
    }
}
