/*
 * Fragment-result callback for ScanFragment that takes a request key and a result Bundle and acts
 * according to kind. Kind 0 opens the image-only photo picker through captureLauncher. Kind 1
 * opens galleryLauncher with the application/pdf type. Any other kind only clears the flag. Every
 * branch sets isPausedState to false, undoing the value CameraControlClickListener sets when it
 * shows the import sheet.
 */
package app.scan2;

import android.os.Bundle;

import de.dalrerex.sdk.ui.ScanFragment;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ImportResultCallback extends Lambda<Unit> implements Function2<String, Bundle, Unit> {

    public final int kind;
    public final ScanFragment fragment;

    public ImportResultCallback(ScanFragment scanFragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = scanFragment;
    }

    @Override
    public final Unit invoke(String requestKey, Bundle result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Neither argument is otherwise read. These checks only reject nulls, and they
                // throw before any launcher is called.
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(result, "<anonymous parameter 1>");
                fragment.captureLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                // The flag is cleared right after launch returns, so it is already false while the
                // picker is open.
                fragment.isPausedState = false;
                break;
            case 1:
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(result, "<anonymous parameter 1>");
                fragment.galleryLauncher.launch("application/pdf");
                fragment.isPausedState = false;
                break;
            default:
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(result, "<anonymous parameter 1>");
                fragment.isPausedState = false;
                break;

        }
        return unit;
    }
}
