package app.docviewer;

import android.view.View;
import android.widget.EditText;

/**
 * Compile-only stand-in for Material's package-private EndCompoundLayout under the name the SDK's
 * build gave it, for the Material listeners copied into app.docviewer.TextChangeWatcher and
 * TextLayoutBinder: only the members those copies use. No served artifact exposes them.
 */
public class ColorResolver {
    public EditText editText;
    public TextChangeWatcher textWatcher;

    public EndIconDelegate getIconDelegate() {
        return null;
    }

    public void setUpIconDelegate(EndIconDelegate delegate) {
    }

    /**
     * Stand-in for Material's EndIconDelegate: the calls the copies make on it.
     */
    public static class EndIconDelegate {
        public void afterEditTextChanged() {
        }

        public void beforeEditTextChanged() {
        }

        public View.OnFocusChangeListener getFocusListener() {
            return null;
        }

        public void onEditTextAttached(EditText editText) {
        }
    }
}
