/*
 * Stand-in for the Kotlin runtime's result check (kotlin.ResultKt.throwOnFailure) under the name the
 * SDK's build gave it.
 */
package async;

public final class ResultHelper {
    private ResultHelper() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
