/*
 * Stand-in for lifecycle's LiveData, under the name the SDK's build gave it: DelegatingLiveData and CameraControlClickListener's old form, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.lifecycle;

public class z_2 {
    public Object d() {
        return null;
    }
}
