// Stands in for Twitter Kit's Result under its shrunk name l, whose field a is data.
package com.twitter.sdk.android.core;

public class l<T> extends Result<T> {
    public final T a;

    public l(T data) {
        super(data);
        this.a = data;
    }
}
