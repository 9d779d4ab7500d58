/*
 * Bottom sheet offering two import choices, image and PDF, that reports the outcome to the parent
 * fragment manager when it closes. Each option gets a click listener created with this sheet and
 * an index. onDismiss then publishes selectedOption as the fragment result key with an empty
 * bundle. The choice therefore travels in the key, not in the result data.
 */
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.dalrerex.sdk.docutainsdkshowcase.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.scan2.ImportButtonClickListener;

public final class BottomSheetImport extends BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The result key used if nothing changes it before dismissal, so a sheet closed without a
     * choice is reported under this key.
     */
    public String selectedOption = "NOTHING_CLICKED";

    @Keep
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Read at dismissal, so whatever selectedOption holds at that moment is the key under
        // which the empty result is delivered.
        String resultKey = this.selectedOption;
        Bundle bundle = Bundle.EMPTY;
        FragmentManager parentFragmentManager = getParentFragmentManager();
        // Deliver the selected option as fragment result, or keep it until a listener is started
        parentFragmentManager.setFragmentResult(resultKey, bundle);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            StringBuilder s = new StringBuilder();

            s.append("Setting fragment result with key ");
            s.append(resultKey);
            s.append(" and result ");
            s.append(bundle);

            Log.v("FragmentManager", s.toString());
        }
        // The result is set before super.onDismiss, so it is already stored with the parent
        // manager when the dialog's own dismissal handling runs.
        super.onDismiss(dialogInterface);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return getLayoutInflater().inflate(R.layout.bottom_sheet_import, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The indexes 0 and 1
        // tell the shared listener type which choice was made.
        TextView imageOption = view.findViewById(R.id.image);
        imageOption.setOnClickListener(new ImportButtonClickListener(this, 0));
        TextView pdfOption = view.findViewById(R.id.pdf);
        pdfOption.setOnClickListener(new ImportButtonClickListener(this, 1));
    }
}
