/*
 * Dialog button listener whose onClick changes no field or object for any kind value. The dialog
 * and index arguments are not read.
 */
package app.scan2;

import android.content.DialogInterface;

import de.dalrerex.sdk.ui.FragmentEditImage;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                int i2 = FragmentEditImage.REQUEST_CODE;
                return;
        }
    }
}
