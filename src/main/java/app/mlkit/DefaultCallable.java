/*
 * A shared, stateless Callable whose call reads the MobileVisionBase logger field and returns
 * null.
 */
package app.mlkit;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import app.log.Logger;

import java.util.concurrent.Callable;

public final class DefaultCallable implements Callable {
    /**
     * One instance is reused, since the callable holds no state.
     */
    public static final DefaultCallable INSTANCE = new DefaultCallable();

    @Override
    public final Object call() {
        Logger logger = MobileVisionBase.M;
        return null;
    }
}
