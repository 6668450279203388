/*
 * Tests the file data layer on Robolectric's external storage. setUp registers that directory as a
 * mounted emulated volume, refreshes VolumeManager, installs the media provider and initialises
 * FileManager, so each test only has to create files and read them back through presenters,
 * FileManager, FileDeleter, VolumeManager or DeviceInfo. Presenters deliver their results on the
 * main thread, so load and await spin the main looper until the callback has run. TestFiles.make
 * writes zero-filled files of an exact length, which lets the tests assert totals and size
 * thresholds to the byte.
 */
package com.vallaria.mhdd.filedata;

import com.vallaria.mhdd.TestFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.android.providers.media.MediaProvider;
import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.bean.ImageDirectory;
import com.vallaria.mhdd.cleanup.FileDeleter;
import com.vallaria.mhdd.presenter.BasePresenter;
import com.vallaria.mhdd.presenter.BigFilePresenter;
import com.vallaria.mhdd.presenter.CategoryFilePresenter;
import com.vallaria.mhdd.presenter.LoadCallback;
import com.vallaria.mhdd.storage.VolumeManager;
import com.vallaria.mhdd.util.DeviceInfo;
import com.youxi.zwql.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The file data layer as the list screens and the home page use it, on Robolectric's external storage. */
@RunWith(RobolectricTestRunner.class)
public class FileDataTest {
    /**
     * 1,048,576 bytes. It is a long, so expressions such as 30 * MB are computed in long
     * arithmetic.
     */
    private static final long MB = 1024 * 1024;
    private Context ctx;
    private File ext;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ext = Environment.getExternalStorageDirectory();
        // The external directory becomes an emulated, mounted volume before VolumeManager is
        // fetched with true; the two-volume test makes the same call again after adding its card.
        shadowOf(ctx.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated",
                ext, "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsEmulated(true).build());
        VolumeManager.getInstance(ctx, true);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        FileManager.getInstance().init(ctx);
    }

    private File make(String path, long size) throws IOException {
        return TestFiles.make(ext, path, size);
    }

    /** starts the presenter as the screen does and returns the paths it delivers on the main thread */
    private static List<String> load(BasePresenter presenter) throws InterruptedException {
        List<String> paths = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag that this method then reads.
        boolean[] done = {false};
        presenter.setCallback(new LoadCallback<FileInfo>() {
            public void onSuccess(List<FileInfo> list) {
                for (FileInfo info : list) paths.add(info.getmPath());
                done[0] = true;
            }
            // Errors are ignored, so a failing load shows up as await's assertion failing after
            // its 5 s.
            public void onError(Throwable e) { }
            public void onComplete() { }
        });
        presenter.start();
        await(() -> done[0]);
        return paths;
    }

