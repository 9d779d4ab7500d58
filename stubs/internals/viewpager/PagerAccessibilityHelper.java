/*
 * Stand-in for viewpager2's PageAwareAccessibilityProvider, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package viewpager;

public class PagerAccessibilityHelper {
    public ViewPager2 pager;
}
