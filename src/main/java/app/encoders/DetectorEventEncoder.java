package app.encoders;

import app.camera.FieldSpecBuilder;
import app.capture.CaptureUtils;
import app.serialization.Encoder;
import app.serialization.EncoderContext;
import app.serialization.FieldSpec;
import app.support.FieldSpecs;

public final class DetectorEventEncoder implements Encoder {

    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
    static {
        // The nested calls pair tags 1 to 4 with errorCode, imageInfo, isColdCall and
        // detectorOptions, innermost first; keep tags and names in step when adding fields.
        FieldSpecBuilder builder = FieldSpec.builder("errorCode");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(4, encoding,
                FieldSpecs.next(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "imageInfo"), "isColdCall"),
                        "detectorOptions"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        EncoderContext context = (EncoderContext) o2;
        throw null;
    }

}
