package app.encoders;

import app.camera.FieldSpecBuilder;
import app.serialization.Encoder;
import app.serialization.EncoderContext;
import app.serialization.FieldSpec;
import app.support.FieldSpecs;

import java.io.IOException;

public final class ErrorCodeEncoder implements Encoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    public static final FieldSpec errorCodeDescriptor;

    static {
        FieldSpecBuilder builder = FieldSpec.builder("errorCode");
        // errorCode is written under tag 1 with the default number encoding.
        errorCodeDescriptor = FieldSpecs.build(1, NumberEncoding.DEFAULT, builder);
    }

    @Override
    public final void encode(Object event, Object encoderContext) throws IOException {
        // The casts throw ClassCastException unless given an ErrorCodeEvent and an EncoderContext.
        ErrorCodeEvent event0 = (ErrorCodeEvent) event;
        EncoderContext encoderContext0 = (EncoderContext) encoderContext;
        ErrorCode errorCode = event0.errorCode;
        encoderContext0.add(errorCodeDescriptor, errorCode);
    }

}
