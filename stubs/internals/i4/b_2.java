/*
 * Stand-in for AppCompat's AlertDialog.Builder under the name the SDK's build gave it: its
 * parameters are the public field J, c(title) sets the title and a() creates the dialog from them.
 */
package i4;

import android.content.Context;
import android.content.DialogInterface;

import i.f_2;
import i.j_2;

public final class b_2 {
    public final f_2 J = new f_2();
    private final Context context;
    private final int theme;
    private CharSequence title;

    public b_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public b_2 c(CharSequence title) {
        this.title = title;
        return this;
    }

    public j_2 a() {
        j_2 dialog = new j_2(context, theme);
        dialog.setTitle(title);
        dialog.setMessage(J.f);
        if (J.g != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, J.g, J.h);
        }
        if (J.i != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, J.i, J.j);
        }
        dialog.setCancelable(J.k);
        return dialog;
    }
}
