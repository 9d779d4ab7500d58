/*
 * Holds the options for a document analysis run: the caller's own IBAN and an int bitmask in which
 * each read option owns one bit. The boolean getters and setters only test or rewrite their own
 * bit of flags. The release-suffixed accessors expose the whole mask and the IBAN, the same int
 * and String pair that LibHelper.analyzeConfig takes.
 */
package de.dalrerex.sdk.dataextraction;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AnalyzeConfiguration {
    private String ownIBAN = "";
    /**
     * Each mask is a distinct single bit, so changing one option never touches another. Because
     * flags starts at 0, every option starts off.
     */
    private int maskReadBIC = 1; // (1 shl 0);
    private int maskReadPaymentState = 2; // (1 shl 1);
    private int maskReadCurrency = 4; // (1 shl 2);
    private int maskReadSEPACreditor = 8; // (1 shl 3);
    private int flags = 0;

    public final int getFlags_pVg5ArA$Dalrerex_SDK_DataExtraction_release() {
        return flags;
    }

    public final void setFlags_WZ4Q5Ns$Dalrerex_SDK_DataExtraction_release(int flags) {
        this.flags = flags;
    }

    public final String getOwnIBAN$Dalrerex_SDK_DataExtraction_release() {
        return ownIBAN;
    }

    public final void setOwnIBAN$Dalrerex_SDK_DataExtraction_release(String ownIBAN) {
        Intrinsics.checkNotNull(ownIBAN, "<set-?>");
        this.ownIBAN = ownIBAN;
    }

    /**
     * Should the BIC number be read if an IBAN number is found?
     */
    public final boolean getReadBIC() {
        return (flags & maskReadBIC) != 0;
    }

    public final void setReadBIC(boolean value) {
        // Clearing the bit first makes the addition act like OR. With flags 5, setReadBIC(true)
        // gives 4 + 1 = 5 and setReadBIC(false) gives 4.
        flags = (flags & ~maskReadBIC) + (value ? maskReadBIC : 0);
    }

    /**
     * Should the payment status (PAID, UNPAID) be read?
     */
    public final boolean getReadPaymentState() {
        return (flags & maskReadPaymentState) != 0;
    }

    public final void setReadPaymentState(boolean value) {
        flags = (flags & ~maskReadPaymentState) + (value ? maskReadPaymentState : 0);
    }

    /**
     * Should the currency be read?
     */
    public final boolean getReadCurrency$Dalrerex_SDK_DataExtraction_release() {
        return (flags & maskReadCurrency) != 0;
    }

    public final void setReadCurrency$Dalrerex_SDK_DataExtraction_release(boolean value) {
        flags = (flags & ~maskReadCurrency) + (value ? maskReadCurrency : 0);
    }

    /**
     * Should the SEPA creditor number be read?
     */
    public final boolean getReadSEPACreditor() {
        return (flags & maskReadSEPACreditor) != 0;
    }

    public final void setReadSEPACreditor(boolean value) {
        flags = (flags & ~maskReadSEPACreditor) + (value ? maskReadSEPACreditor : 0);
    }

}
