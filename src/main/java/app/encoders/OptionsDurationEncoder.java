/*
 * Exposes one shared ObjectEncoder and builds descriptors when the class loads, all with the
 * default number encoding. The innermost FieldSpecs call gets the options builder with tag 1 and
 * errorCode. The next call adds tag 2 with durationMs, and finish closes with tag 3.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.capture.CaptureUtils;
import app.support.FieldSpecs;

public final class OptionsDurationEncoder implements ObjectEncoder {

    public static final OptionsDurationEncoder INSTANCE = new OptionsDurationEncoder();
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "errorCode"), "durationMs"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }

}
