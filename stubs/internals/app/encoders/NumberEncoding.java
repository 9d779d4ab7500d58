/*
 * Stand-in for ML Kit's internal copy of Protobuf.IntEncoding (firebase-encoders-proto), under the
 * name the SDK's build gave it; only the members that the copies in app/encoders call.
 * Compile-only: nothing runs it.
 */
package app.encoders;

public enum NumberEncoding {
    DEFAULT
}
