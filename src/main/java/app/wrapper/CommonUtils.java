/*
 * Reads the app's version code from the package manager as a string, and logs then returns an
 * empty string when the package cannot be found.
 */
package app.wrapper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import g3.e0_2;

public abstract class CommonUtils {

    public static final e0_2 logger = new e0_2("CommonUtils");

    public static String getVersionCode(final Context context) {
        String versionCode = "";
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (final PackageManager.NameNotFoundException e) {
            String message = "Exception thrown when trying to get app version ".concat(e.toString());
            // Logs only when the logger's J tag is loggable at priority 6, which is Log.ERROR.
            if (Log.isLoggable((String) CommonUtils.logger.J, 6)) {
                Log.e("CommonUtils", CommonUtils.logger.g(message));
            }
            return versionCode;
        }

    }

}
