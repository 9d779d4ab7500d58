/*
 * Holds the text and image of a hint popup and shows the popup on request. The constructor fills
 * title, message, close-button text and imageSource (a drawable resource id) from SDK resources,
 * and the setters replace them. showOnDemand passes the activity and this object to
 * ShowEdgeDetectionHint in a coroutine and returns its Job. Onboarding.reset writes false under
 * the preference key that this class exposes.
 */
package de.dalrerex.sdk.ui;

import android.app.Activity;

import androidx.annotation.Keep;

import de.dalrerex.sdk.DalrerexSDK;
import de.dalrerex.sdk.docutainsdkshowcase.R;

import java.io.Serializable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

@Keep
public final class ScanHintPopup implements Serializable {
    public final static Companion Companion = new Companion(null);
    /**
     * Package-private; other code reads it through the Companion getter or the static getter.
     */
    static final String edge_Detection_Hint_Key = "EdgeDetectionExplanationShown";
    private String title;
    private String message;
    private String closeButton;
    private int imageSource;

    @Keep
    public static final class Companion {
        public static void getEdge_Detection_Hint_Key$Dalrerex_SDK_UI_release$annotations() {
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getEdge_Detection_Hint_Key$Dalrerex_SDK_UI_release() {
            return edge_Detection_Hint_Key;
        }

    }

    public static final String getEdge_Detection_Hint_Key$Dalrerex_SDK_UI_release() {
        return Companion.getEdge_Detection_Hint_Key$Dalrerex_SDK_UI_release();
    }

    public final String getCloseButton() {
        return this.closeButton;
    }

    public final int getImageSource() {
        return this.imageSource;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Job showOnDemand(Activity activity) {
        // GlobalScope ties the job to no lifecycle, and because neither the scope nor the context
        // names a dispatcher, the coroutine starts on Dispatchers.Default. It runs until it
        // finishes or until the returned Job is cancelled.
        return BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowEdgeDetectionHint(activity, this, null));
    }

    public final void setCloseButton(String value) {
        this.closeButton = value;
    }

    public final void setImageSource(int value) {
        this.imageSource = value;
    }

    public final void setMessage(String value) {
       this.message = value;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    /**
     * Needs DalrerexSDK's context to be ready. The setters override these defaults afterwards.
     */
    public ScanHintPopup() {
        DalrerexSDK dalrerexSDK = DalrerexSDK.INSTANCE;
        this.title = dalrerexSDK.getContext().getString(R.string.document_detection_hint_title);
        this.message = dalrerexSDK.getContext().getString(R.string.document_detection_hint_message);
        this.closeButton = dalrerexSDK.getContext().getString(R.string.allright);
        this.imageSource = R.drawable.hint_edge_detection;

    }


}
