/*
 * Drives MindCleanService under Robolectric with intents whose actions share the prefix
 * com.youxi.zwql.intent., then waits for its broadcasts and for the CleanEvent rows in a requery
 * store, checking file counts and byte totals for each row type. setUp rebuilds one mounted
 * primary volume on a reused temp root, installs the media provider, creates a data store and
 * makes it the one the record store uses, and waits until the rule database is open. Tests then
 * create files of exact sizes, start an action and await "complete" broadcasts before asserting
 * rows. Waiting is done by idling the main looper and sleeping, because the work ends on other
 * threads.
 */
package com.vallaria.mhdd.service;

import com.vallaria.mhdd.TestFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.WindowManager;

import com.android.providers.media.MediaProvider;
import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.cache2.CleanSelection;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.databaseclean.CacheResidueScanListener;
import com.vallaria.mhdd.databaseclean.CleanDbManager;
import com.vallaria.mhdd.databaseclean.DatabaseCleanManager;
import com.vallaria.mhdd.databaseclean.RequeryCacheRecordStore;
import com.vallaria.mhdd.scan.CleanEvent;
import com.vallaria.mhdd.storage.VolumeManager;
import com.vallaria.mhdd.ui.activity.CleanDialogActivity;
import com.vallaria.mhdd.util.CleanPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import io.requery.sql.EntityDataStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.Callable;

/** The scan service from its intents to the stored CleanEvent rows and its broadcasts; the rule database; the unlock prompt. */
@RunWith(RobolectricTestRunner.class)
public class ScanServiceTest {
    /** One storage root for every test: the engines keep the paths they first see. */
    private static Path root;
    /**
     * The application whose broadcasts and started activities the tests read through its shadow.
     */
    private Application app;
    private File sd;
    /**
     * The store set into RequeryCacheRecordStore in setUp; assertRow reads the service's rows back
     * through it.
     */
    private EntityDataStore<Object> store;

    @Before
    public void setUp() throws Exception {
        // The temp root is created only on the first setUp; later tests reuse it and only empty
        // it.
        if (root == null) root = Files.createTempDirectory("sdcard");
        sd = root.toFile();
        // Leftover files from an earlier test would add to the counts and totals, so the root is
        // emptied first.
        deleteChildren(sd);
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        // The list is reset before the single volume is added, so repeated setUps do not pile up
        // volumes.
        shadowOf(app.getSystemService(StorageManager.class)).resetStorageVolumeList();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated", sd, "内部存储",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        VolumeManager.getInstance(app, true);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        store = RequeryCacheRecordStore.getInstance().createDataStore(app);
        RequeryCacheRecordStore.getInstance().setDataStore(store);
        // the application opens the rule database at start, on a thread of its own
        await(() -> CleanDbManager.getInstance().getCacheGarbage() != null);
    }

    /**
     * Children are deleted before their parent, because File.delete fails on a directory that is
     * not empty; the directory passed in is kept.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            deleteChildren(f);
            f.delete();
        }
    }

    private File file(String path, long size) throws Exception {
        return TestFiles.make(sd, path, size);
    }

    /**
     * The 20 s deadline is on the real clock. Each round idles the main looper and then sleeps 20
     * ms, and fail throws an AssertionError, which assertRow catches.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    private ServiceController<MindCleanService> start(String action) {
        Intent intent = new Intent(app, MindCleanService.class).setAction("com.youxi.zwql.intent." + action);
        // Starts the command with startId 1; again sends later commands to the same controller
        // with higher ids.
        return Robolectric.buildService(MindCleanService.class, intent).create().startCommand(0, 1);
    }

    /** Waits for the broadcast with this action and event, and returns the latest. */
    private Intent broadcast(String action, String event) throws Exception {
        await(() -> count(action, event) > 0);
        List<Intent> sent = sent(action, event);
        // The most recent match wins when an event was broadcast more than once.
        return sent.get(sent.size() - 1);
    }

    /** The broadcasts with this action and event sent so far. */
    private List<Intent> sent(String action, String event) {
        // Each attempt builds a new list, so a pass cut short by ConcurrentModificationException
        // leaves no partial result behind.
        while (true) {
            try {
                List<Intent> found = new ArrayList<>();
                for (Intent i : shadowOf(app).getBroadcastIntents()) {
                    if (("com.youxi.zwql.intent." + action).equals(i.getAction()) && event.equals(i.getStringExtra("event"))) {
                        found.add(i);
                    }
                }
                return found;
            } catch (ConcurrentModificationException sentMeanwhile) {
                // the engines also broadcast from their own threads: look again
            }
        }
    }

    /** How many broadcasts with this action and event were sent so far. */
    private int count(String action, String event) {
        return sent(action, event).size();
    }

    /**
     * Reuses the controller so the same service instance gets another command, with the startId
     * the caller passes.
     */
    private void again(ServiceController<MindCleanService> service, String action, int startId) {
        service.withIntent(new Intent(app, MindCleanService.class).setAction("com.youxi.zwql.intent." + action)).startCommand(0, startId);
    }

