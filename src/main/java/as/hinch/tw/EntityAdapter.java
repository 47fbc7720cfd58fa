/*
 * Holds a list of Entity items for a RecyclerView and turns each into a row whose view type is
 * itself a layout resource ID. getItemViewType picks that ID from a layout resolver, a fixed
 * layout, or the item's class and type. createHolder inflates it, making a ResultViewHolder for
 * the two match layouts and a ChannelViewHolder for the rest. bindItem fills the row and attaches
 * small click listeners that call back into the holder, whose dispatch methods report to the
 * adapter's click or long-click listener with the adapter's RecyclerView as parent. setItems and
 * setItemsFromArray replace the list and redraw.
 */
package as.hinch.tw;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Adapter for displaying entities in recycler view.
 * A lot like ArrayAdapter.
 */
public class EntityAdapter extends RecyclerView.Adapter {
	
	/**
	 * Fixed layout resource used for every row when it is non-zero and no resolver is set; 0 means
	 * getItemViewType picks by item class and type.
	 */
	private int layoutId = 0;
	/**
	 * When set, it overrides every other layout choice by mapping each item's logo string to the
	 * layout ID used as the view type.
	 */
	private rx.functions.Func1<String, Integer> layoutResolver = null;
	
	/**
	 * Listener for clicks on items.
	 */
	interface ItemClickListener {
		/**
		 * Called by the holders' dispatch methods, which ignore the returned boolean. parent is
		 * always the RecyclerView given to the adapter's constructor.
		 */
		boolean onItemClick(RecyclerView parent, View view, int position, Entity item);
	}
	
	// some common classes of views
	abstract class BaseViewHolder extends RecyclerView.ViewHolder {
		public BaseViewHolder(View itemView) {
			super(itemView);
		}
		
		/**
		 * Fills the holder for the item at position and runs on every bind, so a reused holder has
		 * to reset each view it touches.
		 */
		abstract void bindItem(Entity item, int position);
	}
	
	/**
	 * Row holder for every layout except the two match layouts. Its view references come from
	 * android.R ids and stay null when the inflated layout lacks them.
	 */
	public class ChannelViewHolder extends BaseViewHolder {
		public TextView titleView = null;
		public TextView primaryText = null;
		public TextView secondaryText = null;
		public TextView contentText = null;
		public ImageView secondaryIcon = null;
		public ImageView primaryIcon = null;
		public ImageView mainIcon = null;
		public View backgroundView = null;
		public View actionButton = null;

		/**
		 * The lookups run once per inflated view; bindItem then null-checks most of these views
		 * before using them.
		 */
		public ChannelViewHolder(View view, final ItemClickListener clickListener) {
			super(view);
			
			primaryText   = (TextView)view.findViewById(android.R.id.text1);
			titleView     = (TextView)view.findViewById(android.R.id.title);
			secondaryText = (TextView)view.findViewById(android.R.id.text2);
			contentText   = (TextView)view.findViewById(android.R.id.content);

			mainIcon = (ImageView)view.findViewById(android.R.id.icon);
			primaryIcon = (ImageView)view.findViewById(android.R.id.icon1);
			secondaryIcon = (ImageView)view.findViewById(android.R.id.icon2);
			actionButton = view.findViewById(android.R.id.button1);
			
			backgroundView = (View)view.findViewById(android.R.id.background);
			Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Roboto-Medium.ttf");
		}

		/**
		 * Reports to the adapter's long-click listener. ChannelActionClickListener calls it on a
		 * plain tap of the action button, and bindItem wires that listener only when
		 * longClickListener is non-null.
		 */
		void dispatchLongClick(final int position, final Entity item, final View view) {
			longClickListener.onItemClick(recyclerView, view, position, item);
		}

		/**
		 * Reached from the primary text view through ChannelBodyClickListener.
		 */
		final void dispatchClick(final int position, final Entity item, final View view) {

				clickListener.onItemClick(recyclerView, view, position, item);

		}

		/**
		 * Reached from the whole row through ChannelClickListener; it reports to the same listener
		 * as dispatchClick.
		 */
		final void dispatchButtonClick(final int position, final Entity item, final View view) {

			clickListener.onItemClick(recyclerView, view, position, item);

		}

