/*
 * Keeps the license values in static fields shared by every reference to the class, fills them
 * through the native getLicense call, and answers OCR and expiry checks from them.
 */
package de.dalrerex.sdk;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public final class License {
    public static final License INSTANCE = new License();
    private static int options;
    /**
     * Bit mask for the OCR option. With options 5 (binary 101), 5 & 4 = 4, so OCR counts as
     * licensed; with options 3 the result is 0.
     */
    private static int maskOCR = 4;
    private static int validUntil;
    private static int customerID;

    private License() {
    }

    @Keep
    private final void setLicense(int options, int validUntil, int customerID) {
        License.options = options;
        License.customerID = customerID;
        License.validUntil = validUntil;
    }

    private final Date validUntil() {
        // validUntil counts seconds. The cast to long before multiplying keeps the milliseconds
        // from overflowing int. While the field is still 0, the date is the epoch, so isValid
        // returns false.
        return new Date((long) validUntil * 1000);
    }

    @Keep
    public final boolean disableOCR$Dalrerex_SDK_Core_release() {
        return LibHelper.INSTANCE.disableLicenseOption(maskOCR);
    }

    @Keep
    public final boolean getHasOCRLicense$Dalrerex_SDK_Core_release() {
        return (License.options & maskOCR) != 0;
    }

    public final boolean isValid() {
        return validUntil().after(new Date());
    }

    @Keep
    public final boolean load$Dalrerex_SDK_Core_release() {
        boolean licenseLoaded = LibHelper.INSTANCE.getLicense(this);
        if (!licenseLoaded) {
            Logger.INSTANCE.error$Dalrerex_SDK_Core_release("License load() failed");
        }
        return licenseLoaded;
    }
}
