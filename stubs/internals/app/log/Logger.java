/*
 * Stand-in for Play services' GmsLogger as ML Kit's MobileVisionBase holds it, under the name the
 * SDK's build gave it; app/mlkit/DefaultCallable only reads it. Compile-only: nothing runs it.
 */
package app.log;

public final class Logger {
}
