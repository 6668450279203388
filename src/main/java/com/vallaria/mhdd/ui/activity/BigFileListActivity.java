/*
 * Lists large files and lets the user delete a selection of them. onCreate reads the "direct"
 * flag, asks for access if needed, and starts BigFilePresenter, which reports back through
 * onSuccess. onSuccess puts the stored default list from FileInfoStore first and the newly loaded
 * files after it, each group under its own header row. In direct mode it instead flags every
 * stored entry as deleted and leaves at once. The delete button either opens DeleteDialogActivity
 * for a result or goes straight to QuickCleanActivity. Both routes then mark the matching stored
 * entries as deleted and set the shared CleanSelection cleaning flag.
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
import com.youxi.zwql.R;
import com.vallaria.mhdd.adapter.FileAdapter;
import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.cache2.CacheConfig;
import com.vallaria.mhdd.cache2.CleanSelection;
import com.vallaria.mhdd.presenter.BigFilePresenter;
import com.vallaria.mhdd.presenter.LoadCallback;
import com.vallaria.mhdd.presenter.Presenter;
import com.vallaria.mhdd.ui.view.LoadingView;
import com.vallaria.mhdd.util.AccessHelper;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.ColorUtils;
import com.vallaria.mhdd.util.FileInfoStore;
import com.vallaria.mhdd.util.FileUtils;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.widget.AnimButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 超大文件
 */
