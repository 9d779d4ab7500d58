/* Stand-in: the Kotlin null-check helpers under a name the SDK's build gave them (see kotlinchecks.NullChecks). */
package app.util;

public final class Checks extends kotlinchecks.NullChecks {
    private Checks() {
    }
}
