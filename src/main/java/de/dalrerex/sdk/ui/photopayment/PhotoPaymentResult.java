/*
 * Turns a photo payment configuration into the intent that starts the scanning activity, and reads
 * back the text that activity returns. createIntent stores the configuration together with a true
 * PHOTO_PAYMENT_KEY flag. parseResult then pulls the "analyzeData" extra out of the returned
 * intent.
 */
package de.dalrerex.sdk.ui.photopayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import androidx.activity.result.contract.ActivityResultContract;

import de.dalrerex.sdk.ui.ActivityDalrerex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Launches ActivityDalrerex in photo payment mode and returns the analysis data as a string.
 */
@Keep
public final class PhotoPaymentResult extends ActivityResultContract<PhotoPaymentConfiguration, String> {
    public static final Companion Companion = new Companion(null);
    public static final String PHOTO_PAYMENT_KEY = "PHOTO_PAYMENT_KEY";

    @Keep
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public Intent createIntent(Context context, PhotoPaymentConfiguration photoPaymentConfiguration) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(photoPaymentConfiguration, "scanConfig");
        Intent intent = new Intent(context, ActivityDalrerex.class);
        // The extra key is the string form of the Kotlin class object for
        // PhotoPaymentConfiguration, so the receiving side must build its key the same way to find
        // the configuration.
        intent.putExtra(Reflection.getOrCreateKotlinClass(PhotoPaymentConfiguration.class).toString(), photoPaymentConfiguration);
        intent.putExtra(PHOTO_PAYMENT_KEY, true);
        return intent;
    }


    @Override
    public String parseResult(int resultCode, Intent intent) {
        // Any other result code than RESULT_OK yields null.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // A successful result with no intent, or with no "analyzeData" extra, also yields null.
        if (intent != null) {
            return intent.getStringExtra("analyzeData");
        }
        return null;
    }
}
