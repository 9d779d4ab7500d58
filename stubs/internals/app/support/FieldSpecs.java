/*
 * Stand-in for the outlined helpers of ML Kit's telemetry encoders that give a field builder its
 * protobuf tag and number encoding, under the name the SDK's build gave them; only the members that
 * the copies in app/encoders call. Compile-only: nothing runs it.
 */
package app.support;

import com.google.firebase.encoders.FieldDescriptor;

import app.encoders.NumberEncoding;

public final class FieldSpecs {
    public static FieldDescriptor build(int tag, NumberEncoding encoding, FieldDescriptor.Builder builder) {
        throw new UnsupportedOperationException();
    }

    public static FieldDescriptor.Builder next(int tag, NumberEncoding encoding,
            FieldDescriptor.Builder builder, String nextName) {
        throw new UnsupportedOperationException();
    }

    public static void finish(int tag, NumberEncoding encoding, FieldDescriptor.Builder builder) {
        throw new UnsupportedOperationException();
    }
}
