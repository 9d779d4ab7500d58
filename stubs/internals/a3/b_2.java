/*
 * Stand-in for datatransport's SynchronizationGuard.CriticalSection, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package a3;

public interface b_2 {
    Object X();
}
