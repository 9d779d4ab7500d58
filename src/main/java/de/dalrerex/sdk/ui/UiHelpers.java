/*
 * Two static helpers: one picks and parses the dark or light variant of a configured colour for
 * the context's night mode, the other reads a serializable intent extra in the way the running API
 * level supports.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;

import java.io.Serializable;

public abstract class UiHelpers {

    /**
     * Night mode chooses getDark(), anything else getLight(); Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    public static int parseThemeColor(Context context, DalrerexColor color) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return Color.parseColor(
                (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                        ? color.getDark() :
                        color.getLight());
    }

    public static Serializable getSerializableCompat(Intent intent, String key, Class cls) {
        // From API 33 the typed overload checks the value against cls; older versions use the
        // untyped overload, where cls is ignored.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                intent.getSerializableExtra(key, cls) :
                intent.getSerializableExtra(key);
    }
}
