/*
 * Stand-in for Firebase's inject.Provider, under the name the SDK's build gave it; the method that
 * app/encoders/CompatHelper implements. Compile-only: nothing runs it.
 */
package app.inject;

public interface InstanceSupplier {
    Object get();
}