		@Override
		public void bindItem(final Entity item, final int position) {
			// The view type is the layout ID chosen by getItemViewType, so the layout comparisons
			// below tell which row design this holder shows.
			final int type = getItemViewType();
	
			// A spinner row only starts the frame animation of its loader background. It binds
			// nothing from the item, not even click listeners.
			if (type == R.layout.item_list_spinner) {
				mainIcon.setBackgroundResource(R.drawable.loader_video);
				AnimationDrawable frameAnimation = (AnimationDrawable) mainIcon.getBackground();
				frameAnimation.start();
			} else {

				// Name, slug, image URL and URL go into the four text views in that order; each is
				// skipped when the layout lacks that view.
				if (primaryText != null) primaryText.setText(item.getName());
				if (titleView != null) titleView.setText(item.getSlug());
				if (secondaryText != null) secondaryText.setText(item.getImageUrl());
				if (contentText != null) contentText.setText(item.getUrl());

				// Both icons show the type's image URL and are skipped when the type or the URL is
				// missing or empty. The primary icon is rounded, and the main icon is left unset
				// in the match TV layout.
				if (primaryIcon != null && item.getType() != null && item.getType().url != null
						&& item.getType().url.isEmpty() == false) {
					App.getImageLoader(primaryIcon.getContext())
							.load(item.getType().url)
							.transform(new RoundedTransformation(0))
							.into(primaryIcon);
				}

				if (mainIcon != null && item.getType() != null && item.getType().url != null
						&& item.getType().url.isEmpty() == false && type != R.layout.item_list_match_tv_new) {
					App.getImageLoader(mainIcon.getContext())
							.load(item.getType().url)
							.into(mainIcon);
				}

				// The status image goes into the secondary icon and is rounded only in the match
				// TV layout.
				if (secondaryIcon != null && item.getStatus() != null) {
					if (type != R.layout.item_list_match_tv_new) {
						App.getImageLoader(secondaryIcon.getContext()).load(item.getStatus().url).into(secondaryIcon);
					} else {
						App.getImageLoader(secondaryIcon.getContext())
								.load(item.getStatus().url)
								.transform(new RoundedTransformation(0))
								.into(secondaryIcon);
					}
				}
					
				// The description is read as a color string. For example, "#FF0000" paints the
				// background and the secondary icon red, while a string Color.parseColor rejects
				// leaves both colors as they were.
				if (item.getDescription() != null) {
					try {
						if (backgroundView != null)backgroundView.setBackgroundColor(Color.parseColor(item.getDescription()));
						if (secondaryIcon != null) secondaryIcon.setBackgroundColor(Color.parseColor(item.getDescription()));
					} catch (Exception e) {}
				}

				// dim teams that were already added
				if (type == R.layout.item_list_team_add && primaryIcon != null) {
					// A reused row may still carry the listener of the team it showed before.
					itemView.setOnClickListener(null);
	
					App.get(recyclerView.getContext()).loadSession();
					// A team already in the list, or equal to the favorite team, is dimmed to 0.2
					// and the method returns early. Such a row gets no click listener and keeps
					// the row listener cleared above.
					if (App.getTeams().contains(item)) {
						primaryIcon.setAlpha(0.2f);
						TwitterUtils.logDebug("mIconRounded", item.getName());
						return;
					} else {
						App.get(recyclerView.getContext()).loadSession();
						// The item is compared, so a missing favorite team matches nothing.
						if (item.equals(App.getTeam())) {
							primaryIcon.setAlpha(0.2f);
							TwitterUtils.logDebug("mIconRounded", item.getName());
							return;
						}
					}
	
				}

				// Restores full opacity, since a reused holder may still carry the 0.2 dimming of
				// a team row it showed before.
				if (primaryIcon != null) primaryIcon.setAlpha(1.0f);
	
				// Without a long-click listener the whole row is clickable. This is the path for
				// ChannelFragment's grid, whose adapter has only a click listener.
				if (clickListener != null && itemView != null && longClickListener == null) {
					itemView.setOnClickListener(ChannelClickListener.create(this, position, item));
					
				}

				// With a long-click listener the row itself gets no listener here. Taps are split
				// between the primary text, which reports a click, and the action button, which
				// reports a long click.
				if (longClickListener != null && clickListener != null && primaryText != null) {
					primaryText.setOnClickListener(ChannelBodyClickListener.create(this, position, item));
				}

				if (longClickListener != null && actionButton != null) {
					actionButton.setOnClickListener(ChannelActionClickListener.create(this, position, item));
				}
			}
		}
	}

