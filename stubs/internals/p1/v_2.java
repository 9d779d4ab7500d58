/*
 * Stand-in for core's TypefaceCompatBaseImpl.StyleExtractor, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package p1;

public interface v_2 {
    int c0(Object fontInfo);

    boolean d0(Object fontInfo);
}
