package app.encoders;

import app.camera.FieldSpecBuilder;
import app.capture.CaptureUtils;
import app.serialization.Encoder;
import app.serialization.EncoderContext;
import app.serialization.FieldSpec;
import app.support.FieldSpecs;

public final class OptionsEventEncoder implements Encoder {

    public static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();
    static {
        // Tags 1 and 2 go to options and errorCode in nesting order, innermost call first; keep
        // them in step.
        FieldSpecBuilder builder = FieldSpec.builder("options");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(2, encoding, FieldSpecs.next(1, encoding, builder, "errorCode"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        EncoderContext context = (EncoderContext) o2;
        throw null;
    }

}
