/*
 * Binds the `fragment_xsllb_phone_parameters` layout, which has a `LinearLayout` root and one
 * required `RecyclerView` found by the id `rv`. `inflate` builds the tree and calls `bind`, and
 * `bind` either returns a binding holding both views or throws a `NullPointerException` naming
 * `rv`.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class FragmentXsllbPhoneParametersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private; only `bind` calls it, after the `RecyclerView` lookup has succeeded.
     */
    private FragmentXsllbPhoneParametersBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentXsllbPhoneParametersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentXsllbPhoneParametersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to `parent` when requested. `parent` must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_xsllb_phone_parameters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentXsllbPhoneParametersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // `findViewById` searches the root and its descendants, so the list may sit at any
            // depth under the `LinearLayout`.
            id = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentXsllbPhoneParametersBinding((LinearLayout) rootView, recyclerView);
        }
        // Only reached when `rv` is absent; the id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
