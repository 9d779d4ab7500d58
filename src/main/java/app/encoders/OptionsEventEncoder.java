/*
 * Exposes one shared ObjectEncoder and builds descriptors when the class loads, with the default
 * number encoding. One FieldSpecs.next call pairs the options builder with tag 1 and errorCode,
 * and finish then closes the chain at tag 2.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.capture.CaptureUtils;
import app.support.FieldSpecs;

public final class OptionsEventEncoder implements ObjectEncoder {

    public static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(2, encoding, FieldSpecs.next(1, encoding, builder, "errorCode"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }

}
