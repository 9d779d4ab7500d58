/*
 * Concrete, keep-annotated configuration type that adds no members to BaseScannerConfiguration.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

@Keep
public final class DocumentScannerConfiguration extends BaseScannerConfiguration {
   public DocumentScannerConfiguration() {
   }
}
