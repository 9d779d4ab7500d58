/*
 * Stand-in for an internal error code class of ML Kit's telemetry, under the name the SDK's build
 * gave it; only the members that the copies in app/encoders call. Compile-only: nothing runs it.
 */
package app.encoders;

public final class ErrorCode {
}
