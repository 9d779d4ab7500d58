/*
 * Forwards edit-text changes to the owning ColorResolver's current icon delegate, both before and
 * after each edit.
 */
package app.docviewer;

import android.text.Editable;

import app.widget.SimpleTextWatcher;

public final class TextChangeWatcher extends SimpleTextWatcher {
    public final ColorResolver owner;

    public TextChangeWatcher(ColorResolver colorResolver) {
        super();
        this.owner = colorResolver;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The delegate is looked up on each call, so a later replacement of it is picked up.
        this.owner.getIconDelegate().afterEditTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.owner.getIconDelegate().beforeEditTextChanged();
    }
}
