/*
 * Runs one numbered step of OnboardingActivity's intro animation, with each step as a separate
 * Runnable. Steps 0 and 1 fade in the two title views and end there. Step 2 moves to the second
 * scene, then posts step 3 on the scene root after the activity's duration. Step 3 sets up the
 * finish button and the bottom bar, then fades in feature1. Each feature animation starts the next
 * step from its end action, through steps 4, 5 and 6. Step 7 and any higher value fade in the
 * bottom bar. All steps read fields of the shared activity, and the final step relies on
 * bottomLayout, which step 3 assigns.
 */
package app.showcase.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.dalrerex.sdk.docutainsdkshowcase.OnboardingActivity;
import de.dalrerex.sdk.docutainsdkshowcase.R;


import app.docviewer.DocViewerClickHandler;
import androidx.transition.TransitionSet;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import androidx.core.content.ContextCompat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingStepRunnable implements Runnable {
    // Which step of the onboarding animation sequence this runnable performs.
    public final int step;

    public final OnboardingActivity activity;

    public OnboardingStepRunnable(OnboardingActivity onboardingActivity, int step) {
        this.step = step;
        this.activity = onboardingActivity;
    }

    @Override
    public final void run() {

        OnboardingActivity onboardingActivity = this.activity;

        View titleView;

        switch (this.step) {
            case 0:

                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                titleView = onboardingActivity.titleTextView1;

                if (titleView == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("titleTextView1");

                    throw null;

                }

                // ViewPropertyAnimator starts on its own at the next frame, so setting alpha and
                // duration is enough and no start call is needed.
                ViewPropertyAnimator animate = titleView.animate();

                animate.alpha(1.0f);

                animate.setDuration(onboardingActivity.duration);

                return;
            case 1:

                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                titleView = onboardingActivity.titleTextView2;

                if (titleView == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("titleTextView2");

                    throw null;

                }

                ViewPropertyAnimator animate2 = titleView.animate();

                animate2.alpha(1.0f);

                animate2.setDuration(onboardingActivity.duration);

                return;
            case 2:

                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                // AutoTransition fades out, moves and fades in, and the interpolator eases both
                // the start and the end of the scene change.
                TransitionSet autoTransition = new AutoTransition();

                autoTransition.setInterpolator(new AccelerateDecelerateInterpolator());

                autoTransition.setDuration(onboardingActivity.transitionDuration);

                // The scene must be built before this step runs; otherwise the lateinit check
                // throws.
                Scene scene2 = onboardingActivity.mAnotherScene;

                if (scene2 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mAnotherScene");

                    throw null;

                }

                // Switch to the other scene with the configured transition.
                TransitionManager.go(scene2, autoTransition);

                View viewFindViewById = onboardingActivity.mSceneRoot;

                if (viewFindViewById == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("mSceneRoot");

                    throw null;

                }

                // Step 3 looks up views such as finish_button, so it is posted to run after a
                // delay of the activity's duration, once the new scene has been entered.
                OnboardingStepRunnable onboardingStepRunnable = new OnboardingStepRunnable(onboardingActivity, 3);

                viewFindViewById.postDelayed(onboardingStepRunnable, onboardingActivity.duration);

                return;
            case 3:

                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                // The click listener is a DocViewerClickHandler with selector 3 and this activity
                // as its target.
                View viewFindViewById2 = onboardingActivity.findViewById(R.id.finish_button);

                ((Button) viewFindViewById2).setOnClickListener(new DocViewerClickHandler(3, onboardingActivity));

                View viewFindViewById3 = onboardingActivity.findViewById(R.id.bottom_layout);

                Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.bottom_layout)");

                // bottomLayout is assigned here, and the final step later reads it. That step
                // therefore fails if it runs before this one.
                onboardingActivity.bottomLayout = (LinearLayout) viewFindViewById3;

                // A default ShapeAppearanceModel gives a plain rectangle, and setCornerSize below
                // rounds all corners.
                MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel());

                materialShapeDrawable.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(onboardingActivity, R.color.introductionBottomBar)));

                Resources system = Resources.getSystem();

                // Converts 4 dp to pixels in integer maths using the system display density. At
                // 480 dpi this is 480*4/160 = 12 px. At 420 dpi it is 1680/160 = 10, because the
                // half pixel is truncated.
                materialShapeDrawable.setElevation(system.getDisplayMetrics().densityDpi * 4 / 160);

                Resources system2 = Resources.getSystem();

                // Converts 8 dp the same way, giving 24 px at 480 dpi.
                materialShapeDrawable.setCornerSize(system2.getDisplayMetrics().densityDpi * 8 / 160);

                // Lets the drawable tint itself for its elevation under the activity's theme, such
                // as in a dark theme.
                materialShapeDrawable.initializeElevationOverlay(onboardingActivity);

                LinearLayout linearLayout = onboardingActivity.bottomLayout;

                if (linearLayout == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("bottomLayout");

                    throw null;

                }

                linearLayout.setBackground(materialShapeDrawable);

                TextView textView = (TextView) onboardingActivity.findViewById(R.id.bottom_textview);

                String string = onboardingActivity.getString(R.string.onboarding_hint);

                // The two-argument fromHtml exists only from API 24, where flag 0 is legacy mode.
                // Older devices fall back to the one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {

                    textView.setText(Html.fromHtml(string, 0));

                } else {

                    textView.setText(Html.fromHtml(string));

                }

                // Without a movement method, links in the HTML hint would be shown but could not
                // be tapped.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                // Slides feature1 back to its layout position while fading it in. The end action
                // starts step 4, so the features appear one after another.
                View viewFindViewById4 = onboardingActivity.findViewById(R.id.feature1);

                ((ConstraintLayout) viewFindViewById4).animate().alpha(1.0f).translationY(0.0f).setDuration(onboardingActivity.endDuration).withEndAction(new OnboardingStepRunnable(onboardingActivity, 4));

                return;
            case 4:

                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                // Same as feature1; its end action queues step 5.
                View viewFindViewById5 = onboardingActivity.findViewById(R.id.feature2);

                ((ConstraintLayout) viewFindViewById5).animate().alpha(1.0f).translationY(0.0f).setDuration(onboardingActivity.endDuration).withEndAction(new OnboardingStepRunnable(onboardingActivity, 5));

                return;
            case 5:

                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                // Same pattern; its end action queues step 6.
                View viewFindViewById6 = onboardingActivity.findViewById(R.id.feature3);

                ((ConstraintLayout) viewFindViewById6).animate().alpha(1.0f).translationY(0.0f).setDuration(onboardingActivity.endDuration).withEndAction(new OnboardingStepRunnable(onboardingActivity, 6));

                return;
            case 6:

                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                // Last feature; its end action queues step 7, which reaches the default branch.
                View viewFindViewById7 = onboardingActivity.findViewById(R.id.feature4);

                ((ConstraintLayout) viewFindViewById7).animate().alpha(1.0f).translationY(0.0f).setDuration(onboardingActivity.endDuration).withEndAction(new OnboardingStepRunnable(onboardingActivity, 7));

                return;
            default:

                // Reached by step 7 and by any other step value not listed above.
                Intrinsics.checkNotNullParameter(onboardingActivity, "this$0");

                LinearLayout linearLayout2 = onboardingActivity.bottomLayout;

                if (linearLayout2 == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("bottomLayout");

                    throw null;

                }

                // No duration is set here, so this fade uses the animator's default length instead
                // of the activity's durations.
                ViewPropertyAnimator animate3 = linearLayout2.animate();

                animate3.alpha(1.0f);

                return;

        }

    }
}
