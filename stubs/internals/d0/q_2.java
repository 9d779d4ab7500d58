/*
 * Stand-in for datatransport's Logging merged with CameraX's CameraXExecutors, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package d0;

public final class q_2 {
    private q_2() {
    }

    public static void c(String tag, String message, Object argument) {
    }

    public static String i(String tag) {
        return tag;
    }

    public static java.util.concurrent.Executor k() {
        return Runnable::run;
    }
}
