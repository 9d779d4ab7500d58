/*
 * Stand-in: the Kotlin function type kotlin.jvm.functions.Function0 under the name the SDK's build gave it.
 */
package l6;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
