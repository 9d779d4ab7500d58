/*
 * Exposes one shared ObjectEncoder and builds descriptors when the class loads, using the default
 * number encoding. The innermost FieldSpecs call takes the logEventKey builder with tag 1 and
 * eventCount. The next call adds tag 2 with inferenceDurationStats, and finish closes with tag 3.
 */
package app.encoders;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.capture.CaptureUtils;
import app.support.FieldSpecs;

public final class EventCountEncoder implements ObjectEncoder {

    public static final EventCountEncoder INSTANCE = new EventCountEncoder();
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldSpecs.finish(3, encoding, FieldSpecs.next(2, encoding, FieldSpecs.next(1, encoding, builder, "eventCount"), "inferenceDurationStats"));
    }

    @Override
    public final void encode(Object any, Object o2) {
        CaptureUtils.assertNullObject(any);
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }

}
