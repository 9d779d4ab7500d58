/*
 * Stand-in for core's TypefaceCompatBaseImpl style extractor lambda, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package adapters;

public class SelectorAdapter implements typefaces.StyleReader {
    public SelectorAdapter(int kind, Object owner) {
    }

    @Override
    public int weightOf(Object item) {
        return 400;
    }

    @Override
    public boolean isItalic(Object item) {
        return false;
    }
}
