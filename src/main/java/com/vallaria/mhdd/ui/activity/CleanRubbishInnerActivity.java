/*
 * Shows a cleaned amount that climbs from zero to the passed size in step with a PAG animation,
 * then opens QuickCleanActivity and closes itself. start() packs the page type, the size as a
 * decimal string, the title and the description into the intent, and onCreate reads them back.
 * Every animation flush calls showProgress with the animation's progress, which scales the size
 * for display and, when the animation ends, navigates once.
 */
package com.vallaria.mhdd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallaria.mhdd.bean.CleanExtraBean;
import com.vallaria.mhdd.databinding.ActivityCleanRubbishInnerBinding;
import com.vallaria.mhdd.util.FileSizeUtils;

import org.libpag.PAGFile;

/**
 * The "quick_clean" link with is_real=true: counts the given size up as it cleans while the PAG
 * animation plays, then opens the result screen with the page type (25 or 26).
 */
public class CleanRubbishInnerActivity extends CleanBaseActivity {

    private ActivityCleanRubbishInnerBinding binding;
    private int pageType;
    private long size;
    private boolean navigated;

    public static void start(Context context, int pageType, String size, String title, String desc,
                             CleanExtraBean extraBean) {
        Intent intent = new Intent(context, CleanRubbishInnerActivity.class);
        intent.putExtra("page_type", pageType);
        intent.putExtra("size", size);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        intent.putExtra("extra_data", extraBean);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCleanRubbishInnerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // A missing page type falls back to 26.
        pageType = intent.getIntExtra("page_type", 26);
        // The size extra must be a decimal long; a missing or non-numeric value makes parseLong
        // throw, and onCreate fails.
        size = Long.parseLong(intent.getStringExtra("size"));
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            binding.appTitle.setText(intent.getStringExtra("title"));
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("desc"))) {
            binding.tvDesc.setText(intent.getStringExtra("desc"));
        }
        binding.appBack.setOnClickListener(v -> onBackPressed());
        // Shows zero before the animation draws its first frame.
        showProgress(0f);
        binding.animView.setComposition(PAGFile.Load(getAssets(), "clean_transition_animation.pag"));
        binding.animView.addPAGFlushListener(() -> showProgress((float) binding.animView.getProgress()));
        binding.animView.play();
    }

    private void showProgress(float progress) {
        // The shown amount is the size scaled by progress; for example, a size of 2000 at progress
        // 0.25 shows 500.
        long cleaned = (long) (size * progress);
        binding.tvProgress.setText(FileSizeUtils.getDisplaySizeValue(cleaned));
        binding.tvUnit.setText(FileSizeUtils.getDisplayUnit(cleaned));
        // Only a flush that reports exactly 1.0 navigates, and navigated keeps repeated final
        // flushes from opening the result screen twice.
        if (progress == 1.0f && !navigated) {
            navigated = true;
            QuickCleanActivity.startWithFiles(this, pageType, false, null, extraBean);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the animation ends the flush callbacks that would otherwise keep updating the
        // views.
        binding.animView.stop();
    }
}
