/*
 * Stand-in for ML Kit's Text.Line (ML Kit is not served), under the name the SDK's build gave it;
 * only the field that app/encoders/CompatHelper reads. Compile-only: nothing runs it.
 */
package app.text;

public final class Line {
    public String text;
}
