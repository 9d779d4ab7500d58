/*
 * Stand-in for a merged helper class of the SDK's build (under the name it gave it): f is
 * Material's corner treatment of a CornerFamily (0 rounded, 1 cut).
 */
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class pi {
    private pi() {
    }

    public static CornerTreatment f(int cornerFamily) {
        return cornerFamily == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
