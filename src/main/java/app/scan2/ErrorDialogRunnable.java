package app.scan2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.ActivityDalrerex;
import de.dalrerex.sdk.ui.DalrerexColor;
import de.dalrerex.sdk.ui.UiHelpers;

import java.io.Serializable;

public final class ErrorDialogRunnable implements Runnable {
    /**
     * Set only by the constructors: 1 by the three-argument form, 0 by the five-argument form. run
     * switches on it.
     */
    public final int kind;
    public final Context context;
    public final String title;
    public final String message;
    /**
     * Receives the answer. In kind 0 it is written true or false through ConfirmDialogListener's
     * state. In kind 1 it is set to true by FlagSettingListener.
     */
    public final m6.k_2 listener;
    /**
     * Holds a String label in kind 1 and the second flag object in kind 0. run casts it according
     * to kind, so kind and payload must stay paired.
     */
    public final Serializable payload;

    public ErrorDialogRunnable(Context context, String str, m6.k_2 booleanFlag) {
        this.kind = 1;
        this.context = context;
        this.title = "";
        this.message = str;
        this.payload = "Get Trial License";
        this.listener = booleanFlag;
    }

    public ErrorDialogRunnable(Context context, String str, String str2, m6.k_2 booleanFlag, m6.k_2 booleanFlag2) {
        this.kind = 0;
        this.context = context;
        this.title = str;
        this.message = str2;
        this.listener = booleanFlag;
        this.payload = booleanFlag2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // In kind 0 the payload is the second flag object, and both listeners built below
                // write true to it.
                m6.k_2 booleanFlag = (m6.k_2) this.payload;
                d6.e_2.e(this.context, "<this>");
                // Walk the ContextWrapper chain to find the hosting Activity
                Activity activity = null;
                Context current = this.context;
                do {
                    if (current instanceof Activity) {
                        activity = (Activity) current;
                        break;
                    }
                    ContextWrapper wrapper;
                    if (current instanceof ContextWrapper) {
                        wrapper = (ContextWrapper) current;
                    } else {
                        wrapper = null;
                    }
                    if (wrapper == null) {
                        break;
                    }
                    // Unwraps one level per pass. The loop stops at the first Activity, at a
                    // context that is not a ContextWrapper, or at a null base context. In the last
                    // two cases activity stays null. For example, with a ContextThemeWrapper
                    // around an Activity, the first pass unwraps it and the second pass takes the
                    // Activity.
                    current = wrapper.getBaseContext();
                } while (current != null);
                d6.e_2.b(activity);

                i4.b_2 builder = new i4.b_2(activity, R.style.AlertDialogTheme);
                // Kind 0 passes the error string to c and stores the title field in f. Kind 1
                // instead passes the title field to c and stores the message in f.
                builder.c(this.context.getString(R.string.error));
                i.f_2 alertParams = (i.f_2) builder.J;
                alertParams.f = this.title;
                String str = this.message;
                // An empty message is replaced by the localized ok string, so the text paired with
                // the first listener is never empty. A message of "" therefore shows the ok text.
                if (str.length() == 0) {
                    str = this.context.getString(R.string.ok);
                    d6.e_2.d(str, "context.getString(de.dalrerex.sdk.R.string.ok)");
                }
                // This kind-0 listener writes true to this.listener and the kind-1 listener below
                // writes false. Both write true to the payload flag, so that flag tells whether
                // either one fired.
                ConfirmDialogListener listener = new ConfirmDialogListener(this.listener, booleanFlag, 0);
                alertParams.g = str;
                alertParams.h = listener;

                String string2 = this.context.getString(R.string.cancel);
                ConfirmDialogListener listener2 = new ConfirmDialogListener(this.listener, booleanFlag, 1);
                alertParams.i = string2;
                alertParams.j = listener2;
                alertParams.k = false;
                i.j_2 dialog = builder.a();
                dialog.show();

                // The color is looked up only after show(). If the configuration has no primary
                // color, the views keep their theme color. The values -1 and -2 equal
                // DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                DalrerexColor primaryColor = ActivityDalrerex.Companion.getDocumentScannerConfiguration().getColorConfig().getColorPrimary();
                if (primaryColor != null) {
                    int color = UiHelpers.parseThemeColor(this.context, primaryColor);
                    dialog.g(-1).setTextColor(color);
                    dialog.g(-2).setTextColor(color);
                }
                return;
            }
            default: {
                // In kind 1 the payload is the label string: "Get Trial License" from the
                // constructor, replaced by the ok string only if it is empty.
                String str4 = (String) this.payload;
                d6.e_2.e(this.context, "<this>");
                // Walk the ContextWrapper chain to find the hosting Activity
                Activity activity = null;
                Context current = this.context;
                do {
                    if (current instanceof Activity) {
                        activity = (Activity) current;
                        break;
                    }
                    ContextWrapper wrapper;
                    if (current instanceof ContextWrapper) {
                        wrapper = (ContextWrapper) current;
                    } else {
                        wrapper = null;
                    }
                    if (wrapper == null) {
                        break;
                    }
                    current = wrapper.getBaseContext();
                } while (current != null);
                d6.e_2.b(activity);

                i4.b_2 builder2 = new i4.b_2(activity, R.style.AlertDialogTheme);
                builder2.c(this.title);
                i.f_2 alertParams2 = (i.f_2) builder2.J;
                alertParams2.f = this.message;
                String title2 = str4;
                if (title2.length() == 0) {
                    title2 = this.context.getString(R.string.ok);
                    d6.e_2.d(title2, "context.getString(de.dalrerex.sdk.R.string.ok)");
                }
                // FlagSettingListener writes true for every kind, so the flag records only that
                // the dialog was answered.
                FlagSettingListener listener3 = new FlagSettingListener(this.listener, 1);
                alertParams2.g = title2;
                alertParams2.h = listener3;
                alertParams2.k = false;
                i.j_2 dialog2 = builder2.a();
                dialog2.show();
                DalrerexColor primaryColor2 = ActivityDalrerex.Companion.getDocumentScannerConfiguration().getColorConfig().getColorPrimary();
                if (primaryColor2 != null) {
                    int color2 = UiHelpers.parseThemeColor(this.context, primaryColor2);
                    // Only -1 is tinted in this branch, matching the single listener attached
                    // above.
                    dialog2.g(-1).setTextColor(color2);
                }
                return;
            }
        }
    }
}