	/**
	 * Row holder for the match layouts. bindItem casts the item to Match, so only Match items may
	 * reach it.
	 */
	public class ResultViewHolder extends BaseViewHolder {
		public TextView titleView = null;
		public TextView channelName = null;
		public ImageView team1LogoContainer = null;
		public ImageView team2LogoContainer = null;
		public ImageView iconView = null;
		public TextView team1Name = null;
		public TextView team2Name = null;
		public TextView team1Score = null;
		public TextView team2Score = null;
		public TextView team1Penalties = null;
		public TextView team2Penalties = null;
		public LinearLayout resultsLayout = null;
		public LinearLayout penaltiesLayout = null;
		public ImageView team1Logo = null;
		public ImageView team2Logo = null;
		public ImageView statusIcon = null;
		public View backgroundView = null;
		public RelativeLayout channelContainer = null;

		/**
		 * Views the inflated layout lacks stay null, and bindItem checks some of them before use.
		 */
		public ResultViewHolder(View view, final ItemClickListener clickListener) {
			super(view);

			titleView     = (TextView)view.findViewById(android.R.id.title);
			team1Name = (TextView)view.findViewById(android.R.id.text1);
			team2Name = (TextView)view.findViewById(android.R.id.text2);
			resultsLayout =  (LinearLayout)view.findViewById(R.id.calendarTeamsResults);
			penaltiesLayout =  (LinearLayout)view.findViewById(R.id.calendarTeamsResultsPenalties);
			team1Score = (TextView)view.findViewById(R.id.TeamsResults1);
			team2Score = (TextView)view.findViewById(R.id.TeamsResults2);
			team1Penalties = (TextView)view.findViewById(R.id.TeamsResultsPenalties1);
			team2Penalties = (TextView)view.findViewById(R.id.TeamsResultsPenalties2);
			backgroundView = (View)view.findViewById(android.R.id.background);
			team1Logo = (ImageView)view.findViewById(android.R.id.icon1);
			team2Logo = (ImageView)view.findViewById(android.R.id.icon2);
			statusIcon = (ImageView)view.findViewById(android.R.id.icon);
			channelName = (TextView)view.findViewById(R.id.tv_title);
			team1LogoContainer = (ImageView) view.findViewById(R.id.tv1_channel_image_container);
			team2LogoContainer = (ImageView) view.findViewById(R.id.tv2_channel_image_container);
			channelContainer = (RelativeLayout) view.findViewById(R.id.tv2_channel_container);
		}

		/**
		 * Reports a row tap, set up through MatchResultClickListener, to the adapter's click
		 * listener.
		 */
		void dispatchClick(final int position, final Entity item, final View view) {
				clickListener.onItemClick(recyclerView, view, position, item);
		}

