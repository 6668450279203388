/*
 * Estimates download speed by downloading a file into the app cache directory with PRDownloader
 * while sampling the device's total received bytes from TrafficStats. When the download starts, a
 * 400 ms timer calls onDownloadProgress, which turns the change in received kilobytes between two
 * ticks into a KB/s sample and reports it times 8 to the listener. Once the three-second limit is
 * reached the timer pauses the download and disposes itself, and onDownloadEnd reports the average
 * of the nonzero samples, again times 8. TrafficStats counts traffic for the whole device, so
 * other network use during the test adds to the figures.
 */
package com.vallaria.mhdd.presenter;

import android.net.TrafficStats;

import com.blankj.utilcode.util.LogUtils;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.util.RxUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetSpeedTestPresenter {

    private final String tag = "NetSpeedTestPresenter";
    private Disposable countDownDisposable;
    private final SpeedTestListener view;
    /**
     * Together with lastTotalBytes this is the previous sample; a lastTotalBytes of 0 marks that
     * no baseline exists yet.
     */
    private long lastTimeMillis;
    private long lastTotalBytes;
    private int downloadTaskId;

    /**
     * Holds only nonzero KB/s readings, averaged in onDownloadEnd.
     */
    private final List<Integer> speedSamples = new ArrayList<>();
    private boolean downloading = false;

    public NetSpeedTestPresenter(SpeedTestListener view) {
        this.view = view;
    }

    private void onCountDownTick(long milliInterval, Long timerSecond) throws Exception {
        // Samples first so the final tick still counts; with milliInterval 400 the end condition
        // first holds at timerSecond 8 (8 × 400 = 3200).
        onDownloadProgress();
        // 测速满 3 秒后结束下载
        if (timerSecond * milliInterval >= 3000) {
            PRDownloader.pause(downloadTaskId);
            countDownDisposable.dispose();
            onDownloadEnd();
        }
    }

    private void onDownloadStart() {
        LogUtils.e(tag, "开始下载");
        // Guards against a second start or resume callback creating another timer.
        if (!downloading) {
            downloading = true;
            startCountDown();
        }
    }

    private void onDownloadPause() {
        LogUtils.e(tag, "暂停");
    }

    private void onDownloadCancel() {
        LogUtils.e(tag, "取消下载");
        onDownloadEnd();
    }

    private void startCountDown() {
        LogUtils.e(tag, "startCountDown");
        long milliInterval = 400;
        countDownDisposable = RxUtils.interval(0, milliInterval, TimeUnit.MILLISECONDS)
                .subscribe(number -> onCountDownTick(milliInterval, number));
    }

    public long getTotalRxKb() {
        // Integer division drops any remainder below 1 KB.
        return TrafficStats.getTotalRxBytes() / 1024;
    }

    public void stopTest() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // An id of 0 means no download has been started, so there is nothing to cancel.
        if (downloadTaskId != 0) {
            PRDownloader.cancel(downloadTaskId);
        }
    }

    public void onDownloadEnd() {
        int sumSpeed = 0;
        for (int speed : speedSamples) {
            sumSpeed += speed;
        }
        // With no samples the divisor becomes 1 and the average is 0; e.g. samples 4000 and 6000
        // give 5000 KB/s, reported as 40000.
        int avgDownloadSpeed = sumSpeed / (speedSamples.size() > 0 ? speedSamples.size() : 1);
        LogUtils.e(tag, "onDownloadEnd avgDownloadSpeed = " + avgDownloadSpeed);
        if (view != null) {
            view.onTestFinished(avgDownloadSpeed * 8);
        }
    }

    public void onDownloadError() {
        if (view != null) {
            view.onTestFailed();
        }
    }

    public void onDownloadProgress() {
        long now = System.currentTimeMillis();
        long totalBytesKb = getTotalRxKb();
        // The first call only stores a baseline; equal timestamps are skipped to avoid dividing by
        // zero. E.g. 2048 KB more over 400 ms gives 2048 × 1000 / 400 = 5120 KB/s, reported as
        // 40960.
        if (lastTotalBytes != 0 && now != lastTimeMillis) {
            // 两次采样之间的接收速度（KB/s）
            int curSpeed = (int) ((totalBytesKb - lastTotalBytes) * 1000 / (now - lastTimeMillis));
            // A zero reading is still shown to the view but kept out of the average.
            if (curSpeed != 0) {
                speedSamples.add(curSpeed);
            }
            LogUtils.e(tag, "onDownloadProgress curSpeed = " + (curSpeed));
            if (view != null) {
                view.onSpeedSampled(curSpeed * 8);
            }
        }
        lastTimeMillis = now;
        lastTotalBytes = totalBytesKb;
    }

    public void startDownloadTest(String downloadUrl) {
        File cacheDir = YoYoApplication.instance.getCacheDir();
        String dirPath = cacheDir.getAbsolutePath();
        LogUtils.e(tag, "startDownloadTest url = " + downloadUrl + ", dirPath = " + dirPath);
        try {
            File speedFile = new File(dirPath + "/test_down_file");
            // Removes a file left by an earlier run, since the download writes to the same name
            // each time.
            if (speedFile.exists()) {
                speedFile.delete();
            }
        } catch (Exception e) {

        }
        // The id is kept for the pause in onCountDownTick and the cancel in stopTest; the progress
        // listener is left empty because speed comes from TrafficStats instead.
        downloadTaskId = PRDownloader.download(downloadUrl, dirPath, "test_down_file")
                .build()
                .setOnStartOrResumeListener(() -> onDownloadStart())
                .setOnPauseListener(() -> onDownloadPause())
                .setOnCancelListener(() -> onDownloadCancel())
                .setOnProgressListener(progress -> {

                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        LogUtils.e(tag, "onDownloadComplete");
                        onDownloadEnd();
                    }

                    @Override
                    public void onError(Error error) {
                        LogUtils.e(tag, "onError " + error);
                        onDownloadError();
                    }
                });
    }
}
