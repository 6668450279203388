/*
 * Tests the junk scan and one-tap clean screen against fake storage and fake packages, with
 * GarbageCleanActivity opened from the router's quick_clean link with is_real=false. Setup grants
 * consent, mounts external storage, registers the media and external-storage document providers
 * and maps the apk extension. Each test then writes sized files under the external storage root
 * and calls scan(), which polls until the clean button shows its ready label. The tests read the
 * GarbageCleanAdapter's entries, click checkboxes and the clean button, and use waitFor to poll
 * until deletions done in the background appear on disk. One test fills the shared
 * ThreadPoolManager pool so that the clean can only run after the page has paused.
 */
package com.vallaria.mhdd.ui;

import com.vallaria.mhdd.TestFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.externalstorage.ExternalStorageProvider;
import com.android.providers.media.MediaProvider;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.vallaria.mhdd.adapter.GarbageCleanAdapter;
import com.vallaria.mhdd.bean.FirstGarbageInfo;
import com.vallaria.mhdd.bean.SecondGarbageInfo;
import com.vallaria.mhdd.ui.activity.CleanRubbishInnerActivity;
import com.vallaria.mhdd.ui.activity.GarbageCleanActivity;
import com.vallaria.mhdd.ui.activity.LaunchHelperActivity;
import com.vallaria.mhdd.util.ThreadPoolManager;
import com.youxi.zwql.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** J14: junk scan and one-tap clean, started as the quick_clean link with is_real=false starts it. */
@RunWith(RobolectricTestRunner.class)
public class GarbageCleanTest {
    /**
     * Granted together before a scan; the denied-permission test answers for exactly these three,
     * which is why it passes three result codes.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.PACKAGE_USAGE_STATS};
    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Set by makeStorage so the clean tests can check afterwards which files were removed and
     * which remain.
     */
    private File ruleCache, dataCache, apk, keep;

    @Before
    public void setUp() {
        SplashTest.grant();
        // Pops every intent the consent step queued, so the router's intent is the next one read
        // in link().
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the two providers under their authorities, so the screen's content queries
        // reach a working provider in the test.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(ExternalStorageProvider.class, "com.android.externalstorage.documents");
        // Adds the apk-to-package-archive mapping, so that extension lookups for .apk files return
        // that MIME type in the test.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("apk", "application/vnd.android.package-archive");
    }

    /** weibo's cache folder (a rule of the asset), a reader's Android/data cache, an uninstalled game's APK */
    private void makeStorage() throws IOException {
        // The expected totals are 1000 + 2000 = 3000 cache bytes over two apps and one 3000-byte
        // archive; notes.txt sits next to the matched cache folder, not inside it, and must
        // survive a clean.
        install("com.sina.weibo", "微博");
        install("com.demo.reader", "阅读");
        ruleCache = write("sina/weibo/cache/a.tmp", 1000);
        keep = write("sina/weibo/notes.txt", 10);
        dataCache = write("android/data/com.demo.reader/cache/b.tmp", 2000);
        apk = write("Download/game.apk", 3000);
        PackageInfo game = packageInfo("com.demo.game", "游戏");
        // Registering archive info for game.apk without installing com.demo.game makes the package
        // manager describe the file as a package that is not installed.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), game);
    }

