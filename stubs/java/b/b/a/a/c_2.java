// Stands in for Fabric (io.fabric.sdk.android.Fabric, shrunk name b.b.a.a.c_2): k() is
// isInitialized, a(Context, kits...) is with; it only notes that it was initialised.
package b.b.a.a;

import android.content.Context;

public class c_2 {
    private static boolean initialized;

    public static boolean k() {
        return initialized;
    }

    public static void a(Context context, Object... kits) {
        initialized = true;
    }
}
