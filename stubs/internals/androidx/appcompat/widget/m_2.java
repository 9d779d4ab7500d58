/*
 * Stand-in for appcompat's ActionMenuPresenter, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.appcompat.widget;

public class m_2 {
    public Object K;
    public menu.PresenterCallback M;

    public boolean i() {
        return false;
    }
}
