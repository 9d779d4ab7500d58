/*
 * Stand-in for Guava's RegularImmutableMap as ML Kit shades it, under the name the SDK's build gave
 * it; only the members that the copies in app/encoders call. Compile-only: nothing runs it.
 */
package app.encoders;

public final class ArrayBackedMap {
    public Object[] keysAndValues;
    public int entryCount;
}
