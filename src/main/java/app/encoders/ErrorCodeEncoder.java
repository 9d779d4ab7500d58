/*
 * Encodes an ErrorCodeEvent by writing its errorCode under a single field descriptor. That
 * descriptor uses tag 1 with the default number encoding, is built once when the class loads, and
 * is shared by the single INSTANCE.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.support.FieldSpecs;

import java.io.IOException;

public final class ErrorCodeEncoder implements ObjectEncoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldDescriptor errorCodeDescriptor;

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        errorCodeDescriptor = FieldSpecs.build(1, NumberEncoding.DEFAULT, builder);
    }

    /**
     * Both arguments are cast, so an event or context of another type throws ClassCastException.
     */
    @Override
    public final void encode(Object event, Object encoderContext) throws IOException {
        ErrorCodeEvent event0 = (ErrorCodeEvent) event;
        ObjectEncoderContext encoderContext0 = (ObjectEncoderContext) encoderContext;
        ErrorCode errorCode = event0.errorCode;
        encoderContext0.add(errorCodeDescriptor, errorCode);
    }

}
