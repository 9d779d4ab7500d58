/*
 * Stand-in for the key iterator of Guava's AbstractMapBasedMultimap.KeySet as ML Kit shades it,
 * under the name the SDK's build gave it; only the members that the copies in app/encoders call.
 * Compile-only: nothing runs it.
 */
package app.encoders;

import java.util.Iterator;

public final class KeySetIterator implements Iterator {
    public KeySetIterator(MultimapKeySetView owner, Iterator entries) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        throw new UnsupportedOperationException();
    }
}
