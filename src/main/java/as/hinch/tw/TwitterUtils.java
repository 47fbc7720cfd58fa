/*
 * Static helpers: Gson link lookup, base-58 encoding of bytes, ISO-style date parsing that accepts
 * several offset and precision forms, logging wrappers and an int parser with a fallback.
 * showMatchDialog is the main flow: it inflates the match layout, fires an Rx request for the
 * match's tweet feed whose result MatchFeedCallback passes to showTweet on the main thread, fills
 * names, score and time from the Match, and turns the match's event JSON into FeedItem rows sorted
 * through VersionComparator, which calls compareMinutes. MatchPagerAdapter supplies the two pages
 * of that dialog. No mutable state is kept; the only field is the radix constant.
 */
package as.hinch.tw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Help class.
 */
public class TwitterUtils {

    /**
     * Radix of the base-58 digits; encodeBase58 takes remainders modulo it and divides by it on
     * each pass.
     */
    private static final BigInteger BASE58_RADIX = BigInteger.valueOf(58);

    /**
     * Walks the "links" array of the given object and returns the "href" of the first entry whose
     * "rel" equals name, or null when none matches. A missing key (Gson's get returns null) or a
     * non-object element throws inside the try, is printed and also ends in null, so callers
     * cannot tell a malformed document from an absent link.
     */
    @Nullable
    public static String findLinkHref(@NonNull String name, @NonNull JsonElement link) {
        try {
            for (JsonElement v : link.getAsJsonObject().get("links").getAsJsonArray()) {
                if (name.equals(v.getAsJsonObject().get("rel").getAsString())) {
                    return v.getAsJsonObject().get("href").getAsString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public static String encodeBase58(byte[] logo) {
        // A signum of 1 reads the bytes as an unsigned big-endian magnitude, so a first byte of
        // 0xFF does not make the number negative.
        BigInteger bi = new BigInteger(1, logo);
        StringBuffer s = new StringBuffer();
        // Digit alphabet indexed by value 0 to 57; each remainder picks its character by position.
        String key = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        BigInteger r;
        // Digits come out least significant first and are prepended; e.g. bytes {1, 0} are 256,
        // giving remainder 24 and quotient 4, so the digits read 4 then 24. Subtracting r before
        // dividing yields the same quotient as dividing directly.
        while (bi.compareTo(BASE58_RADIX) >= 0) {
            r = bi.mod(BASE58_RADIX);
            s.insert(0, key.charAt(r.intValue()));
            bi = bi.subtract(r).divide(BASE58_RADIX);
        }
        // The last quotient is below 58 and becomes the leading digit; an empty or all-zero array
        // adds nothing here.
        if (bi.signum() > 0) {
            s.insert(0, key.charAt(bi.intValue()));
        }
        // Leading zero bytes vanish in the BigInteger, so they are restored as '1's; e.g. {0, 0,
        // 1} gives "2" from the loop above plus two '1's, "112".
        for (byte code : logo) {
            if (code == 0) {
                s.insert(0, key.charAt(0));
            } else {
                break;
            }
        }
        return s.toString();
    }

    /**
     * Normalises the offset to the +hhmm form that SimpleDateFormat's Z reads, then picks a
     * pattern by the normalised length. Trace: a 24-character input of the shape
     * yyyy-MM-ddTHH:mm:ss.SSSZ becomes 29 characters once Z turns into +00:00, 28 after its last
     * colon is cut, and keeps the millisecond pattern; without milliseconds it ends at 24 and
     * takes the seconds pattern; with minutes only it ends at 21 and takes the minutes pattern. On
     * a parse failure the pattern and cause are printed and null is returned.
     */
    @Nullable
    public static Date parseIsoDate(@NonNull String createdAt) {
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        // Every 'Z' is rewritten as a +00:00 offset so UTC stamps go through the same steps as
        // explicit offsets.
        String transformed = createdAt.replace("Z", "+00:00");
        // An hours-only offset (e.g. "+01") gets ":00" appended to bring it to the +hh:mm form; a
        // "+0100" offset is already in the form the pattern reads.
        if (transformed.matches(".*[+-]\\d\\d")) {
            transformed += ":00";
        }
        // When the last colon sits three characters from the end the string ends in an hh:mm
        // offset, and that colon is cut out: "+01:00" becomes "+0100".
        if (transformed.length() - transformed.lastIndexOf(":") == 3) {
            transformed = transformed.substring(0, transformed.length() - 3) + transformed.substring(transformed.length() - 2);
        }
        // Thresholds on the normalised length: up to 22 characters there are no seconds, up to 25
        // there are seconds without fractions, and anything longer keeps the millisecond pattern
        // set above.
        if (transformed.length() <= 22) {
            pattern = "yyyy-MM-dd'T'HH:mmZ";
        } else if (transformed.length() <= 25) {
            pattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        }

        // A new formatter per call with the device's default locale; the offset in the text fixes
        // the instant, so the default time zone does not change the result.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;

        try {
            date = dateFormat.parse(transformed);
        } catch (ParseException ex) {
            new Exception("SimpleDateFormat using pattern: " + dateFormat.toPattern(), ex).printStackTrace();
        }

        return date;
    }

    /**
     * Two pages inside the match dialog: the match ticker and the comments feed.
     */
    static class MatchPagerAdapter extends android.support.v4.view.PagerAdapter {
        /**
         * Returns the page for a position by looking it up among the given view's descendants: 0
         * gives the ticker view, any other position the feed view. Nothing is inflated here, so
         * both pages come from the already inflated dialog layout.
         */
        @Override
        public Object a(View view, int position) {
            return view.findViewById(position == 0 ? R.id.view_pager_ticker : R.id.view_pager_feed);
        }

        /**
         * A page view is matched to its key by identity, since the key returned above is the view
         * itself.
         */
        @Override
        public boolean a(View view, Object object) {
            return view == object;
        }

        /**
         * Fixed page count, so positions are 0 and 1.
         */
        @Override
        public int b() {
            return 2;
        }

        /**
         * Tab titles; position 0 gets the first, every other position the second.
         */
        @Override
        public CharSequence b(int position) {
            return position == 0 ? "Desarrollo" : "Comentarios";
        }
    }

    /**
     * Builds and shows the match dialog; match, its localTeam and visitorTeam must be non-null
     * since they are read before any check. The feed request starts before the dialog is built,
     * and its result is set on the comments list whenever it arrives; its errors are dropped by
     * ErrorCallback.
     */
    @SuppressLint("InflateParams")
    public static void showMatchDialog(final Activity activity, Match match) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, hence the lint suppression; the dialog adopts the layout
        // through setView further down.
        View layout = inflater.inflate(R.layout.match_view, null);
        final ViewPager viewPager = (ViewPager) layout.findViewById(R.id.view_pager);
        final MatchPagerAdapter pagerAdapter = new MatchPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) layout.findViewById(R.id.tabbar);
        // Tabs are wired to the pager only when the layout contains a tab bar.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
        // This list is captured by MatchFeedCallback, which later sets the tweet adapter on it.
        final RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        // load the match's tweet feed into the comments page
        App.getCachedApiClient()
                .getRawJson("http://api.matchfeed.example/api/v1/tw/livematch/" + match.getId() + "/feed")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(MatchFeedCallback.create(activity, pagerAdapter, recyclerView), ErrorCallback.getInstance());

        // When a league exists the tournament view ends up showing league.displayName, because a
        // later block writes the same view after this one.
        if (null != match.league) {
            ((TextView) layout.findViewById(R.id.tournamentName)).setText(match.league.getName());
        }
        ((TextView) layout.findViewById(R.id.teamName1Playing)).setText(match.localTeam.displayName);
        ((TextView) layout.findViewById(R.id.teamName2Playing)).setText(match.visitorTeam.displayName);
        ((TextView) layout.findViewById(R.id.matchResult)).setText(match.result);
        if (match.league != null) {
            ((TextView) layout.findViewById(R.id.tournamentName)).setText(match.league.displayName);
        }

        if (match != null) {
            logVerbose("item", match.date + "");
            // Events whose team id equals this local team id get the *_local layouts; every other
            // team id gets the *_visitor ones.
            long chosenTeam = match.localTeam.getId();
            String madeStage = match.statusText;
            int madeStatus = match.status;

            // The shown status is forced to 1 once more than 7,200,000 ms (two hours) have passed
            // since the parsed start: a start 121 minutes ago gives 7,260,000 ms and status 1. An
            // unparseable date keeps match.status.
            Date startTime = parseIsoDate(match.date);
            if (startTime != null && new Date().getTime() - startTime.getTime() > 7200000) {
                madeStatus = 1;
            }


            // Synthetic rows: depth carries the layout resource each row is drawn with and country
            // holds a negative marker string. The first row is added for any status other than -1,
            // the second only when the match has no events.
            FeedItem madeStartEndPenalties = FeedItem.create(0, "menu", "", null, null);
            madeStartEndPenalties.depth = R.layout.item_list_start_end_penalties;
            madeStartEndPenalties.country = "-2";

            FeedItem madeNoActions = FeedItem.create(0, "menu", "", null, null);
            madeNoActions.depth = R.layout.item_list_no_actions;
            madeNoActions.country = "-1";

            // Team icons load asynchronously into the dialog's image views.
            App.getImageLoader(activity)
                    .load(match.localTeam.icon)
                    .transform(new RoundedTransformation(0))
                    .into((ImageView) layout.findViewById(R.id.teamIcon1));
            App.getImageLoader(activity)
                    .load(match.visitorTeam.icon)
                    .transform(new RoundedTransformation(0))
                    .into((ImageView) layout.findViewById(R.id.teamIcon2));

            ArrayList<Entity> values = new ArrayList<>();

            // Status -1 shows "VS" and the start as clock time in the device's default time zone,
            // blank when the date did not parse; every other status hides the not-started views.
            if (madeStatus == -1) {
                ((TextView) layout.findViewById(R.id.matchResult)).setText("VS");
                ((TextView) layout.findViewById(R.id.matchTime)).setText(startTime != null ? new SimpleDateFormat("HH:mm").format(startTime) : "");
            } else {
                values.add(madeStartEndPenalties);
                ((ImageView) layout.findViewById(R.id.matchNotStartedImage)).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.matchNotStartedText)).setVisibility(View.GONE);
                // For status 1 the time view shows "TC" when both penalty counts are zero and the
                // penalties text otherwise; for status 0 with a non-empty statusText it shows "ET"
                // for "Des" and the statusText otherwise. Any other status leaves that view
                // untouched.
                if (madeStatus == 1) {
                    ((TextView) layout.findViewById(R.id.matchTime)).setText((match.getHomePenalties() == 0 && match.getAwayPenalties() == 0) ? "TC" : match.penalties);
                } else if (madeStatus == 0 && madeStage != null && madeStage.length() > 0 && layout.findViewById(R.id.matchTime) != null) {
                    ((TextView) layout.findViewById(R.id.matchTime)).setText("Des".equals(madeStage) ? "ET" : match.statusText);
                }
            }

            RecyclerView rv = (RecyclerView) layout.findViewById(R.id.events);
            RecyclerView.LayoutManager llm = new WrapLinearLayoutManager(rv, LinearLayoutManager.VERTICAL, false, 1);
            rv.setLayoutManager(llm);
            final EntityAdapter adapter = new EntityAdapter(rv, null, null, null, 0);
            if (match.events != null)
                logVerbose("Dialog", "Events: " + match.events.toString());
            // Events are a JSON object with optional arrays "go", "ca" and "ch". Each entry needs
            // "mi", "pl"."dn", "at" and "te"."id"; Gson's get returns null for a missing key, so
            // one absent field throws out of this method before the dialog is shown.
            if (match.events != null) {
                JsonElement goals = match.events.getAsJsonObject().get("go");
                if (goals != null) {
                    for (JsonElement goal : goals.getAsJsonArray()) {
                        FeedItem goalItem = FeedItem.create(goal.getAsJsonObject().get("mi").getAsLong(), "menu", "", null, null);
                        goalItem.country = goal.getAsJsonObject().get("mi").getAsString();
                        goalItem.title = goal.getAsJsonObject().get("pl").getAsJsonObject().get("dn").getAsString();
                        // An "at" of "6" selects the own-goal layouts and any other value the
                        // normal goal layouts; the item's id and country both come from "mi", read
                        // once as a long and once as text.
                        if ("6".equals(goal.getAsJsonObject().get("at").getAsString())) {
                            goalItem.depth = (goal.getAsJsonObject().get("te").getAsJsonObject().get("id").getAsLong() == chosenTeam) ? R.layout.item_list_own_goal_local : R.layout.item_list_own_goal_visitor;
                        } else {
                            goalItem.depth = (goal.getAsJsonObject().get("te").getAsJsonObject().get("id").getAsLong() == chosenTeam) ? R.layout.item_list_goal_local : R.layout.item_list_goal_visitor;
                        }
                        values.add(goalItem);
                    }
                }
                JsonElement bookings = match.events.getAsJsonObject().get("ca");
                if (bookings != null) {
                    for (JsonElement booking : bookings.getAsJsonArray()) {
                        FeedItem bookingItem = FeedItem.create(booking.getAsJsonObject().get("mi").getAsLong(), "menu", "", null, null);
                        bookingItem.country = booking.getAsJsonObject().get("mi").getAsString();
                        bookingItem.title = booking.getAsJsonObject().get("pl").getAsJsonObject().get("dn").getAsString();
                        // Only "at" values 3, 4 and 5 assign a layout, with 3 and 4 sharing the
                        // red-card layouts; for other values the item is added only if its depth
                        // is already nonzero.
                        switch (booking.getAsJsonObject().get("at").getAsString()) {
                            case "3":
                            case "4":
                                bookingItem.depth = (booking.getAsJsonObject().get("te").getAsJsonObject().get("id").getAsLong() == chosenTeam) ? R.layout.item_list_red_card_local : R.layout.item_list_red_card_visitor;
                                break;
                            case "5":
                                bookingItem.depth = (booking.getAsJsonObject().get("te").getAsJsonObject().get("id").getAsLong() == chosenTeam) ? R.layout.item_list_yellow_card_local : R.layout.item_list_yellow_card_visitor;
                                break;
                        }
                        if (bookingItem.depth != 0)
                            values.add(bookingItem);
                    }
                }
                JsonElement subs = match.events.getAsJsonObject().get("ch");
                if (subs != null) {
                    // Substitutions are read as pairs from the end of the array; with an odd count
                    // the first entry has no partner and is skipped.
                    for (int i = subs.getAsJsonArray().size(); i > 1; i -= 2) {
                        // Pairs are taken by position: with five entries the pairs are indices 4
                        // and 3, then 2 and 1. A pair failing any test below is dropped, and its
                        // entries are not re-paired with neighbours.
                        JsonElement sub1 = subs.getAsJsonArray().get(i - 1);
                        JsonElement sub2 = subs.getAsJsonArray().get(i - 2);
                        String sub1_at = sub1.getAsJsonObject().get("at").getAsString();
                        String sub2_at = sub2.getAsJsonObject().get("at").getAsString();
                        String sub1_mi = sub1.getAsJsonObject().get("mi").getAsString();
                        String sub2_mi = sub2.getAsJsonObject().get("mi").getAsString();
                        String sub1_name = sub1.getAsJsonObject().get("pl").getAsJsonObject().get("dn").getAsString();
                        String sub2_name = sub2.getAsJsonObject().get("pl").getAsJsonObject().get("dn").getAsString();
                        boolean local1 = sub1.getAsJsonObject().get("te").getAsJsonObject().get("id").getAsLong() == chosenTeam;
                        boolean local2 = sub2.getAsJsonObject().get("te").getAsJsonObject().get("id").getAsLong() == chosenTeam;
                        // Both halves must belong to the same side and share the same "mi" text,
                        // and one must carry "at" 18 and the other 19.
                        if (local1 != local2)
                            continue;
                        if (!sub1_mi.equals(sub2_mi))
                            continue;
                        if (("18".equals(sub1_at) && "19".equals(sub2_at)) || ("18".equals(sub2_at) && "19".equals(sub1_at))) {
                            // Here "mi" must parse as an int, unlike the long reads for goals and
                            // bookings, or NumberFormatException ends the method.
                            FeedItem changeItem = FeedItem.create(Integer.parseInt(sub1_mi), "menu", "", null, null);
                            changeItem.country = sub1_mi;
                            // Whichever order the pair arrives in, displayName comes from the
                            // entry with "at" 19 and title from the one with "at" 18.
                            changeItem.displayName = ("18".equals(sub1_at) && "19".equals(sub2_at)) ? sub2_name : sub1_name;
                            changeItem.title = ("18".equals(sub1_at) && "19".equals(sub2_at)) ? sub1_name : sub2_name;
                            changeItem.depth = (local1) ? R.layout.item_list_player_change_local : R.layout.item_list_player_change_visitor;
                            values.add(changeItem);
                        }
                    }
                }
            } else if (madeStatus != -1) {
                // Reached only when match.events is null; a match whose events produce no rows
                // gets no placeholder.
                values.add(madeNoActions);
            }
            // Sorting goes through VersionComparator and so compareMinutes, which needs every
            // row's getImageUrl() to parse as an int; a single row is left unsorted.
            if (values.size() > 1) {
                Collections.sort(values, VersionComparator.getInstance());
            }
            adapter.setItems(values);

            rv.setAdapter(adapter);
            rv.setNestedScrollingEnabled(false);
            rv.setHasFixedSize(false);

            builder.setView(layout);
            android.support.v7.app.AlertDialog alertDialog = builder.create();

            App.trackEvent(activity, "UX", "ViewMatch", match.getId().toString(), null, 0L, null);

            alertDialog.show();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed, which
     * turns the initial true into false; other exceptions propagate.
     */
    public static boolean isTwitterInstalled(@NonNull Context context) {
        boolean twitterInstalled = true;
        try {
            context.getPackageManager().getApplicationInfo("com.twitter.android", 0);
        } catch (PackageManager.NameNotFoundException e) {
            twitterInstalled = false;
        }
        return twitterInstalled;
    }

    // descending order
    static int compareMinutes(Entity lhs, Entity rhs) {
        // Both values go through Integer.parseInt, so a non-numeric one throws; e.g. lhs "45" and
        // rhs "90" give 90 - 45 = 45, placing the 90 row first.
        return Integer.parseInt(rhs.getImageUrl()) - Integer.parseInt(lhs.getImageUrl());
    }

    /**
     * Reads the collection id from v's "id"; a null v, a missing id or a non-number throws inside
     * the try, is printed and leaves the id at 0, making the call a no-op. Otherwise a
     * CollectionTimeline for that id is wrapped in a TweetRecyclerAdapter and set on recyclerView
     * when pagerAdapter is non-null.
     */
    static void showTweet(@NonNull final Activity activity,
                          final MatchPagerAdapter pagerAdapter,
                          final RecyclerView recyclerView, @Nullable JsonElement v) {
        TwitterUtils.logVerbose("JSON", v + "");
        long twId = 0;
        try {
            twId = v.getAsJsonObject().get("id").getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (twId != 0) {
            TweetRecyclerAdapter tweetAdapter = null;
            com.twitter.sdk.android.tweetui.CollectionTimeline userTimeline = new com.twitter.sdk.android.tweetui.CollectionTimeline.Builder().id(twId).build();
            if (userTimeline != null) {
                tweetAdapter = new TweetRecyclerAdapter<>(activity, userTimeline);
            }
            if (pagerAdapter != null) {
                recyclerView.setAdapter(tweetAdapter);
            }
        }
    }

    /**
     * Appending "" turns a null message into the text "null".
     */
    public static void logDebug(String tag, String message) {
        Log.d(tag, message + "");
    }

    /**
     * Empty body: errors routed here through ErrorCallback are discarded.
     */
    static void ignoreError(@Nullable Throwable v) {
    }

    /**
     * Sends the message to Crashlytics once it is set up, otherwise to Logcat.
     */
    public static void logError(String tag, String message) {
        // Both branches append "", so a null message is logged as the text "null".
        if (com.crashlytics.android.Crashlytics.getInstance() != null) {
            com.crashlytics.android.Crashlytics.getInstance();
            com.crashlytics.android.Crashlytics.log(Log.ERROR, tag, message + "");
        } else
            Log.e(tag, message + "");
    }

    /**
     * Returns the parsed value or defaultValue; e.g. "12" gives 12, while "abc" or null make
     * Integer.parseInt throw NumberFormatException and give the default.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        int result = defaultValue;

        try {
            result = Integer.parseInt(value);
        } catch(NumberFormatException ignored) {
            // not a number, keep the default
        }

        return result;
    }

    /**
     * Unlike the other wrappers, the message is passed on as is, with no "" appended.
     */
    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }
}
