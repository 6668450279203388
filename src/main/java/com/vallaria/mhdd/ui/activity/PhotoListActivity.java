/*
 * Shows the files of one directory in a four-column grid, lets the user pick some or all of them,
 * and sends the picked paths to a delete confirmation screen. `start` packs the directory id and
 * name into the intent; `onCreate` reads them back, binds views, builds the adapter and loader in
 * `initViews`, then calls `loadData`, whose callback hands the list to `showFiles`. The adapter
 * reports each selection change to `onSelectionChanged`, which keeps the delete button label and
 * the select-all box in step with `checkedCount` and `totalCount`. A successful delete result
 * reloads the list and opens `QuickCleanActivity` with clean type 7.
 */
package com.vallaria.mhdd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youxi.zwql.R;
import com.vallaria.mhdd.adapter.GridPhotoAdapter;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.cache2.CacheConfig;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.filedata.CacheService;
import com.vallaria.mhdd.filedata.FileDataHelper;
import com.vallaria.mhdd.ui.view.LoadingView;
import com.vallaria.mhdd.util.AccessHelper;
import com.vallaria.mhdd.util.FileUtils;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.SystemBarUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PhotoListActivity extends CleanBaseActivity implements GridPhotoAdapter.OnSelectionChangedListener {

    private static final String TAG = PhotoListActivity.class.getSimpleName();

    @BindView(R.id.img_home)
    ImageView home;
    @BindView(R.id.empty)
    ViewGroup empty;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_delete)
    TextView deleteTextView;
    @BindView(R.id.select_all)
    CheckBox mSelectAll;
    @BindView(R.id.progress)
    LoadingView progress;

    /**
     * Created in `initViews`, so `loadData` must run after `initViews` or it dereferences null.
     */
    private CacheService loader;
    private String bucketId;
    private String bucketName;
    /**
     * Set before subscribing and cleared in both the success and error callbacks, so a `loadData`
     * call made while a load is still pending returns at once.
     */
    private boolean loading = false;
    private GridPhotoAdapter adapter;
    /**
     * Item count from the last completed load; with `checkedCount` it decides whether the
     * select-all box is ticked.
     */
    private int totalCount = 0;

    private int checkedCount;
    private final long reserved = 0;
    /**
     * Mirrors the select-all box; the box's click handler reads it to choose between clearing and
     * selecting everything, and `updateSelectAll` resets it after each selection change.
     */
    private boolean allSelected = true;

    /**
     * The extra keys "mbucket_id" and "name" must match the ones `onCreate` reads.
     */
    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mbucket_id", id);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Ticks the box only when the list is non-empty and every item is selected: 3 of 3 ticks it, 2
     * of 3 clears it, and 0 of 0 leaves it clear.
     */
    private void updateSelectAll() {
        Logger.i(TAG, "updateSelectAll:" + checkedCount + "=" + totalCount);
        allSelected = totalCount > 0 && checkedCount == totalCount;
        mSelectAll.setChecked(allSelected);
    }

    /**
     * Recounts from the adapter's selected path list on every change, for example 2 selected gives
     * an enabled button labelled with the delete string followed by "(2)"; none selected disables
     * it and drops the count.
     */
    @Override
    public void onSelectionChanged() {
        checkedCount = adapter.getSelectedPathList().size();
        Logger.i(TAG, "updateCheck:" + checkedCount);
        if (checkedCount > 0) {
            deleteTextView.setClickable(true);
            deleteTextView.setEnabled(true);
            deleteTextView.setText(getString(R.string.delete) + "(" + checkedCount + ")");
        } else {
            deleteTextView.setClickable(false);
            deleteTextView.setEnabled(false);
            deleteTextView.setText(getString(R.string.delete));
        }
        updateSelectAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarColor(this, android.R.color.transparent);
        SystemBarUtils.setLightStatusBar(this, !SystemBarUtils.isDarkMode(this));
        setContentView(R.layout.activity_photo_list);
        // Without extras, `bucketId` and `bucketName` stay null and both the title and the load
        // receive null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bucketId = bundle.getString("mbucket_id");
            bucketName = bundle.getString("name");
        }
        // Must run before `initViews`, which sets listeners on the bound views.
        ButterKnife.bind(this);
        loading = false;
        initViews();
        loadData();
        if (AccessHelper.needsAccess(this)) {
            AccessHelper.requestAccess(this);
        }
    }

    private void resetState() {
    }

    /**
     * Ignores taps that `FileUtils.isDoubleClick` flags and taps on an empty list; the request
     * code `CacheConfig.typeCache` is what `onActivityResult` checks for.
     */
    private void deleteSelected() {
        if (!FileUtils.isDoubleClick() && adapter.getItemCount() > 0) {
            Logger.log(TAG, "deleteSelectFiles");
            Intent intent = DeleteDialogActivity.createIntent(this, adapter.getSelectedPaths(), -1);
            startActivityForResult(intent, CacheConfig.typeCache);
        }
    }


    @SuppressLint("CheckResult")
    private void loadData() {
        if (loading) {
            Logger.i(TAG, "loadData return!");
            return;
        }
        Logger.i(TAG, "loadData start");
        loading = true;
        // The success callback replaces the adapter data through `showFiles`; the error callback
        // only logs. Both clear `loading` so a later reload can start.
        loader.loadFilesInDirectory(bucketId).subscribe(new Consumer<List<FileInfo>>() {
            @Override
            public void accept(List<FileInfo> images) throws Exception {
                PhotoListActivity.this.showFiles(images);
                loading = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Logger.error(TAG, e.getMessage());
                loading = false;
            }
        });
    }

    /**
     * Hides the progress view on every completed load and shows the empty view only when zero
     * files came back.
     */
    private void showFiles(List<FileInfo> images) {
        Logger.i(TAG, "loadFinish:" + images.toString());
        progress.setVisibility(View.GONE);
        totalCount = images.size();
        empty.setVisibility(totalCount > 0 ? View.GONE : View.VISIBLE);
        adapter.setData(images);
    }

    protected void initViews() {
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        title.setText(bucketName);
        allSelected = true;
        adapter = new GridPhotoAdapter(this);
        adapter.setOnSelectionChangedListener(this);
        // Four columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setAutoMeasureEnabled(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        loader = FileDataHelper.create(this);
        // Decides from `allSelected` rather than from the checkbox's own state, so the two must
        // stay in step through `updateSelectAll`.
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, "mSelectAll onclick:" + allSelected);
                if (allSelected) {
                    allSelected = false;
                    adapter.selectNone();
                } else {
                    allSelected = true;
                    adapter.selectAll();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(TAG, "onActivityResult:" + requestCode);
        // Only a `RESULT_OK` reply to the delete request reloads the list; a cancelled dialog
        // leaves it as it was.
        if (requestCode == CacheConfig.typeCache && resultCode == RESULT_OK) {
            // 清理完成后刷新列表
            loadData();
            resetState();
            // Clean type 7 is one of the types for which `QuickCleanActivity` shows its animation
            // fragment; a failure to start it is logged and swallowed.
            try {
                Intent intent = new Intent(getApplicationContext(), QuickCleanActivity.class);
                intent.putExtra(Constants.CLEAN_TYPE_KEY, 7);
                startActivity(intent);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
