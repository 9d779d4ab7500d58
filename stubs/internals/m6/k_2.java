/*
 * Stand-in for the Kotlin runtime's boolean reference holder (kotlin.jvm.internal.Ref.BooleanRef, a
 * compiler-internal class) under the name the SDK's build gave it and its field.
 */
package m6;

public final class k_2 implements java.io.Serializable {
    public boolean I;
}
