/*
 * Turns the filter screen's layout into typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up the list and the image view by id and keeps them with the
 * root. Callers either inflate anew or bind a tree that is already inflated. They then reach
 * single views through the public fields and the whole tree through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.SubsampleImageView;

/**
 * View binding of layout/fragment_filter, as the view-binding generator writes it.
 */
public final class FragmentFilterBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final SubsampleImageView imageView;

    private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterList,
                                  @NonNull SubsampleImageView imageView) {
        this.rootView = rootView;
        this.filterList = filterList;
        this.imageView = imageView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters that fit it. Attaching is
        // left to the addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        return new FragmentFilterBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.filterList),
                rootView.findViewById(R.id.imageView));
    }
}
