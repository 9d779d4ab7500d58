/*
 * Stand-in for protobuf-lite's RawMessageInfo as ML Kit's bundled text recognition shades it, under
 * the name the SDK's build gave it (the served artifact names its classes otherwise); only the
 * members that the copies in text/proto call. Compile-only: nothing runs it.
 */
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class yj {
    public yj(vi defaultInstance, String info, Object[] objects) {
        throw new UnsupportedOperationException();
    }
}
