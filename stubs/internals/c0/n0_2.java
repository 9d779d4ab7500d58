/*
 * Stand-in for CameraX's Config, under the name the SDK's build gave it: app.wrapper.CompatWrapper's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package c0;

public interface n0_2 {
    java.util.Set O(c_2 option);

    boolean A(c_2 option);

    m0_2 w(c_2 option);

    Object E(c_2 option);

    Object o(c_2 option, m0_2 priority);

    Object x(c_2 option, Object defaultValue);

    java.util.Set i();
}
