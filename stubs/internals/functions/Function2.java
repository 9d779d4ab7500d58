/*
 * Stand-in: the Kotlin function type kotlin.jvm.functions.Function2, as the SDK's build typed it for
 * its suspend lambdas (every type argument Object), under the name that build gave it.
 */
package functions;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
