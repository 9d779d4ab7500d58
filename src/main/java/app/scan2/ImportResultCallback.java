package app.scan2;

import android.os.Bundle;

import de.dalrerex.sdk.ui.ScanFragment;

import app.encoders.ch;

/**
 * Kind 0 relaunches the capture request, kind 1 launches galleryLauncher with "application/pdf",
 * and other kinds launch nothing. Both arguments are only null-checked.
 */
public final class ImportResultCallback extends m6.h_2 implements l6.p_2 {

    public final int kind;
    public final ScanFragment fragment;

    public ImportResultCallback(ScanFragment scanFragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = scanFragment;
    }

    @Override
    public final Object h(Object p1, Object p2) {
        c6.h_2 unit = c6.h_2.a;
        switch (this.kind) {
            case 0:
                p1 = (String) p1;
                p2 = (Bundle) p2;
                d6.e_2.e(p1, "<anonymous parameter 0>");
                d6.e_2.e(p2, "<anonymous parameter 1>");
                fragment.captureLauncher.a(ch.a());
                // Every kind clears isPausedState, which CameraControlClickListener sets when it
                // shows BottomSheetImport.
                fragment.isPausedState = false;
                break;
            case 1:
                p1 = (String) p1;
                p2 = (Bundle) p2;
                d6.e_2.e(p1, "<anonymous parameter 0>");
                d6.e_2.e(p2, "<anonymous parameter 1>");
                fragment.galleryLauncher.a("application/pdf");
                fragment.isPausedState = false;
                break;
            default:
                p1 = (String) p1;
                p2 = (Bundle) p2;
                d6.e_2.e(p1, "<anonymous parameter 0>");
                d6.e_2.e(p2, "<anonymous parameter 1>");
                fragment.isPausedState = false;
                break;

        }
        return unit;
    }
}
