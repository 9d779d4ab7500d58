/*
 * Stand-in for ML Kit's MobileVisionBase internals (ML Kit is not served here), under the name the SDK's build gave it: tasks.WrappedTask
 * and app.mlkit.DefaultCallable (its logger field M), copies that nothing starts, use it. Compile-only, with just the members those copies use.
 */
package com.google.mlkit.vision.common.internal;

public class MobileVisionBase {
    public static app.log.Logger M;
    public Detector detectorTask;

    public interface Detector {
        text.Text run(image.InputImage image) throws errors.MlKitException;
    }
}
