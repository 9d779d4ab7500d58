/*
 * Stand-in for the Kotlin runtime's result check (kotlin.ResultKt.throwOnFailure) under the name the
 * SDK's build gave it.
 */
package t3;

public final class n_2 {
    private n_2() {
    }

    public static void e(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
