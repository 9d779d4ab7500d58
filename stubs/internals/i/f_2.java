/*
 * Stand-in for AppCompat's alert parameters (an internal class of androidx.appcompat's AlertController)
 * under the names the SDK's build gave it and its fields: f message, g/h positive button text and
 * listener, i/j negative button text and listener, k cancelable.
 */
package i;

import android.content.DialogInterface;

public final class f_2 {
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
}
