/*
 * Exposes one shared ObjectEncoder and builds descriptors when the class loads, all with the
 * default number encoding. The innermost FieldSpecs call gets the errorCode builder with tag 1 and
 * durationMs. The next call adds tag 2 with subjectSegmenterOptions, and finish closes with tag 3.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.capture.CaptureUtils;
import app.support.FieldSpecs;

public final class SegmenterEventEncoder implements ObjectEncoder {

    public static final SegmenterEventEncoder INSTANCE = new SegmenterEventEncoder();
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "durationMs"), "subjectSegmenterOptions"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }

}
