/*
 * Stand-in: the Kotlin function type kotlin.jvm.functions.Function1 under the name the SDK's build gave it.
 */
package l6;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
