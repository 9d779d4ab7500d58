/*
 * Serializable set of scanner options: capture source, page limit, filter, UI appearance, and
 * nested text, button, color, page-edit and onboarding settings. Most members are plain getters
 * and setters over private fields. Auto-capture and the default scan filter also push their value
 * into process-wide singletons, so the instance that set them last decides what those singletons
 * hold. Nested configuration objects are returned by reference, so changing what a getter returns
 * changes this configuration.
 */
package de.dalrerex.sdk.ui;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;

import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.sylatro.SylaTro;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import app.scan2.CaptureManager;

@Keep
public class BaseScannerConfiguration implements Serializable {
    private boolean allowCaptureModeSetting;

    /**
     * These underscore-named fields back the two properties whose setters also write outside this
     * object.
     */
    private boolean _autoCapture = true;
    private ScanFilter _defaultScanFilter = ScanFilter.ILLUSTRATION;
    private PageEditConfiguration pageEditConfig = new PageEditConfiguration();
    /**
     * Stays null unless set. The same holds for statusBarAppearance and sylaTro.
     */
    private NavigationBarAppearance navigationBarAppearance;
    /**
     * Holds a style resource id; it starts as the SDK default theme.
     */
    private int theme = R.style.DalrerexSDK_Theme_Default;
    private StatusBarAppearance statusBarAppearance;
    private ColorConfiguration colorConfig = new ColorConfiguration();
    private Source source;
    /**
     * Starts as an empty list, not null.
     */
    private List<? extends File> sourceImages;
    private boolean autoCrop;
    private boolean vibrateOnCapture;
    private SylaTro sylaTro;
    private boolean multiPage;
    private boolean confirmPages;
    private boolean preCaptureFocus;
    private TextConfiguration textConfig;
    private ButtonConfiguration buttonConfig;
    private boolean allowPageEditing;
    private int maxNumberPages;
    private Onboarding onboarding;

    {
        // This initializer block runs with the field initializers, in text order, before the
        // constructor body. Fields set in neither place keep Java defaults:
        // allowCaptureModeSetting, confirmPages and vibrateOnCapture start false, and the three
        // appearance fields start null.
        source = Source.CAMERA;

        this.sourceImages = CollectionsKt.emptyList();

        this.autoCrop = true;
        this.multiPage = true;
        this.preCaptureFocus = true;

        this.textConfig = new TextConfiguration();

        this.buttonConfig = new ButtonConfiguration();

        this.allowPageEditing = true;

        this.maxNumberPages = -1;

        this.onboarding = new Onboarding();
    }

    public BaseScannerConfiguration() {
        // The constructor repeats the field defaults through the setters so DeviceConfig and
        // CaptureManager are updated too. Creating any new configuration therefore resets those
        // global values to auto-capture on and the illustration filter. Java deserialization does
        // not run this constructor, so a deserialized instance does not push its values to them.
        setAutoCapture(true);
        setDefaultScanFilter(ScanFilter.ILLUSTRATION);
    }


    public final boolean getAllowCaptureModeSetting() {
        return allowCaptureModeSetting;
    }

    public final boolean getAllowPageEditing() {
        return allowPageEditing;
    }

    public final boolean getAutoCapture() {
        return this._autoCapture;
    }

    public final boolean getAutoCrop() {
        return autoCrop;
    }

    public final ButtonConfiguration getButtonConfig() {
        return buttonConfig;
    }

    public final ColorConfiguration getColorConfig() {
        return colorConfig;
    }

    public final boolean getConfirmPages() {
        return confirmPages;
    }

    public final ScanFilter getDefaultScanFilter() {
        return this._defaultScanFilter;
    }

    public final int getMaxNumberPages$Dalrerex_SDK_UI_release() {
        return maxNumberPages;
    }

    public final boolean getMultiPage() {
        return multiPage;
    }

    public final NavigationBarAppearance getNavigationBarAppearance() {
        return navigationBarAppearance;
    }

    public final Onboarding getOnboarding() {
        return onboarding;
    }

