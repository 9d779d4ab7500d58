/*
 * Maps the image editor's layout to fields: the shown page, its progress spinner, the bottom
 * toolbar and six buttons for adding, cropping, filtering, reordering, retaking and rotating.
 * inflate creates the view tree and passes its root to bind. bind finds each view by id and hands
 * all of them, with the root, to the private constructor. The binding only holds references and
 * sets no listeners or state, so the buttons have to be wired by the code that uses it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.SubsampleImageView;

/**
 * View binding of layout/fragment_edit_image, as the view-binding generator writes it.
 */
public final class FragmentEditImageBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton addButton;
    @NonNull
    public final MaterialButton cropButton;
    @NonNull
    public final MaterialButton filterButton;
    @NonNull
    public final SubsampleImageView imageView;
    @NonNull
    public final MaterialButton orderPageButton;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final MaterialButton retakeButton;
    @NonNull
    public final MaterialButton rotateButton;
    @NonNull
    public final LinearLayout toolbarBottom;

    /**
     * Private, so instances come only from bind, which takes every field from the same root.
     */
    private FragmentEditImageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addButton,
                                     @NonNull MaterialButton cropButton, @NonNull MaterialButton filterButton,
                                     @NonNull SubsampleImageView imageView, @NonNull MaterialButton orderPageButton,
                                     @NonNull CircularProgressIndicator progressIndicator,
                                     @NonNull MaterialButton retakeButton, @NonNull MaterialButton rotateButton,
                                     @NonNull LinearLayout toolbarBottom) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.cropButton = cropButton;
        this.filterButton = filterButton;
        this.imageView = imageView;
        this.orderPageButton = orderPageButton;
        this.progressIndicator = progressIndicator;
        this.retakeButton = retakeButton;
        this.rotateButton = rotateButton;
        this.toolbarBottom = toolbarBottom;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it.
        // Either way, the root gets layout parameters from the parent when one is given.
        View root = inflater.inflate(R.layout.fragment_edit_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditImageBinding bind(@NonNull View rootView) {
        // Some ids use underscores (add_button, toolbar_bottom) while imageView and
        // progressIndicator do not. Each name must match the layout's id exactly, because a lookup
        // that misses returns null.
        return new FragmentEditImageBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.add_button),
                rootView.findViewById(R.id.crop_button),
                rootView.findViewById(R.id.filter_button),
                rootView.findViewById(R.id.imageView),
                rootView.findViewById(R.id.order_page_button),
                rootView.findViewById(R.id.progressIndicator),
                rootView.findViewById(R.id.retake_button),
                rootView.findViewById(R.id.rotate_button),
                rootView.findViewById(R.id.toolbar_bottom));
    }
}
