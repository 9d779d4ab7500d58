package app.encoders;

import app.camera.FieldSpecBuilder;
import app.capture.CaptureUtils;
import app.serialization.Encoder;
import app.serialization.EncoderContext;
import app.serialization.FieldSpec;
import app.support.FieldSpecs;

public final class LanguageEventEncoder implements Encoder {

    public static final LanguageEventEncoder INSTANCE = new LanguageEventEncoder();
    static {
        // Tags 1 to 3 go to language, durationMs and errorCode in nesting order, innermost call
        // first.
        FieldSpecBuilder builder = FieldSpec.builder("language");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "durationMs"), "errorCode"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        EncoderContext context = (EncoderContext) o2;
        throw null;
    }

}
