// Stands in for Fabric: with(Context, kits...) only notes that it was initialised.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Kits are not started here, unlike in Fabric.
     */
    public static void with(Context context, Object... kits) {
        initialized = true;
    }
}
