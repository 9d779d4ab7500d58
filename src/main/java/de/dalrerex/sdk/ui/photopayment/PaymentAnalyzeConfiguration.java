package de.dalrerex.sdk.ui.photopayment;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * What the analysis of a photo payment reads beside the IBAN and the amount. It travels inside
 * the scanner's intent, so it is Serializable.
 */
@Keep
public final class PaymentAnalyzeConfiguration implements Serializable {
    private boolean readBIC;
    private boolean readSEPACreditor;

    /**
     * Should the BIC number be read if an IBAN number is found?
     */
    public final boolean getReadBIC() {
        return readBIC;
    }

    public final void setReadBIC(boolean value) {
        readBIC = value;
    }

    /**
     * Should the SEPA creditor number be read?
     */
    public final boolean getReadSEPACreditor() {
        return readSEPACreditor;
    }

    public final void setReadSEPACreditor(boolean value) {
        readSEPACreditor = value;
    }
}
