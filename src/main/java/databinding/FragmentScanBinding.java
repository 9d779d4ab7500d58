/*
 * Binds the scan screen's layout: the camera preview, the plain views drawableView and shutter,
 * and the groups of buttons for the camera, finishing, importing and the torch. inflate builds the
 * tree from the layout, and bind looks up all eleven child views by id under the root, which must
 * be a FrameLayout. Users of the binding reach single views through the public fields and the
 * whole tree through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.dalrerex.sdk.docutainsdkshowcase.R;

/**
 * View binding of layout/fragment_scan, as the view-binding generator writes it.
 */
public final class FragmentScanBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final FloatingActionButton cameraButton;
    @NonNull
    public final FrameLayout cameraButtonLayout;
    @NonNull
    public final View drawableView;
    @NonNull
    public final MaterialButton finishButton;
    @NonNull
    public final FrameLayout finishButtonLayout;
    @NonNull
    public final MaterialButton importButton;
    @NonNull
    public final LinearLayout leftButtonsLayout;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final View shutter;
    @NonNull
    public final MaterialButton torchButton;

    /**
     * The views arrive in the order bind passes them. Several parameters share a type, such as the
     * three MaterialButtons or the two LinearLayouts, so swapping two arguments still compiles.
     * The order must therefore match bind's lookups.
     */
    private FragmentScanBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonsLayout,
                                @NonNull FloatingActionButton cameraButton, @NonNull FrameLayout cameraButtonLayout,
                                @NonNull View drawableView, @NonNull MaterialButton finishButton,
                                @NonNull FrameLayout finishButtonLayout, @NonNull MaterialButton importButton,
                                @NonNull LinearLayout leftButtonsLayout, @NonNull PreviewView previewView,
                                @NonNull View shutter, @NonNull MaterialButton torchButton) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.cameraButton = cameraButton;
        this.cameraButtonLayout = cameraButtonLayout;
        this.drawableView = drawableView;
        this.finishButton = finishButton;
        this.finishButtonLayout = finishButtonLayout;
        this.importButton = importButton;
        this.leftButtonsLayout = leftButtonsLayout;
        this.previewView = previewView;
        this.shutter = shutter;
        this.torchButton = torchButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the parent's layout parameters are used here. The view joins the parent through
        // addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanBinding bind(@NonNull View rootView) {
        // drawableView and shutter are bound as plain View, so only View methods are reachable
        // through them without a cast.
        return new FragmentScanBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.buttonsLayout),
                rootView.findViewById(R.id.cameraButton),
                rootView.findViewById(R.id.cameraButtonLayout),
                rootView.findViewById(R.id.drawableView),
                rootView.findViewById(R.id.finishButton),
                rootView.findViewById(R.id.finishButtonLayout),
                rootView.findViewById(R.id.importButton),
                rootView.findViewById(R.id.leftButtonsLayout),
                rootView.findViewById(R.id.previewView),
                rootView.findViewById(R.id.shutter),
                rootView.findViewById(R.id.torchButton));
    }
}
