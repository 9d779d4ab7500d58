/*
 * Stand-in for the Kotlin runtime's object reference holder (kotlin.jvm.internal.Ref.ObjectRef, a
 * compiler-internal class) under the name the SDK's build gave it and its field.
 */
package m6;

public final class m_2 {
    public Object I;
}
