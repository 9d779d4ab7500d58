package app.encoders;

import app.camera.FieldSpecBuilder;
import app.capture.CaptureUtils;
import app.serialization.Encoder;
import app.serialization.EncoderContext;
import app.serialization.FieldSpec;
import app.support.FieldSpecs;

public final class TranslationEventEncoder implements Encoder {

    public static final TranslationEventEncoder INSTANCE = new TranslationEventEncoder();
    static {
        // Tags 1 and 2 go to sourceLanguage and targetLanguage in nesting order, innermost call
        // first.
        FieldSpecBuilder builder = FieldSpec.builder("sourceLanguage");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(2, encoding, FieldSpecs.next(1, encoding, builder, "targetLanguage"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        EncoderContext context = (EncoderContext) o2;
        throw null;
    }

}
