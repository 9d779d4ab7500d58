/*
 * Stand-in for arch core's SafeIterableMap, under the name the SDK's build gave it: DelegatingLiveData, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package p;

public class g_2 implements Iterable {
    public c_2 I;
    public c_2 J;
    public int L;

    public c_2 b(Object key) {
        return null;
    }

    @Override
    public java.util.Iterator iterator() {
        return new e_2();
    }
}
