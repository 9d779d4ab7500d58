/*
 * Stand-in for datatransport's SchedulerConfig, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package scheduling;

public class SchedulerSettings {
    public SchedulerSettings(timing.TimeSource clock, java.util.Map configs) {
    }
}
