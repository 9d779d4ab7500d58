/*
 * Stand-in for viewpager2's ViewPager2 internals (its scroll flag and smooth-scroll call), under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package viewpager;

public class ViewPager2 extends android.view.View {
    public boolean c0;

    public ViewPager2(android.content.Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return 0;
    }

    public void b(int item) {
    }
}