public class BigFileListActivity extends CleanBaseActivity implements LoadCallback<FileInfo>, FileAdapter.SelectionListener, View.OnClickListener {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.progress)
    LoadingView progress;
    @BindView(R.id.select)
    CheckBox mSelectAll;
    @BindView(R.id.empty)
    ViewGroup empty;
    @BindView(R.id.clean_text_view)
    AnimButton deleteTextView;

    private FileAdapter adapter;
    private Presenter loader;
    private static final String BIG_FILE_TAG = BigFileListActivity.class.getSimpleName();
    private int deleteClickCount;
    /**
     * Read from the "direct" extra in onCreate. When true, the access check is skipped and loaded
     * results go to quickDeleteAll instead of into the list.
     */
    private boolean directOpen;
    /**
     * Set after any delete attempt that gets past the double-click guard. It stops onSuccess from
     * handing off to QuickCleanActivity when a later reload comes back empty.
     */
    private boolean deleteStarted;
    /**
     * Mirrors the select-all checkbox. onSelectionChanged recomputes it from the adapter's counts,
     * and the checkbox click handler flips it.
     */
    private boolean allSelected = false;

    /**
     * Stores the CleanExtraBean under "extra_data", which CleanBaseActivity.onCreate reads back
     * into extraBean. The direct flag goes under "direct". FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    public static void launch(final Context context, final String type, final String source, final boolean directOpen,
                              final CleanExtraBean extraBean) {
        Intent intent = new Intent(context, BigFileListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_data", extraBean);
        intent.putExtra("direct", directOpen);
        context.startActivity(intent);
    }

    /**
     * Ignores its arguments and asks the adapter for fresh counts. All selected (and at least one
     * item present) checks the select-all box. Any selection enables the delete button, shows the
     * count in its label and starts its animation if it is not already running. Example: 3 of 5
     * selected gives an unchecked box and the delete label followed by "(3)". Zero selected resets
     * the label, disables the button and stops the animation.
     */
    @Override
    public void onSelectionChanged(int count, int total) {
        int selectCount = adapter.getSelectedCount();
        int totalCount = adapter.getTotalCount();
        if (totalCount > 0 && selectCount >= totalCount) {
            allSelected = true;
            mSelectAll.setChecked(true);
        } else {
            allSelected = false;
            mSelectAll.setChecked(false);
        }
        if (selectCount > 0) {
            deleteTextView.setClickable(true);
            deleteTextView.setEnabled(true);
            deleteTextView.getTextView().setText(getString(R.string.delete) + "(" + selectCount + ")");
            if (!deleteTextView.isAnimating()) {
                deleteTextView.startAnim(1, -1);
            }
        } else {
            deleteTextView.getTextView().setText(getString(R.string.delete));
            deleteTextView.setClickable(false);
            deleteTextView.setEnabled(false);
            deleteTextView.stopAnim();
        }
    }

    @Override
    public void onComplete() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the adapter rows. The stored default list comes first under a header of item type 2
     * that shows its size. The loaded data follows under a second type-2 header.
     */
    @Override
    public void onSuccess(final List<FileInfo> data) {
        final List<FileInfo> resultData = new ArrayList<FileInfo>();
        progress.setVisibility(View.GONE);
        long totalSize = 0;
        for (FileInfo info : data) {
            totalSize += info.getmSizeNum();
        }

        // The stored list is passed through removeDeleted only when it has entries, so a null or
        // empty list skips the call.
        List<FileInfo> defaultList = FileInfoStore.getDefaultList();
        if (defaultList != null && defaultList.size() > 0) {
            defaultList = FileInfoStore.removeDeleted(defaultList);
        }


        if (defaultList != null && defaultList.size() > 0) {
            FileInfo f = new FileInfo();
            f.setItemType(2);
            f.setmName(getString(R.string.find_file2, defaultList.size()));
            f.setTitleColor(0xFFDE3B3D);
            resultData.add(f);
            resultData.addAll(defaultList);
        }


        // In direct mode the adapter is never filled. quickDeleteAll acts on the stored list
        // alone, and the loaded data is not used.
        if (directOpen) {
            quickDeleteAll(defaultList);
        } else {
            // When there is nothing from either source, the page closes. Before a delete has been
            // attempted, it first opens QuickCleanActivity with type 16.
            if (data.size() <= 0 && (defaultList == null || defaultList.size() <= 0)) {
                empty.setVisibility(View.VISIBLE);
                if (!deleteStarted) {
                    QuickCleanActivity.start(this, 16, extraBean);
                    finish();
                }
                finish();
            } else {
                empty.setVisibility(View.GONE);
            }

            // The second header's text depends on whether the loaded data is empty. It is added
            // even when there are no loaded files.
            FileInfo f = new FileInfo();
            f.setItemType(2);
            f.setmName((data.size() > 0 ? "更多个人文件" : "暂无更多文件"));
            f.setTitleColor(getResources().getColor(R.color.secondColorBlack));
            resultData.add(f);
            resultData.addAll(data);

            adapter.setData(resultData);
        }
    }

    @Override
    public void onError(final Throwable t) {}

    public void exitPage() {
        closeActivity();
    }

    /**
     * Wires the back button to exitPage and sets up the adapter and presenter. The presenter
     * delivers results to this activity's LoadCallback methods. The delete button starts disabled
     * until onSelectionChanged reports a selection.
     */
    protected void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        list = findViewById(R.id.list);
        progress = findViewById(R.id.progress);
        deleteTextView = findViewById(R.id.clean_text_view);
        mSelectAll = findViewById(R.id.select);
        empty = findViewById(R.id.empty);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

        titleView.setText(R.string.big_four_file_tittle_clean);

        adapter = new FileAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        loader = new BigFilePresenter(getApplicationContext());
        loader.setCallback(this);
        deleteTextView.setEnabled(false);
        deleteTextView.setClickable(false);
        deleteTextView.setOnClickListener(this);

        // Toggles according to the tracked allSelected flag rather than the checkbox's own state.
        // The adapter's selection callback then syncs the flag and checkbox again.
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info(BIG_FILE_TAG, "mSelectAll onclick:" + allSelected);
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

    /**
     * Reached only when DeleteDialogActivity, started by deleteSelectFiles, returns OK. Returned
     * counts are passed on as strings. A null intent falls back to the plain QuickCleanActivity
     * start.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(BIG_FILE_TAG, "onActivityResult:" + requestCode + ", resultCode = " + resultCode);
        if (requestCode == CacheConfig.typeCache && resultCode == RESULT_OK) {
            if (data != null) {
                int num = data.getIntExtra("total_num", 0);
                long size = data.getLongExtra("total_size", 0);
                QuickCleanActivity.startInternal(this, 16, false, new String[]{String.valueOf(num), String.valueOf(size)},
                        adapter.getVisibleCount() == adapter.getSelectedItems().size(), extraBean);
            } else {
                QuickCleanActivity.start(this, 16, extraBean);
            }
            // Stored entries are flagged and saved before loader.start, so the reload's onSuccess
            // reads an already updated stored list.
            markDeletedFiles();
            loader.start();
            CleanSelection.getInstance().cleaning = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean_text_view:
                deleteSelectFiles();
                deleteClickCount++;
                break;
        }
    }

    /**
     * Counts only items of type 1 and sums their sizes. Selected paths go to the delete dialog for
     * confirmation. When there are no paths but there are file items, it goes straight to
     * QuickCleanActivity. The last argument tells QuickCleanActivity whether every visible item
     * was selected.
     */
    private void deleteSelectFiles() {
        if (FileUtils.isDoubleClick())
            return;

        Logger.debug(BIG_FILE_TAG, "deleteSelectFiles");
        List<FileInfo> selectedItems = adapter.getSelectedItems();
        List<String> selectPaths = adapter.getSelectedPaths();
        List<FileInfo> files = filterItemFiles(selectedItems);
        int totalNum = files.size();
        long totalSize = sumFileSize(files);
        if (selectPaths != null && selectPaths.size() > 0) {
            final Intent intent = DeleteDialogActivity.createIntentWithOthers(this, selectPaths, totalNum, totalSize, -1);
            startActivityForResult(intent, CacheConfig.typeCache);
        } else if (files.size() > 0) {
            try {
                QuickCleanActivity.startInternal(this, 16, false, new String[]{String.valueOf(totalNum), String.valueOf(totalSize)},
                        adapter.getVisibleCount() == adapter.getSelectedItems().size(), extraBean);

                markDeletedFiles();

                CleanSelection.getInstance().cleaning = true;
            } catch (Exception e) {}
        }

        deleteStarted = true;
    }

    /**
     * Matches stored entries to selected type-1 items by name, flags each match as deleted and
     * adds the selected item's size to the accumulated clean space. A name selected twice adds its
     * size twice. Example: stored A and B, selected A of size 10. A is flagged, 10 is accumulated,
     * and B stays unflagged.
     */
    private void markDeletedFiles() {
        List<FileInfo> defaultList = FileInfoStore.getDefaultList();
        List<FileInfo> selectedItems = adapter.getSelectedItems();
        if (defaultList != null && defaultList.size() > 0 && selectedItems.size() > 0) {
            boolean allDelete = true;
            long totalSize = 0;
            for (FileInfo fileInfo : defaultList) {
                for (FileInfo f : selectedItems) {
                    if (f.getItemType() == 1) {
                        if (TextUtils.equals(fileInfo.getmName(), f.getmName())) {
                            fileInfo.setDelete(true);
                            totalSize += f.getmSizeNum();
                        }
                    }
                }
            }

            if (totalSize > 0) {
                AppPrefs.getInstance().accumulateLastCleanSpace(totalSize);
            }

            // Only when every stored entry is flagged is the time saved under
            // "last_delete_all_big_file_time". In the example above B stays unflagged, so no time
            // is written.
            for (FileInfo fileInfo : defaultList) {
                if (!fileInfo.isDelete()) {
                    allDelete = false;
                }
            }

            if (allDelete) {
                SPUtils.getInstance().put("last_delete_all_big_file_time", System.currentTimeMillis());
            }

            // Saves the stored list only when both it and the selection are non-empty. Otherwise
            // nothing is written.
            FileInfoStore.saveFileCache(defaultList);
        }
    }

    /**
     * Used only in direct mode. It passes the stored entries' count and total size to
     * QuickCleanActivity, flags all of them as deleted, records the delete-all time and saves.
     * With no stored entries it opens QuickCleanActivity with type 16 only. The page finishes in
     * both cases.
     */
    private void quickDeleteAll(List<FileInfo> defaultList) {
        try {
            if (defaultList != null && defaultList.size() > 0) {
                int totalNum = defaultList.size();
                long totalSize = sumFileSize(defaultList);
                QuickCleanActivity.startInternal(this, 16, false, new String[]{String.valueOf(totalNum), String.valueOf(totalSize)}, false,
                        extraBean);
                for (FileInfo f : defaultList) {
                    f.setDelete(true);
                }
                SPUtils.getInstance().put("last_delete_all_big_file_time", System.currentTimeMillis());
                FileInfoStore.saveFileCache(defaultList);
            } else {
                QuickCleanActivity.start(this, 16, extraBean);
            }
            finish();

            CleanSelection.getInstance().cleaning = true;
        } catch (Exception e) {}
    }

    /**
     * Keeps only type-1 items, so the type-2 header rows built in onSuccess never count toward
     * totals. A null list gives an empty result.
     */
    private List<FileInfo> filterItemFiles(List<FileInfo> files) {
        List<FileInfo> result = new ArrayList<>();
        if (files != null) {
            for (FileInfo f : files) {
                if (f.getItemType() == 1) {
                    result.add(f);
                }
            }
        }
        return result;
    }

    /**
     * Adds getmSizeNum over every item given. A null or empty list gives 0.
     */
    private long sumFileSize(List<FileInfo> files) {
        long result = 0;
        if (files != null) {
            for (FileInfo f : files) {
                result += f.getmSizeNum();
            }
        }
        return result;
    }

    /**
     * initViews runs after binding and before the direct flag is read. That order is needed
     * because loader must exist before any loader.start call below.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_file_list);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(0));
        BarUtils.setStatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initViews();

        // Direct mode starts loading without an access check. Otherwise loading waits for access,
        // and onRequestPermissionsResult starts it later if needed.
        directOpen = getIntent().getBooleanExtra("direct", false);
        if (!directOpen) {
            if (AccessHelper.needsAccess(this)) {
                AccessHelper.requestAccess(this);
            } else {
                loader.start();
            }
        } else {
            loader.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteTextView != null) {
            deleteTextView.release();
        }
    }

    /**
     * Back is handled here and never reaches CleanBaseActivity.onKeyDown. exitPage calls
     * closeActivity, so the back-press interceptor in the base class is not consulted.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitPage();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for access again when the page is reused without it. Loading still waits for
     * onRequestPermissionsResult.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if (!directOpen && AccessHelper.needsAccess(this)) {
            AccessHelper.requestAccess(this);
        }
    }

    /**
     * For request code 1, starts loading once access is no longer needed. A denial leaves the list
     * unloaded.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (!AccessHelper.needsAccess(this)) {
                    loader.start();
                }
                break;
        }
    }

    /**
     * Repeats the access request each time the page returns from the background while access is
     * still missing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!directOpen && AccessHelper.needsAccess(this)) {
            AccessHelper.requestAccess(this);
        }
    }

}
