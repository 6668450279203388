/*
 * Launches the splash screen as the launcher does and drives its consent dialog: granting stores
 * the agreement and starts the main screen, declining exits the process, and a returning user gets
 * no dialog and is sent to the main screen after a timer. grant() is shared with the other UI
 * tests, which build their screens from the intent it returns. The link test reads the clickable
 * spans in the dialog text and checks the web page the second one starts.
 */
package com.vallaria.mhdd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.ui.activity.MainActivity;
import com.vallaria.mhdd.ui.activity.SplashActivity;
import com.vallaria.mhdd.ui.activity.WebActivity;
import com.youxi.zwql.R;

import org.junit.Test;
import org.libpag.PAGView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

/** Launch and consent (J02) and the consent links' web page (J15). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Runs tasks on the paused main looper up to the given simulated time; idle(0) runs only those
     * already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the app from its launcher icon. */
    static SplashActivity launch() {
        // Action, category and component match a start from the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.youxi.zwql", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(0);
        return splash;
    }

    /** First start: the consent dialog, granted as a user does; returns the intent it starts. */
    static Intent grant() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A first start must show the dialog; after the OK tap it must be dismissed and the splash
        // finishing before the started intent is returned.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Each call takes the next intent off the shadow's queue, so a second call on the same
        // splash gives the one after it or null.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsConsentAndGrantOpensMain() {
        SplashActivity splash = launch();
        PAGView animation = splash.findViewById(R.id.pag_view);
        // The animation's composition must have been loaded from its asset.
        assertNotNull(animation.getComposition()); // the splash animation asset, loaded
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.str_dialog_user_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Before the tap no agreement is stored and nothing has been started.
        assertFalse(Constants.INSTANCE.isUserAgreed());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = grant();
        assertTrue(Constants.INSTANCE.isUserAgreed());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declineEndsTheApp() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A temporary security manager turns the decline path's System.exit into a
        // SecurityException and records the exit code; checkPermission allows everything else,
        // including putting the previous manager back.
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            // The exception from checkExit comes up through the click and is caught so the checks
            // below run; finally restores the previous manager whatever happens.
            dialog.findViewById(R.id.btn_cancel).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // Exit code 0 was requested, the dialog was closed and no agreement was stored.
        assertEquals(0, status[0]);
        assertFalse(dialog.isShowing());
        assertFalse(Constants.INSTANCE.isUserAgreed());
    }

    @Test
    public void returningUserReachesMainAfterTheDelay() throws Exception {
        grant();
        // Cleared so that only a dialog from the second launch could be found.
        ShadowDialog.reset();
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // 1500 ms of wall time is short of the timer, so no activity may have started yet.
        Thread.sleep(1500);
        idle(0);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = null;
        // Up to 50 rounds of 100 ms, 5 s more, each running the due looper tasks and taking any
        // intent started.
        for (int i = 0; i < 50 && next == null; i++) { // the 2850 ms timer runs on RxJava's clock
            Thread.sleep(100);
            idle(0);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningUserWhoLeavesBeforeTheDelayIsNotTakenToMain() throws Exception {
        grant();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.youxi.zwql", SplashActivity.class.getName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Back is pressed and the splash destroyed while the timer is still pending.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Thread.sleep(3200); // past the 2850 ms timer on RxJava's clock
        idle(0);
        // A splash destroyed before the timer fires must not start the main screen.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void consentLinkOpensThePolicyPage() {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text holds exactly two links; the second opens the privacy policy web page
        // with its title and URL as extras.
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals("http://html.policy.example/app_zaowanqingli/privacy/index.html", page.getStringExtra("url"));
    }
}
