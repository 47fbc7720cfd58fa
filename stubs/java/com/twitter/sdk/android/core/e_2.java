// Stands in for Twitter Kit's Callback under its shrunk name e_2: success and failure hand on to
// a(l) and a(s). The stand-ins always deliver l and s instances.
package com.twitter.sdk.android.core;

public abstract class e_2<T> extends Callback<T> {
    public abstract void a(l<T> result);

    public abstract void a(s exception);

    @Override
    public void success(Result<T> result) {
        a((l<T>) result);
    }

    @Override
    public void failure(TwitterException exception) {
        a((s) exception);
    }
}
