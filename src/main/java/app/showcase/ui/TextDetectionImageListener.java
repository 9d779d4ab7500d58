/*
 * Reacts to image-view load events on TextDetectionActivity. When the image has loaded, it hides
 * the activity's progress indicator and fades the image view in. A load error only goes to the
 * default handler, so the indicator and the view are left as they are.
 */
package app.showcase.ui;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.docutainsdkshowcase.TextDetectionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextDetectionImageListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    public final TextDetectionActivity activity;

    public TextDetectionImageListener(TextDetectionActivity textDetectionActivity) {
        this.activity = textDetectionActivity;
    }

    @Override
    public final void onImageLoadError(Exception exc) {

        super.onImageLoadError(exc);

    }

    @Override
    public final void onImageLoaded() {

        // The indicator is hidden only after the image has loaded, so it stays visible through
        // decoding.
        super.onImageLoaded();

        TextDetectionActivity textDetectionActivity = this.activity;

        ((CircularProgressIndicator) textDetectionActivity.findViewById(R.id.activity_indicator)).hide();

        View view = textDetectionActivity.imageView;

        // imageView is lateinit, so this listener must not fire before the activity assigns it.
        if (view == null) {

            Intrinsics.throwUninitializedPropertyAccessException("imageView");

            throw null;

        }

        // Fades from the view's current alpha to fully opaque, using the animator's default
        // duration.
        view.animate().alpha(1.0f);

    }

}
