package app.mlkit;

import app.log.Logger;

public final class MLKitConstants {
    public static final MLKitConstants instance = new MLKitConstants();
    /**
     * Shared logger. The instance itself holds no state.
     */
    public static final Logger logger = new Logger("MLKitImageUtils");
}