    /** Waits until the row of this type holds the given count (any when negative) and size. */
    private void assertRow(int type, int count, long size) throws Exception {
        // The timeout is caught only to fail again with a message that names the type and the row
        // found, or null when there is none.
        try {
            await(() -> {
                CleanEvent e = store.select(CleanEvent.class).where(CleanEvent.TYPE.eq(type)).get().firstOrNull();
                // A negative count skips the file-count check; the total length is always
                // compared.
                return e != null && (count < 0 || e.getFileCount() == count) && e.getTotalLength() == size;
            });
        } catch (AssertionError timeout) {
            CleanEvent e = store.select(CleanEvent.class).where(CleanEvent.TYPE.eq(type)).get().firstOrNull();
            fail("type " + type + ": " + e);
        }
    }

    @Test
    public void scanAllByUserStoresLargeFilesAndJunk() throws Exception {
        // 11 << 20 is 11,534,336 bytes, above the 10 MB cutoff used in the large-file test.
        long big = 11L << 20;
        file("Movies/big.mp4", big);
        File apk = file("Download/app.apk", 0);
        // The resource package from the build is copied over the empty APK, so apk.length() is
        // read after the copy and gives that file's real size.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        file("temp/a.tmp", 100);
        file("logs/b.log", 200);
        file("Android/data/com.qiyi.video/cache/a.bin", 400);
        start("SCAN_ALL_BY_USER");

        broadcast("SCAN_FINSISH", "complete");
        broadcast("LARGE_FILE", "complete");
        broadcast("QUICK_CACHE", "complete");
        assertRow(16, 1, big);
        // the junk total: redundant files, the residue of an app named in the rule database, the APK
        assertRow(26, -1, 100 + 200 + 400 + apk.length());
    }

    @Test
    public void fullScanRoundEndsSoScansRunAfterItEndNoRound() throws Exception {
        // A full round first; the test waits for its four "complete" broadcasts before sending
        // REDUNDANCY as startId 2 and LARGE_FILE as startId 3 to the same service.
        ServiceController<MindCleanService> service = start("SCAN_ALL_BY_USER");
        broadcast("SCAN_FINSISH", "complete");
        broadcast("LARGE_FILE", "complete");
        broadcast("QUICK_CACHE", "complete");
        broadcast("SCAN_WECHAT", "complete");

        again(service, "REDUNDANCY", 2);
        broadcast("REDUNDANCY", "complete");
        again(service, "LARGE_FILE", 3);
        // The count becomes 2: one from the full round and one from this run.
        await(() -> count("LARGE_FILE", "complete") == 2);
        // SCAN_FINSISH "complete" has still been sent only once, so scans started after the round
        // do not end another round.
        assertEquals(1, count("SCAN_FINSISH", "complete"));
    }

    @Test
    public void secondQuickScanOfTheServiceReportsOnceWithTheSameTotal() throws Exception {
        file("temp/a.tmp", 100);
        file("Android/data/com.qiyi.video/cache/a.bin", 400);
        ServiceController<MindCleanService> service = start("QUICK_CACHE");
        broadcast("QUICK_CACHE", "complete");
        // 100 + 400 = 500 bytes from the two files.
        assertRow(26, -1, 500);

        again(service, "QUICK_CACHE", 2);
        // The test waits for at least two reports and then requires exactly two, and the total
        // stays at 500 rather than 1000, so the second scan replaces the row's size instead of
        // adding to it.
        await(() -> count("QUICK_CACHE", "complete") >= 2);
        assertRow(26, -1, 500);
        assertEquals(2, count("QUICK_CACHE", "complete"));
    }

    @Test
    public void wechatScanStoresTheJunkOfItsRules() throws Exception {
        // Three files: the expected row is 2 files and 800 bytes, that is the 300-byte log plus
        // the 500-byte voice file, with the 700-byte notes.txt not matched.
        file("Android/data/com.tencent.mm/MicroMsg/xlog/1.xlog", 300);
        file("Android/data/com.tencent.mm/MicroMsg/0a1b/voice2/ab/msg.amr", 500);
        file("Android/data/com.tencent.mm/MicroMsg/0a1b/notes.txt", 700);
        start("SCAN_WECHAT");

        broadcast("SCAN_WECHAT", "complete");
        assertRow(11, 2, 800);
    }

    @Test
    public void largeFileScanStoresFilesOfTenMegabytesAndOver() throws Exception {
        // 12 MB + 10 MB = 22 MB, or 23,068,672 bytes, over 2 files; the file one byte under 10 MB
        // is not counted.
        file("Movies/a.mp4", 12L << 20);
        file("Download/b.zip", 10L << 20);
        file("Download/small.zip", (10L << 20) - 1);
        start("LARGE_FILE");

        broadcast("LARGE_FILE", "complete");
        assertRow(1, 2, 22L << 20);
    }

