/*
 * Exposes one shared ObjectEncoder and builds descriptors when the class loads, with the default
 * number encoding. A single FieldSpecs.next call gets the sourceLanguage builder with tag 1 and
 * targetLanguage, and finish closes the chain with tag 2.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.capture.CaptureUtils;
import app.support.FieldSpecs;

public final class TranslationEventEncoder implements ObjectEncoder {

    public static final TranslationEventEncoder INSTANCE = new TranslationEventEncoder();
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("sourceLanguage");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(2, encoding, FieldSpecs.next(1, encoding, builder, "targetLanguage"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }

}
