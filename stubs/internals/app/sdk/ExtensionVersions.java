/*
 * Stand-in for the platform's SdkExtensions.getExtensionVersion(R) as the SDK's build outlined it,
 * under the name that build gave it; app/encoders/CompatHelper calls it.
 */
package app.sdk;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionVersions {
    public static int current() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
