/*
 * Stand-in: the Kotlin function type kotlin.jvm.functions.Function2 under the name the SDK's build gave it.
 */
package l6;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
