/*
 * Shows the files of one category and lets the user select and delete them; the category is a
 * string resource id taken from the launch intent. handleLaunchIntent reads the extras and calls
 * initViews, which builds the adapter and a CategoryFilePresenter. The presenter is started only
 * after that, and its results arrive in onSuccess, which adds header rows and hands the list to
 * the adapter. Selection changes drive the select-all box and the delete button. Deleting goes
 * either through DeleteDialogActivity, whose result returns in onActivityResult, or straight to
 * QuickCleanActivity; both paths update the stored APK cache for the APK category and rescan after
 * a 100 ms delay.
 */
package com.vallaria.mhdd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.youxi.zwql.R;
import com.vallaria.mhdd.adapter.FileAdapter;
import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.cache2.CacheConfig;
import com.vallaria.mhdd.cache2.CleanSelection;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.filedata.FileDataHelper;
import com.vallaria.mhdd.presenter.CategoryFilePresenter;
import com.vallaria.mhdd.presenter.LoadCallback;
import com.vallaria.mhdd.presenter.Presenter;
import com.vallaria.mhdd.ui.view.LoadingView;
import com.vallaria.mhdd.util.AccessHelper;
import com.vallaria.mhdd.util.Analytics;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.ColorUtils;
import com.vallaria.mhdd.util.FileInfoStore;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.FileUtils;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.RxUtils;
import com.vallaria.mhdd.widget.AnimButton;

import java.util.ArrayList;
import java.util.List;

public class FileListActivity extends CleanBaseActivity implements LoadCallback<FileInfo>, FileAdapter.SelectionListener, View.OnClickListener {
    @BindView(R.id.select)
    CheckBox mSelectAll;

    private static final String TAG = FileListActivity.class.getSimpleName();

    /**
     * Mirrors the select-all checkbox. onSelectionChanged sets it, and the checkbox click handler
     * reads it to choose between selecting and clearing.
     */
    private boolean allSelected = false;
    /**
     * String resource id of the category; it is also used as the title and picks the clean type
     * code and the APK-specific branches.
     */
    private int nameId;
    private Presenter fileScanner;
    private FileAdapter adapter;

    RecyclerView recyclerView;
    LoadingView loadingView;
    AnimButton cleanButton;
    ViewGroup emptyView;

    private int fromType;
    /**
     * When true, the permission check is skipped, and for the APK category the cached APK list is
     * cleaned as soon as the first scan result arrives.
     */
    private boolean direct;
    /**
     * Counts delete-button taps in the APK category for this activity instance; it is sent with
     * each click report and is never reset.
     */
    private int cleanClickCount;

    /**
     * Launcher that the other start methods call; title and source are not put into the intent.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void startWithExtras(Context context, int nameId, String title, String source, int from, boolean direct, CleanExtraBean extraBean) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("name_id", nameId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_key_from", from);
        intent.putExtra("direct", direct);
        intent.putExtra("extra_data", extraBean);
        context.startActivity(intent);
    }

    public static void startDirect(Context context, int nameId, String title, String source, boolean direct, CleanExtraBean extraBean) {
        startWithExtras(context, nameId, title, source, 0, direct, extraBean);
    }

    /**
     * A double tap within the FileUtils window returns before anything, including the report. When
     * the adapter reports selected paths, the dialog is started for result with the count and byte
     * total of the type-1 items. Otherwise, when there are type-1 items, the APK cache is updated
     * and QuickCleanActivity is opened directly. When both are empty nothing happens after the
     * report.
     */
    private void deleteSelectFiles() {
        if (FileUtils.isDoubleClick()) {
            return;
        }

        reportCleanStart();
        Logger.debug(TAG, "deleteSelectFiles");
        List<FileInfo> fileInfos = adapter.getSelectedItems();
        List<String> selectedPaths = adapter.getSelectedPaths();
        List<FileInfo> validFiles = filterFileItems(fileInfos);
        if (selectedPaths != null && selectedPaths.size() > 0) {
            startActivityForResult(
                    DeleteDialogActivity.createIntentWithOthers(this, selectedPaths, validFiles.size(),
                            totalSize(validFiles), -1), CacheConfig.typeCache);
        } else if (validFiles != null && validFiles.size() > 0) {
            try {
                // The cache flags are written before the intent is built, so the stored cache
                // reflects this delete even if starting the activity throws.
                markSelectedAsDeleted();
                String[] msgData = buildCountAndSize(adapter.getSelectedItems());
                Intent intent = new Intent(getApplicationContext(), QuickCleanActivity.class);
                intent.putExtra(Constants.CLEAN_TYPE_KEY, getCleanTypeCode(nameId));
                if (msgData != null) {
                    intent.putExtra(Constants.CLEAN_EXTRA_DATA_KEY, msgData);
                    // True only when every visible row is selected; for example, 4 visible and 4
                    // selected sends true, while 4 visible and 3 selected sends false.
                    boolean open = adapter.getVisibleCount() == adapter.getSelectedItems().size();
                    intent.putExtra(Constants.CLEAN_IS_OPEN_MAIN_KEY, open);
                }
                intent.putExtra("extra_data", extraBean);
                startActivity(intent);
                CleanSelection.getInstance().cleaning = true;
            } catch (Exception ignored) {
            } finally {
                // The finally block schedules a rescan 100 ms later even when the try block
                // failed; resumeScan skips it if the activity is finishing.
                RxUtils.delay(100).subscribe(this::resumeScan);
            }
        }
    }

