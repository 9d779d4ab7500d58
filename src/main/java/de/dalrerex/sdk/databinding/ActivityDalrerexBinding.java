/*
 * Binds the SDK activity's layout: a toolbar with its title text and the FragmentContainerView
 * that hosts fragments. inflate builds the tree, and bind finds the three children by id and keeps
 * them with the root. bind casts that root to RootConstraintLayout.
 */
package de.dalrerex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import de.dalrerex.sdk.ui.RootConstraintLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import de.dalrerex.sdk.docutainsdkshowcase.R;

/**
 * View binding of layout/activity_dalrerex, as the view-binding generator writes it.
 */
public final class ActivityDalrerexBinding {
    @NonNull
    private final RootConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView fragmentContainerView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    private ActivityDalrerexBinding(@NonNull RootConstraintLayout rootView, @NonNull FragmentContainerView fragmentContainerView,
                                    @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public RootConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDalrerexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDalrerexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent here only decides the root's layout parameters. Attaching happens through
        // addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_dalrerex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDalrerexBinding bind(@NonNull View rootView) {
        // The root must be a RootConstraintLayout or a subclass. Otherwise the cast throws
        // ClassCastException, and since the cast is evaluated first, it throws before any lookup
        // runs.
        return new ActivityDalrerexBinding((RootConstraintLayout) rootView,
                rootView.findViewById(R.id.fragment_container_view),
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.toolbar_title));
    }
}
