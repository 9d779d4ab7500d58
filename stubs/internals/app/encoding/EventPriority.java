/*
 * Stand-in for datatransport's Priority, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.encoding;

public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
