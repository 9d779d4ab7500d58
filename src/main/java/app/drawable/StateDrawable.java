/*
 * Keeps its shape and ripple flag in a DrawableState, which getConstantState hands out and mutate
 * replaces with a private copy. onStateChange pushes the state set to the shape and recomputes the
 * flag, and draw reads that flag. What is shown therefore always follows the latest state change.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Draws the wrapped shape only while the state set asks for a ripple. Bounds, alpha, filters, tint and
 * shape calls are all forwarded to it.
 */
public final class StateDrawable extends Drawable implements Shapeable, TintAwareDrawable {
    /**
     * The same object is returned as the constant state. After mutate it points to a copy, so
     * later changes no longer touch the state handed out earlier.
     */
    public DrawableState state;

    /**
     * Starts with a new shape for the given model and the flag false, so nothing is drawn until a
     * ripple state arrives.
     */
    public StateDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this(new DrawableState(new MaterialShapeDrawable(shapeAppearanceModel)));
    }

    public StateDrawable(DrawableState drawableState) {
        this.state = drawableState;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Without a ripple state, nothing is drawn at all.
        if (this.state.stateChecked) {
            this.state.shapeDrawable.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return this.state.shapeDrawable.getOpacity();
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isStateful() {
        // Always true, so the framework keeps calling onStateChange and the flag can follow press,
        // focus and hover.
        return true;
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable mutate() {
        // Each call copies again, giving this drawable its own shape. Later tint, alpha, shape and
        // flag changes then stay off the state that was shared before.
        this.state = new DrawableState(this.state);
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Keeps the shape the same size as this drawable, so it fills the full area whenever it is
        // drawn.
        this.state.shapeDrawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] iArr) {
        // The result is true when the shape reports a change or the flag flips. Either one makes
        // the framework redraw.
        boolean onStateChange = super.onStateChange(iArr);
        if (this.state.shapeDrawable.setState(iArr)) {
            onStateChange = true;
        }
        // The ripple flag (enabled and pressed, focused or hovered) is stored in the state, and draw()
        // reads it from there.
        boolean isChecked = RippleUtils.shouldDrawRippleCompat(iArr);
        if (this.state.stateChecked != isChecked) {
            this.state.stateChecked = isChecked;
            // The shape has already taken the new state before this early return. For example,
            // going from idle to enabled and pressed flips the flag from false to true, so the
            // result is true even if the shape itself did not change.
            return true;
        }
        return onStateChange;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.state.shapeDrawable.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override // com.google.android.material.shape.Shapeable
    public final ShapeAppearanceModel getShapeAppearanceModel() {
        return this.state.shapeDrawable.getShapeAppearanceModel();
    }

    @Override // app.shape.ShapeableDrawable
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.state.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override // app.tint.TintAware
    public final void setTint(int i) {
        this.state.shapeDrawable.setTint(i);
    }

    @Override // app.tint.TintAware
    public final void setTintList(ColorStateList colorStateList) {
        this.state.shapeDrawable.setTintList(colorStateList);
    }

    @Override // app.tint.TintAware
    public final void setTintMode(PorterDuff.Mode mode) {
        this.state.shapeDrawable.setTintMode(mode);
    }
}
