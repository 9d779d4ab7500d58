/*
 * A zero-argument function that builds a new antialiased Paint for the scan polygon on each
 * invoke. The colour is resolved from the theme attribute dalrerex_colorScanPolygon, then replaced
 * by the configured colorScanPolygon if one is set; the stroke width is 2 dp.
 */
package de.dalrerex.sdk.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.docutainsdkshowcase.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScanPolygonPaint extends Lambda implements Function0 {
    public final Context context;

    public ScanPolygonPaint(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Application appContext = DalrerexSDK.INSTANCE.getContext();
        TypedValue value = new TypedValue();
        // The theme is resolved against the SDK application context, not the constructor's
        // context, which only affects the night-mode choice for a configured colour.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                DalrerexSDK.INSTANCE.getContext(),
                ActivityDalrerex.Companion.getDocumentScannerConfiguration().getTheme());
        contextThemeWrapper.getTheme().resolveAttribute(R.attr.dalrerex_colorScanPolygon, value, true);
        // uses the attribute's raw data, the colour itself, when it holds no resource reference
        int resourceId = value.resourceId;
        paint.setColor(resourceId == 0 ? value.data : ContextCompat.getColor(appContext, resourceId));
        DalrerexColor colorScanPolygon = ActivityDalrerex.Companion.getDocumentScannerConfiguration()
                .getColorConfig()
                .getColorScanPolygon();
        if (colorScanPolygon != null) {
            // A configured colour always wins over the theme value; its dark or light variant
            // follows the night mode of the constructor's context.
            paint.setColor(UiHelpers.parseThemeColor(context, colorScanPolygon));
        }
        paint.setStrokeWidth(Helper.INSTANCE.dpToPx(2));
        return paint;
    }
}
