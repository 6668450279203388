/*
 * Walks the app in Robolectric the way a user would: it starts the launcher intent, taps through
 * the consent dialog if one shows, and then follows each activity the app starts; after that it
 * optionally opens a deep link and follows it too. open resolves an intent and builds its
 * activity, follow keeps picking up whatever the current screen started and grants permission
 * requests on the way, and show prints a screen's visible texts and renders it to a PNG. The step
 * field numbers screens in the order show is called, so the file names sort in visit order.
 */
package com.vallaria.mhdd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.vallaria.mhdd.ui.activity.SplashActivity;
import com.youxi.zwql.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README "Start" command: opens the app in Robolectric as a user does (launcher, consent,
 * main screen), then the deep link given as -Dlink=..., printing each screen's visible texts and
 * writing target/screens/NN-name.png. Not a test of the suite (surefire runs it only by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Shared by every show call and incremented before use, so the first screen is numbered 01.
     */
    private int step;

    @Test
    public void start() throws Exception {
        // The media provider is registered before any activity starts, so screens that query
        // MediaStore find a provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The intent names its class explicitly, so open uses that name and skips package-manager
        // resolution.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.youxi.zwql", SplashActivity.class.getName());
        Activity splash = open(launcher);
        // Returns the most recently created dialog, or null when none was made; with no showing
        // dialog the run goes straight on to follow.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            show("consent", consent.getWindow().getDecorView());
            // The cast requires the OK button to be a TextView or a subclass of it, such as
            // Button.
            System.out.println("> tap \"" + ((TextView) consent.findViewById(R.id.btn_ok)).getText() + "\"");
            consent.findViewById(R.id.btn_ok).performClick();
        }
        // follow returns the last screen it reached, and that screen's package limits the deep
        // link below.
        Activity main = follow(splash);
        String link = System.getProperty("link");
        // Without -Dlink, or with it empty, the run ends on the main screen.
        if (link != null && !link.isEmpty()) {
            System.out.println("> open " + link);
            // setPackage limits resolution to this app's activities; if none matches, open prints
            // a line and returns null, and nothing more is followed.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(main.getPackageName());
            Activity page = open(view);
            if (page != null) follow(page);
        }
    }

    /** Opens the activity an intent resolves to and shows it. */
    private Activity open(Intent intent) throws Exception {
        // Explicit intents carry their class name; implicit ones, such as the deep link or intents
        // the app started by action, are resolved through the package manager.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                    .getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("!! no screen of the app takes " + intent);
                return null;
            }
            name = info.activityInfo.name;
        }
        // The cast is unchecked, so a class that is not an activity is not caught at this point.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity;
        try {
            // setup() takes the activity through create, start, resume and visible; settle then
            // runs one second of main-looper time so posted work can draw.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(1000);
        } catch (Exception e) {
            // Walks to the innermost cause to print it, then rethrows the original exception so
            // the run fails.
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            System.out.println("!! " + type.getSimpleName() + " did not open: " + cause);
            throw e;
        }
        show(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Opens whatever the activity started next (after its delays), as long as there is one. */
    private Activity follow(Activity from) throws Exception {
        // At most five hops, so a chain of screens that keeps starting new ones still ends.
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Each poll advances both the real clock (sleep) and the main looper by 100 ms, so a
            // screen gets about 4 s of each before it counts as having started nothing.
            for (int t = 0; t < 40 && next == null; t++) { // timers on RxJava's clock (the splash delay)
                Thread.sleep(100);
                settle(100);
                next = shadowOf(from).getNextStartedActivity();
            }
            // Nothing was started within the wait, so the current screen is the end of the chain.
            if (next == null) return from;
            // A permission request shows up as a started activity with this action; it is not
            // opened, but answered here by granting the permissions and calling the result
            // callback directly.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(from).getLastRequestedPermission();
                System.out.println("> allow " + String.join(", ", request.requestedPermissions));
                shadowOf(from.getApplication()).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so
                // every requested permission is reported as granted.
                int[] granted = new int[request.requestedPermissions.length];
                from.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                settle(1000);
                // The same activity is shown again as a new numbered step to capture its state
                // after the grant, and continue goes back to looking for the next start.
                show(from.getClass().getSimpleName(), from.getWindow().getDecorView());
                continue;
            }
            Activity page = open(next);
            // open returns null when the intent resolves to no activity of the app, and the walk
            // then stops on the current screen.
            if (page == null) return from;
            from = page;
        }
        return from;
    }

    /**
     * Advances Robolectric's main-looper clock by ms and runs every task that falls due within
     * that time.
     */
    private static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== screen " + (++step) + ": " + name);
        print(root);
        // A window that was never laid out has zero width, and Bitmap.createBitmap rejects a zero
        // size, so the view is measured and laid out here at exactly 1080 by 1920.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Fills the bitmap with white first, so see-through areas of the window come out white in
        // the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // For example, step 3 of MainActivity is written to target/screens/03-MainActivity.png.
        File file = new File("target/screens", String.format("%02d-%s.png", step, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file.getPath());
    }

    /**
     * A depth-first walk in view order. isShown is false for a hidden view or any view under a
     * hidden ancestor, so a hidden group's whole subtree is skipped.
     */
    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines are replaced with spaces, so each text prints on one line.
            System.out.println("   " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
