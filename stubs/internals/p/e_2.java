/*
 * Stand-in for arch core's SafeIterableMap iterator, under the name the SDK's build gave it: DelegatingLiveData, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package p;

public class e_2 implements java.util.Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new java.util.NoSuchElementException();
    }
}
