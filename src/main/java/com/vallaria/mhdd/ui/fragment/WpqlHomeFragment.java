/*
 * Builds a home screen that shows storage usage for the first mounted volume and turns a grid of
 * tiles into shortcuts. initView receives the inflated layout, tints the status bar, sizes a
 * spacer to the status bar height, fills the storage texts once and attaches the click listeners.
 * Each listener opens a page by URL through PageJumpUtils, starts FileListActivity for a file
 * category, or starts LbgjxGuideActivity with an item number. Tiles missing from the layout are
 * skipped, except the main button, which must exist.
 */
package com.vallaria.mhdd.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;
import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.base.BaseLayoutFragment;
import com.vallaria.mhdd.storage.SDVolume;
import com.vallaria.mhdd.storage.VolumeManager;
import com.vallaria.mhdd.ui.activity.FileListActivity;
import com.vallaria.mhdd.ui.activity.LbgjxGuideActivity;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.LaunchHelper;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.PageJumpUtils;

import java.util.ArrayList;

import me.hgj.jetpackmvvm.ext.NavigationExtKt;

public class WpqlHomeFragment extends BaseLayoutFragment {
    /**
     * Shows the used space as formatted text.
     */
    TextView sizeView;
    /**
     * Shows the remaining space as formatted text.
     */
    TextView storageInfoView;
    ShapeTextView topTipView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wpql_home;
    }

    @Override
    protected void initView(View rootView) {
        BarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_19181E));
        sizeView = rootView.findViewById(R.id.size);
        storageInfoView = rootView.findViewById(R.id.storage_info);
        topTipView = rootView.findViewById(R.id.shape_top_tip);
        Space statusBarHolder = rootView.findViewById(R.id.status_bar_holder);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The spacer always takes the larger of the two heights; for example, a 24 px status bar
        // with a 30 px minimum gives a 30 px spacer.
        statusBarHolder.getLayoutParams().height = Math.max(statusBarHeight, getResources().getDimensionPixelSize(R.dimen.min_status_bar_height));

        // Storage figures are filled only here, once per view creation; onResume does not update
        // them.
        updateStorageInfo();

        View settingsView = rootView.findViewById(R.id.settings_image_view);
        if (settingsView != null) {
            settingsView.setOnClickListener(v -> {
            });
        }
        View bigFileButton = rootView.findViewById(R.id.button);
        // This button has no null check, so the layout must contain it.
        bigFileButton.setOnClickListener(v -> onBigFileClick(v));

        View fileCategory1Item = rootView.findViewById(R.id.id_appstroe_main_item_1);
        if (fileCategory1Item != null) {
            fileCategory1Item.setOnClickListener(v -> onPhotoClick(v));
        }

        View fileCategory2Item = rootView.findViewById(R.id.id_appstroe_main_item_2);
        if (fileCategory2Item != null) {
            fileCategory2Item.setOnClickListener(v -> onVideoClick(v));
        }


        View fileCategory3Item = rootView.findViewById(R.id.id_appstroe_main_item_3);
        if (fileCategory3Item != null) {
            fileCategory3Item.setOnClickListener(v -> onLargeFileClick(v));
        }


        View fileCategory4Item = rootView.findViewById(R.id.id_appstroe_main_item_4);
        if (fileCategory4Item != null) {
            fileCategory4Item.setOnClickListener(v -> onApkListClick(v));
        }

        View cpuCoolItem = rootView.findViewById(R.id.id_appstroe_main_item_5);
        if (cpuCoolItem != null) {
            cpuCoolItem.setOnClickListener(v -> {
                // Page URLs are the shared prefix plus a page name and query, with
                // notice_type=home_list marking this entry point. The dust, moisture and speed
                // tiles also pass is_detail=true; device cooling does not.
                PageJumpUtils.openPage(YoYoApplication.appContext, LaunchHelper.pageUrlPrefix + "device_cooling&notice_type=home_list");
            });
        }

        View micDustItem = rootView.findViewById(R.id.id_appstroe_main_item_6);
        if (micDustItem != null) {
            micDustItem.setOnClickListener(v -> {
                PageJumpUtils.openPage(YoYoApplication.appContext, LaunchHelper.pageUrlPrefix + "microphone_dust_removal&notice_type=home_list&is_detail=true");
            });
        }

        View earDustItem = rootView.findViewById(R.id.id_appstroe_main_item_7);
        if (earDustItem != null) {
            earDustItem.setOnClickListener(v -> {
                PageJumpUtils.openPage(YoYoApplication.appContext, LaunchHelper.pageUrlPrefix + "earpiece_dusting&notice_type=home_list&is_detail=true");
            });
        }

        View moistureItem = rootView.findViewById(R.id.id_appstroe_main_item_8);
        if (moistureItem != null) {
            moistureItem.setOnClickListener(v -> {
                PageJumpUtils.openPage(YoYoApplication.appContext, LaunchHelper.pageUrlPrefix + "phone_dehumidification&notice_type=home_list&is_detail=true");
            });
        }

        View speedMeasureItem = rootView.findViewById(R.id.id_appstroe_main_item_9);
        if (speedMeasureItem != null) {
            speedMeasureItem.setOnClickListener(v -> onSpeedMeasureClick(v));
        }

        View guideItem4 = rootView.findViewById(R.id.id_appstroe_main_item_10);
        if (guideItem4 != null) {
            // Tiles 10, 11 and 12 open the same guide activity, with item numbers 4, 1 and 2
            // respectively.
            guideItem4.setOnClickListener(v -> onGuideItem4Click(v));
        }

        View guideItem1 = rootView.findViewById(R.id.id_appstroe_main_item_11);
        if (guideItem1 != null) {
            guideItem1.setOnClickListener(v -> onGuideItem1Click(v));
        }

        View guideItem2 = rootView.findViewById(R.id.id_appstroe_main_item_12);
        if (guideItem2 != null) {
            guideItem2.setOnClickListener(v -> onGuideItem2Click(v));
        }
    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    private void refreshState() {

    }

    private void updateStorageInfo() {
        // Only the first mounted volume is used; with an empty list nothing is written and the
        // texts keep their layout defaults.
        ArrayList<SDVolume> list = VolumeManager.getInstance(getContext(), false).getMountedVolumes(false);
        SDVolume volume = null;
        if (list.size() > 0) {
            volume = list.get(0);
        }
        if (volume != null) {
            // space[0] is the total and space[1] the remaining bytes, and used is their
            // difference. Example: a total of 64 GB with 20 GB remaining shows 44 GB used and 20
            // GB left.
            long[] space = VolumeManager.getInstance(getContext(), false).getVolumeSpace(volume);
            long total = space[0];
            long remain = space[1];
            FileSizeUtils.formatBytes(total);
            String remainStr = FileSizeUtils.formatBytes(remain);
            long used = total - remain;
            String usedStr = FileSizeUtils.formatBytes(used);
            // The percentage goes only into the log line.
            int remainPercent = FileSizeUtils.getRemainPercent(remain, total);
            Logger.i(TAG, "updateTop:" + remain + " / " + total + " = " + remainPercent);
            sizeView.setText(usedStr);
            storageInfoView.setText(remainStr);
        }
    }


    private void onBigFileClick(View clickedView) {
        // Opens the same page as the large file tile.
        PageJumpUtils.openPage(getContext(), "clearmaster://__PKG_NAME__/page?pageName=big_file_clean");
    }

    private void onSpeedMeasureClick(View clickedView) {
        PageJumpUtils.openPage(YoYoApplication.appContext, LaunchHelper.pageUrlPrefix + "network_speed_measure&notice_type=home_list&is_detail=true");
        // One tap both opens the speed page and navigates the host navigation graph to the device
        // parameter destination.
        NavigationExtKt.nav(this).navigate(R.id.action_to_deviceParamFragment);
    }

    private void onGuideItem4Click(View clickedView) {
        startActivity(new Intent(getActivity(), LbgjxGuideActivity.class).putExtra("LbgjxHomeFragment_item", 4));
    }


    private void onGuideItem1Click(View clickedView) {
        startActivity(new Intent(getActivity(), LbgjxGuideActivity.class).putExtra("LbgjxHomeFragment_item", 1));
    }

    private void onGuideItem2Click(View clickedView) {
        startActivity(new Intent(getActivity(), LbgjxGuideActivity.class).putExtra("LbgjxHomeFragment_item", 2));
    }

    private void onPhotoClick(View clickedView) {
       // File category tiles pass a string resource id to FileListActivity.startByNameId, so the
       // photo and video lists differ only in that id.
       FileListActivity.startByNameId(getContext(), R.string.photo_m);
    }

    private void onVideoClick(View clickedView) {
        FileListActivity.startByNameId(getContext(), R.string.video_m);
    }

    private void onLargeFileClick(View clickedView) {
        PageJumpUtils.openPage(getContext(), "clearmaster://__PKG_NAME__/page?pageName=big_file_clean");
    }

    private void onApkListClick(View clickedView) {
        PageJumpUtils.openPage(getContext(), "clearmaster://__PKG_NAME__/page?pageName=apk_list");
    }
}
