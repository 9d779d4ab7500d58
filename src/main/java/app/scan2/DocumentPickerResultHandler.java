/*
 * Receives a picker result for the activity and either opens the edit screen or closes the
 * activity as cancelled. Kind 0 expects a single Uri, and any nonzero kind expects a List of Uris.
 * A usable result is stored through the activity's Companion, and FragmentEditImage is then added
 * to fragment_container_view. A null Uri or an empty list sets RESULT_CANCELED and finishes the
 * activity.
 */
package app.scan2;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.dalrerex.sdk.ui.ActivityDalrerex;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.FragmentEditImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentPickerResultHandler implements ActivityResultCallback {
    /**
     * Must match the contract this callback is registered with. The result is cast to Uri for 0
     * and to List otherwise, so a mismatch throws ClassCastException.
     */
    public final int kind;
    public final ActivityDalrerex activity;

    public DocumentPickerResultHandler(ActivityDalrerex activityDalrerex, int kind) {
        this.kind = kind;
        this.activity = activityDalrerex;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        final ActivityDalrerex activityDalrerex = this.activity;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                ActivityDalrerex.Companion companion = ActivityDalrerex.Companion;
                Intrinsics.checkNotNullParameter(activityDalrerex, "this$0");
                // A null Uri ends the activity with RESULT_CANCELED instead of opening the editor
                // with nothing to edit.
                if (uri == null) {
                    activityDalrerex.setResult(Activity.RESULT_CANCELED);
                    activityDalrerex.finish();
                    return;
                }
                Uri[] uris = {uri};
                // Replaces the static list shared by every ActivityDalrerex instance, not just
                // this one.
                companion.setImportedImageUris(new ArrayList<>(Arrays.asList(uris)));
                FragmentManager supportFragmentManager = activityDalrerex.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // add places the editor in the container without removing any fragment already
                // there. commit schedules the transaction rather than running it immediately.
                transaction.setReorderingAllowed(true);
                transaction.add(R.id.fragment_container_view, FragmentEditImage.class, null);
                transaction.commit();
                return;
            default:
                List uriList = (List) obj;
                ActivityDalrerex.Companion companion2 = ActivityDalrerex.Companion;
                Intrinsics.checkNotNullParameter(activityDalrerex, "this$0");
                // A null list fails this check with an exception. An empty list is handled like
                // the null Uri in kind 0.
                Intrinsics.checkNotNullExpressionValue(uriList, "uris");
                if (!uriList.isEmpty()) {
                    // Unlike kind 0, which builds a new ArrayList, the received list object is
                    // handed over as is.
                    companion2.setImportedImageUris(uriList);
                    FragmentManager supportFragmentManager2 = activityDalrerex.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                    FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                    transaction2.setReorderingAllowed(true);
                    transaction2.add(R.id.fragment_container_view, FragmentEditImage.class, null);
                    transaction2.commit();
                    return;
                }
                activityDalrerex.setResult(Activity.RESULT_CANCELED);
                activityDalrerex.finish();
                return;
        }
    }
}