    /**
     * Flags each cached APK entry whose name equals that of a selected type-1 item, adds the
     * selected sizes to the last-clean total and writes the cache back. Example: the cache holds
     * a.apk and b.apk, and the user selected a.apk of 10 MB. a.apk is flagged and 10 MB is
     * accumulated; b.apk stays unflagged, so no all-deleted timestamp is written. Nothing is saved
     * when the cache or the selection is empty.
     */
    private void markSelectedAsDeleted() {
        List<FileInfo> deleteApks = FileInfoStore.readApkCache();
        List<FileInfo> selectedItems = adapter.getSelectedItems();
        if (deleteApks == null || deleteApks.size() <= 0 || selectedItems.size() <= 0) {
            return;
        }
        long totalSize = 0;
        for (FileInfo existItem : deleteApks) {
            for (FileInfo selectedItem : selectedItems) {
                if (selectedItem.getItemType() == 1 && TextUtils.equals(existItem.getmName(), selectedItem.getmName())) {
                    existItem.setDelete(true);
                    totalSize += selectedItem.getmSizeNum();
                }
            }
        }
        if (totalSize > 0) {
            AppPrefs.getInstance().accumulateLastCleanSpace(totalSize);
        }
        // The timestamp is written only when every cached entry is now marked deleted, including
        // entries flagged earlier.
        boolean allDeleted = true;
        for (FileInfo existItem : deleteApks) {
            if (!existItem.isDelete()) {
                allDeleted = false;
            }
        }
        if (allDeleted) {
            SPUtils.getInstance().put("last_delete_all_apk_file_time", System.currentTimeMillis());
        }
        FileInfoStore.saveApkCache(deleteApks);
    }

    /**
     * Used in direct mode to clean the whole cached APK list at once. With no cached APKs it still
     * opens QuickCleanActivity, but without count and size. In both cases this activity finishes
     * and the clean start is reported. Any exception silently skips the remaining steps, so a
     * failure before finish leaves the screen open.
     */
    private void cleanApkList(List<FileInfo> sourceList) {
        try {
            if (sourceList == null || sourceList.size() <= 0) {
                QuickCleanActivity.start(this, 5, extraBean);
            } else {
                String[] msg = new String[2];
                msg[0] = String.valueOf(sourceList.size());
                msg[1] = String.valueOf(totalSize(sourceList));
                QuickCleanActivity.startInternal(this, 5, false, msg, false, extraBean);
                for (FileInfo fileInfo : sourceList) {
                    fileInfo.setDelete(true);
                }
                SPUtils.getInstance().put("last_delete_all_apk_file_time", System.currentTimeMillis());
                FileInfoStore.saveApkCache(sourceList);
            }
            finish();
            CleanSelection.getInstance().cleaning = true;
            reportCleanStart();
        } catch (Exception ignored) {
        }
    }

