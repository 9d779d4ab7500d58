package app.docviewer;

import android.view.View;

import de.dalrerex.sdk.docutainsdkshowcase.OnboardingActivity;

/**
 * Click listener of the showcase's screens, selected by kind: 3 is the onboarding's finish button,
 * which ends the onboarding.
 */
public final class DocViewerClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DocViewerClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            ((OnboardingActivity) target).finish();
        }
    }
}