    /** the quick_clean link with is_real=false, as the system hands it to the router */
    private static Intent link() {
        // setup() makes the router read this link and start GarbageCleanActivity; the started
        // intent is then taken from the application's queue.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("clearmaster://com.youxi.zwql/page?pageName=quick_clean&is_real=false"));
        Robolectric.buildActivity(LaunchHelperActivity.class, view).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ActivityController<GarbageCleanActivity> scan() {
        // The scan starts during setup, and the button label changing to the ready text marks its
        // end; waitFor fails the test if that takes longer than its polling allows.
        ActivityController<GarbageCleanActivity> c = Robolectric.buildActivity(GarbageCleanActivity.class, link()).setup();
        TextView button = c.get().findViewById(R.id.shape_tv_btn);
        waitFor(() -> "立即清理".contentEquals(button.getText()));
        return c;
    }

    @Test
    public void scanListsTheJunkUnderItsCategoriesWithTheirSizes() throws IOException {
        shadowOf(app).grantPermissions(PERMISSIONS);
        makeStorage();
        List<MultiItemEntity> data = list(scan().get()).getData();
        FirstGarbageInfo cache = (FirstGarbageInfo) data.get(0);
        FirstGarbageInfo apks = (FirstGarbageInfo) data.get(1);
        // Two categories are expected, cache first and packages second, and the cache sub-items
        // come in the order 2000 bytes, then 1000 bytes.
        assertEquals(2, data.size());
        assertEquals("缓存垃圾 3000", cache.getTitle() + " " + cache.getSize());
        List<String> apps = new ArrayList<>();
        for (SecondGarbageInfo s : cache.getSubItems()) {
            apps.add(s.getAppGarbageName() + " " + s.getTotalSize());
        }
        assertEquals(List.of("阅读 2000", "微博 1000"), apps);
        SecondGarbageInfo game = apks.getSubItems().get(0);
        // The sub-item's desc marks the package as not installed, which matches the archive-only
        // registration in makeStorage.
        assertEquals("安装包 游戏 未安装 3000", apks.getTitle() + " " + game.getAppGarbageName() + " " + game.getDesc()
                + " " + game.getTotalSize());
    }

    @Test
    public void aRuleTableOfFewerPathsIsScannedWhole() throws IOException {
        // the rule database with its first 100 paths only
        File db = new File(app.getFilesDir().getParent(), "databases/yoyo_garbage_cleanss.db");
        db.getParentFile().mkdirs();
        // The asset is copied into the app's databases folder under the same name, replacing any
        // earlier file, before the scan runs.
        try (InputStream in = app.getAssets().open("yoyo_garbage_cleanss.db")) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase rules = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Keeping only the rows with ids up to 100 shrinks the path table; the scan must still
        // read every remaining row and find the one cache folder written below.
        rules.execSQL("DELETE FROM GarbagePathInfo WHERE id > 100");
        rules.close();
        shadowOf(app).grantPermissions(PERMISSIONS);
        install("com.sina.weibo", "微博");
        write("sina/weibo/cache/a.tmp", 1000);
        List<MultiItemEntity> data = list(scan().get()).getData();
        // With no data-folder cache and no archive written, only the cache category appears, and
        // it holds the single 1000-byte file.
        assertEquals(1, data.size());
        assertEquals("缓存垃圾 1000", ((FirstGarbageInfo) data.get(0)).getTitle() + " " + ((FirstGarbageInfo) data.get(0)).getSize());
    }

    @Test
    public void aPartlyDownloadedApkLeavesTheOtherPackagesListed() throws IOException {
        shadowOf(app).grantPermissions(PERMISSIONS);
        makeStorage();
        // No archive info is registered for partial.apk, so the package manager cannot describe
        // it; the listing must still show the game's archive and its 3000 bytes.
        write("Download/partial.apk", 500);
        List<MultiItemEntity> data = list(scan().get()).getData();
        assertEquals(2, data.size());
        FirstGarbageInfo apks = (FirstGarbageInfo) data.get(1);
        assertEquals("安装包 游戏 3000", apks.getTitle() + " " + apks.getSubItems().get(0).getAppGarbageName() + " " + apks.getSize());
    }

    @Test
    public void cleanDeletesTheCheckedItemsAndOpensTheNextPage() throws IOException {
        shadowOf(app).grantPermissions(PERMISSIONS);
        makeStorage();
        GarbageCleanActivity activity = scan().get();
        // Position 1 in this list is the package category header, as in the scan order checked
        // above, and its checkbox is clicked next.
        RecyclerView list = activity.findViewById(R.id.rv_garbage_clean);
        // uncheck the packages, clean the rest
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_app_header_check).performClick();
        TextView size = activity.findViewById(R.id.tv_garbage_number);
        // The remaining 3000 bytes divided by 1024 is 2.93, shown with one decimal as "2.9".
        waitFor(() -> "2.9".contentEquals(size.getText()));
        activity.findViewById(R.id.sp_rl_btn).performClick();
        // The cache folders themselves must be gone, not only their files; polling is needed
        // because the deletion finishes after the click returns.
        waitFor(() -> !ruleCache.getParentFile().exists() && !dataCache.getParentFile().exists());
        // The unchecked archive and the file outside the matched cache folder both remain.
        assertTrue(apk.exists() && keep.exists());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanRubbishInnerActivity.class.getName(), next.getComponent().getClassName());
        // The next page gets the cleaned total as a string extra: 1000 + 2000 = 3000.
        assertEquals("3000", next.getStringExtra("size"));
        // After starting the next page, the scan screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cleanStillDeletesWhenThePageIsPausedBeforeThePoolRuns() throws IOException {
        shadowOf(app).grantPermissions(PERMISSIONS);
        makeStorage();
        ActivityController<GarbageCleanActivity> page = scan();
        CountDownLatch busy = new CountDownLatch(1);  // holds every pool thread until the page has paused
        // One blocking task is submitted per pool thread, so the clean's task, queued next, can
        // only run after the page has paused and the latch opens.
        for (int i = 0; i < ThreadPoolManager.poolSize; i++) {
            ThreadPoolManager.getSharedPool().execute("busy", () -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
        }
        // The click queues the deletion behind the blocked tasks.
        page.get().findViewById(R.id.sp_rl_btn).performClick();
        page.pause(); // the finished page pauses, as the system does after finish()
        busy.countDown();
        // The deletion must still complete after the pause, so it cannot depend on the page
        // staying resumed.
        waitFor(() -> !ruleCache.getParentFile().exists() && !dataCache.getParentFile().exists());
    }

