// Stands in for the Facebook SDK (FacebookSdk, shrunk name com.facebook.i): a(Context) is
// sdkInitialize, which does nothing here.
package com.facebook;

import android.content.Context;

public class i {
    public static void a(Context context) {
    }
}
