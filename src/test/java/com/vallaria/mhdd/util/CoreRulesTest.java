/*
 * Checks utility rules with fixed inputs under a plain Application, so the app's own application
 * class does not start: the clean-prompt and per-page intervals, size formatting and parsing, time
 * formatting, scan-path globs, the database copy, file-type routing in the image loader, and the
 * home check. Each test calls the utilities directly and compares exact results.
 */
package com.vallaria.mhdd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.youxi.zwql.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.TimeZone;
import java.util.regex.Pattern;

/** Rules of the core utilities that the clean prompt, the lists and the scans rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRulesTest {
    /**
     * Milliseconds in one minute.
     */
    private static final long MIN = 60_000L;

    @Test
    public void cleanPromptWaitsTwentyMinutesAndEachPageTwelveHours() {
        // AppPrefs must be given a context before CleanPrefs is used.
        AppPrefs.getInstance().init(RuntimeEnvironment.getApplication());
        CleanPrefs prefs = CleanPrefs.getInstance();
        // A fixed epoch-millisecond time keeps the intervals exact; with no clean recorded, a
        // prompt is due at once.
        long t = 1_700_000_000_000L;
        assertTrue(prefs.isCleanTime(t));
        prefs.setLastCleanTime(t);
        // 19 minutes after the last clean no prompt is due; 20 minutes after it, one is.
        assertFalse(prefs.isCleanTime(t + 19 * MIN));
        assertTrue(prefs.isCleanTime(t + 20 * MIN));

        prefs.setScreenCleanTime("apk", t);
        // Per-page interval: 719 minutes is short of 12 hours and 720 reaches it; a page with no
        // record, such as photo, is due at once.
        assertFalse(prefs.isScreenCleanTime("apk", t + 719 * MIN));
        assertTrue(prefs.isScreenCleanTime("apk", t + 720 * MIN));
        assertTrue(prefs.isScreenCleanTime("photo", t));
    }

    @Test
    public void fileSizesFormatAndParse() {
        assertEquals("512 B", FileSizeUtils.formatBytes(512));
        // 1536 bytes, 1.5 KB, shows as 2 KB, while 1610612736 bytes, 1.5 GB, keeps one decimal;
        // the with-unit form rounds that to 2 GB.
        assertEquals("2 KB", FileSizeUtils.formatBytes(1536));
        assertEquals("1.5 GB", FileSizeUtils.formatBytes(1610612736L));
        assertEquals("2 GB", FileSizeUtils.formatBytesWithUnit(1610612736L));
        // 1 MB to 100 MB show as whole KB
        assertEquals("2048", FileSizeUtils.getDisplaySizeValue(2 * 1048576L));
        assertEquals("KB", FileSizeUtils.getDisplayUnit(2 * 1048576L));
        assertEquals("GB", FileSizeUtils.getDisplayUnit(1610612736L));
        // 30 used of 200 leaves 170, which is 85 percent.
        assertEquals(85, FileSizeUtils.getRemainPercent(30, 200));
        assertEquals(7, FileSizeUtils.parseIntOrDefault("7", 0));
        // Text that is not a number, and null, both give the default.
        assertEquals(3, FileSizeUtils.parseIntOrDefault("x", 3));
        assertEquals(3, FileSizeUtils.parseIntOrDefault(null, 3));
    }

    @Test
    public void timeFormatterShowsDateAndTime() {
        TimeZone saved = TimeZone.getDefault();
        // Pinned to UTC so the epoch offset gives the same wall time everywhere, and restored in
        // finally: 1 day, 3 h, 4 min and 5 s after the epoch reads as shown.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970-01-02 03:04:05", TimeFormatter.INSTANCE.formatTime(((24 + 3) * 60 + 4) * MIN + 5000));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void scanRuleGlobsMatchPaths() {
        Pattern p = Pattern.compile(PatternUtil.toRegex("/sdcard/tencent/MicroMsg/*/card/*.log"));
        // Each star matches the text at its place, so the path must keep the card folder and the
        // log extension.
        assertTrue(p.matcher("/sdcard/tencent/MicroMsg/abc/card/x.log").matches());
        assertFalse(p.matcher("/sdcard/tencent/MicroMsg/abc/card/x.txt").matches());
        // A dot in a glob is literal, so it does not match another character.
        assertFalse(Pattern.compile(PatternUtil.toRegex("/a.b/*")).matcher("/axb/c").matches());
    }

    @Test
    public void bytesShowTheByteUnitAndAFailedDatabaseCopyLeavesNoFile() {
        assertEquals("B", FileSizeUtils.getSizeUnit(500));
        Application app = RuntimeEnvironment.getApplication();
        FileSizeUtils.copyDbFile(app, "absent.db");
        // Copying an absent asset must leave no file in the databases directory beside the app's
        // files directory.
        assertFalse(new File(app.getFilesDir().getParent(), "databases/absent.db").exists());
    }

    @Test
    public void audioIsToldFromVideoAndOnlyImagesAndVideosGoToTheThumbnailLoader() {
        assertTrue(FileUtils.isAudioFile(".mp3"));
        assertFalse(FileUtils.isAudioFile(".mp4"));
        Application app = RuntimeEnvironment.getApplication();
        ImageView audio = new ImageView(app);
        ImageView video = new ImageView(app);
        ImageLoader.getInstance().loadImage(app, audio, new File(app.getFilesDir(), "a.mp3"));
        ImageLoader.getInstance().loadImage(app, video, new File(app.getFilesDir(), "b.mp4"));
        // An audio file gets the audio placeholder drawable; the video must not get the video-type
        // placeholder, so it is either still empty or loaded another way.
        assertEquals(R.drawable.item_audio_items, shadowOf(audio.getDrawable()).getCreatedFromResId());
        assertTrue(video.getDrawable() == null
                || shadowOf(video.getDrawable()).getCreatedFromResId() != R.drawable.type_file_video);
    }

    @Test
    public void homeCheckWithNoTaskListedIsFalse() {
        // Under Robolectric no running task is listed, so the check reports false.
        assertFalse(PackageUtils.isHomeForeground(RuntimeEnvironment.getApplication()));
    }
}
