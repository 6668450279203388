/*
 * Binds the settings-style page layout `fragment_xsllb_my`. `inflate` builds the view tree, and
 * `bind` pulls out five `ImageView`s and four `RelativeLayout`s by id, failing with a
 * `NullPointerException` that names the first id it cannot find. The `LinearLayout` root is kept
 * privately and returned by `getRoot`. The fields are final and are set only by the private
 * constructor, which `bind` calls after all nine lookups succeed.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class FragmentXsllbMyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView aboutUsImage;

    @NonNull
    public final RelativeLayout aboutUsLayout;

    @NonNull
    public final ImageView feedbackImage;

    @NonNull
    public final RelativeLayout feedbackLayout;

    /**
     * Unlike the other three images, `networkTestImage` has no `RelativeLayout` field paired with
     * it; only the image is bound.
     */
    @NonNull
    public final ImageView networkTestImage;

    @NonNull
    public final ImageView privacyAgreementImage;

    @NonNull
    public final RelativeLayout privacyAgreementLayout;

    @NonNull
    public final ImageView userAgreementImage;

    @NonNull
    public final RelativeLayout userAgreementLayout;

    /**
     * The parameters list all images first and then all layouts, which differs from the field
     * order. Callers must keep this order, because arguments of the same type could be swapped
     * silently.
     */
    private FragmentXsllbMyBinding(@NonNull LinearLayout root, @NonNull ImageView aboutUsImage,
            @NonNull ImageView feedbackImage, @NonNull ImageView networkTestImage,
            @NonNull ImageView privacyAgreementImage, @NonNull ImageView userAgreementImage,
            @NonNull RelativeLayout aboutUsLayout, @NonNull RelativeLayout feedbackLayout,
            @NonNull RelativeLayout privacyAgreementLayout, @NonNull RelativeLayout userAgreementLayout) {
        this.root = root;
        this.aboutUsImage = aboutUsImage;
        this.aboutUsLayout = aboutUsLayout;
        this.feedbackImage = feedbackImage;
        this.feedbackLayout = feedbackLayout;
        this.networkTestImage = networkTestImage;
        this.privacyAgreementImage = privacyAgreementImage;
        this.privacyAgreementLayout = privacyAgreementLayout;
        this.userAgreementImage = userAgreementImage;
        this.userAgreementLayout = userAgreementLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentXsllbMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add `getRoot()` to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentXsllbMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation through `addView`, so `bind` always sees the layout
        // root. A true `attachToParent` with a null `parent` throws a `NullPointerException`.
        View root = inflater.inflate(R.layout.fragment_xsllb_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentXsllbMyBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with `id` still set to that lookup's id, which the error
        // message after the block uses.
        missingId: {
            id = R.id.img_about_us;
            ImageView aboutUsImage = (ImageView) rootView.findViewById(id);
            if (aboutUsImage == null) {
                break missingId;
            }

            id = R.id.img_feedback;
            ImageView feedbackImage = (ImageView) rootView.findViewById(id);
            if (feedbackImage == null) {
                break missingId;
            }

            id = R.id.img_network_test;
            ImageView networkTestImage = (ImageView) rootView.findViewById(id);
            if (networkTestImage == null) {
                break missingId;
            }

            id = R.id.img_privacy_agreement;
            ImageView privacyAgreementImage = (ImageView) rootView.findViewById(id);
            if (privacyAgreementImage == null) {
                break missingId;
            }

            id = R.id.img_user_agreement;
            ImageView userAgreementImage = (ImageView) rootView.findViewById(id);
            if (userAgreementImage == null) {
                break missingId;
            }

            // The layouts are looked up after the images. If both `img_feedback` and `rl_feedback`
            // are missing, the message names `img_feedback`.
            id = R.id.rl_about_us;
            RelativeLayout aboutUsLayout = (RelativeLayout) rootView.findViewById(id);
            if (aboutUsLayout == null) {
                break missingId;
            }

            id = R.id.rl_feedback;
            RelativeLayout feedbackLayout = (RelativeLayout) rootView.findViewById(id);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = R.id.rl_privacy_agreement;
            RelativeLayout privacyAgreementLayout = (RelativeLayout) rootView.findViewById(id);
            if (privacyAgreementLayout == null) {
                break missingId;
            }

            id = R.id.rl_user_agreement;
            RelativeLayout userAgreementLayout = (RelativeLayout) rootView.findViewById(id);
            if (userAgreementLayout == null) {
                break missingId;
            }

            return new FragmentXsllbMyBinding((LinearLayout) rootView, aboutUsImage, feedbackImage,
                    networkTestImage, privacyAgreementImage, userAgreementImage, aboutUsLayout,
                    feedbackLayout, privacyAgreementLayout, userAgreementLayout);
        }
        // Reached only through a `break`. The numeric id is converted to its resource name so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
