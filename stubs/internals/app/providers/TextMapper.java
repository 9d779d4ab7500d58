/*
 * Stand-in for an unidentified library mapping interface (ML Kit text to string), under the name the
 * SDK's build gave it; the method that app/encoders/CompatHelper implements. Compile-only: nothing
 * runs it.
 */
package app.providers;

public interface TextMapper {
    Object mapText(Object value);
}
