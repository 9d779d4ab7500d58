/*
 * Creates a LiveDataHolder from a context, a client spec and an ordered set. The constructor's
 * InternalException is turned into CreationException, which callers must declare or handle.
 */
package app.factory;

import android.content.Context;

import app.capture.CreationException;
import app.capture.InternalException;
import app.core.ClientSpec;
import app.livedata.LiveDataHolder;

import java.util.LinkedHashSet;

public final class ClientFactory {
    public static LiveDataHolder create(Context context, ClientSpec connectConfig, LinkedHashSet linkedHashSet) throws CreationException {
        try {
            return new LiveDataHolder(context, connectConfig, linkedHashSet);
        } catch (InternalException e) {
            throw new CreationException(e);
        }
    }
}
