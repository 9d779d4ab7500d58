/*
 * Dialog button listener. Kind 0 writes true to state's I, and any other kind writes false. Both
 * kinds write true to flagB's I, so flagB shows that some button fired while state shows which
 * one.
 */
package app.scan2;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final m6.k_2 flagB;
    public final m6.k_2 state;

    /**
     * The first argument becomes state and the second becomes flagB, which is the reverse of the
     * field declaration order.
     */
    public ConfirmDialogListener(m6.k_2 booleanFlag, m6.k_2 booleanFlag2, int kind) {
        this.kind = kind;
        this.state = booleanFlag;
        this.flagB = booleanFlag2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                this.state.I = true;
                this.flagB.I = true;
                return;
            default:
                this.state.I = false;
                this.flagB.I = true;
                return;
        }
    }
}