		@Override
		public void bindItem(final Entity item, final int position) {
				Match match = (Match) item;
				team1Name.setText(match.localTeam.displayName);
				team2Name.setText(match.visitorTeam.displayName);

				// Channel names come from the "dn" field of each entry in the match's tv array,
				// joined with commas: entries with "dn" of "A" and "B" give "A, B".
				if(channelName != null
						&& match.tv!= null
						&&  match.tv.getAsJsonArray() != null
						&& match.tv.getAsJsonArray().size() > 0){
					String channelNames = "";

					for (JsonElement elem : match.tv.getAsJsonArray()) {
						channelNames += (channelNames.length()==0?"":", ") + elem.getAsJsonObject().get("dn").getAsString();
					}
					channelName.setText(channelNames);

				}
			// The first two tv entries supply the logos through their "ic" field. The second
			// container is shown only when a second entry with "ic" exists, and is hidden
			// otherwise.
			if(match.tv!= null
					&&  match.tv.getAsJsonArray() != null
					&& match.tv.getAsJsonArray().size() > 0){
				JsonArray list = match.tv.getAsJsonArray();
				if( team1LogoContainer != null && list.get(0).getAsJsonObject().get("ic")!= null) {
					App.getImageLoader(team1LogoContainer.getContext())
							.load(list.get(0).getAsJsonObject().get("ic").getAsString())
							.into(team1LogoContainer);
				}

				if( team2LogoContainer != null && list.size() > 1 && list.get(1).getAsJsonObject().get("ic") != null) {
					if (this.channelContainer != null) this.channelContainer.setVisibility(View.VISIBLE);
					App.getImageLoader(team2LogoContainer.getContext())
							.load(list.get(1).getAsJsonObject().get("ic").getAsString())
							.into(team2LogoContainer);
				} else {
					this.channelContainer.setVisibility(View.GONE);
				}

				}

				// Team logos load from each team's icon and are rounded.
				if(team1Logo != null) {
					App.getImageLoader(team1Logo.getContext())
							.load(match.localTeam.icon)
							.transform(new RoundedTransformation(0))
							.into(team1Logo);

				}
				if(team2Logo != null) {
					App.getImageLoader(team2Logo.getContext())
							.load(match.visitorTeam.icon)
							.transform(new RoundedTransformation(0))
							.into(team2Logo);

				}


				if(statusIcon != null) {
					App.getImageLoader(statusIcon.getContext()).load(R.mipmap.ic_calendar_ball).into(statusIcon);
				}

				// Both names return to 0.7 on every bind before the ended case may dim one
				// further, so a reused row does not keep an old dimming.
				team1Name.setAlpha(0.7f);
				team2Name.setAlpha(0.7f);


				// A status other than 1, 0, 2 or -1 matches no case below, so title, colors and
				// scores stay as a reused row last had them.
				Date currentTime = new Date();
				Date matchTime = match.getDate();
				// Milliseconds since kickoff; negative for matches still to come, 0 for an unreadable
				// date.
				long difference = matchTime != null ? currentTime.getTime() - matchTime.getTime() : 0;
				// a match that started more than two hours ago is shown as ended
				switch (difference > (3600 * 1000 *2) ? 1 : match.status) {
					// Chosen when status is 1 or the match is more than two hours past kickoff.
					// For example, kickoff at 18:00 with the clock at 20:30 gives 9,000,000 ms,
					// above the 7,200,000 limit, so the row shows as ended whatever the status.
					case 1:
						App.getImageLoader(statusIcon.getContext()).load(R.mipmap.ic_calendar_ball).into(statusIcon);

						titleView.setText("TC");
						backgroundView.setBackgroundColor(backgroundView.getResources().getColor(R.color.calendarDateEndedBG));
						statusIcon.setColorFilter(statusIcon.getResources().getColor(R.color.calendarDateEndedBG));
						statusIcon.setAlpha(0.5f);
						titleView.setAlpha(0.5f);
						// Only the side with fewer goals drops to 0.4: a 1–2 score dims the home
						// name, and a draw dims neither.
						if (match.getHomeGoals() < match.getAwayGoals())
							team1Name.setAlpha(0.4f);

						if (match.getHomeGoals() > match.getAwayGoals())
							team2Name.setAlpha(0.4f);

						team1Score.setText(Integer.toString(match.getHomeGoals()));
						team2Score.setText(Integer.toString(match.getAwayGoals()));
						resultsLayout.setVisibility(View.VISIBLE);
						// Penalty scores stay hidden while both are 0 and appear as soon as either
						// is non-zero.
						if (match.getHomePenalties() == 0 && match.getAwayPenalties() == 0) {
							penaltiesLayout.setVisibility(View.GONE);
						} else {
							penaltiesLayout.setVisibility(View.VISIBLE);
							team1Penalties.setText(Integer.toString(match.getHomePenalties()));
							team2Penalties.setText(Integer.toString(match.getAwayPenalties()));
						}
						break;
					// The title shows the status text, or stays empty when there is none.
					case 0:

						App.getImageLoader(statusIcon.getContext()).load(R.mipmap.ic_calendar_ball).into(statusIcon);

						if (match.statusText != null && match.statusText.length() > 0)
							titleView.setText(match.statusText);
						else
							titleView.setText("");
						backgroundView.setBackgroundColor(backgroundView.getResources().getColor(R.color.calendarDatePlayingBG));
						statusIcon.setColorFilter(statusIcon.getResources().getColor(R.color.calendarDatePlayingBG));

						// A status text of exactly "Des" replaces the title with "ET" and switches
						// both colors.
						if ("Des".equals(match.statusText)) {
							titleView.setText("ET");
							backgroundView.setBackgroundColor(backgroundView.getResources().getColor(R.color.calendarDateEtBG));
							statusIcon.setColorFilter(statusIcon.getResources().getColor(R.color.calendarDateEtBG));
						}

						statusIcon.setAlpha(1f);
						titleView.setAlpha(1f);
						resultsLayout.setVisibility(View.VISIBLE);
						team1Score.setText(Integer.toString(match.getHomeGoals()));
						team2Score.setText(Integer.toString(match.getAwayGoals()));
						if (match.getHomePenalties() == 0 && match.getAwayPenalties() == 0) {
							penaltiesLayout.setVisibility(View.GONE);
						} else {
							penaltiesLayout.setVisibility(View.VISIBLE);
							team1Penalties.setText(Integer.toString(match.getHomePenalties()));
							team2Penalties.setText(Integer.toString(match.getAwayPenalties()));
						}
						break;
					// A suspended match hides both score rows.
					case 2:

						App.getImageLoader(statusIcon.getContext()).load(R.mipmap.ic_calendar_ball).into(statusIcon);

						statusIcon.setColorFilter(statusIcon.getResources().getColor(R.color.calendarDateSuspended));
						backgroundView.setBackgroundColor(backgroundView.getResources().getColor(R.color.calendarDateSuspended));

						statusIcon.setAlpha(0.7f);
						titleView.setAlpha(0.7f);
						titleView.setText("SUS");
						resultsLayout.setVisibility(View.GONE);
						penaltiesLayout.setVisibility(View.GONE);
						break;
					// An upcoming match shows its kickoff as hours and minutes in the default time
					// zone, for example "18:05", or nothing when the date is missing.
					case -1:


						App.getImageLoader(statusIcon.getContext()).load(R.mipmap.ic_calendar_clock).into(statusIcon);
						statusIcon.setColorFilter(statusIcon.getResources().getColor(R.color.calendarDateBG));
						backgroundView.setBackgroundColor(backgroundView.getResources().getColor(R.color.calendarDateBG));

						statusIcon.setAlpha(0.7f);
						titleView.setAlpha(0.7f);
						titleView.setText(matchTime != null ? new SimpleDateFormat("HH:mm").format(matchTime) : "");
						resultsLayout.setVisibility(View.GONE);
						penaltiesLayout.setVisibility(View.GONE);
						break;
				}

				// Every match row becomes clickable when a click listener exists, unlike channel
				// rows, which also depend on the long-click listener.
				if(clickListener != null && itemView != null) {
					itemView.setOnClickListener(MatchResultClickListener.create(this, position, item));
				}
		}
	}

	
	// member data
	private List<Entity> items = new ArrayList<>();
    /**
     * Receives plain taps from both holder kinds.
     */
    private ItemClickListener clickListener;
    /**
     * Decides how channel rows wire clicks: null makes the whole row clickable, and non-null
     * splits taps between the text and the action button.
     */
    private ItemClickListener longClickListener;
    /**
     * Passed as parent to the click listeners, and used as the Context source when team rows are
     * checked.
     */
    private RecyclerView recyclerView;

