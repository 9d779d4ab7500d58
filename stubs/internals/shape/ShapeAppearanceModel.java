/*
 * Stand-in for Material's ShapeAppearanceModel under the name the SDK's build gave it: it holds the
 * builder it was made from (none for the default model).
 */
package shape;

import appearance.ShapeAppearanceBuilder;

public final class ShapeAppearanceModel {
    public final ShapeAppearanceBuilder builder;

    public ShapeAppearanceModel() {
        this.builder = null;
    }

    public ShapeAppearanceModel(ShapeAppearanceBuilder builder) {
        this.builder = builder;
    }
}
