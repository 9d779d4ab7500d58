package de.dalrerex.sdk.docutainsdkshowcase;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import appearance.ShapeAppearanceBuilder;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.pi;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CornerTreatment;

import shape.CornerSize;
import shape.ShapeAppearanceModel;
import shape.ShapeDrawable;

/**
 * A text view styled as a tag. The constructor sets everything: a filled background with rounded
 * corners, equal padding on all sides, and the foreground color and text size.
 */
public final class TagTextView extends AppCompatTextView {
    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder(shapeAppearanceModel);

        // Same corner treatment and an 8dp radius on all four corners
        float dp8 = Resources.getSystem().getDisplayMetrics().densityDpi * 8 / 160;
        // The same treatment instance is given to all four corners. compatCornerTreatmentSize is
        // called after each assignment, and its result is not kept.
        CornerTreatment cornerTreatment = pi.f(0);
        shapeAppearanceBuilder.topLeftCorner = cornerTreatment;
        ShapeAppearanceBuilder.compatCornerTreatmentSize(cornerTreatment);
        shapeAppearanceBuilder.topRightCorner = cornerTreatment;
        ShapeAppearanceBuilder.compatCornerTreatmentSize(cornerTreatment);
        shapeAppearanceBuilder.bottomRightCorner = cornerTreatment;
        ShapeAppearanceBuilder.compatCornerTreatmentSize(cornerTreatment);
        shapeAppearanceBuilder.bottomLeftCorner = cornerTreatment;
        ShapeAppearanceBuilder.compatCornerTreatmentSize(cornerTreatment);
        // dp8 is computed in int arithmetic before it is widened to float, so fractions are
        // dropped. For example, 213 dpi gives 1704 / 160 = 10, not 10.65.
        shapeAppearanceBuilder.topLeftCornerSize = new CornerSize(dp8);
        shapeAppearanceBuilder.topRightCornerSize = new CornerSize(dp8);
        shapeAppearanceBuilder.bottomRightCornerSize = new CornerSize(dp8);
        shapeAppearanceBuilder.bottomLeftCornerSize = new CornerSize(dp8);

        // The first model only seeds the builder. This new model is the one that carries the
        // corner settings.
        shapeAppearanceModel = new ShapeAppearanceModel(shapeAppearanceBuilder);

        ShapeDrawable backgroundDrawable = new ShapeDrawable(shapeAppearanceModel);
        backgroundDrawable.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tagTextViewBackground)));
        ViewCompat.setBackground(this, backgroundDrawable);

        // These values come from the system display metrics, not from the context. At 480 dpi this
        // gives 30 px.
        int dp10 = Resources.getSystem().getDisplayMetrics().densityDpi * 10 / 160;
        setPadding(dp10, dp10, dp10, dp10);

        setTextColor(ContextCompat.getColor(context, R.color.tagTextViewForeground));
        // The size is already in pixels: 6 dp, 18 px at 480 dpi.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().getDisplayMetrics().densityDpi * 6 / 160);
    }
}