    // methods
    public EntityAdapter(RecyclerView recyclerView, ItemClickListener clickListener, int viewLayout) {
    	// Short form with no long-click listener and no resolver, so a non-zero viewLayout is used
    	// for every row.
    	this(recyclerView, clickListener, null, null, viewLayout);
    }

    /**
     * Also turns on stable IDs, which relies on getItemId giving each item a distinct id.
     */
    public EntityAdapter(RecyclerView recyclerView, ItemClickListener clickListener, ItemClickListener longClickListener, rx.functions.Func1<String,Integer> layoutResolver, int viewLayout) {
    	layoutId = viewLayout;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.recyclerView = recyclerView;
        this.layoutResolver = layoutResolver;
        
        // help RecyclerView just a bit
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
    	return items != null ? items.size() : 0;
    }
    
    @Override
    public long getItemId(int position) {
    	// The stable id is the entity's own id. Two items sharing an id would be taken for the
    	// same item by RecyclerView.
    	return items.get(position).getId();
    }
    
    /**
     * Linear scan that returns the first item with a matching id, or null when nothing matches or
     * the list is empty.
     */
    public Entity findItemById(long id) {
    	if (items != null && items.size() > 0) {
	    	for (final Entity search:items) {
	    		if (search.getId() == id) return search;
	    	}
    	}
    	return null;
    }
    
