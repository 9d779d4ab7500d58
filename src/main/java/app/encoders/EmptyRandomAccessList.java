/*
 * A WrappedList that adds the RandomAccess marker. Its protected constructor passes null for all
 * four of the parent's arguments.
 */
package app.encoders;

import java.util.RandomAccess;

public final class EmptyRandomAccessList extends WrappedList implements RandomAccess {
    protected EmptyRandomAccessList() {
        super(null, null, null, null);
    }
}
