/*
 * Stand-in for the Kotlin runtime's base of suspend lambdas (kotlin.coroutines.jvm.internal.SuspendLambda,
 * a compiler-internal class) under the name the SDK's build gave it, with the one-argument constructor
 * that the showcase's merged lambdas call; they are lambdas of arity 2 (scope, continuation).
 */
package lambdas;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    protected SuspendLambda(Continuation<Object> completion) {
        super(2, completion);
    }
}
