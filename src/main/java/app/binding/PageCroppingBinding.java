/*
 * Gives typed access to the cropping page's views. inflate creates the tree from its layout, and
 * bind finds the cropping image view and the progress spinner under the root by id. The root must
 * be a FrameLayout, because bind casts it and any other root type throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.CroppingImageView;

/**
 * View binding of layout/page_cropping, as the view-binding generator writes it.
 */
public final class PageCroppingBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CroppingImageView croppingImageView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    private PageCroppingBinding(@NonNull FrameLayout rootView, @NonNull CroppingImageView croppingImageView,
                                @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.croppingImageView = croppingImageView;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageCroppingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageCroppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout parameters without adding the
        // view twice. The one-argument inflate passes a null parent, so the root's own layout
        // attributes then have no parent to apply to.
        View root = inflater.inflate(R.layout.page_cropping, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageCroppingBinding bind(@NonNull View rootView) {
        // findViewById returns null for an id that is not in the tree, so both ids must exist in
        // the layout for the fields to hold views.
        return new PageCroppingBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.croppingImageView),
                rootView.findViewById(R.id.progressIndicator));
    }
}
