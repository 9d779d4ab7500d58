/*
 * Holds a single shared instance and a GmsLogger tagged MLKitImageUtils, both created once when
 * the class loads.
 */
package app.mlkit;

import com.google.android.gms.common.internal.GmsLogger;

public final class MLKitConstants {
    public static final MLKitConstants instance = new MLKitConstants();
    public static final GmsLogger logger = new GmsLogger("MLKitImageUtils");
}
