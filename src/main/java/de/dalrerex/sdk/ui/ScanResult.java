/*
 * Contract that starts ActivityDalrerex with a DocumentScannerConfiguration and turns the result
 * code into a Boolean; any data in the returned intent is ignored.
 */
package de.dalrerex.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Keep;

import kotlin.jvm.internal.Reflection;

@Keep
public final class ScanResult extends ActivityResultContract<DocumentScannerConfiguration, Boolean> {

    public Intent createIntent(Context context, DocumentScannerConfiguration scanConfig) {
        Intent intent = new Intent(context, ActivityDalrerex.class);
        // The extra's key is the Kotlin class's string form, so the receiving activity must build
        // its key the same way.
        String intentConfiguration = Reflection.getOrCreateKotlinClass(DocumentScannerConfiguration.class).toString();
        intent.putExtra(intentConfiguration, scanConfig);
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Any other code than RESULT_OK, including RESULT_CANCELED, gives false.
        if (resultCode != Activity.RESULT_OK)
            return Boolean.FALSE;
        return Boolean.TRUE;
    }

}
