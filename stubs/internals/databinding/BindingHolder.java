/*
 * Stand-in for several library builders and value holders the build merged into one class, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package databinding;

public class BindingHolder {
    public Object first;
    public Object second;
    public Object third;

    public BindingHolder(int kind) {
    }

    public BindingHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Object build() {
        return this;
    }
}
