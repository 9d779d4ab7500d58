/*
 * Stand-in for the Kotlin runtime's marker of synthetic default-argument constructors
 * (kotlin.jvm.internal.DefaultConstructorMarker) under the name the SDK's build gave it.
 */
package m6;

public final class e_2 {
    private e_2() {
    }
}
