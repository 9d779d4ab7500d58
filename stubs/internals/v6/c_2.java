package v6;

import android.os.Handler;

/**
 * Compile-only stand-in for kotlinx-coroutines-android's internal HandlerContext under its R8
 * name, for the library lambda copied into app.scan2.ViewPostLambda (kind 1): only the handler
 * field that the copy reads. No served artifact exposes it.
 */
public final class c_2 {
    public Handler K;
}
