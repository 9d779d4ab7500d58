/*
 * Holds the settings of an onboarding screen and decides when to show it. The constructor creates
 * next, finish and skip buttons with localized titles and a ScanHintPopup, while buttonBack and
 * items start null. showOnDemand starts ActivityPhotoPaymentOnboarding only when items is
 * non-empty and the OnboardingShown flag in the default SharedPreferences is false, and then sets
 * the flag, so the screen appears once. reset clears that flag and, separately, ScanHintPopup's
 * flag, so either can show again. defaultItems offers six prepared entries, but it is never
 * assigned to items by this class.
 */
package de.dalrerex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.docutainsdkshowcase.R;
import de.dalrerex.sdk.ui.photopayment.ActivityPhotoPaymentOnboarding;

import java.io.Serializable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.List;

@Keep
public final class Onboarding implements Serializable {
    public static final Companion Companion = new Companion(null);

    /**
     * This list is static, so every instance shares it and it is not part of serialized state.
     * getDefaultItems hands out this same list, and a list made by listOf from an array cannot
     * grow or shrink.
     */
    private static final List<DalrerexListItem> defaultItems = CollectionsKt.listOf(new DalrerexListItem[]{
            new DalrerexListItem(R.drawable.photopayment_safe_hint,
                    R.string.scantip_0_title,
                    R.string.scantip_0_message),
            new DalrerexListItem(R.drawable.photopayment_light_hint,
                    R.string.scantip_1_title,
                    R.string.scantip_1_message),
            new DalrerexListItem(R.drawable.photopayment_flat_hint,
                    R.string.scantip_2_title,
                    R.string.scantip_2_message),
            new DalrerexListItem(R.drawable.photopayment_doc_detection_hint,
                    R.string.scantip_3_title,
                    R.string.scantip_3_message),
            new DalrerexListItem(R.drawable.photopayment_multidoc_hint,
                    R.string.scantip_4_title,
                    R.string.scantip_4_message),
            new DalrerexListItem(R.drawable.photopayment_check_hint,
                    R.string.scantip_5_title,
                    R.string.scantip_5_message)
    });
    /**
     * The constructor does not set this field, so it stays null until setButtonBack is called.
     */
    private DalrerexButton buttonBack;
    private DalrerexButton buttonFinish;
    private DalrerexButton buttonNext;
    private DalrerexButton buttonSkip;
    /**
     * Stays null until setItems is called; while it is null or empty, showOnDemand does nothing.
     */
    private List<DalrerexListItem> items;
    private ScanHintPopup scanHintPopup;
    /**
     * Every instance gets the same key, so reset on one instance clears the flag that showOnDemand
     * reads on another.
     */
    private final String ONBOARDING_SHOWN_KEY;

    /**
     * Needs DalrerexSDK's context to be ready. Button titles are resolved once here, so later
     * configuration changes do not update them.
     */
    public Onboarding() {
        this.buttonNext = new DalrerexButton();
        this.buttonFinish = new DalrerexButton();
        this.buttonSkip = new DalrerexButton();
        this.scanHintPopup = new ScanHintPopup();
        this.ONBOARDING_SHOWN_KEY = "OnboardingShown";

        this.buttonNext.setTitle(DalrerexSDK.INSTANCE.getContext().getString(R.string.next));
        this.buttonFinish.setTitle(DalrerexSDK.INSTANCE.getContext().getString(R.string.lets_go));
        this.buttonSkip.setTitle(DalrerexSDK.INSTANCE.getContext().getString(R.string.skip));
    }

    public static final List<DalrerexListItem> getDefaultItems() {
        return Companion.getDefaultItems();
    }

    @Keep
    public static final class Companion {
        public static void getDefaultItems$annotations() {
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; the static Companion field passes null.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final List<DalrerexListItem> getDefaultItems() {
            return defaultItems;
        }
    }

    public final DalrerexButton getButtonBack() {
        return this.buttonBack;
    }

    public final DalrerexButton getButtonFinish() {
        return this.buttonFinish;
    }

    public final DalrerexButton getButtonNext() {
        return this.buttonNext;
    }

    public final DalrerexButton getButtonSkip() {
        return this.buttonSkip;
    }

    public final List<DalrerexListItem> getItems() {
        return this.items;
    }

    public final ScanHintPopup getScanHintPopup() {
        return this.scanHintPopup;
    }

    public final void reset(boolean resetOnboarding, boolean resetEdgeDetectionHint) {
        // The SDK context and the activity in showOnDemand resolve to the same per-app default
        // preferences file, so both methods see one flag.
        Context context = DalrerexSDK.INSTANCE.getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // With both arguments false, apply still runs but commits no change.
        if (resetOnboarding) {
            editor.putBoolean(this.ONBOARDING_SHOWN_KEY, false);
        }
        if (resetEdgeDetectionHint) {
            editor.putBoolean(ScanHintPopup.Companion.getEdge_Detection_Hint_Key$Dalrerex_SDK_UI_release(), false);
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this call sees the new values.
        editor.apply();
    }

    public final void setButtonBack(DalrerexButton value) {
        this.buttonBack = value;
    }

    public final void setButtonFinish(DalrerexButton dalrerexButton) {
        this.buttonFinish = dalrerexButton;
    }

    public final void setButtonNext(DalrerexButton dalrerexButton) {
        this.buttonNext = dalrerexButton;
    }

    public final void setButtonSkip(DalrerexButton dalrerexButton) {
        this.buttonSkip = dalrerexButton;
    }

    public final void setItems(List<DalrerexListItem> value) {
        this.items = value;
    }

    public final void setScanHintPopup(ScanHintPopup value) {
        this.scanHintPopup = value;
    }

    public final void showOnDemand$Dalrerex_SDK_UI_release(ActivityDalrerex activity) {
        // The emptiness check comes first, so an empty list never sets the flag, and the screen
        // can still appear once items are given.
        if (this.items != null && !this.items.isEmpty()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            boolean onboardingShown = sharedPreferences.getBoolean(ONBOARDING_SHOWN_KEY, false);
            if (!onboardingShown) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(ONBOARDING_SHOWN_KEY, true);
                Intent intent = new Intent(activity, ActivityPhotoPaymentOnboarding.class);
                activity.startActivity(intent);
                // The flag is committed only after startActivity returns; if startActivity throws,
                // apply is skipped and the next call tries again.
                editor.apply();
            }
        }
    }
}
