/*
 * Binds the home-screen layout `fragment_wpql_home` to typed fields. `inflate` builds the view
 * tree and passes it to `bind`, which looks up twenty-four required child views by resource id and
 * keeps them in public final fields. The `NestedScrollView` root is held privately and returned by
 * `getRoot`. `bind` checks the views one at a time in a fixed order and stops at the first id
 * whose lookup returns null, throwing a `NullPointerException` that names that id. As a result, an
 * instance exists only when every field is non-null. Both `inflate` overloads end in `bind`, and
 * `bind` can also be called directly on a view that is already inflated.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;
import com.vallaria.mhdd.widget.ShapeAnimButton;

public final class FragmentWpqlHomeBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final ShapeAnimButton button;

    /**
     * The twelve `appStoreItem` fields come from the ids `id_appstroe_main_item_1` through `_12`,
     * and each field suffix matches its id suffix. The constructor and `bind` handle them in
     * string order: 1, 10, 11, 12, 2 … 9.
     */
    @NonNull
    public final LinearLayout appStoreItem1;

    @NonNull
    public final LinearLayout appStoreItem10;

    @NonNull
    public final LinearLayout appStoreItem11;

    @NonNull
    public final LinearLayout appStoreItem12;

    @NonNull
    public final LinearLayout appStoreItem2;

    @NonNull
    public final LinearLayout appStoreItem3;

    @NonNull
    public final LinearLayout appStoreItem4;

    @NonNull
    public final LinearLayout appStoreItem5;

    @NonNull
    public final LinearLayout appStoreItem6;

    @NonNull
    public final LinearLayout appStoreItem7;

    @NonNull
    public final LinearLayout appStoreItem8;

    @NonNull
    public final LinearLayout appStoreItem9;

    @NonNull
    public final ImageView topBackgroundImage;

    @NonNull
    public final LinearLayout llItem1;

    @NonNull
    public final LinearLayout llItem2;

    @NonNull
    public final LinearLayout llItem3;

    @NonNull
    public final LinearLayout topContentLayout;

    @NonNull
    public final ImageView settingsImage;

    @NonNull
    public final ShapeTextView topTipText;

    @NonNull
    public final TextView sizeText;

    /**
     * Looked up by `status_bar_holder` and cast to `Space`. If that id resolves to any other view
     * class, the cast throws, so the layout must keep it a `Space`.
     */
    @NonNull
    public final Space statusBarHolder;

    @NonNull
    public final TextView storageInfoText;

    @NonNull
    public final ConstraintLayout topBarLayout;

    private FragmentWpqlHomeBinding(@NonNull NestedScrollView root, @NonNull ShapeAnimButton button,
            @NonNull LinearLayout appStoreItem1, @NonNull LinearLayout appStoreItem10,
            @NonNull LinearLayout appStoreItem11, @NonNull LinearLayout appStoreItem12,
            @NonNull LinearLayout appStoreItem2, @NonNull LinearLayout appStoreItem3,
            @NonNull LinearLayout appStoreItem4, @NonNull LinearLayout appStoreItem5,
            @NonNull LinearLayout appStoreItem6, @NonNull LinearLayout appStoreItem7,
            @NonNull LinearLayout appStoreItem8, @NonNull LinearLayout appStoreItem9,
            @NonNull ImageView topBackgroundImage, @NonNull LinearLayout llItem1,
            @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3,
            @NonNull LinearLayout topContentLayout, @NonNull ImageView settingsImage,
            @NonNull ShapeTextView topTipText, @NonNull TextView sizeText,
            @NonNull Space statusBarHolder, @NonNull TextView storageInfoText,
            @NonNull ConstraintLayout topBarLayout) {
        this.root = root;
        this.button = button;
        this.appStoreItem1 = appStoreItem1;
        this.appStoreItem10 = appStoreItem10;
        this.appStoreItem11 = appStoreItem11;
        this.appStoreItem12 = appStoreItem12;
        this.appStoreItem2 = appStoreItem2;
        this.appStoreItem3 = appStoreItem3;
        this.appStoreItem4 = appStoreItem4;
        this.appStoreItem5 = appStoreItem5;
        this.appStoreItem6 = appStoreItem6;
        this.appStoreItem7 = appStoreItem7;
        this.appStoreItem8 = appStoreItem8;
        this.appStoreItem9 = appStoreItem9;
        this.topBackgroundImage = topBackgroundImage;
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.topContentLayout = topContentLayout;
        this.settingsImage = settingsImage;
        this.topTipText = topTipText;
        this.sizeText = sizeText;
        this.statusBarHolder = statusBarHolder;
        this.storageInfoText = storageInfoText;
        this.topBarLayout = topBarLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentWpqlHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and `false`. The root is inflated without parent `LayoutParams` and
        // left unattached, and the caller is responsible for adding `getRoot()` to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWpqlHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attaching happens afterwards with `addView`.
        // This means `bind` always receives the layout's own root rather than the parent. When
        // `attachToParent` is true, `parent` must be non-null or `addView` throws a
        // `NullPointerException`.
        View root = inflater.inflate(R.layout.fragment_wpql_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWpqlHomeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a `break`, it still holds the id whose
        // lookup returned null, for the error message below.
        int id;
        // Every `break` leaves this block and skips the constructor call. The `return` at the end
        // of the block is the only successful exit.
        missingId: {
            id = R.id.button;
            // `findViewById` searches `rootView` and its descendants. If a view has the right id
            // but the wrong class, a `ClassCastException` is raised here instead of the
            // missing-view error.
            ShapeAnimButton button = (ShapeAnimButton) rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_1;
            LinearLayout appStoreItem1 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem1 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_10;
            LinearLayout appStoreItem10 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem10 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_11;
            LinearLayout appStoreItem11 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem11 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_12;
            LinearLayout appStoreItem12 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem12 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_2;
            LinearLayout appStoreItem2 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem2 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_3;
            LinearLayout appStoreItem3 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem3 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_4;
            LinearLayout appStoreItem4 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem4 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_5;
            LinearLayout appStoreItem5 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem5 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_6;
            LinearLayout appStoreItem6 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem6 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_7;
            LinearLayout appStoreItem7 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem7 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_8;
            LinearLayout appStoreItem8 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem8 == null) {
                break missingId;
            }

            id = R.id.id_appstroe_main_item_9;
            LinearLayout appStoreItem9 = (LinearLayout) rootView.findViewById(id);
            if (appStoreItem9 == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            ImageView topBackgroundImage = (ImageView) rootView.findViewById(id);
            if (topBackgroundImage == null) {
                break missingId;
            }

            id = R.id.ll_item_1;
            LinearLayout llItem1 = (LinearLayout) rootView.findViewById(id);
            if (llItem1 == null) {
                break missingId;
            }

            id = R.id.ll_item_2;
            LinearLayout llItem2 = (LinearLayout) rootView.findViewById(id);
            if (llItem2 == null) {
                break missingId;
            }

            id = R.id.ll_item_3;
            LinearLayout llItem3 = (LinearLayout) rootView.findViewById(id);
            if (llItem3 == null) {
                break missingId;
            }

            id = R.id.ll_top_content;
            LinearLayout topContentLayout = (LinearLayout) rootView.findViewById(id);
            if (topContentLayout == null) {
                break missingId;
            }

            id = R.id.settings_image_view;
            ImageView settingsImage = (ImageView) rootView.findViewById(id);
            if (settingsImage == null) {
                break missingId;
            }

            id = R.id.shape_top_tip;
            ShapeTextView topTipText = (ShapeTextView) rootView.findViewById(id);
            if (topTipText == null) {
                break missingId;
            }

            id = R.id.size;
            TextView sizeText = (TextView) rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.status_bar_holder;
            Space statusBarHolder = (Space) rootView.findViewById(id);
            if (statusBarHolder == null) {
                break missingId;
            }

            id = R.id.storage_info;
            TextView storageInfoText = (TextView) rootView.findViewById(id);
            if (storageInfoText == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ConstraintLayout topBarLayout = (ConstraintLayout) rootView.findViewById(id);
            if (topBarLayout == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups have succeeded. The arguments must follow
            // the constructor's parameter order, because many share the type `LinearLayout`, and a
            // swap would compile without complaint.
            return new FragmentWpqlHomeBinding((NestedScrollView) rootView, button, appStoreItem1,
                    appStoreItem10, appStoreItem11, appStoreItem12, appStoreItem2, appStoreItem3,
                    appStoreItem4, appStoreItem5, appStoreItem6, appStoreItem7, appStoreItem8,
                    appStoreItem9, topBackgroundImage, llItem1, llItem2, llItem3, topContentLayout,
                    settingsImage, topTipText, sizeText, statusBarHolder, storageInfoText,
                    topBarLayout);
        }
        // `getResourceName` turns the numeric id into its full resource name for the message. If
        // several views are missing, only the first in lookup order is reported; for example,
        // `ll_item_2` is named even when `top_bar` is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
