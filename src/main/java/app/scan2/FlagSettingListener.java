package app.scan2;

import android.content.DialogInterface;

public final class FlagSettingListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final m6.k_2 state;

    public FlagSettingListener(m6.k_2 booleanFlag, int kind) {
        this.kind = kind;
        this.state = booleanFlag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                this.state.I = true;
                return;
            default:
                this.state.I = true;
                return;
        }
    }
}
