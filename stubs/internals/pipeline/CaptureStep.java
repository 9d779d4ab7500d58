/*
 * Stand-in for an internal type that the outlined helpers of app/capture/CaptureUtils name (the
 * library is not identified), under the name the SDK's build gave it; only the members CaptureUtils
 * calls. Compile-only: nothing runs it.
 */
package pipeline;

public final class CaptureStep {
}
