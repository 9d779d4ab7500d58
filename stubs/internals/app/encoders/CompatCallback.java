/*
 * Stand-in for an unidentified library callback with an (int, Object) method, under the name the
 * SDK's build gave it; the method that app/encoders/CompatHelper implements. Compile-only: nothing
 * runs it.
 */
package app.encoders;

public interface CompatCallback {
    void setValue(int code, Object value);
}
