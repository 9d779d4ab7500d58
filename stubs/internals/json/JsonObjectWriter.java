/*
 * Stand-in for firebase-encoders' JsonValueObjectEncoderContext, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package json;

public class JsonObjectWriter {
    public final java.io.Writer writer;

    public JsonObjectWriter(java.io.Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNulls) {
        this.writer = writer;
    }

    public JsonObjectWriter add(Object value) {
        return this;
    }

    public void finish() {
    }
}
