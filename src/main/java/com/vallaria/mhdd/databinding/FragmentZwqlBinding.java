/*
 * Binds the `fragment_zwql` layout, which has a `LinearLayout` root, four `ImageView`s and one
 * `TextView`. `inflate` builds the tree and calls `bind`, and `bind` looks up the five views in
 * order. `bind` returns a binding only if all five exist; otherwise it throws a
 * `NullPointerException` naming the first missing id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class FragmentZwqlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found by the id `flAbout` and cast to `ImageView`. If the layout gives that id to another
     * view class, the cast throws.
     */
    @NonNull
    public final ImageView aboutImage;

    @NonNull
    public final ImageView feedbackImage;

    @NonNull
    public final ImageView privacyPolicyImage;

    @NonNull
    public final ImageView userAgreementImage;

    /**
     * Found by the id `textView3`; the lookup succeeds only if that view is a `TextView` or a
     * subclass.
     */
    @NonNull
    public final TextView infoText;

    /**
     * Private, so instances come only from `bind` after every lookup has returned non-null.
     */
    private FragmentZwqlBinding(@NonNull LinearLayout root, @NonNull ImageView aboutImage,
            @NonNull ImageView feedbackImage, @NonNull ImageView privacyPolicyImage,
            @NonNull ImageView userAgreementImage, @NonNull TextView infoText) {
        this.root = root;
        this.aboutImage = aboutImage;
        this.feedbackImage = feedbackImage;
        this.privacyPolicyImage = privacyPolicyImage;
        this.userAgreementImage = userAgreementImage;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentZwqlBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, leaving the root for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZwqlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so `bind` receives the layout root. A true
        // `attachToParent` requires a non-null `parent`.
        View root = inflater.inflate(R.layout.fragment_zwql, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZwqlBinding bind(@NonNull View rootView) {
        int id;
        // A `break` leaves `id` holding the failed lookup's id, which is used for the message
        // after the block.
        missingId: {
            id = R.id.flAbout;
            ImageView aboutImage = (ImageView) rootView.findViewById(id);
            if (aboutImage == null) {
                break missingId;
            }

            id = R.id.flFeedback;
            ImageView feedbackImage = (ImageView) rootView.findViewById(id);
            if (feedbackImage == null) {
                break missingId;
            }

            id = R.id.flPrivacyPolicy;
            ImageView privacyPolicyImage = (ImageView) rootView.findViewById(id);
            if (privacyPolicyImage == null) {
                break missingId;
            }

            id = R.id.flUserAgreement;
            ImageView userAgreementImage = (ImageView) rootView.findViewById(id);
            if (userAgreementImage == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView infoText = (TextView) rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            // The root is cast to `LinearLayout` only here, after all child lookups. A different
            // top element would fail with a `ClassCastException` rather than a missing-view error.
            return new FragmentZwqlBinding((LinearLayout) rootView, aboutImage, feedbackImage,
                    privacyPolicyImage, userAgreementImage, infoText);
        }
        // The numeric id is converted to its resource name. If both `flAbout` and `textView3` are
        // absent, only `flAbout` is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
