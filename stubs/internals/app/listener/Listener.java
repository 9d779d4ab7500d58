/*
 * Stand-in for an internal class of a library that the SDK's build merged in (not identified),
 * under the name that build gave it; only the members that app/listener/CombinedListener calls.
 * Compile-only: nothing runs it.
 */
package app.listener;

public interface Listener {
}
