/*
 * Holds the constant state that StateDrawable shares: the MaterialShapeDrawable it draws and the
 * ripple flag. newDrawable turns a copy of this state into a fresh StateDrawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class DrawableState extends Drawable.ConstantState {
    public final MaterialShapeDrawable shapeDrawable;
    public boolean stateChecked;

    /**
     * The shape is rebuilt through its own constant state, so the copy owns a separate
     * MaterialShapeDrawable. The flag is carried over as it is.
     */
    public DrawableState(DrawableState drawableState) {
        this.shapeDrawable = (MaterialShapeDrawable) drawableState.shapeDrawable.getConstantState().newDrawable();
        this.stateChecked = drawableState.stateChecked;
    }

    public DrawableState(MaterialShapeDrawable materialShapeDrawable) {
        this.shapeDrawable = materialShapeDrawable;
        this.stateChecked = false;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        // Each new drawable gets its own copy of the state rather than sharing this object.
        return new StateDrawable(new DrawableState(this));
    }
}
