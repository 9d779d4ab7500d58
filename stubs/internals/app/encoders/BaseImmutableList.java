/*
 * Stand-in for Guava's ImmutableList as ML Kit shades it, under the name the SDK's build gave it;
 * only the members that the copies in app/encoders call. Compile-only: nothing runs it.
 */
package app.encoders;

import java.util.AbstractList;

public abstract class BaseImmutableList extends AbstractList {
    public int copyToArray(Object[] dst) {
        throw new UnsupportedOperationException();
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    public Object[] backingArray() {
        throw new UnsupportedOperationException();
    }
}