    @Test
    public void nothingCheckedShowsTheMessage() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // No junk files are written, so after the scan nothing is checked and the clean has
        // nothing to delete.
        GarbageCleanActivity activity = scan().get();
        activity.findViewById(R.id.sp_rl_btn).performClick();
        assertEquals("请选择需要清理的垃圾", toast());
        // The page stays open after the message so the user can still pick items.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedPermissionShowsItsMessageAndEndsThePage() {
        // Permissions are not granted in this test, so the screen shows its rationale dialog
        // instead of scanning.
        GarbageCleanActivity activity = Robolectric.buildActivity(GarbageCleanActivity.class, link()).setup().get();
        // the rationale dialog: "use" asks the system, which the user answers with deny
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sl_use).performClick();
        // The request code is read back from the request the dialog triggered, so the test answers
        // the same request the screen made.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // -1 is PackageManager.PERMISSION_DENIED, one value for each entry of PERMISSIONS.
        activity.onRequestPermissionsResult(code, PERMISSIONS, new int[]{-1, -1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请授权存储权限", toast());
        assertTrue(activity.isFinishing());
    }

    /** the text of the latest toast (utilcode's toasts carry their own view) */
    private static String toast() {
        // Idling first lets a toast posted to the main looper be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static GarbageCleanAdapter list(GarbageCleanActivity activity) {
        // The cast throws ClassCastException if the list holds any other adapter type.
        return (GarbageCleanAdapter) ((RecyclerView) activity.findViewById(R.id.rv_garbage_clean)).getAdapter();
    }

    private void install(String pkg, String label) {
        shadowOf(app.getPackageManager()).installPackage(packageInfo(pkg, label));
    }

    /**
     * nonLocalizedLabel makes the package manager return the given label as the app name without a
     * resource lookup.
     */
    private static PackageInfo packageInfo(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    private File write(String path, int size) throws IOException {
        // Creates a file of the given size in bytes at path under the external storage root,
        // through TestFiles.make.
        return TestFiles.make(root, path, size);
    }

    /**
     * Polls up to 400 times; each round runs pending main-looper tasks and sleeps 25 ms, which
     * gives other threads about 10 s in all; the final assert fails the test if the condition is
     * still false.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
