/*
 * Shows leagues and their matches fetched from a URL handed to the fragment. onViewCreated
 * installs an EntityAdapter holding one spinner row, then requests the URL on an io thread.
 * MatchesListener passes the JSON to showMatches on the main thread, which replaces the rows, and
 * ErrorHandler logs failures. Row taps reach onEntitySelected through EntitySelectedListener.
 * onDestroyView detaches the adapter and cancels a request that is still running.
 */
package as.hinch.tw;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatchesFragment extends Fragment {

    private RecyclerView recyclerView;

    private FeedItem team = new FeedItem();

    private long teamId = 0;

    private EntityAdapter adapter = null;

    private Subscription subscription = null;

    /**
     * Returns true for every item. Only Match rows open the match dialog; other rows are just
     * logged by id.
     */
    boolean onEntitySelected(RecyclerView parent, View view, int position, Entity item) {
        Log.v("onEntitySelected", "" + item.getId());
        if (item instanceof Match) {
            TwitterUtils.showMatchDialog(i(), (Match) item);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        team = (FeedItem) h().getSerializable("entity");
        // Falls back to a new item when no "entity" is stored.
        if (team == null) {
            team = FeedItem.createNew("h", "", null, null);
        }
        View view = inflater.inflate(R.layout.fragment_matches, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(recyclerView, LinearLayoutManager.VERTICAL, false, 1));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        return view;
    }

    @Override
    public void onViewCreated(View hostView, Bundle savedInstanceState) {

        super.onViewCreated(hostView, savedInstanceState);

        if (h() != null) {
            // Without a "url" entry, no adapter is installed and no request starts.
            if (h().getSerializable("url") != null) {
                adapter = new EntityAdapter(recyclerView, EntitySelectedListener.create(this), null, null, 0);
                if (adapter != null) {
                    // Placeholder row whose depth field selects the spinner layout until the data
                    // arrives.
                    FeedItem item = FeedItem.create(0L, "menu", "", null, null);
                    item.depth = R.layout.item_list_spinner;
                    adapter.setItemsFromArray(new FeedItem[]{item});
                    recyclerView.setAdapter(adapter);
                }
                // Kept so onDestroyView can cancel it. Results arrive on the main thread because
                // showMatches touches the RecyclerView.
                subscription = App.getCachedApiClient()
                        .getRawJson(h().getString("url"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(MatchesListener.create(this), ErrorHandler.getInstance())
                        ;
            }
        }
    }

    public void showMatches(com.google.gson.JsonElement element) {
        Log.v("updateMatches", "" + element.toString());

        List<Entity> items = new ArrayList<>();

        // Each league row is followed by its matches, each with tv cleared. For example, leagues
        // with 3 and 1 matches give 6 rows, and 7 once the trailer row is added.
        for (League league: new com.google.gson.Gson().fromJson(element, League[].class)) {
            items.add(league);
            for (Match item : league.getMatches()) {
                item.tv = null;
                items.add(item.setGroup(new League(league.displayName)));
            }
        }

        FeedItem feedItem = FeedItem.create(0L, "menu", "", null, null);
        // The trailer uses the separator layout when there are rows and the empty-date layout
        // otherwise, so an empty array still shows one row. The adapter cast below needs the
        // adapter set in onViewCreated.
        feedItem.depth = items.size() > 0 ? R.layout.item_list_separator :  R.layout.item_list_emptydate;
        items.add(feedItem);

        ((EntityAdapter)recyclerView.getAdapter()).setItems(items);
    }

    /**
     * Logs only the message, at verbose level; an error without a message logs "null".
     */
    static void logError(Throwable error) {
        Log.v("CalendarActivity", "" + error.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter so the RecyclerView does not keep it alive beyond the view, and
        // drops a response still on its way.
        recyclerView.setAdapter(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getEventBus(i()).watch(this);
    }
}