    @Test
    public void redundancyScanStoresRedundantFiles() throws Exception {
        // The expected 300 bytes are the 100 + 200 of the two files; the zero-byte file and the
        // empty folder add nothing to the size.
        file("a/x.tmp", 100);
        file("b/c/y.log", 200);
        file("d/zero.dat", 0);
        new File(sd, "e/empty").mkdirs();
        start("REDUNDANCY");

        broadcast("REDUNDANCY", "complete");
        assertRow(6, 4, 300);
    }

    @Test
    public void cleanDeletesTheFilesAndTakesThemOffTheStoredEvent() throws Exception {
        // A type 4 row of 3 files and 1000 bytes is seeded. Cleaning the 300 + 200 byte files
        // should leave 1 file and 1000 - 500 = 500 bytes.
        CleanEvent residue = new CleanEvent();
        residue.setType(4);
        residue.setFileCount(3);
        residue.setTotalLength(1000);
        // Any existing type 4 row is removed first, so the inserted row is the only one.
        store.delete(CleanEvent.class).where(CleanEvent.TYPE.eq(4)).get().value();
        store.insert(residue);
        File a = file("kugou/log/a.log", 300);
        File b = file("kugou/log/b.log", 200);
        // The paths are put into the selection before the CLEAN intent carrying type 4 is started.
        CleanSelection.getInstance().setResiduePaths(Arrays.asList(a.getPath(), b.getPath()));
        Intent clean = new Intent(app, MindCleanService.class).setAction("com.youxi.zwql.intent.CLEAN").putExtra(Constants.EXTRA_CLEAN_TYPE, 4);
        Robolectric.buildService(MindCleanService.class, clean).create().startCommand(0, 1);

        // The default of -1 makes a missing size extra fail the check.
        assertEquals(500, broadcast("CLEAN", "complete").getLongExtra(Constants.EXTRA_SIZE, -1));
        assertRow(4, 1, 500);
        assertFalse(a.exists() || b.exists());
    }

    @Test
    public void cleanMemoryStoresTheFreedMemory() throws Exception {
        // The memory row starts at 1000 bytes; after the clean the row is expected at 0 files and
        // 0 bytes, and the broadcast carries the size as the text "0 B".
        CleanEvent memory = new CleanEvent();
        memory.setType(9);
        memory.setTotalLength(1000);
        store.delete(CleanEvent.class).where(CleanEvent.TYPE.eq(9)).get().value();
        store.insert(memory);
        start("CLEAN_MEMORY");

        assertEquals("0 B", broadcast("CLEAN_MEMORY_RESULT", "complete").getStringExtra(Constants.EXTRA_SIZE));
        assertRow(9, 0, 0);
    }

    @Test
    public void ruleDatabaseFindsInstalledCacheAndClassesUninstalledAsResidue() throws Exception {
        // Only this package is installed, so its folder is expected as cache with subtype 1002,
        // while the folder of the uninstalled package asserted below is expected as residue with
        // subtype 1005.
        PackageInfo qiyi = new PackageInfo();
        qiyi.packageName = "com.qiyi.video";
        shadowOf(app.getPackageManager()).installPackage(qiyi);
        file("Android/data/com.qiyi.video/cache/a.bin", 400);
        file("kugou/log/b.log", 300);
        final AllCacheBean[] found = new AllCacheBean[2];
        DatabaseCleanManager.getInstance().scanCacheAndResidue(new CacheResidueScanListener() {
            @Override public void onResidueScanned(AllCacheBean residue) { found[1] = residue; }
            @Override public void onCacheScanned(AllCacheBean cache) { found[0] = cache; }
        }, null);
        // Only the residue result is awaited; found[0] is read right after, so the test expects
        // the cache callback to have run by then.
        await(() -> found[1] != null);

        CacheGbBean cache = found[0].getmGarbageList().get(0);
        assertEquals(1, found[0].getmGarbageList().size());
        assertEquals("com.qiyi.video", cache.getPkgName());
        assertEquals(1002, cache.getSubType());
        assertEquals(400, found[0].getGarbageSize());
        CacheGbBean residue = found[1].getmGarbageList().get(0);
        assertEquals(1, found[1].getmGarbageList().size());
        assertEquals("com.kugou.android", residue.getPkgName());
        assertEquals(1005, residue.getSubType());
        assertEquals(300, found[1].getGarbageSize());
    }

    @Test
    public void unlockOpensTheCleanPromptOnlyAtCleanTime() throws Exception {
        // The service is started before the unlock broadcasts. A last clean time of now should
        // start nothing, and a time of 0 should open the prompt.
        start("PHOTO");
        CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so null here means nothing was
        // started by the first unlock.
        assertNull(shadowOf(app).getNextStartedActivity());

        CleanPrefs.getInstance().setLastCleanTime(0);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanDialogActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt activity is built from the captured intent so its window attributes can be
        // read.
        CleanDialogActivity dialog = Robolectric.buildActivity(CleanDialogActivity.class, prompt).setup().get();
        // the prompt's window is as large as the screen, so its message and buttons can be seen
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
    }
}
