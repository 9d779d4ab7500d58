/*
 * Stand-in for the Kotlin runtime's boolean reference holder (kotlin.jvm.internal.Ref.BooleanRef)
 * under the name and field the SDK's build gave it in Kotlin code.
 */
package refs

class BooleanFlag {
    @JvmField
    var value: Boolean = false
}
