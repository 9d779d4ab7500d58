/*
 * Stand-in for Guava's AbstractMapBasedMultimap.WrappedList as ML Kit shades it, under the name the
 * SDK's build gave it; only the members that the copies in app/encoders call. Compile-only: nothing
 * runs it.
 */
package app.encoders;

public abstract class WrappedList {
    protected WrappedList(Object outer, Object key, Object delegate, Object ancestor) {
        throw new UnsupportedOperationException();
    }
}