    /**
     * viewType is a layout resource ID from getItemViewType and is inflated as it is, without
     * attaching to parent. The two match layouts get a ResultViewHolder, and everything else,
     * spinner and menu rows included, gets a ChannelViewHolder.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
    	View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

    	if (viewType == R.layout.item_list_match_tv_new  || viewType == R.layout.item_list_match) {
    		return new ResultViewHolder(v, clickListener);
		}

		else {
    		return new ChannelViewHolder(v, clickListener);
		}
    }
    
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    	recycleHolder((BaseViewHolder)holder);
    }
    
    /**
     * Does nothing, so a recycled holder keeps its listeners and view state until its next bind.
     */
    public void recycleHolder(BaseViewHolder baseHolder) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	BaseViewHolder baseHolder = (BaseViewHolder)holder;
    	bindHolder(baseHolder, position);
    }
    
    /**
     * position must lie between 0 and getItemCount() - 1, because items.get throws outside that
     * range.
     */
    public void bindHolder(BaseViewHolder baseHolder, int position) {
    	baseHolder.bindItem(items.get(position), position);
    }

    /**
     * Replaces current list of items, and notifies UI to redraw.
     * @param toAdd the new items
     */
    public void setItems(List<Entity> toAdd) {
        // toAdd must be a different list from items, since clearing first would also empty it. Its
        // elements are copied, so later changes to toAdd do not reach the adapter.
        items.clear();
        items.addAll(toAdd);
        super.notifyDataSetChanged();
    }

    /**
     * Replaces items with array, the content of which must be Entities.
     * @param entities The array of entities.
     */
    public void setItemsFromArray(Entity[] entities) {
    	// A null array leaves the current items untouched, while an empty array clears the list.
    	if (entities != null) {
    		setItems(Arrays.asList(entities));
    	}
    }
    
    @Override
    public int getItemViewType(int position) {
    	Entity entity = getItem(position);

    	// Checks run in a fixed order: resolver, fixed layout, Match, League, then the "h", "k"
    	// and "menu" types, with the channel layout as the fallback.
    	if (layoutResolver != null) {
    		return layoutResolver.call(entity.getLogo());
    	} else if (layoutId != 0) {
    		return layoutId;
    	} else if(entity instanceof Match){
			if(((Match)entity).tv != null &&  ((Match)entity).tv.getAsJsonArray() != null && ((Match)entity).tv.getAsJsonArray().size() > 0){
				return R.layout.item_list_match_tv_new;
			} else {
				return R.layout.item_list_match;
			}
		} else if(entity instanceof League){
			return R.layout.item_list_league;
		} else if (entity.hasType("h")) {
    		return R.layout.item_list_trend;
    	} else if (entity.hasType("k")) {
    		return R.layout.item_list_challenge;
    	} else if (entity.hasType("menu")) {
    		// Menu items name their own layout, which createHolder then inflates into a
    		// ChannelViewHolder.
    		return entity.getLayoutId();
    	} else {
    		return R.layout.item_list_channel;
    	}
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	return createHolder(parent, viewType);
    }
	
    /**
     * Returns null for an empty list; in a non-empty list, an out-of-range position throws.
     */
    public Entity getItem(int position) {
    	return items != null && items.size() > 0 ? items.get(position) : null;
    }

	
}
