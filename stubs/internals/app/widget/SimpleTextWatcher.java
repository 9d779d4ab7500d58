package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Compile-only stand-in for Material's internal TextWatcherAdapter under the name the SDK's build
 * gave it, for the Material listener copied into app.docviewer.TextChangeWatcher: a TextWatcher
 * whose methods do nothing. No served artifact exposes it under this name.
 */
public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
