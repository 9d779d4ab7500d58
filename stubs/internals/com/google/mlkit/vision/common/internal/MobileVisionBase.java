/*
 * Stand-in for ML Kit's MobileVisionBase internals (ML Kit is not served here), under the name the SDK's build gave it: tasks.WrappedTask, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package com.google.mlkit.vision.common.internal;

public class MobileVisionBase {
    public Detector detectorTask;

    public interface Detector {
        text.Text run(image.InputImage image) throws errors.MlKitException;
    }
}
