package app.scan2;

import android.app.Dialog;
import android.view.View;

import de.dalrerex.sdk.ui.BottomSheetImport;

public final class ImportButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetImport bottomSheet;

    public ImportButtonClickListener(BottomSheetImport bottomSheetImport, int kind) {
        this.kind = kind;
        this.bottomSheet = bottomSheetImport;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetImport bottomSheetImport;
        // Kind 0 records an image import and any other kind a PDF import; both then call h(false,
        // false) the same way.
        switch (this.kind) {
            case 0:
                bottomSheetImport = this.bottomSheet;
                int i = BottomSheetImport.DEFAULT_INDEX;
                d6.e_2.e(bottomSheetImport, "this$0");
                // The option is stored before h(false, false) is called, so it is already set
                // whatever that call does.
                bottomSheetImport.selectedOption = "IMAGE_IMPORT_CLICKED";
                Dialog dialog = bottomSheetImport.T;
                if (dialog instanceof e4.g_2) {
                    e4.g_2 sd = (e4.g_2) dialog;
                    // When N is null, g() runs before N.I is read; if N is still null afterwards,
                    // that read throws NullPointerException.
                    if (sd.N == null) {
                        sd.g();
                    }
                    boolean isDark = sd.N.I;
                }
                bottomSheetImport.h(false, false);
                return;
            default:
                bottomSheetImport = this.bottomSheet;
                int i2 = BottomSheetImport.DEFAULT_INDEX;
                d6.e_2.e(bottomSheetImport, "this$0");
                bottomSheetImport.selectedOption = "PDF_IMPORT_CLICKED";
                Dialog dialog2 = bottomSheetImport.T;
                if (dialog2 instanceof e4.g_2) {
                    e4.g_2 sd = (e4.g_2) dialog2;
                    if (sd.N == null) {
                        sd.g();
                    }
                    boolean isDark2 = sd.N.I;
                }
                bottomSheetImport.h(false, false);
                return;
        }
    }
}
