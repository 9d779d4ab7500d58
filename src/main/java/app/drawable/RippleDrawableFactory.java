/*
 * Builds a RippleDrawable whose ripple is clipped to an opaque oval mask, inset by i on every
 * side. The ripple colour comes from the theme's colorControlHighlight and falls back to
 * transparent.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;

import androidx.core.content.ContextCompat;

public abstract class RippleDrawableFactory {
    public static Drawable createRippleDrawable(Context context, int i) {
        ColorStateList colorStateList;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // -1 is opaque white. Only the mask's shape and alpha matter, not its colour.
        gradientDrawable.setColor(-1);
        // 1 is GradientDrawable.OVAL.
        gradientDrawable.setShape(1);
        // For example, i = 8 on a 48x48 bounds leaves the oval in a 32x32 area at the centre.
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, i, i, i, i);
        ColorStateList valueOf = ColorStateList.valueOf(0);
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
        // A resource id wins and is loaded as a colour state list. Otherwise the raw data is used
        // as a single colour. If the attribute does not resolve, or the list comes back null, the
        // colour is transparent.
        if (typedValue != null) {
            int i2 = typedValue.resourceId;
            if (i2 != 0) {
                colorStateList = ContextCompat.getColorStateList(context, i2);
            } else {
                colorStateList = ColorStateList.valueOf(typedValue.data);
            }
        } else {
            colorStateList = null;
        }
        if (colorStateList == null) {
            colorStateList = valueOf;
        }
        // With null content and a mask, only the ripple is drawn, and only inside the oval.
        return new RippleDrawable(colorStateList, null, insetDrawable);
    }
}
