package de.dalrerex.sdk.ui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public final class ScanResult extends g.b_2 {

    public Intent createIntent(Context context, DocumentScannerConfiguration scanConfig) {
        Intent intent = new Intent(context, ActivityDalrerex.class);
        String intentConfiguration = m6.n_2.a(DocumentScannerConfiguration.class).toString();
        intent.putExtra(intentConfiguration, scanConfig);
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, including RESULT_CANCELED (0), gives false.
        if (resultCode != -1)
            return Boolean.FALSE;
        return Boolean.TRUE;
    }

    // Untyped entry point of the base contract
    @Override
    public Intent createIntent(Context context, Object input) {
        return createIntent(context, (DocumentScannerConfiguration) input);
    }
}
