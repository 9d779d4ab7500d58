/*
 * Stand-in for Material's absolute corner size under the name the SDK's build gave it.
 */
package shape;

public final class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }
}
