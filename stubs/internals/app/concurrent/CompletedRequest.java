/*
 * Stand-in for Guava's ListenableFuture as app/encoders/CompatHelper names it, under the name the
 * SDK's build gave it. Compile-only: nothing runs it.
 */
package app.concurrent;

public interface CompletedRequest {
}
