/*
 * Drives the app's deep-link router, the accelerate and quick-clean screens, the clean result
 * screen and the three dust and moisture tools under Robolectric, with consent granted in setup.
 * Most tests pass a VIEW intent to LaunchHelperActivity through open() and take the intent it
 * started from the application's queue. They then build that screen from the intent and advance
 * the main looper's clock with idle() so its timed steps run. The result helpers build
 * QuickCleanActivity from an intent its own starters made and read back its title and hint as one
 * "title|hint" string, so a whole result is checked in one assertion.
 */
package com.vallaria.mhdd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.ui.activity.AccelerateActivity;
import com.vallaria.mhdd.ui.activity.BigFileListActivity;
import com.vallaria.mhdd.ui.activity.CleanRubbishInnerActivity;
import com.vallaria.mhdd.ui.activity.EarpieceDustingActivity;
import com.vallaria.mhdd.ui.activity.FileListActivity;
import com.vallaria.mhdd.ui.activity.GarbageCleanActivity;
import com.vallaria.mhdd.ui.activity.LaunchHelperActivity;
import com.vallaria.mhdd.ui.activity.MicrophoneDustRemovalActivity;
import com.vallaria.mhdd.ui.activity.PhoneDehumidificationActivity;
import com.vallaria.mhdd.ui.activity.PhotoFolderActivity;
import com.vallaria.mhdd.ui.activity.QuickCleanActivity;
import com.vallaria.mhdd.ui.activity.WebActivity;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.LaunchHelper;
import com.vallaria.mhdd.util.PageJumpUtils;
import com.youxi.zwql.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Deep links, accelerate, the clean result flow and the dust and moisture tools, behind consent. */
@RunWith(RobolectricTestRunner.class)
public class CleanFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's clock forward by ms milliseconds and runs every task that falls due
     * in that span, so timed animations and delayed starts finish without real waiting.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void grantConsent() {
        SplashTest.grant();
        // The empty loop pops every intent started so far, including any the consent step queued,
        // so each test's first getNextStartedActivity call returns an intent this test caused.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    /** The system hands a VIEW intent to LaunchHelperActivity; returns what it opened. */
    private Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup() takes the router through create, start and resume, which is where it reads the
        // link; the intent returned below is null if the router started nothing.
        Robolectric.buildActivity(LaunchHelperActivity.class, view).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * An implicit intent has a null component and would throw a NullPointerException here, so
     * callers use this only where an explicit screen is expected.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachPageNameOpensItsScreen() {
        String page = "clearmaster://com.youxi.zwql/page?pageName=";
        // Each row pairs a pageName value with the screen it must open; for quick_clean the
        // is_real flag alone decides between the two quick_clean screens.
        Object[][] routes = {
                {"image_list", PhotoFolderActivity.class}, {"big_file_clean", BigFileListActivity.class},
                {"apk_list", FileListActivity.class}, {"memory_speed", AccelerateActivity.class},
                {"earpiece_dusting", EarpieceDustingActivity.class},
                {"microphone_dust_removal", MicrophoneDustRemovalActivity.class},
                {"phone_dehumidification", PhoneDehumidificationActivity.class},
                {"quick_clean&is_real=false", GarbageCleanActivity.class},
                {"quick_clean&is_real=true", CleanRubbishInnerActivity.class}};
        for (Object[] route : routes) {
            // The route string is the assertion message, so a failure names the pageName that went
            // wrong.
            assertEquals(route[0].toString(), ((Class<?>) route[1]).getName(), className(open(page + route[0])));
        }
        // clickType=2 carries a percent-encoded web address; the router must decode it, so
        // %3A%2F%2F comes back as "://" in the url extra checked below.
        Intent web = open("clearmaster://com.youxi.zwql/link?clickType=2&url=https%3A%2F%2Fexample.com%2Fa");
        assertEquals(WebActivity.class.getName(), className(web));
        assertEquals("https://example.com/a", web.getStringExtra("url"));
        Activity webPage = Robolectric.buildActivity(WebActivity.class, web).setup().get(); // no title extra
        // 400 ms of looper time lets the page load its url before the WebView shadow's last loaded
        // URL is read.
        idle(400);
        assertEquals("https://example.com/a", shadowOf((WebView) MainShellTest.findFirst(
                webPage.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // Uri.encode packs the inner in-app link into a single query value; with clickType=1 the
        // router must follow that link even though its host is __PKG_NAME__ rather than the app's
        // package.
        String card = Uri.encode("clearmaster://__PKG_NAME__/page?pageName=apk_list");
        assertEquals(FileListActivity.class.getName(), className(open("clearmaster://com.youxi.zwql/link?clickType=1&url=" + card)));
    }

    @Test
    public void unknownLinkIsHandedOnAsView() {
        // A host other than the app's package is not routed to a screen: the router passes the
        // link on as a plain VIEW intent with its data string unchanged.
        Intent next = open("clearmaster://other.app/page?pageName=apk_list");
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("clearmaster://other.app/page?pageName=apk_list", next.getDataString());
    }

    @Test
    public void inAppLinkWithPackagePlaceholderReachesItsScreen() {
        // openPage is the in-app entry point, and a link whose host is __PKG_NAME__ must still
        // reach the memory_speed screen.
        PageJumpUtils.openPage(app, "clearmaster://__PKG_NAME__/page?pageName=memory_speed");
        assertEquals(AccelerateActivity.class.getName(), className(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void realQuickCleanCountsItsSizeAndOpensResult() {
        int type = LaunchHelper.isClearedRecently(113) ? 25 : 26; // cleaned within 2 h or not
        // The size query value is in bytes: 314572800 / 1048576 = 300, which the screen shows as
        // "300.0" in tv_progress with "MB" in tv_unit.
        Intent inner = open("clearmaster://com.youxi.zwql/page?pageName=quick_clean&is_real=true&size=314572800");
        Activity activity = Robolectric.buildActivity(CleanRubbishInnerActivity.class, inner).setup().get();
        // 1100 ms of looper time carries the counting display to its end and gives the screen time
        // to start the result page.
        idle(1100);
        assertEquals("300.0", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("MB", ((TextView) activity.findViewById(R.id.tv_unit)).getText().toString());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickCleanActivity.class.getName(), className(result));
        // The clean type depends on whether a clear was recorded recently, so the expected value
        // comes from LaunchHelper.isClearedRecently(113) rather than a fixed number.
        assertEquals(type, result.getIntExtra(Constants.CLEAN_TYPE_KEY, -1));
    }

    /** A link starts the process: no scan service or list screen has set up AppPrefs before the result. */
    @Test
    public void accelerateLinkInNewProcessRunsToTheEndAndShowsResultType9() throws Exception {
        // Setting both private fields to null through reflection leaves the shared AppPrefs
        // instance with no context and no preferences, so the flow below must work from whatever
        // app.onCreate() sets up again.
        Field context = AppPrefs.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(AppPrefs.getInstance(), null);
        Field preferences = AppPrefs.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(AppPrefs.getInstance(), null);
        app.onCreate(); // what the new process runs before the link
        Intent link = open("clearmaster://com.youxi.zwql/page?pageName=memory_speed");
        Activity accelerate = Robolectric.buildActivity(AccelerateActivity.class, link).setup().get();
        idle(1100);
        // "100%" in animation_info shows that the accelerate animation completed before the result
        // was opened.
        assertEquals("100%", ((TextView) accelerate.findViewById(R.id.animation_info)).getText().toString());
        Intent result = shadowOf(accelerate).getNextStartedActivity();
        assertEquals(QuickCleanActivity.class.getName(), className(result));
        assertEquals(9, result.getIntExtra(Constants.CLEAN_TYPE_KEY, -1));
        // The accelerate screen must finish itself once it has started the result screen.
        assertTrue(accelerate.isFinishing());
        // The result intent is run through the result screen, and only the start of its title is
        // checked, whatever hint follows.
        assertTrue(result(result).startsWith("手机已"));
    }

    /** Runs the result flow from the intent its callers build; returns the result title and hint. */
    private String result(int type, String[] files) {
        // A null files array also sets the third argument to true, so result(5, null) starts the
        // screen in that mode and result(16, {...}) does not.
        QuickCleanActivity.startWithFiles(app, type, files == null, files, null);
        return result(shadowOf(app).getNextStartedActivity());
    }

    private String result(Intent intent) {
        // Two seconds of looper time covers the result screen's finishing animation before the
        // texts are read.
        Activity activity = Robolectric.buildActivity(QuickCleanActivity.class, intent).setup().get();
        idle(2000);
        TextView title = activity.findViewById(R.id.result_content_container).findViewById(R.id.result_title);
        TextView hint = activity.findViewById(R.id.result_content_container).findViewById(R.id.result_hint);
        // Joining the two texts with "|" lets a single assertEquals check both, matching the
        // expected strings used below.
        return title.getText() + "|" + hint.getText();
    }

    @Test
    public void resultScreenGivenASecondIntentStillClosesWithItsBackButton() {
        QuickCleanActivity.startWithFiles(app, 5, true, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<QuickCleanActivity> screen = Robolectric.buildActivity(QuickCleanActivity.class, intent).setup();
        idle(2000);
        // Delivering the same intent again through onNewIntent must leave the back button working,
        // so a click on iv_back still finishes the screen.
        screen.newIntent(intent);
        idle(2000);
        screen.get().findViewById(R.id.iv_back).performClick();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void resultShowsBigFileCountAndSizeAndApkTexts() {
        // The files array holds the count and then the byte total: 2097152 / 1048576 = 2, which
        // gives "2 MB" in the hint; type 5 with no files gives the result for no installation
        // packages.
        assertEquals("已删除3个大文件|共释放2 MB空间", result(16, new String[]{"3", "2097152"}));
        assertEquals("安装包清理完成|暂无多余的安装包", result(5, null));
    }

    /** The finishing animation is halved once; an app's result (types 63-65) plays its top animation. */
    @Test
    public void animationIsHalvedOnceAndAppResultShowsItsTop() {
        QuickCleanActivity.startWithFiles(app, 16, false, new String[]{"3", "2097152"}, null);
        Activity anim = Robolectric.buildActivity(QuickCleanActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // 240 dp is converted to pixels with the usual +0.5f rounding, and the check runs straight
        // after setup, before any looper time passes; at density 2.0 that is 480 px, so the
        // animation view must be 240 px wide.
        int full = (int) (240 * anim.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(full / 2, anim.findViewById(R.id.result_anim).getLayoutParams().width);
        // Type 63 is in the app-result range, so its content must show pag_view once the screen
        // has run for 2000 ms.
        QuickCleanActivity.start(app, 63, null);
        Activity result = Robolectric.buildActivity(QuickCleanActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(2000);
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_content_container).findViewById(R.id.pag_view).getVisibility());
    }

    @Test
    public void dustAndMoistureToolsRunToTheirResult() {
        // Each row holds the tool screen, the clean type its result must carry, the number
        // appended to its last-clear-time key and the expected "title|hint".
        Object[][] tools = {{EarpieceDustingActivity.class, 67, 151, "除尘完毕~|定期清理，电话语音更清晰"},
                {MicrophoneDustRemovalActivity.class, 68, 152, "除尘完毕~|清理后增强麦克风录取清晰度"},
                {PhoneDehumidificationActivity.class, 66, 150, "除湿完毕~|定期除湿保护手机健康"}};
        for (Object[] tool : tools) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) tool[0]).setup().get();
            // A tap on btn_start followed by 1100 ms of looper time runs the tool's timed process
            // until it opens the result screen.
            activity.findViewById(R.id.btn_start).performClick();
            idle(1100);
            Intent result = shadowOf(activity).getNextStartedActivity();
            assertEquals(QuickCleanActivity.class.getName(), className(result));
            assertEquals(tool[1], result.getIntExtra(Constants.CLEAN_TYPE_KEY, -1));
            // A positive last_clear_time_ value in the "clear_list" preferences shows the tool
            // recorded when it ran; 0 is the default returned for a missing key.
            assertTrue(SPUtils.getInstance("clear_list").getLong("last_clear_time_" + tool[2], 0L) > 0);
            assertEquals(tool[3], result(result));
        }
    }
}
