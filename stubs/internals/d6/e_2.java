/* Stand-in: the Kotlin null-check helpers under a name the SDK's build gave them (see kotlinchecks.NullChecks). */
package d6;

public final class e_2 extends kotlinchecks.NullChecks {
    private e_2() {
    }
}
