package app.encoders;

import app.camera.FieldSpecBuilder;
import app.capture.CaptureUtils;
import app.serialization.Encoder;
import app.serialization.EncoderContext;
import app.serialization.FieldSpec;
import app.support.FieldSpecs;

public final class LabelerOptionsEncoder implements Encoder {

    public static final LabelerOptionsEncoder INSTANCE = new LabelerOptionsEncoder();
    static {
        // Tags 1 to 3 go to maxLabels, confidenceThreshold and customLocalModelOptions in nesting
        // order, innermost call first.
        FieldSpecBuilder builder = FieldSpec.builder("maxLabels");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "confidenceThreshold"), "customLocalModelOptions"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        EncoderContext context = (EncoderContext) o2;
        throw null;
    }

}
