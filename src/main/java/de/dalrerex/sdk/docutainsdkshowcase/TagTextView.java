/*
 * Builds a tag-style label: a text view with a filled rounded-rectangle background, fixed padding
 * and small text, all set once in the constructor. Sizes are converted from density-independent
 * values by hand, using the system display density. Both colors come from app color resources read
 * through the given context.
 */
package de.dalrerex.sdk.docutainsdkshowcase;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class TagTextView extends AppCompatTextView {
    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
        ShapeAppearanceModel.Builder shapeAppearanceBuilder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);

        // Same corner treatment and an 8dp radius on all four corners
        float dp8 = Resources.getSystem().getDisplayMetrics().densityDpi * 8 / DisplayMetrics.DENSITY_DEFAULT;
        // The same treatment instance is given to all four corners.
        CornerTreatment cornerTreatment = new RoundedCornerTreatment();
        shapeAppearanceBuilder.setTopLeftCorner(cornerTreatment);
        shapeAppearanceBuilder.setTopRightCorner(cornerTreatment);
        shapeAppearanceBuilder.setBottomRightCorner(cornerTreatment);
        shapeAppearanceBuilder.setBottomLeftCorner(cornerTreatment);
        shapeAppearanceBuilder.setTopLeftCornerSize(dp8);
        shapeAppearanceBuilder.setTopRightCornerSize(dp8);
        shapeAppearanceBuilder.setBottomRightCornerSize(dp8);
        shapeAppearanceBuilder.setBottomLeftCornerSize(dp8);

        shapeAppearanceModel = shapeAppearanceBuilder.build();

        // The fill is a single-color state list, so the background keeps one color in pressed,
        // focused and every other state.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        backgroundDrawable.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tagTextViewBackground)));
        ViewCompat.setBackground(this, backgroundDrawable);

        // Same whole-pixel conversion for the padding: 10 dp becomes 30 px on every side at 480
        // dpi.
        int dp10 = Resources.getSystem().getDisplayMetrics().densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT;
        setPadding(dp10, dp10, dp10, dp10);

        setTextColor(ContextCompat.getColor(context, R.color.tagTextViewForeground));
        // The size is already in pixels: 6 dp, 18 px at 480 dpi.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Resources.getSystem().getDisplayMetrics().densityDpi * 6 / DisplayMetrics.DENSITY_DEFAULT);
    }
}
