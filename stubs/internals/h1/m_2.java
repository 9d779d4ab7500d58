/*
 * Stand-in for core's ContentInfoCompat.Compat, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package h1;

public interface m_2 {
    android.view.ContentInfo z();

    android.content.ClipData f();

    int I();

    int p();
}
