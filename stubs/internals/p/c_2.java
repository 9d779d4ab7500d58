/*
 * Stand-in for arch core's SafeIterableMap.Entry, under the name the SDK's build gave it: DelegatingLiveData, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package p;

public class c_2 {
    public final Object I;
    public final Object J;
    public c_2 K;
    public c_2 L;

    public c_2(Object key, Object value) {
        this.I = key;
        this.J = value;
    }
}
