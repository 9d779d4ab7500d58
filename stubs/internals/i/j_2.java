/*
 * Stand-in for AppCompat's AlertDialog under the name the SDK's build gave it; g(int) is getButton.
 */
package i;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class j_2 extends AlertDialog {
    public j_2(Context context, int theme) {
        super(context, theme);
    }

    public Button g(int which) {
        return getButton(which);
    }
}