    public final PageEditConfiguration getPageEditConfig() {
        return pageEditConfig;
    }

    public final boolean getPreCaptureFocus() {
        return preCaptureFocus;
    }

    public final SylaTro getSylaTro() {
        return sylaTro;
    }

    public final Source getSource() {
        return source;
    }

    /**
     * Unchecked cast of the stored list; it returns the same list object that was set.
     */
    public final List<File> getSourceImages() {
        return (List<File>) sourceImages;
    }

    public final StatusBarAppearance getStatusBarAppearance() {
        return statusBarAppearance;
    }

    public final TextConfiguration getTextConfig() {
        return textConfig;
    }

    public final int getTheme() {
        return theme;
    }

    public final boolean getVibrateOnCapture() {
        return vibrateOnCapture;
    }

    public final void setAllowCaptureModeSetting(boolean allowCaptureModeSetting) {
        this.allowCaptureModeSetting = allowCaptureModeSetting;
    }

    public final void setAllowPageEditing(boolean allowPageEditing) {
        this.allowPageEditing = allowPageEditing;
    }

    public final void setAutoCapture(boolean autoCapture) {
        this._autoCapture = autoCapture;
        // Also writes the value into the DeviceConfig singleton, which all instances share; the
        // last call from any instance wins.
        DeviceConfig.INSTANCE.setBAutomatischAusloesen(autoCapture);
    }

    public final void setAutoCrop(boolean autoCrop) {
        this.autoCrop = autoCrop;
    }

    public final void setButtonConfig(ButtonConfiguration buttonConfiguration) {
        this.buttonConfig = buttonConfiguration;
    }

    public final void setColorConfig(ColorConfiguration colorConfiguration) {
        this.colorConfig = colorConfiguration;
    }

    public final void setConfirmPages(boolean confirmPages) {
        this.confirmPages = confirmPages;
    }

    /**
     * Like setAutoCapture, this also forwards the filter's value() to the CaptureManager
     * singleton, so the filter set last on any instance is the one held there.
     */
    public final void setDefaultScanFilter(ScanFilter scanFilter) {
        this._defaultScanFilter = scanFilter;
        // A null scanFilter throws here, after _defaultScanFilter has already been set to null.
        CaptureManager.INSTANCE.setIllustrationFilter(scanFilter.value());
    }

    public final void setMaxNumberPages$Dalrerex_SDK_UI_release(int maxNumberPages) {
        this.maxNumberPages = maxNumberPages;
    }

    public final void setMultiPage(boolean multiPage) {
        this.multiPage = multiPage;
    }

    public final void setNavigationBarAppearance(NavigationBarAppearance navigationBarAppearance) {
        this.navigationBarAppearance = navigationBarAppearance;
    }

    public final void setOnboarding(Onboarding onboarding) {
        this.onboarding = onboarding;
    }

    public final void setPageEditConfig(PageEditConfiguration pageEditConfiguration) {
        this.pageEditConfig = pageEditConfiguration;
    }

    public final void setPreCaptureFocus(boolean preCaptureFocus) {
        this.preCaptureFocus = preCaptureFocus;
    }

    public final void setSylaTro(SylaTro sylaTro) {
        this.sylaTro = sylaTro;
    }

    public final void setSource(Source source) {
        this.source = source;
    }

    public final void setSourceImages(List<? extends File> list) {
        // Stores the reference without copying, so later changes to the caller's list show through
        // getSourceImages.
        this.sourceImages = list;
    }

    public final void setStatusBarAppearance(StatusBarAppearance statusBarAppearance) {
        this.statusBarAppearance = statusBarAppearance;
    }

    public final void setTextConfig(TextConfiguration textConfiguration) {
        this.textConfig = textConfiguration;
    }

    public final void setTheme(int theme) {
        this.theme = theme;
    }

    public final void setVibrateOnCapture(boolean vibrateOnCapture) {
        this.vibrateOnCapture = vibrateOnCapture;
    }
}
