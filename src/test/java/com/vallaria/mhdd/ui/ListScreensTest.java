/*
 * Tests the photo, video, package, big-file and album list screens, opened either through
 * FileListActivity's own starter or through the router's page links. Setup mounts external
 * storage, registers the media provider, initialises FileManager and adds an emulated volume for
 * the test's storage root that VolumeManager lists. It then grants storage permissions and
 * consent. Each test writes sized files, takes the started screen from the intent queue, waits
 * until its adapter fills, and forces a layout with shown() so rows are bound and their texts can
 * be read. Deletions go through confirmDelete, which drives DeleteDialogActivity and hands its
 * result back to the list, and nextResultScreen then finds the clean result screen the list
 * started.
 */
package com.vallaria.mhdd.ui;

import com.vallaria.mhdd.TestFiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.filedata.FileManager;
import com.vallaria.mhdd.storage.VolumeManager;
import com.vallaria.mhdd.ui.activity.BigFileListActivity;
import com.vallaria.mhdd.ui.activity.DeleteDialogActivity;
import com.vallaria.mhdd.ui.activity.FileListActivity;
import com.vallaria.mhdd.ui.activity.LaunchHelperActivity;
import com.vallaria.mhdd.ui.activity.PhotoFolderActivity;
import com.vallaria.mhdd.ui.activity.PhotoListActivity;
import com.vallaria.mhdd.ui.activity.QuickCleanActivity;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.youxi.zwql.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The file list screens (J07-J09, J12) started as the home tiles and deep links start them. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * One mebibyte, 1048576 bytes; the big-file sizes below are written as multiples of it.
     */
    private static final long MB = 1024 * 1024;
    private Application app;
    private File ext;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ext = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        FileManager.getInstance().init(app);
        // The volume points at the same directory the files are written to, and is marked emulated
        // and mounted.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("emulated",
                ext, "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsEmulated(true).build());
        VolumeManager.getInstance(app, true);  // the app lists the volumes once: list this test's
        // Granted before any screen starts; the denial test replaces these with denyPermissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashTest.grant();
    }

    private File make(String path, long size) throws IOException {
        return TestFiles.make(ext, path, size);
    }

    /**
     * Up to 500 rounds of a 10 ms sleep followed by a main-looper idle, about 5 s in all, so
     * loaders on other threads can post their results; the final assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** the screen the app's own starter opened, set up and shown */
    private <T extends Activity> T open(Class<T> type) {
        // The next intent in the application's queue must target the expected screen, so an
        // earlier start that was never read would fail this check.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** a home tile's deep link, as the router opens it */
    private static void link(String pageName) {
        Robolectric.buildActivity(LaunchHelperActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("clearmaster://com.youxi.zwql/page?pageName=" + pageName))).setup();
    }

    private static List<String> texts(View view, List<String> out) {
        // Visibility is checked on each TextView alone, so the text of a visible view inside a
        // hidden parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> shown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // A measure and layout pass at 1080 by 4000 px makes the RecyclerView create and bind rows
        // for that area; rows beyond 4000 px are not bound and their texts are missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list, new ArrayList<>());
    }

    /** loaded: the list holds its summary row and files */
    private static void awaitList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.list);
        // Polls through await, so the test fails on timeout if the adapter stays empty.
        await(() -> list.getAdapter().getItemCount() > 0);
    }

    /** confirms in the delete dialog the list started and hands its result back to the list */
    private Intent confirmDelete(Activity list) throws InterruptedException {
        // The delete dialog must have been started for a result from the list screen itself, not
        // from the application.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DeleteDialogActivity.class.getName(), started.intent.getComponent().getClassName());
        DeleteDialogActivity dialog = Robolectric.buildActivity(DeleteDialogActivity.class, started.intent).setup().get();
        dialog.findViewById(R.id.tv_ok).performClick();
        // Waiting until isFinishing lets the confirm step complete before the result code and
        // intent are read.
        await(dialog::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        // receiveResult calls the list's onActivityResult with the dialog's intent, as the system
        // does when the dialog returns.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, result);
        return result;
    }

    /** the clean result screen (J11) the list opened after deleting */
    private Intent nextResultScreen() {
        Intent intent;
        do {
            // Other intents in the application's queue are skipped; if the queue runs out, the
            // null ends the loop and the assert below fails.
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !QuickCleanActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertTrue(intent != null);
        return intent;
    }

    @Test
    public void photoAndVideoTilesListTheFilesWithTheirCountAndSize() throws Exception {
        make("DCIM/Camera/a.jpg", 2000);
        make("DCIM/Camera/b.jpg", 3000);
        make("Movies/c.mp4", 7000);
        FileListActivity.startByNameId(app, R.string.photo_m);
        FileListActivity photos = open(FileListActivity.class);
        awaitList(photos);
        List<String> shown = shown(photos);
        // The summary counts the two camera photos at 2000 + 3000 = 5000 bytes; the 7000-byte
        // video is not in the photo list.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.find_file, 2, FileSizeUtils.formatBytesWithUnit(5000))));
        assertTrue(shown.toString(), shown.contains(FileSizeUtils.formatBytesWithUnit(3000)));

        FileListActivity.startByNameId(app, R.string.video_m);
        FileListActivity videos = open(FileListActivity.class);
        awaitList(videos);
        // The video list counts only c.mp4, at 7000 bytes.
        assertTrue(shown(videos).contains(app.getString(R.string.find_file, 1, FileSizeUtils.formatBytesWithUnit(7000))));
    }

    @Test
    public void deletingTwoSelectedPhotosRemovesExactlyThoseAndOpensTheResult() throws Exception {
        File a = make("DCIM/Camera/a.jpg", 2000);
        File b = make("DCIM/Camera/b.jpg", 3000);
        File keep = make("DCIM/Camera/keep.jpg", 100);
        FileListActivity.startByNameId(app, R.string.photo_m);
        FileListActivity photos = open(FileListActivity.class);
        awaitList(photos);
        RecyclerView list = photos.findViewById(R.id.list);
        // The layout runs first so that list.getChildCount() covers the bound rows the loop walks.
        shown(photos);
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView size = row.findViewById(R.id.file_size);
            // Rows without a file_size view, such as the summary, are skipped, and so is the
            // 100-byte keep.jpg, which leaves exactly the 2000-byte and 3000-byte photos.
            if (size != null && !size.getText().toString().equals(FileSizeUtils.formatBytesWithUnit(100))) {
                row.findViewById(R.id.file_check).performClick();
                checked++;
            }
        }
        assertEquals(2, checked);
        // The delete button's label carries the number of checked files in brackets.
        assertEquals(app.getString(R.string.delete) + "(2)", ((TextView) photos.findViewById(R.id.clean_text_view)).getText());
        photos.findViewById(R.id.clean_text_view).performClick();
        Intent result = confirmDelete(photos);
        assertEquals(2, result.getIntExtra("total_num", 0));
        // The dialog reports the deleted count and 2000 + 3000 = 5000 bytes.
        assertEquals(5000, result.getLongExtra("total_size", 0));
        assertFalse(a.exists() || b.exists());
        assertTrue(keep.exists());
        // Photos deleted from this list report clean type 7 to the result screen.
        assertEquals(7, nextResultScreen().getIntExtra(Constants.CLEAN_TYPE_KEY, 0));
    }

    @Test
    public void apkTileListsTheInstallationPackages() throws Exception {
        make("Download/x.apk", 4000);
        make("apk/y.apk", 6000);
        make("Download/z.zip", 5000);
        link("apk_list");
        FileListActivity apks = open(FileListActivity.class);
        awaitList(apks);
        assertEquals(app.getString(R.string.apk_m), ((TextView) apks.findViewById(R.id.tv_title)).getText());
        // Both .apk files count, one in Download and one in apk, for 4000 + 6000 = 10000 bytes;
        // the .zip is not counted.
        assertTrue(shown(apks).contains(app.getString(R.string.find_file, 2, FileSizeUtils.formatBytesWithUnit(10000))));
    }

    @Test
    public void tappingAFileOpensItThroughTheFileProviderOrTheChooser() throws Exception {
        make("Download/x.apk", 4000);
        link("apk_list");
        FileListActivity apks = open(FileListActivity.class);
        awaitList(apks);
        shown(apks);
        View row = apks.findViewById(R.id.detail_layout);
        row.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is shared through the app's FileProvider authority with the package-archive
        // MIME type.
        assertEquals("com.youxi.zwql.fileProvider", view.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", view.getType());
        // no viewer installed: the open-with chooser
        shadowOf(app).checkActivities(true);
        Thread.sleep(250);  // a second tap within 200 ms is taken as a double click
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser's fifth entry, index 4, must be the installation-package choice.
        assertEquals("安装包", chooser.getListView().getAdapter().getItem(4));
    }

    @Test
    public void bigFileListShowsOnlyTenMegabytesAndOverAndCleansThem() throws Exception {
        // 10 MB minus one byte is just under the limit and must be left out, while a file of
        // exactly 10 MB is listed.
        make("Movies/small.mp4", 10 * MB - 1);
        File ten = make("Download/ten.zip", 10 * MB);
        File big = make("Movies/big.mp4", 30 * MB);
        link("big_file_clean");
        BigFileListActivity files = open(BigFileListActivity.class);
        awaitList(files);
        RecyclerView list = files.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());  // "更多个人文件" and the two files
        assertTrue(shown(files).contains(FileSizeUtils.formatBytesWithUnit(30 * MB)));
        // select checks every listed file before the clean button starts the delete dialog.
        files.findViewById(R.id.select).performClick();
        files.findViewById(R.id.clean_text_view).performClick();
        Intent result = confirmDelete(files);
        assertFalse(ten.exists() || big.exists());
        Intent screen = nextResultScreen();
        assertEquals(16, screen.getIntExtra(Constants.CLEAN_TYPE_KEY, 0));
        // The extra data array holds the count as "2" and the byte total as a string: 10 MB + 30
        // MB = 41943040.
        assertEquals(String.valueOf(40 * MB), screen.getStringArrayExtra(Constants.CLEAN_EXTRA_DATA_KEY)[1]);
        assertEquals("2", screen.getStringArrayExtra(Constants.CLEAN_EXTRA_DATA_KEY)[0]);
        assertEquals(2, result.getIntExtra("total_num", 0));
    }

    @Test
    public void albumsOpenThePhotoGridWhoseSelectionIsDeleted() throws Exception {
        File a = make("DCIM/Camera/a.jpg", 2000);
        File b = make("DCIM/Camera/b.jpg", 3000);
        File other = make("Pictures/Shots/c.jpg", 1000);
        link("image_list");
        PhotoFolderActivity albums = open(PhotoFolderActivity.class);
        awaitList(albums);
        RecyclerView folders = albums.findViewById(R.id.list);
        shown(albums);
        View camera = null;
        // Finds the album row whose title reads Camera; the photo in Pictures/Shots forms a
        // separate album.
        for (int i = 0; i < folders.getChildCount(); i++) {
            if ("Camera".contentEquals(((TextView) folders.getChildAt(i).findViewById(R.id.tittle)).getText())) {
                camera = folders.getChildAt(i);
            }
        }
        // photo_size formats the album's count, here the two camera photos.
        assertEquals(app.getString(R.string.photo_size, 2), ((TextView) camera.findViewById(R.id.count)).getText());
        camera.performClick();
        // The album row starts the grid from the album screen, so the intent is read from that
        // activity's own queue.
        Intent grid = shadowOf(albums).getNextStartedActivity();
        PhotoListActivity photos = Robolectric.buildActivity(PhotoListActivity.class, grid).setup().get();
        awaitList(photos);
        assertEquals("Camera", ((TextView) photos.findViewById(R.id.tv_title)).getText());
        // Select all covers only the Camera album, so c.jpg in the other album must survive.
        photos.findViewById(R.id.select_all).performClick();
        photos.findViewById(R.id.tv_delete).performClick();
        confirmDelete(photos);
        assertFalse(a.exists() || b.exists());
        assertTrue(other.exists());
        // Deleting from the album grid reports the same clean type 7 as deleting from the photo
        // list.
        assertEquals(7, nextResultScreen().getIntExtra(Constants.CLEAN_TYPE_KEY, 0));
    }

    @Test
    public void denyingStorageShowsTheMessage() throws Exception {
        // Replaces the permissions granted in setUp, so the screen must ask for them when it
        // starts.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileListActivity.startByNameId(app, R.string.photo_m);
        FileListActivity photos = open(FileListActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(photos).getLastRequestedPermission();
        // The screen uses request code 1 for its storage request, and the answer is given for the
        // same permissions it asked for.
        assertEquals(1, asked.requestCode);
        photos.onRequestPermissionsResult(1, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling runs the denial handling, so the toast is posted and shown before its view is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode's toast shows its text in its own view
        assertTrue(texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).contains("需要授予存储权限才能使用该功能"));
    }
}
