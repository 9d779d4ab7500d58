/*
 * Handles the two import buttons of BottomSheetImport. Each click writes a marker string into the
 * sheet's selectedOption and then dismisses the sheet, so the choice is carried only through that
 * field.
 */
package app.scan2;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.dalrerex.sdk.ui.BottomSheetImport;
import kotlin.jvm.internal.Intrinsics;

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
        // Kind 0 records an image import and any other kind a PDF import; both then dismiss the
        // sheet the same way.
        switch (this.kind) {
            case 0:
                bottomSheetImport = this.bottomSheet;
                Intrinsics.checkNotNullParameter(bottomSheetImport, "this$0");
                // The option is stored before the sheet is dismissed, so onDismiss reports it.
                bottomSheetImport.selectedOption = "IMAGE_IMPORT_CLICKED";
                Dialog dialog = bottomSheetImport.getDialog();
                // getDialog can return null, and then the instanceof check fails and only dismiss
                // runs.
                if (dialog instanceof BottomSheetDialog) {
                    BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                    boolean isHideable = sheetDialog.getBehavior().isHideable();
                }
                bottomSheetImport.dismiss();
                return;
            default:
                bottomSheetImport = this.bottomSheet;
                Intrinsics.checkNotNullParameter(bottomSheetImport, "this$0");
                // Whatever reads selectedOption must compare against these exact literals,
                // "IMAGE_IMPORT_CLICKED" and "PDF_IMPORT_CLICKED".
                bottomSheetImport.selectedOption = "PDF_IMPORT_CLICKED";
                Dialog dialog2 = bottomSheetImport.getDialog();
                if (dialog2 instanceof BottomSheetDialog) {
                    BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog2;
                    boolean isHideable = sheetDialog.getBehavior().isHideable();
                }
                bottomSheetImport.dismiss();
                return;
        }
    }
}
