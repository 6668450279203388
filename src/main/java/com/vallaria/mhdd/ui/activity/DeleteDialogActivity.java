/*
 * A confirmation dialog for deleting a list of paths. The intent carries the paths, the caller's
 * extra count and size, and a clean type that is passed on to DeleteFileTask. onCreate measures
 * the paths that exist and shows the count and size. Confirming sets the shared CleanSelection
 * deleting flag and runs the task. onResult clears the flag, counts the measured files that are
 * now gone, adds the caller's others and returns them as the activity result.
 */
package com.vallaria.mhdd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.youxi.zwql.R;
import com.vallaria.mhdd.cache2.CleanSelection;
import com.vallaria.mhdd.cleanup.DeleteFileTask;
import com.vallaria.mhdd.databaseclean.RequeryCacheRecordStore;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks before deleting the selected paths, deletes them with DeleteFileTask and returns RESULT_OK
 * with "total_num" and "total_size": the files really deleted plus the "others" (entries the
 * caller only marks deleted) it was given.
 */
public class DeleteDialogActivity extends AppCompatActivity implements DeleteFileTask.TaskListener {
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_OTHER_NUM = "other_num";
    private static final String EXTRA_OTHER_SIZE = "other_size";
    private static final String EXTRA_CLEAN_TYPE = "clean_type";

    /**
     * The paths as received, including any that do not exist.
     */
    private ArrayList<String> paths;
    /** The selected files that exist, with their sizes taken before deleting. */
    private final Map<String, Long> existing = new LinkedHashMap<>();
    /**
     * The sum of the sizes in existing.
     */
    private long existingSize;

    public static Intent createIntent(Context context, List<String> paths, int cleanType) {
        // Used when the caller has no extra entries to add to the totals.
        return createIntentWithOthers(context, paths, 0, 0, cleanType);
    }

    public static Intent createIntentWithOthers(Context context, List<String> paths, int otherNum, long otherSize, int cleanType) {
        Intent intent = new Intent(context, DeleteDialogActivity.class);
        // The path list is copied because putStringArrayListExtra takes an ArrayList.
        intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        intent.putExtra(EXTRA_OTHER_NUM, otherNum);
        intent.putExtra(EXTRA_OTHER_SIZE, otherSize);
        intent.putExtra(EXTRA_CLEAN_TYPE, cleanType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_dialog);
        // Touching outside the dialog does not close it; only the two buttons close it.
        setFinishOnTouchOutside(false);
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // A missing extra becomes an empty list, so the dialog shows zero files.
        if (paths == null) {
            paths = new ArrayList<>();
        }
        for (String path : paths) {
            File file = new File(path);
            // Paths that are already missing stay out of existing, so they count in neither the
            // shown size nor the result.
            if (file.exists()) {
                existing.put(path, FileUtils.getSize(file));
                existingSize += existing.get(path);
            }
        }
        TextView content = findViewById(R.id.tv_content);
        // The count covers all paths, but the size covers only existing ones; for example, 3 paths
        // with 2 present at 1 KB each show 3 files and 2 KB.
        content.setText(getString(R.string.delete_confirm, paths.size(), FileSizeUtils.formatBytesWithUnit(existingSize)));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Disabling the button keeps a second tap from starting another task.
            v.setEnabled(false);
            // The task deletes only while deleting is set.
            CleanSelection.getInstance().deleting = true;
            DeleteFileTask task = new DeleteFileTask(getContentResolver(), RequeryCacheRecordStore.getInstance(),
                    CleanSelection.getInstance(), getIntent().getIntExtra(EXTRA_CLEAN_TYPE, -1), null, paths);
            task.setListener(this);
            task.execute();
        });
    }

    @Override
    public void onProgress(int clean) {
    }

    @Override
    public void onResult(int result) {
        CleanSelection.getInstance().deleting = false;
        int num = 0;
        long size = 0;
        for (Map.Entry<String, Long> entry : existing.entrySet()) {
            // A file counts as deleted only if it existed at the start and is gone now; for
            // example, with existing {a:100, b:50} and b still on disk, the result is num 1 and
            // size 100.
            if (!new File(entry.getKey()).exists()) {
                num++;
                size += entry.getValue();
            }
        }
        Intent data = new Intent();
        // The caller's others are added to both totals unchanged.
        data.putExtra("total_num", num + getIntent().getIntExtra(EXTRA_OTHER_NUM, 0));
        data.putExtra("total_size", size + getIntent().getLongExtra(EXTRA_OTHER_SIZE, 0));
        setResult(RESULT_OK, data);
        finish();
    }
}
