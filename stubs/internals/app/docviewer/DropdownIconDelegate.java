package app.docviewer;

import android.widget.AutoCompleteTextView;

/**
 * Compile-only stand-in for Material's package-private DropdownMenuEndIconDelegate under the name
 * the SDK's build gave it, for the Material lambdas copied into app.docviewer.UiTask (kind 0) and
 * app.docviewer.FocusTouchListener (kind 0): only the members those copies use. No served
 * artifact exposes them.
 */
public class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean popupDirty;
    public long popupActivatedAt;

    public void setIconChecked(boolean checked) {
    }

    public void showHideDropdown() {
    }
}
