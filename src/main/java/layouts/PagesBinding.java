package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.AutofitRecyclerView;

/**
 * View binding of layout/pages, as the view-binding generator writes it (the root is the list).
 */
public final class PagesBinding {
    @NonNull
    private final AutofitRecyclerView rootView;
    @NonNull
    public final AutofitRecyclerView list;

    private PagesBinding(@NonNull AutofitRecyclerView rootView, @NonNull AutofitRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    public AutofitRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.pages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagesBinding bind(@NonNull View rootView) {
        AutofitRecyclerView list = (AutofitRecyclerView) rootView;
        return new PagesBinding(list, list);
    }
}
