// Stands in for Twitter Kit's TimelineDelegate (shrunk name internal.g_2): holds the items of a
// timeline's first page, loaded by a(Callback) (refresh), and tells its observers of each change.
package com.twitter.sdk.android.tweetui.internal;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.tweetui.s;

import java.util.ArrayList;
import java.util.List;

public class g_2<T extends com.twitter.sdk.android.core.a.g_2> {
    private static final int PAGE_SIZE = 30;
    private final s<T> timeline;
    private final DataSetObservable observable = new DataSetObservable();
    private List<T> items = new ArrayList<>();

    public g_2(s<T> timeline) {
        this.timeline = timeline;
    }

    public void a(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void a(final Callback<List<T>> callback) {
        TwitterApiClient.async(() -> timeline.load(PAGE_SIZE), new Callback<List<T>>() {
            @Override
            public void success(Result<List<T>> result) {
                items = new ArrayList<>(result.data);
                observable.notifyChanged();
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                if (callback != null) {
                    callback.failure(exception);
                }
            }
        });
    }

    public int b() {
        return items.size();
    }

    public long b(int position) {
        return items.get(position).getId();
    }

    /** The item at this position, or null past the end (an empty timeline is asked for item 0). */
    public T a(int position) {
        // Asking for the last item loads nothing more here, whereas Twitter Kit's delegate starts
        // loading the previous page at that point.
        return position < items.size() ? items.get(position) : null;
    }

    public void a(T item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == item.getId()) {
                items.set(i, item);
                observable.notifyChanged();
            }
        }
    }
}
