/*
 * Shows one feed item's channel as a list. onCreateView reads the "entity" argument and picks a
 * layout. onViewCreated then does one of two things: for header or rewritten items it builds a
 * tweet timeline from the subtitle, read as a list id, a collection id or a search query; for
 * other items it fills an EntityAdapter grid from a background feed request. Taps on grid items
 * come back through EntitySelectListener to onEntitySelected, which opens DetailActivity.
 * setUserVisibleHint, onPause and onResume share lastViewedTime to time how long the channel is
 * seen and report views that pass a threshold.
 */
package as.hinch.tw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChannelFragment extends Fragment {
	
	private RecyclerView recycler;
	/**
	 * Replaced in onCreateView by the "entity" argument, or by a new "h" item when that argument
	 * is missing.
	 */
	private FeedItem entity = new FeedItem();
	/**
	 * Start of the current viewing period in milliseconds; 0 means no period is running.
	 */
	private long lastViewedTime = 0;
	
	/**
	 * Stays null when no timeline can be built from the subtitle, and the recycler then gets no
	 * adapter.
	 */
	private RecyclerView.Adapter adapter = null;
	
	/**
	 * Passes only the error message to TwitterUtils under the "getFeed" tag; ErrorLogger calls
	 * this when the feed request fails.
	 */
	static void logError(Throwable error) {
		TwitterUtils.logError("getFeed", error.getMessage());
	}
	
	/**
	 * Opens DetailActivity for a tapped grid item, passing the detail layout plus the item's id
	 * and code as "id" and "uuid". It returns true, which EntitySelectListener hands back to the
	 * adapter.
	 */
	boolean onEntitySelected(RecyclerView parent, View view, int position, Entity entity) {
		Log.v("onEntitySelected", "" + entity.getCode());
		
		Intent i = new Intent(getActivity(), DetailActivity.class);
		i.putExtra("layout", R.layout.activity_detail);
		i.putExtra("id", entity.getId());
		i.putExtra("uuid", entity.getCode());
		super.startActivity(i);
		
		return true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// create starting state
		entity = (FeedItem)getArguments().getSerializable("entity");
		// A missing argument yields a default "h" item. onViewCreated still builds no list in that
		// case, because it tests the argument, not this field.
		if (entity == null) {
			entity = FeedItem.createNew("h", "", null, null);
		}
		
		// Key items use the challenges layout and all others the tweets layout; both must contain
		// a view with id recyclerView.
		View content = inflater.inflate(entity.isKey() ? R.layout.fragment_challenges : R.layout.fragment_tweets, container, false);

		recycler = (RecyclerView)content.findViewById(R.id.recyclerView);
		recycler.setHasFixedSize(true);
		
		return content;
	}
	
	@Override 
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// populate the list
		if (getArguments() != null && getArguments().getSerializable("entity") != null) {
			
    		// set list contents
    		if (entity.isHeader() || entity.isRewritten()) {
    			
    			// display a timeline of tweets
	    		recycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
	    		
	    		// the subtitle holds a list id, a collection id or a search query
	    		com.twitter.sdk.android.tweetui.s timeline = null;
		    	// The subtitle is tried as an int list id, then as a long collection id, then as a
		    	// search query. For example, "12345" builds a list timeline, "9999999999"
		    	// overflows int and builds a collection timeline, and "football" builds a search
		    	// timeline.
		    	try {

		    		Integer list      = Integer.parseInt(entity.getSubtitle());
                    Log.v("RecyclerFragment", "list id=" + list);

                    timeline = new com.twitter.sdk.android.tweetui.TwitterListTimeline.Builder().id(list.longValue()).includeRetweets(true).build();

                } catch(NumberFormatException nfe) {
		    		try {

		    			Long collection   = Long.parseLong(entity.getSubtitle());
		    			Log.v("RecyclerFragment", "collection id=" + collection);
		    			

		    			timeline = new com.twitter.sdk.android.tweetui.CollectionTimeline.Builder().id(collection).build();
		    		} catch(NumberFormatException nfe2) {
			            Log.v("RecyclerFragment", "query=" + entity.getSubtitle());
			    		// A null subtitle fails both number parses and is skipped here, which
			    		// leaves timeline null.
			    		if (entity.getSubtitle() != null) {
			    			timeline = new com.twitter.sdk.android.tweetui.SearchTimeline.Builder().query(entity.getSubtitle()).build();
			    		}
		    		}
		    	}

				if (timeline != null) {
					adapter = new TweetRecyclerAdapter<>(getActivity(), timeline);
				}
				
    		} else {
    			
    			// display a static list of entities
    			recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
				// The grid adapter uses one picture layout for every row and routes taps to
				// onEntitySelected through EntitySelectListener. It has no long-click listener, so
				// each whole row is clickable.
				adapter = new EntityAdapter(recycler, EntitySelectListener.create(this), R.layout.item_list_picture);
				
	    		// load the feed in the background and fill the adapter on the main thread
				App.getCachedApiClient().getEntityFeed(entity.getId(), entity.getSubtitle(), 30)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.unsubscribeOn(Schedulers.io())
				.subscribe(AdapterUpdater.create((EntityAdapter)adapter), ErrorLogger.getInstance());
    			
    		}
    		
    		if (adapter != null) {
    			recycler.setAdapter(adapter);
    		}
			
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the adapter when the view is torn down; onViewCreated builds a fresh one the
		// next time.
		recycler.setAdapter(null);
	}
	
	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		
		// Becoming visible starts a viewing period, and the hide branch below ends it.
		if (visible) {
			lastViewedTime = System.currentTimeMillis();
		}
		
		if (visible == false && entity != null) {
			// A view is logged only when it lasted past the threshold; resetting the time
			// afterwards, logged or not, keeps one view from being counted twice.
			if (lastViewedTime > 0 && System.currentTimeMillis() - lastViewedTime > getResources().getInteger(R.integer.threshold_viewchannel)) {
				
				// "trend" wins over "challenge" when an item is both rewritten and a key; the type
				// goes into the event's JSON extra as channelType.
				String type = (entity.isRewritten() ? "trend" : entity.isKey() ? "challenge" : "channel");
				
				// The reported duration is the time since the period began. For example, a start
				// at 1,000 ms and a hide at 9,000 ms sends 8,000 ms, if that exceeds the threshold
				// resource.
				App.trackEvent(getActivity(),
   						"UX",
   						"ViewChannel",
   						entity.getCode(),
   						entity.getName(),
   						System.currentTimeMillis() - lastViewedTime,
   						"{\"channelType\":\"" + type + "\"}");
				
			}
			lastViewedTime = 0;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if (entity != null) {
			// Unlike the hide branch, this resets the start time only when the view is logged. A
			// short view keeps its start, and onResume overwrites it if the channel is still
			// visible.
			if (lastViewedTime > 0 && System.currentTimeMillis() - lastViewedTime > getResources().getInteger(R.integer.threshold_viewchannel)) {
				
				String type = (entity.isRewritten() ? "trend" : entity.isKey() ? "challenge" : "channel");
				
				App.trackEvent(getActivity(),
   						"UX",
   						"ViewChannel",
   						entity.getCode(),
   						entity.getName(),
   						System.currentTimeMillis() - lastViewedTime,
   						"{\"channelType\":\"" + type + "\"}");
				
				lastViewedTime = 0;
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A channel still in view starts a new viewing period, as onPause ended the last one.
		if (getUserVisibleHint()) {
			lastViewedTime = System.currentTimeMillis();
		}
		
		// Registers this fragment with the activity's event bus on each resume.
		App.getEventBus(getActivity()).watch(this);
	}
}