    /**
     * Music, downloads, documents and any unlisted id give 0. onActivityResult keeps its own
     * chain, in which video yields 15 instead of 24.
     */
    private int getCleanTypeCode(int nameId) {
        int cleanTypeCode = 0;
        if (nameId == R.string.video_m) {
            cleanTypeCode = 24;
        } else if (nameId == R.string.apk_m) {
            cleanTypeCode = 5;
        } else if (nameId == R.string.music_m) {
            cleanTypeCode = 0;
        } else if (nameId == R.string.photo_m) {
            cleanTypeCode = 7;
        } else if (nameId == R.string.down_m) {
            cleanTypeCode = 0;
        } else if (nameId == R.string.doc_m) {
            cleanTypeCode = 0;
        } else if (nameId == R.string.wechat_m) {
            cleanTypeCode = 11;
        }
        return cleanTypeCode;
    }

    /**
     * Returns {count, byte total} as strings for QuickCleanActivity; for example, items of 100,
     * 200 and 300 bytes give {"3", "600"}. Every item in the list counts, whatever its type, and
     * the list must not be null.
     */
    private String[] buildCountAndSize(List<FileInfo> sourceData) {
        String[] desData = new String[2];
        long totalSize = 0;
        for (FileInfo fileInfo : sourceData) {
            totalSize += fileInfo.getmSizeNum();
        }
        desData[0] = String.valueOf(sourceData.size());
        desData[1] = String.valueOf(totalSize);
        return desData;
    }

    /**
     * Keeps only items of type 1; onSuccess inserts its summary headers as type 2, so those are
     * dropped. Null input yields an empty list.
     */
    private List<FileInfo> filterFileItems(List<FileInfo> sourceData) {
        List<FileInfo> filteredList = new ArrayList<>();
        if (sourceData != null) {
            for (FileInfo item : sourceData) {
                if (item.getItemType() == 1) {
                    filteredList.add(item);
                }
            }
        }
        return filteredList;
    }

    /**
     * Null-tolerant byte sum; an empty or null list gives 0.
     */
    private long totalSize(List<FileInfo> fileInfoList) {
        long sizeSum = 0;
        if (fileInfoList != null) {
            for (FileInfo fileInfo : fileInfoList) {
                sizeSum += fileInfo.getmSizeNum();
            }
        }
        return sizeSum;
    }

    /**
     * Serves as an RxUtils delay subscriber, hence the Long tick and the throws clause; the scan
     * restarts only while the activity is not finishing.
     */
    private void resumeScan(Long it) throws Exception {
        if (!this.isFinishing()) {
            fileScanner.start();
        }
    }

    private void resumeScanLater(Long it) throws Exception {
        if (!this.isFinishing()) {
            fileScanner.start();
        }
    }

    /**
     * Called from onCreate and again from onNewIntent, so each new intent rebuilds the adapter and
     * the presenter and drops the shown list. A null intent changes nothing. initViews must run
     * before the presenter starts because it creates fileScanner.
     */
    private void handleLaunchIntent(Intent intent) {
        if (intent != null) {
            // Missing extras fall back to the video category, origin 0 and non-direct mode.
            nameId = intent.getIntExtra("name_id", R.string.video_m);
            fromType = intent.getIntExtra("extra_key_from", 0);
            direct = intent.getBooleanExtra("direct", false);

            initViews();

            // Direct mode skips the permission request.
            if (!direct && AccessHelper.needsAccess(this)) {
                AccessHelper.requestAccess(this);
            } else {
                fileScanner.start();
            }
        }
    }

    /**
     * Reports the open event with this category's clean type code and the extra bean's map.
     */
    private void reportCleanStart() {
        Analytics.reportOpen(getCleanTypeCode(nameId), buildExtraMap(extraBean));
    }

    private void prepareSelection() {
    }

    public static void startByNameId(Context context, int nameId) {
        startByNameIdAndFrom(context, nameId, 0);
    }

    public static void startByNameIdAndFrom(Context context, int nameId, int from) {
        startByNameIdFromBean(context, nameId, from, null);
    }

    public static void startByNameIdFromBean(Context context, int nameId, int from, CleanExtraBean extraBean) {
        startWithExtras(context, nameId, "", "", from, false, extraBean);
    }

