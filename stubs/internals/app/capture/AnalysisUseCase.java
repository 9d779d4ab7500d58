/*
 * Stand-in for CameraX's ImageAnalysis internals, under the name the SDK's build gave it: app.ui.AppDelegate's merged library classes, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package app.capture;

public class AnalysisUseCase {
}
