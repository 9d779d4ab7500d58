/*
 * Moves the owning ColorResolver's text watcher and focus hook from its old edit text to the one
 * held by a TextInputLayout, then lets the icon delegate attach to it.
 */
package app.docviewer;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextLayoutBinder {
    public final ColorResolver owner;

    public TextLayoutBinder(ColorResolver colorResolver) {
        this.owner = colorResolver;
    }

    public final void bindLayout(TextInputLayout textInputLayout) {
        ColorResolver colorResolver = this.owner;
        // Rebinding the same field would add the watcher a second time, so it returns early.
        if (colorResolver.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = colorResolver.editText;
        TextChangeWatcher textChangeWatcher = colorResolver.textWatcher;
        if (textView != null) {
            textView.removeTextChangedListener(textChangeWatcher);
            // Clears the focus listener only when it is the delegate's own, leaving any other
            // listener in place.
            if (colorResolver.editText.getOnFocusChangeListener() == colorResolver.getIconDelegate().getFocusListener()) {
                colorResolver.editText.setOnFocusChangeListener(null);
            }
        }
        colorResolver.editText = textInputLayout.getEditText();
        if (colorResolver.editText != null) {
            colorResolver.editText.addTextChangedListener(textChangeWatcher);
        }
        // Runs even when the layout has no edit text, so the delegate is handed null in that case.
        colorResolver.getIconDelegate().onEditTextAttached(colorResolver.editText);
        colorResolver.setUpIconDelegate(colorResolver.getIconDelegate());
    }
}
