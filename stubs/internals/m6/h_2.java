/*
 * Stand-in for the Kotlin runtime's base of lambdas (kotlin.jvm.internal.Lambda, a compiler-internal
 * class) under the name the SDK's build gave it.
 */
package m6;

public abstract class h_2 extends kotlin.jvm.internal.Lambda<Object> {
    protected h_2(int arity) {
        super(arity);
    }
}
