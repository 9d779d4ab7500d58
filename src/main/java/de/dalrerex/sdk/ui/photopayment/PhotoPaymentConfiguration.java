/*
 * Sets up the defaults for a payment-scanning flow: scan and edit page titles, a delete icon, the
 * allowed page-edit actions, capture behaviour, scan tips, onboarding items, and a payment
 * analysis setup that also reads BIC and SEPA creditor data. Everything is set in the constructor
 * on top of the base scanner configuration. Callers can then replace the analysis and empty-result
 * settings through the setters.
 */
package de.dalrerex.sdk.ui.photopayment;

import androidx.annotation.Keep;

import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.BaseScannerConfiguration;
import de.dalrerex.sdk.ui.EmptyResultScreen;
import de.dalrerex.sdk.ui.Onboarding;
import de.dalrerex.sdk.ui.Source;
import de.dalrerex.sdk.ui.TextConfiguration;
import de.dalrerex.sdk.ui.sylatro.SylaTro;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PhotoPaymentConfiguration extends BaseScannerConfiguration {
    private PaymentAnalyzeConfiguration analyzeConfig;
    private EmptyResultScreen emptyResultScreen;

    public PhotoPaymentConfiguration() {
        TextConfiguration textConfig = getTextConfig();
        // Titles are resolved through the SDK's context when the configuration is constructed, so
        // that context must already be available.
        DalrerexSDK sdk = DalrerexSDK.INSTANCE;
        textConfig.setTextTitleScanPage(sdk.getContext().getString(R.string.scan_invoice));
        getTextConfig().setTextTitleEditPage(sdk.getContext().getString(R.string.page_overview));
        getButtonConfig().getButtonEditDelete().setIcon(R.drawable.baseline_delete_outline_24);
        // Pages may be retaken or added, but filtering, rotation and reordering are turned off.
        getPageEditConfig().setAllowPageRetake(true);
        getPageEditConfig().setAllowPageFilter(false);
        getPageEditConfig().setAllowPageRotation(false);
        getPageEditConfig().setAllowPageArrangement(false);
        getPageEditConfig().setAllowPageAdd(true);
        // Created here, before the setReadBIC and setReadSEPACreditor calls further down that use
        // it.
        this.analyzeConfig = new PaymentAnalyzeConfiguration();
        setAutoCrop(false);
        setVibrateOnCapture(true);
        setSource(Source.CAMERA_IMPORT);
        // Scan tips are set just above, so the following getSylaTro call is non-null.
        setSylaTro(new SylaTro());
        SylaTro sylaTro = getSylaTro();
        Intrinsics.checkNotNull(sylaTro);
        sylaTro.setItems(SylaTro.Companion.getDefaultItems());
        Onboarding onboarding = getOnboarding();
        // Throws if the base configuration supplies no onboarding object.
        Intrinsics.checkNotNull(onboarding);
        onboarding.setItems(Onboarding.Companion.getDefaultItems());
        this.analyzeConfig.setReadBIC(true);
        this.analyzeConfig.setReadSEPACreditor(true);
        this.emptyResultScreen = new EmptyResultScreen();
    }

    public final PaymentAnalyzeConfiguration getAnalyzeConfig() {
        return this.analyzeConfig;
    }

    public final EmptyResultScreen getEmptyResultScreen() {
        return this.emptyResultScreen;
    }

    public final void setAnalyzeConfig(PaymentAnalyzeConfiguration paymentAnalyzeConfiguration) {
        Intrinsics.checkNotNullParameter(paymentAnalyzeConfiguration, "<set-?>");
        this.analyzeConfig = paymentAnalyzeConfiguration;
    }

    /**
     * Unlike setAnalyzeConfig, this setter accepts null.
     */
    public final void setEmptyResultScreen(EmptyResultScreen emptyResultScreen) {
        this.emptyResultScreen = emptyResultScreen;
    }
}
