/*
 * Stand-in for an unidentified library class that app/encoders/CompatHelper creates with an int,
 * under the name the SDK's build gave it. Compile-only: nothing runs it.
 */
package app.defaults;

public final class DefaultInstance {
    public DefaultInstance(int kind) {
        throw new UnsupportedOperationException();
    }
}
