/*
 * Stand-in for Material's MaterialShapeDrawable under the name the SDK's build gave it: a real
 * MaterialShapeDrawable whose shape is built from the copied builder's corners.
 */
package shape;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;

import appearance.ShapeAppearanceBuilder;

public final class ShapeDrawable extends MaterialShapeDrawable {
    public ShapeDrawable(ShapeAppearanceModel model) {
        super(toMaterial(model.builder));
    }

    private static com.google.android.material.shape.ShapeAppearanceModel toMaterial(ShapeAppearanceBuilder b) {
        com.google.android.material.shape.ShapeAppearanceModel.Builder builder = com.google.android.material.shape.ShapeAppearanceModel.builder();
        if (b != null) {
            builder.setTopLeftCorner(b.topLeftCorner).setTopRightCorner(b.topRightCorner)
                    .setBottomRightCorner(b.bottomRightCorner).setBottomLeftCorner(b.bottomLeftCorner)
                    .setTopLeftCornerSize(new AbsoluteCornerSize(b.topLeftCornerSize.size))
                    .setTopRightCornerSize(new AbsoluteCornerSize(b.topRightCornerSize.size))
                    .setBottomRightCornerSize(new AbsoluteCornerSize(b.bottomRightCornerSize.size))
                    .setBottomLeftCornerSize(new AbsoluteCornerSize(b.bottomLeftCornerSize.size));
        }
        return builder.build();
    }
}
