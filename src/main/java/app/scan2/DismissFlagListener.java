package app.scan2;

import android.content.DialogInterface;

public final class DismissFlagListener implements DialogInterface.OnDismissListener {
    public final m6.k_2 flag;

    public DismissFlagListener(m6.k_2 booleanFlag) {
        this.flag = booleanFlag;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any dismissal, whatever closed the dialog, sets the shared flag to true.
        this.flag.I = true;
    }
}