    /**
     * The arguments are ignored; counts are read from the adapter. Example: 3 of 3 selected checks
     * the box and labels the button with the delete string plus "(3)"; 0 of 3 clears the box,
     * disables the button and stops its animation. With a total of 0 the box is always unchecked.
     */
    @Override
    public void onSelectionChanged(int selCount, int total) {
        int selectedCount = adapter.getSelectedCount();
        int totalCount = adapter.getTotalCount();
        if (totalCount > 0 && selectedCount >= totalCount) {
            allSelected = true;
            mSelectAll.setChecked(true);
        } else {
            allSelected = false;
            mSelectAll.setChecked(false);
        }

        if (selectedCount > 0) {
            cleanButton.setClickable(true);
            cleanButton.setEnabled(true);
            cleanButton.getTextView().setText(getString(R.string.delete) + "(" + selectedCount + ")");
            // The animation starts only when it is not already running, so repeated selection
            // changes do not restart it.
            if (!cleanButton.isAnimating()) {
                cleanButton.startAnim(1, -1);
            }
        } else {
            cleanButton.getTextView().setText(getString(R.string.delete));
            cleanButton.setClickable(false);
            cleanButton.setEnabled(false);
            cleanButton.stopAnim();
        }
    }

    /**
     * Shows the loading view when the presenter reports completion; onSuccess hides it again.
     */
    @Override
    public void onComplete() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the rows in this order. For the APK category, a header with the cached APK count
     * comes first, followed by those cached entries. Then comes a header with the scan's file
     * count and formatted total, or a fixed placeholder text when the scan found nothing, and then
     * the scanned files. The empty view stays visible only when both the scan and the APK cache
     * are empty.
     */
    @Override
    public void onSuccess(List<FileInfo> result) {
        List<FileInfo> items = new ArrayList<>();
        loadingView.setVisibility(View.GONE);
        if (result.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (nameId == R.string.apk_m) {
            List<FileInfo> apkFiles = FileInfoStore.loadApkFromCache();
            if (apkFiles != null && apkFiles.size() > 0) {
                FileInfo apkSummary = new FileInfo();
                apkSummary.setItemType(2);
                apkSummary.setmName(this.getString(R.string.find_apk, apkFiles.size()));
                apkSummary.setTitleColor(0xFFDE3B3D);
                items.add(apkSummary);
                items.addAll(apkFiles);
                emptyView.setVisibility(View.GONE);
            }
            // In direct mode the cached list is cleaned and this activity finishes, but the rest
            // of this method still runs on the finishing activity.
            if (direct) {
                cleanApkList(apkFiles);
            }
        }
        long sourceSize = 0;
        for (FileInfo item : result) {
            sourceSize += item.getmSizeNum();
        }
        FileInfo fileSummary = new FileInfo();
        fileSummary.setItemType(2);
        fileSummary.setmName(result.size() > 0 ? this.getString(R.string.find_file, result.size(), FileSizeUtils.formatBytesWithUnit(sourceSize)) : "暂无更多文件");
        fileSummary.setTitleColor(getResources().getColor(R.color.secondColorBlack));
        items.add(fileSummary);
        items.addAll(result);
        adapter.setData(items);
        // When no row is visible after the data is set, the user is sent straight to
        // QuickCleanActivity with scan size 0 and this screen closes.
        if (adapter.getVisibleCount() == 0) {
            Intent intent = new Intent(getApplicationContext(), QuickCleanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constants.CLEAN_TYPE_KEY, getCleanTypeCode(nameId));
            intent.putExtra(Constants.SCAN_SIZE_KEY, 0);
            intent.putExtra("extra_data", extraBean);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Opens the file through FileUtils; a double tap is ignored and failures are only printed.
     */
    public void openFileWith(String path) {
        if (FileUtils.isDoubleClick()) {
            return;
        }
        try {
            FileUtils.openFileByPath(this, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goBack() {
        closeActivity();
    }

    /**
     * Acts only on the dialog's request code with RESULT_OK. Only the APK category fills msgData,
     * so only that category sends counts and the open-main flag; the others send just the type
     * code and the extra bean. A rescan follows 100 ms later whatever happened to the launch.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult:" + reqCode);
        if (reqCode == CacheConfig.typeCache && resultCode == RESULT_OK) {
            String[] msgData = null;
            prepareSelection();
            int cleanTypeCode = 0;
            if (nameId == R.string.video_m) {
                cleanTypeCode = 15;
            } else if (nameId == R.string.apk_m) {
                // Runs while the adapter still holds the selection, before the delayed rescan
                // replaces the data.
                markSelectedAsDeleted();
                cleanTypeCode = 5;
                msgData = buildCountAndSize(adapter.getSelectedItems());
            } else if (nameId == R.string.music_m) {
                cleanTypeCode = 0;
            } else if (nameId == R.string.photo_m) {
                cleanTypeCode = 7;
            } else if (nameId == R.string.down_m) {
                cleanTypeCode = 0;
            } else if (nameId == R.string.doc_m) {
                cleanTypeCode = 0;
            } else if (nameId == R.string.wechat_m) {
                cleanTypeCode = 11;
            }

            try {
                Intent intent = new Intent(getApplicationContext(), QuickCleanActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Constants.CLEAN_TYPE_KEY, cleanTypeCode);
                if (msgData != null) {
                    intent.putExtra(Constants.CLEAN_EXTRA_DATA_KEY, msgData);
                    boolean open = adapter.getVisibleCount() == adapter.getSelectedItems().size();
                    intent.putExtra(Constants.CLEAN_IS_OPEN_MAIN_KEY, open);
                }
                intent.putExtra("extra_data", extraBean);
                startActivity(intent);
            } catch (Exception ignored) {
            }
            RxUtils.delay(100).subscribe(this::resumeScanLater);
        }
    }

    /**
     * For the APK category the tap is counted and reported even when deleteSelectFiles returned
     * early on a double tap.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clean_text_view) {
            deleteSelectFiles();
            if (nameId == R.string.apk_m) {
                cleanClickCount++;
                Analytics.reportClick(cleanClickCount, buildExtraMap(extraBean));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(0));
        BarUtils.setStatusBarLightMode(this, true);
        // Binding happens before handleLaunchIntent, and initViews then looks the views up again
        // by id.
        ButterKnife.bind(this);
        handleLaunchIntent(getIntent());
        if (nameId == R.string.apk_m) {
            Analytics.reportView(buildExtraMap(extraBean));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cleanButton != null) {
            cleanButton.release();
        }
    }

    /**
     * Back is consumed and routed through goBack, so it closes the screen the same way as the back
     * arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

    /**
     * The scan starts when needsAccess returns false; otherwise a toast asks for storage
     * permission. Request code 1 is the only one handled.
     */
    @Override
    public void onRequestPermissionsResult(int reqCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(reqCode, permissions, results);
        if (reqCode == 1) {
            if (!AccessHelper.needsAccess(this)) {
                fileScanner.start();
            } else {
                ToastUtils.showShort("需要授予存储权限才能使用该功能");
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Looks up the views itself, replacing the ButterKnife binding of the select-all box, then
     * wires the back arrow, the list, the presenter and the buttons. The delete button starts
     * disabled and unclickable until onSelectionChanged sees a selection.
     */
    protected void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.list);
        loadingView = findViewById(R.id.progress);
        cleanButton = findViewById(R.id.clean_text_view);
        mSelectAll = findViewById(R.id.select);
        emptyView = findViewById(R.id.empty);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        titleView.setText(nameId);
        adapter = new FileAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A new presenter on each call, bound to the current category, with this activity
        // receiving its callbacks.
        fileScanner = new CategoryFilePresenter(FileDataHelper.create(this), nameId);
        fileScanner.setCallback(this);
        cleanButton.setEnabled(false);
        cleanButton.setClickable(false);
        cleanButton.setOnClickListener(this);
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info(TAG, "mSelectAll onclick:" + allSelected);
                // Toggles on the stored flag rather than the checkbox state; onSelectionChanged
                // also corrects the flag.
                if (allSelected) {
                    allSelected = false;
                    adapter.clearSelection();
                } else {
                    allSelected = true;
                    adapter.selectAll();
                }
            }
        });
    }
}
