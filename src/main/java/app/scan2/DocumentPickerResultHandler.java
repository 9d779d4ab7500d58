package app.scan2;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.w0;

import de.dalrerex.sdk.ui.ActivityDalrerex;
import de.dalrerex.sdk.ui.FragmentEditImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 expects a single Uri and any other kind a List of Uris; a result of the other type fails
 * the cast.
 */
public final class DocumentPickerResultHandler implements ActivityResultCallback {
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
                ActivityDalrerex.Companion companion = ActivityDalrerex.companion;
                d6.e_2.e(activityDalrerex, "this$0");
                // A null Uri ends the activity with result code 0, RESULT_CANCELED, and adds no
                // fragment.
                if (uri == null) {
                    activityDalrerex.setResult(0);
                    activityDalrerex.finish();
                    return;
                }
                Uri[] uris = {uri};
                // Replaces the static list shared by every ActivityDalrerex instance, not just
                // this one.
                ActivityDalrerex.importedImageUris = new ArrayList<>(new d6.b_2(uris, true));
                w0 supportFragmentManager = activityDalrerex.u();
                d6.e_2.d(supportFragmentManager, "supportFragmentManager");
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                transaction.r = true;
                transaction.b(FragmentEditImage.class);
                transaction.f(false);
                return;
            default:
                List list3 = (List) obj;
                ActivityDalrerex.Companion companion2 = ActivityDalrerex.companion;
                d6.e_2.e(activityDalrerex, "this$0");
                d6.e_2.d(list3, "uris");
                // An empty list is handled like a null single Uri: result code 0, then finish,
                // with no fragment added.
                if (!list3.isEmpty()) {
                    ActivityDalrerex.importedImageUris = list3;
                    w0 supportFragmentManager2 = activityDalrerex.u();
                    d6.e_2.d(supportFragmentManager2, "supportFragmentManager");
                    androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(supportFragmentManager2);
                    transaction2.r = true;
                    transaction2.b(FragmentEditImage.class);
                    transaction2.f(false);
                    return;
                }
                activityDalrerex.setResult(0);
                activityDalrerex.finish();
                return;
        }
    }
}
