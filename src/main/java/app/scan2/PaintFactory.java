/*
 * Supplier of the two Paints used by the cropping view, both anti-aliased and colored like the
 * view's circle paint. Mode 0 gives a translucent paint with alpha 60; any other mode gives a
 * paint with a stroke width of 3 dp.
 */
package app.scan2;

import android.graphics.Paint;

import de.dalrerex.sdk.ui.CroppingImageView;
import de.dalrerex.sdk.ui.Helper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaintFactory extends Lambda<Paint> implements Function0<Paint> {
    public final int mode;
    public final CroppingImageView croppingImageView;

    public PaintFactory(CroppingImageView croppingImageView, int mode) {
        super(0);
        this.mode = mode;
        this.croppingImageView = croppingImageView;
    }

    @Override
    public final Paint invoke() {
        switch (this.mode) {
            case 0:
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(CroppingImageView.getCirclePaintFor(this.croppingImageView).getColor());
                // Set after setColor, so it replaces the circle color's own alpha; 60 of 255 is
                // about 24 percent opacity.
                paint.setAlpha(60);
                return paint;
            default:
                Paint paint2 = new Paint();
                paint2.setAntiAlias(true);
                paint2.setColor(CroppingImageView.getCirclePaintFor(this.croppingImageView).getColor());
                // The width is whatever dpToPx returns for 3; the paint style is left at its
                // default.
                paint2.setStrokeWidth(Helper.INSTANCE.dpToPx(3));
                return paint2;
        }
    }
}
