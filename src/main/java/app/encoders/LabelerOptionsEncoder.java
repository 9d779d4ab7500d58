/*
 * Exposes one shared ObjectEncoder and builds descriptors when the class loads, all with the
 * default number encoding. The innermost FieldSpecs call gets the maxLabels builder with tag 1 and
 * confidenceThreshold. The next call adds tag 2 with customLocalModelOptions, and finish closes
 * with tag 3.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.capture.CaptureUtils;
import app.support.FieldSpecs;

public final class LabelerOptionsEncoder implements ObjectEncoder {

    public static final LabelerOptionsEncoder INSTANCE = new LabelerOptionsEncoder();
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("maxLabels");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "confidenceThreshold"), "customLocalModelOptions"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }

}