    /** Runs the main looper until done, for at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by running the main looper's pending tasks,
        // which picks up results that background threads post to it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void eachCategoryIsFoundByItsLoaderOnly() throws Exception {
        // The ids and names are paired by index, and each expectation is a single-element list, so
        // every category loader has to find its own file and none of the other five.
        int[] ids = {R.string.photo_m, R.string.video_m, R.string.music_m, R.string.doc_m, R.string.apk_m, R.string.down_m};
        String[] names = {"DCIM/Camera/a.jpg", "Movies/b.mp4", "Music/c.mp3", "Documents/d.pdf", "apk/e.apk", "Download/f.zip"};
        for (String name : names) make(name, 2048);
        CacheService service = FileDataHelper.create(ctx);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names[i], Collections.singletonList(new File(ext, names[i]).getPath()),
                    load(new CategoryFilePresenter(service, ids[i])));
        }
        // The only image is under DCIM/Camera, so the first image directory is expected to be that
        // folder.
        ImageDirectory camera = FileManager.getInstance().getImageDirectories().get(0);
        assertEquals("Camera", camera.getName());
        assertEquals(new File(ext, names[0]).getPath(), FileManager.getInstance().getImageList(camera.getMbucket_id()).get(0).getmPath());
    }

    @Test
    public void bigFileScanKeepsTenMegabytesAndOverLargestFirst() throws Exception {
        // The sizes sit around the threshold: 10,485,759 bytes is left out, exactly 10,485,760 is
        // kept, and the 30 MB file comes first because it is the largest.
        make("Movies/small.mp4", 10 * MB - 1);
        File ten = make("Download/ten.zip", 10 * MB);
        File big = make("Movies/big.mp4", 30 * MB);
        assertEquals(Arrays.asList(big.getPath(), ten.getPath()), load(new BigFilePresenter(ctx)));
    }

    @Test
    public void bigFileScanListsEachFileOnceWithTwoVolumes() throws Exception {
        // A second mounted, non-emulated volume in a temp directory; the big file exists only on
        // the first volume, and a single-element expectation rules out listing it once per volume.
        File card = java.nio.file.Files.createTempDirectory("card").toFile();
        shadowOf(ctx.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("card",
                card, "SD卡", Process.myUserHandle(), Environment.MEDIA_MOUNTED).build());
        VolumeManager.getInstance(ctx, true);
        File big = make("Movies/big.mp4", 30 * MB);
        assertEquals(Collections.singletonList(big.getPath()), load(new BigFilePresenter(ctx)));
    }

    @Test
    public void deletingSelectedPathsRemovesFilesAndMediaRowsAndReportsFreedSize() throws IOException {
        File a = make("DCIM/a.jpg", 3000);
        File b = make("Movies/b.mp4", 5000);
        File keep = make("DCIM/keep.jpg", 100);
        // The result is not used; the call comes before the deletion, and the query below expects
        // keep.jpg to have a media row.
        FileManager.getInstance().getImageDirectories();
        // The freed size is 3000 + 5000 = 8000; keep.jpg's 100 bytes are not part of it.
        long freed = new FileDeleter(ctx.getContentResolver(), null).deleteFiles(Arrays.asList(a.getPath(), b.getPath()));
        assertEquals(8000, freed);
        assertFalse(a.exists() || b.exists());
        List<String> rows = new ArrayList<>();
        // Reads the DATA path of every row in the external files table, so both the deleted and
        // the kept entries can be checked.
        try (Cursor c = ctx.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null)) {
            while (c.moveToNext()) rows.add(c.getString(0));
        }
        assertTrue(rows.contains(keep.getPath()));
        assertFalse(rows.contains(a.getPath()) || rows.contains(b.getPath()));
    }

    @Test
    public void storageSummaryAgreesWithTheVolumeStatFs() {
        // Robolectric's StatFs knows no volume: give it the host's figures for external storage
        long free = ext.getFreeSpace() / 4096;
        // Figures are in 4096-byte blocks, passed as int counts, with the free count used for both
        // free and available; for example 64 GiB becomes 16,777,216 blocks.
        ShadowStatFs.registerStats(ext, (int) (ext.getTotalSpace() / 4096), (int) free, (int) free);
        // The first mounted volume is the emulated one from setUp; index 0 of the result is the
        // total, and the total minus index 1 is the used space.
        long[] space = VolumeManager.getInstance(ctx, false).getVolumeSpace(VolumeManager.getInstance(ctx, false).getMountedVolumes(false).get(0));
        StatFs stat = new StatFs(ext.getPath());
        assertEquals(stat.getTotalBytes(), space[0]);
        assertEquals(Formatter.formatFileSize(ctx, space[0]), DeviceInfo.INSTANCE.getTotalStorageText());
        // The int cast truncates: with a total of 100,000 and 33,333 free, 66.667 becomes 66.
        assertEquals((int) ((space[0] - space[1]) * 100.0 / space[0]), DeviceInfo.INSTANCE.getUsedSpacePercent());
        assertEquals(space[0] - space[1], DeviceInfo.INSTANCE.getUsedSpaceBytes());
    }

    @Test
    public void apkOfAnInstalledPackageOfItsVersionIsClassedInstalled() throws Exception {
        File apk = make("Download/game.apk", 4000);
        shadowOf(ctx.getPackageManager()).installPackage(game());
        // The archive info of the file names the same package and versionCode 3 as the installed
        // one, so the file matches what is installed.
        shadowOf(ctx.getPackageManager()).setPackageArchiveInfo(apk.getPath(), game());
        AllCacheBean[] found = new AllCacheBean[1];
        ((FileDataHelper) FileDataHelper.create(ctx)).getCleanApkNew(null).subscribe(result -> found[0] = result);
        await(() -> found[0] != null);
        // 1010: installed (not worth keeping); 1011: not installed
        assertEquals(1010, found[0].getmGarbageList().get(0).getSubType());
    }

    /**
     * A minimal PackageInfo; both the installed package and the archive info come from this
     * method, so their names and version codes agree.
     */
    private static PackageInfo game() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.demo.game";
        info.versionCode = 3;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        return info;
    }
}
