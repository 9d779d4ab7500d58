/*
 * Exposes one shared ObjectEncoder, and when the class loads it builds field descriptors through
 * nested FieldSpecs calls with the default number encoding. The innermost call takes an errorCode
 * builder with tag 1 and the name imageInfo. The next calls add tag 2 with isColdCall and tag 3
 * with detectorOptions, and finish closes the chain with tag 4.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.capture.CaptureUtils;
import app.support.FieldSpecs;

public final class DetectorEventEncoder implements ObjectEncoder {

    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(4, encoding,
                FieldSpecs.next(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "imageInfo"), "isColdCall"),
                        "detectorOptions"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }

}
