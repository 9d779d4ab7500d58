/*
 * Holds list elements in an array where only the first length slots count. It exposes that array
 * and its 0-to-length bounds for bulk copying, and get and size keep to the same limit. EMPTY is
 * one shared zero-length instance.
 */
package app.encoders;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Checks;

import java.util.Objects;

public final class ImmutableList extends BaseImmutableList {

    public static final ImmutableList EMPTY = new ImmutableList(0, new Object[0]);

    public final transient Object[] elements;

    public final transient int length;

    public ImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    /**
     * Copies the first length elements to the start of dst and returns that count. dst must have
     * at least length slots.
     */
    @Override
    public final int copyToArray(Object[] dst) {
        Object[] elements = this.elements;
        int length = this.length;
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    /**
     * The index is checked against length, not against the array size, and a null slot throws.
     */
    @Override
    public final Object get(int index) {
        Checks.checkElementIndex(index, this.length);
        Object o = this.elements[index];
        Objects.requireNonNull(o);
        return o;
    }

    @Override
    public final int size() {
        return this.length;
    }

}
