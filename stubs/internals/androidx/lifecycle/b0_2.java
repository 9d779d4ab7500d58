/*
 * Stand-in for lifecycle's MediatorLiveData, under the name the SDK's build gave it: DelegatingLiveData and TaskRunnable, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.lifecycle;

public class b0_2 extends z_2 {
    public int c;

    public void e(Object value) {
    }

    public void f() {
    }

    public void g() {
    }

    public void h(Object value) {
    }
}
