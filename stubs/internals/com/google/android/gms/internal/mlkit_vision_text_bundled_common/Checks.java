/* Stand-in: the Kotlin null-check helpers under a name the SDK's build gave them (see kotlinchecks.NullChecks). */
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class Checks extends kotlinchecks.NullChecks {
    private Checks() {
    }
}
