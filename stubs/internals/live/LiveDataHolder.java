/*
 * Stand-in for CameraX's camera-state LiveData holder, under the name the SDK's build gave it: TaskRunnable's library cases, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package live;

public class LiveDataHolder {
    public Object liveData;
}
