/*
 * After each draw pass, reports the largest bitmap size the canvas can draw to CaptureManager, so
 * the stored value follows the most recently drawn canvas.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.scan2.CaptureManager;

public final class RootConstraintLayout extends ConstraintLayout {
    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML but not
     * built from a Context alone.
     */
    public RootConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Remember the largest bitmap size the canvas can draw
        int width = canvas.getMaximumBitmapWidth();
        CaptureManager.INSTANCE.setCaptureWidth(width);
        int height = canvas.getMaximumBitmapHeight();
        CaptureManager.INSTANCE.setCaptureHeight(height);
    }
}
