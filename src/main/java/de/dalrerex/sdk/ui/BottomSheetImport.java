package de.dalrerex.sdk.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s0_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import bottomsheet.BottomSheetFragment;

import de.dalrerex.sdk.docutainsdkshowcase.R;

import markers.DefaultMarker;

import app.scan2.ImportButtonClickListener;

/**
 * A bottom sheet offering image or PDF import. On dismiss it reports the chosen option to the
 * parent fragment manager as a fragment result.
 */
public final class BottomSheetImport extends BottomSheetFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * This is the key delivered when the sheet is dismissed without a choice.
     */
    public String selectedOption = "NOTHING_CLICKED";

    @Keep
    public static final class Companion {
        public Companion(DefaultMarker defaultMarker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        new Companion((DefaultMarker) null);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The option string is the result key and the bundle is always empty. Listeners can tell
        // the choices apart only by key.
        String str = this.selectedOption;
        Bundle bundle = Bundle.EMPTY;
        FragmentManager parentFragmentManager = getParentFragmentManager();
        // Deliver the selected option as fragment result, or keep it until a listener is started
        s0_2 resultListener = (s0_2) parentFragmentManager.mResultListeners.get(str);
        if (resultListener != null) {
            Lifecycle.State state = Lifecycle.State.STARTED;
            // A listener receives the result at once only if its lifecycle is at least STARTED.
            // Otherwise the result is stored and replaces any earlier one under the same key.
            if (((LifecycleRegistry) resultListener.I).c.isAtLeast(state)) {
                resultListener.b(str, bundle);
            } else {
                parentFragmentManager.mResults.put(str, bundle);
            }
        } else {
            parentFragmentManager.mResults.put(str, bundle);
        }
        // Level 2 is Log.VERBOSE.
        if (FragmentManager.isLoggingEnabled(2)) {
            StringBuilder s = new StringBuilder();

            s.append("Setting fragment result with key ");
            s.append(str);
            s.append(" and result ");
            s.append(bundle);

            Log.v("FragmentManager", s.toString());
        }
        // The result is set before the base class completes the dismissal.
        super.onDismiss(dialogInterface);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.bottom_sheet_import, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The image view id comes from the subsampling view library's R class. The indexes 0 and 1
        // tell the shared listener type which choice was made.
        TextView textView = (TextView) view.findViewById(com.davemorrissey.labs.subscaleview.R.id.image);
        textView.setOnClickListener(new ImportButtonClickListener(this, 0));
        TextView textView2 = (TextView) view.findViewById(R.id.pdf);
        textView2.setOnClickListener(new ImportButtonClickListener(this, 1));
    }
}
