/*
 * Builds an onboarding page that shows a title, a message and an image taken from the fragment's
 * arguments. The companion's newInstance packs the three values into a Bundle under the keys
 * "title", "message" and "image". After inflating the layout and binding its three views,
 * onViewCreated reads the values back under the same keys, so the keys in both places must stay in
 * sync.
 */
package de.dalrerex.sdk.ui.photopayment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import de.dalrerex.sdk.docutainsdkshowcase.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentPhotoPaymentOnboarding extends Fragment {
    /**
     * Bound in onViewCreated and null until then; the guards below throw if a field is read before
     * binding.
     */
    public ImageView imageView;
    public TextView titleText;
    public TextView descriptionText;

    @Keep
    public static final class Companion {
        /**
         * The values go into the arguments rather than into constructor fields, so the framework
         * can restore them when it recreates the fragment; image is a drawable resource id.
         */
        public final FragmentPhotoPaymentOnboarding newInstance(String title, String message, int image) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(message, "message");
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putInt("image", image);
            FragmentPhotoPaymentOnboarding fragmentPhotoPaymentOnboarding = new FragmentPhotoPaymentOnboarding();
            fragmentPhotoPaymentOnboarding.setArguments(bundle);
            return fragmentPhotoPaymentOnboarding;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Single shared companion through which callers reach newInstance.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passes false for attachToRoot because the fragment machinery adds the returned view to
        // the container itself.
        return layoutInflater.inflate(R.layout.fragment_photo_scan_onboarding, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View foundImageView = view.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(foundImageView, "view.findViewById(R.id.imageView)");
        this.imageView = (ImageView) foundImageView;
        View foundTitleText = view.findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(foundTitleText, "view.findViewById(R.id.titleText)");
        this.titleText = (TextView) foundTitleText;
        View foundDescriptionText = view.findViewById(R.id.descriptionText);
        Intrinsics.checkNotNullExpressionValue(foundDescriptionText, "view.findViewById(R.id.descriptionText)");
        this.descriptionText = (TextView) foundDescriptionText;
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // instances must be created through newInstance.
        BaseBundle arguments = requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments()");
        // The findViewById results were checked above, so these null guards always pass once the
        // fields have been assigned.
        TextView titleView = this.titleText;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleText");
            throw null;
        }
        titleView.setText(arguments.getString("title"));
        TextView descriptionView = this.descriptionText;
        if (descriptionView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("descriptionText");
            throw null;
        }
        descriptionView.setText(arguments.getString("message"));
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setImageResource(arguments.getInt("image"));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
    }
}
