/*
 * Lists image folders in a RecyclerView. onCreate binds the views, and handleIntent runs
 * initViews, which creates the adapter and the CacheService. onResume then loads the folders, so
 * initViews must have run before the first resume. Every resume reloads the list, and showFolders
 * hides the progress view and either fills the adapter or shows the empty view.
 */
package com.vallaria.mhdd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.youxi.zwql.R;
import com.vallaria.mhdd.adapter.ImageFolderAdapter;
import com.vallaria.mhdd.bean.ImageDirectory;
import com.vallaria.mhdd.filedata.CacheService;
import com.vallaria.mhdd.filedata.FileDataHelper;
import com.vallaria.mhdd.ui.view.LoadingView;
import com.vallaria.mhdd.util.AccessHelper;
import com.vallaria.mhdd.util.ColorUtils;
import com.vallaria.mhdd.util.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PhotoFolderActivity extends CleanBaseActivity {
    private static final String TAG = PhotoFolderActivity.class.getSimpleName();
    private int nameId;
    @BindView(R.id.img_home)
    ImageView home;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    ViewGroup empty;
    @BindView(R.id.progress)
    LoadingView progress;
    private ImageFolderAdapter folderAdapter;
    private CacheService folderRepository;

    /**
     * A null intent finishes the activity at once. The name id defaults to the photo string, which
     * also becomes the title.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            Logger.error(TAG, "onIntent intent is null");
            return;
        }
        nameId = intent.getIntExtra("name_id", R.string.photo_m);
        initViews();
        // Permission is requested when needsAccess returns true; the folders load in onResume
        // either way.
        if (AccessHelper.needsAccess(this)) {
            AccessHelper.requestAccess(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Reloads on every resume, so returning from the permission dialog or from another screen
     * triggers a new load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFolders();
    }

    /**
     * Results go to showFolders. Errors are only logged, which leaves the progress view visible.
     */
    @SuppressLint("CheckResult")
    private void loadFolders() {
        folderRepository.loadImageDirectories()
                .subscribe(new Consumer<List<ImageDirectory>>() {
                    @Override
                    public void accept(List<ImageDirectory> result) throws Exception {
                        showFolders(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        Logger.error(TAG, t.getMessage());
                    }
                });
    }

    /**
     * An empty result only shows the empty view; the adapter keeps any folders from an earlier
     * load.
     */
    private void showFolders(List<ImageDirectory> result) {
        Logger.info(TAG, "loadFinish:" + result.toString());
        progress.setVisibility(View.GONE);
        if (result.size() > 0) {
            empty.setVisibility(View.GONE);
            folderAdapter.updateDirectories(result);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always sets the photo name id. Title and source are not passed, and the origin stored under
     * extra_key_from is not read by this activity.
     */
    public static void start(Context context, String title, String source, int from) {
        Intent intent = new Intent(context, PhotoFolderActivity.class);
        intent.putExtra("name_id", R.string.photo_m);
        intent.putExtra("extra_key_from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the views bound by ButterKnife, so it must run after bind. The home icon just finishes,
     * and the progress view shown here is hidden only by showFolders.
     */
    protected void initViews() {
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(nameId);
        folderAdapter = new ImageFolderAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(folderAdapter);
        progress.setVisibility(View.VISIBLE);
        folderRepository = FileDataHelper.create(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_folder);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(0));
        BarUtils.setStatusBarLightMode(this, true);
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
