/*
 * Stand-in for Material's ShapeAppearanceModel.Builder with its (private) corner fields, under the
 * name the SDK's build gave it: TagTextView fills the fields, shape.ShapeDrawable hands them on to
 * Material's public builder.
 */
package appearance;

import com.google.android.material.shape.CornerTreatment;

import shape.CornerSize;
import shape.ShapeAppearanceModel;

public final class ShapeAppearanceBuilder {
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    public ShapeAppearanceBuilder(ShapeAppearanceModel seed) {
    }

    /** Material's size of a corner treatment for old platforms; the result is not used. */
    public static float compatCornerTreatmentSize(CornerTreatment treatment) {
        return -1f;
    }
}
