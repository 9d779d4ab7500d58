/*
 * Stand-in for a generated protobuf-lite message, an internal class of ML Kit's bundled text
 * recognition, under the name the SDK's build gave it (the served artifact names its classes
 * otherwise); only the members that the copies in text/proto call. Compile-only: nothing runs it.
 */
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public final class t4_2 {
}
