/*
 * Builds the Intent that starts ActivityDalrerex, with the scan configuration carried as an extra.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DocumentScanner {
   @Keep
   public static final Intent newScanIntent(Context context, DocumentScannerConfiguration scanConfig) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(scanConfig, "scanConfig");
      Intent intent = new Intent(context, ActivityDalrerex.class);
      // The key is the string form of the configuration's Kotlin class, so the side that reads the
      // extra must derive the same string to find it.
      intent.putExtra(Reflection.getOrCreateKotlinClass(DocumentScannerConfiguration.class).toString(), scanConfig);
      return intent;
   }
}
