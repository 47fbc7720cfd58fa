/*
 * Holds process-wide state in static fields: the signed-in user record with its current team, the
 * list of other teams, an OAuth access token with its expiry, two Retrofit API clients and several
 * analytics trackers. onCreate sets these up in order: it stores the instance, reads the device id
 * and the API base URLs, seeds and loads the saved user and teams from the default
 * SharedPreferences, wraps those keys in Rx preferences, starts the Twitter kit and the trackers,
 * then builds the API clients. Most static helpers reach the preferences through getInstance(), so
 * they depend on onCreate having run first. trackEvent sends one event to each tracker that is
 * set, and getActiveTeam reuses the cached access token or requests a new one that carries an
 * encoded session description.
 */
package as.hinch.tw;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class App extends Application {
    private static TwitterAuthConfig twitterAuthConfig = null;
    private static com.mixpanel.android.mpmetrics.k mixpanelTracker = null;
    private static com.google.android.gms.analytics.d_2 googleAnalyticsTracker = null;
    private static com.google.android.gms.analytics.h googleAnalyticsScreenTracker = null;
    private static com.d.a.a.e_2 snowplowTracker = null;
    public static com.facebook.a.a_2 facebookLogger = null;
    private static Picasso picassoInstance = null;
    /**
     * Absolute UTC epoch milliseconds at which accessToken expires; it stays 0, so every token
     * counts as expired, until restoreSession sets it.
     */
    private static long tokenExpiryMillis;
    private static String accessToken;
    private static App instance = null;

    /**
     * Both clients are built once in onCreate; getActiveTeam uses directApiClient to request
     * tokens, and createRequest uses cachedApiClient.
     */
    private static TwinchasApi cachedApiClient = null;
    private static TwinchasApi directApiClient = null;
    /**
     * Placeholder until onCreate calls loadSession; its parent field is the current team returned
     * by getTeam.
     */
    private static FeedItem currentUser = FeedItem.createNew("p", null, null, null);
    /**
     * Holds teams other than the current one: addTeam refuses the current team and switchTeam
     * removes the team it switches to.
     */
    private static List<Entity> teams = new ArrayList<>();

    private SharedPreferences prefs = null;

    /**
     * Holds the RefWatcher returned by LeakCanary.install in onCreate.
     */
    private RefWatcher eventBus;
    public static boolean isForeground = false;
    public static boolean splashShown = false;

    /**
     * Rx wrappers over the same USER, TEAMS and TWITTER_USER keys that saveSession writes; they
     * stay null until onCreate.
     */
    public Preference<String> userStore = null;
    public Preference<String> twitterUserStore = null;
    public Preference<String> teamsStore = null;

    /**
     * onCreate appends a trailing slash when it is missing, because a Retrofit base URL has to end
     * in "/".
     */
    public static String cachedApiUrl = "";
    public static String directApiUrl = "";
    public static String androidId;

    /**
     * Reads the string that setProfileValue stored under "PROFILE_" + key. A missing key
     * (parseInt(null) throws), non-numeric text or an unset instance all fall back to
     * defaultValue; for example, a stored "12" returns 12 and a stored "abc" returns the default.
     */
    public static int getIntSetting(String key, int defaultValue) {
        try{
            defaultValue = Integer.parseInt(getInstance().prefs.getString("PROFILE_" + key, null));
        }catch (Exception ignore){}
        return defaultValue;
    }

    /**
     * The cast works only when the context belongs to this application.
     */
    public static RefWatcher getEventBus(Context c) {
        return ((App)c.getApplicationContext()).eventBus;
    }

    /**
     * A null url, or the store URL itself, shares the store link and tracks ShareApp; any other
     * url tracks ShareTweet when it starts with the tweet prefix and ShareUrl otherwise, with the
     * url as the value.
     */
    public static void share(Context c, String title, String url) {
        Log.v("App", "shareUrl title:"+title+"   url:"+url);
        if ((url == null) || (c.getString(R.string.play_store_url).equals(url))) {
            url = c.getString(R.string.play_store_url);
            title = (title == null ? c.getString(R.string.str_share_app) : title);
            trackEvent(c, "UX", "ShareApp", null, null, 0, null);
        } else {
            trackEvent(c, "UX", url.startsWith(c.getString(R.string.tweet_url_prefix)) ? "ShareTweet" : "ShareUrl", url, null, 0, null);
        }
        // Only the non-app branch can still have a null title here, since the app branch always
        // sets one.
        if (title == null) {
            title = c.getString(R.string.str_share_url);
        }
        Log.v("App", "shareUrl title:"+title+"   url:"+url);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        c.startActivity(Intent.createChooser(sendIntent,"Share"));
    }

        /**
         * Builds one JSON object from payload (or an empty one) and forwards it to the trackers. A
         * null value removes the "value" key, because org.json drops a key that is put with null;
         * title is added only when non-null and duration only when non-zero.
         */
        public static void trackEvent(Context c, String what, String action, String value, String additionalInfoFk, long msDuration, String payload) {
        try{
            if (what == null) {
                what = "APP";
            }
            JSONObject eventInfo;
            if (payload == null) {
                eventInfo = new JSONObject();
            } else {
                eventInfo = new JSONObject(payload);
            }
            eventInfo.put("category", what).put("value", value);
            if (additionalInfoFk != null) {
                eventInfo.put("title", additionalInfoFk);
            }
            if (msDuration != 0) {
                eventInfo.put("duration", msDuration);
            }
            // Flattens the JSON into a Bundle of strings for facebookLogger, which takes no nested
            // values.
            Bundle parameters = new Bundle();
            Iterator<String> keys =  eventInfo.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                parameters.putString(key, eventInfo.optString(key, null));
            }
            Log.v("App::track", action + " -> " + eventInfo.toString());
            // ActivateApp and DeactivateApp go to static Facebook calls and pass false or true to
            // snowplowTracker.a() when present; any other action goes to facebookLogger.
            if ("ActivateApp".equals(action)) {
                com.facebook.a.a_2.a(c);
                if ((snowplowTracker != null) && (snowplowTracker.a() != null)) snowplowTracker.a().a(false);
            } else if ("DeactivateApp".equals(action)) {
                com.facebook.a.a_2.b(c);
                if ((snowplowTracker != null) && (snowplowTracker.a() != null)) snowplowTracker.a().a(true);
            } else {
                if (facebookLogger != null) facebookLogger.a(action, parameters);
            }
            // Every action, activation events included, also goes to snowplowTracker,
            // mixpanelTracker and the Analytics screen tracker, each only when non-null.
            if (snowplowTracker != null) {
                snowplowTracker.a(com.d.a.a.c.b_2.d().a(what).b(action).c(value).d(additionalInfoFk).a(new Double(msDuration)).a(new Date().getTime()).b());
            }

            if (mixpanelTracker != null) {
                mixpanelTracker.a(action, eventInfo);
            }

            // The screen name is the calling context's simple class name, and the user id is
            // attached only when the current user has a code.
            if (googleAnalyticsScreenTracker != null) {
                googleAnalyticsScreenTracker.a(c.getClass().getSimpleName());
                if(App.currentUser.getCode() != null){
                    googleAnalyticsScreenTracker.a("&uid", App.currentUser.getCode());
                }
                googleAnalyticsScreenTracker.a(new com.google.android.gms.analytics.e_2.a_2().a(what).b(action).c(value).a());
            }
        }catch (Exception ex){
                // Any failure, such as payload text that is not valid JSON, is printed, and the
                // trackers not yet reached never get the event.
                ex.printStackTrace();
            }

    }

    public static void setProfileValue(String key, String value) {
        try {
            // commit writes synchronously; a failure, including an unset instance, is only logged,
            // and Mixpanel is still updated below.
            getInstance().prefs.edit().putString("PROFILE_" + key, value).commit();
        } catch (Exception ex) {
            Log.v("App", "setProfileValue error.");
        }
        if (mixpanelTracker != null) {
            mixpanelTracker.c().a(key, value);
            mixpanelTracker.a();
        }
    }

    public static Picasso getImageLoader(Context c) {
        // Built lazily from the application context; later calls return the same instance.
        if(picassoInstance == null){
            picassoInstance = new Picasso.Builder(App.get(c)).loggingEnabled(false).indicatorsEnabled(false).build();
        }
        return picassoInstance;
    }


    /**
     * Expects a JSON object with expires_in in seconds and access_token. With expires_in 3600 read
     * at time T, the expiry becomes T + 3,600,000 ms; the token is then emitted.
     */
    static Observable restoreSession(final JsonElement oauthResponse) {
        final JsonObject tokenInfo = oauthResponse.getAsJsonObject();
        tokenExpiryMillis = Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis() + 1000*(tokenInfo.get("expires_in").getAsLong());
        accessToken = tokenInfo.get("access_token").getAsString();
        return Observable.just(accessToken);
    }

    /**
     * Identifies the Mixpanel user by userToken and stores it with the advertising id as profile
     * properties.
     */
    private void initMixpanel(String userToken, String advertisingId) {
        mixpanelTracker = com.mixpanel.android.mpmetrics.k.a(this, getString(R.string.mixpanel_token));
        mixpanelTracker.a(userToken);
        mixpanelTracker.c().a(userToken);
        mixpanelTracker.c().b("UUID", userToken);
        mixpanelTracker.c().a("aId", advertisingId);
        mixpanelTracker.c().b(getString(R.string.google_project_id));
        mixpanelTracker.a();
    }

    public static App get(Context c) {
        return (App)(c.getApplicationContext());
    }

    public static Observable<String> getClientSession() {
        // defer builds a fresh observable from the callable for each subscriber, so the token is
        // looked up at subscribe time.
        return Observable.defer(ActiveTeamCallable.getInstance());
    }

    static Boolean isSessionValidInternal(String sessionInfo) {
        // Valid only when sessionInfo is non-null and expiry is more than 5000 ms ahead; an expiry
        // at now + 4000 ms already counts as invalid, so a token is replaced shortly before it
        // lapses.
        long now = Calendar.getInstance(TimeZone.getTimeZone("utc")).getTimeInMillis();
        return(
                (sessionInfo != null)
                        &&
                        (tokenExpiryMillis - 5000) > now
        );
    }

    public static FeedItem getTeam() {
        return getInstance().getCurrentUser().parent;
    }

    public static List<Entity> getTeams() {
        return teams;
    }

    /**
     * Encodes device and user identity as JSON and then Base58 via TwitterUtils. The team code is
     * added only for a valid team, and the Twitter id, token and secret only while a session is
     * active; the two try blocks keep the first group if the second throws.
     */
    static String buildSessionInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("timestamp", new Date().getTime())
                    .put("version", "1.1.30")
                    .put("androidId", App.androidId)
                    .put("userUUID", currentUser.getCode())
                    .put("ID", android.os.Build.ID)
                    .put("SERIAL", android.os.Build.SERIAL)
                    .put("BRAND", android.os.Build.BRAND)
                    .put("MODEL", android.os.Build.MODEL)
            ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (FeedItem.isValid(currentUser.parent)) {
                info.put("teamUUID", currentUser.parent.getCode());
            }
            if (App.getTwitterSession() != null) {
                TwitterAuthToken authToken = App.getTwitterSession().a();
                info.put("twitterId", new Long(App.getTwitterSession().c()).toString())
                        .put("token", authToken.b.toString())
                        .put("secret", authToken.c.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TwitterUtils.encodeBase58(info.toString().getBytes());
    }

    public static com.twitter.sdk.android.core.v getTwitterSession() {
        return com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().getActiveSession();
    }

    /**
     * For example, "en" gives "EN", while "fr" gives null.
     */
    public static String getLanguageCode() {
        String dL = Locale.getDefault().getLanguage();
        return(
                dL.startsWith("en") || dL.startsWith("es") || dL.startsWith("pt")
                        ? dL.toUpperCase()
                        : null
        );
    }

    public static TwinchasApi getCachedApiClient() {
        return App.cachedApiClient;
    }

    public static Observable createRequest(String url) {
        // Yields null before onCreate has built the cached client.
        return getCachedApiClient().getRawJson(url);
    }

    public static TwinchasApi getDirectApiClient() {
        return App.directApiClient;
    }


    public static App getInstance() {
        return instance;
    }

    /**
     * Valid once the current user has a valid team.
     */
    public boolean isValid() {
        return FeedItem.isValid(getTeam());
    }

    public static boolean isSignedIn() {
        return (com.twitter.sdk.android.core.TwitterCore.getInstance().getSessionManager().getActiveSession() != null);
    }

    private void initAnalytics() {
        // trackEvent only uses the screen tracker once this method has set it.
        googleAnalyticsTracker = com.google.android.gms.analytics.d_2.a((Context) this);
        googleAnalyticsTracker.g().a(0);
        googleAnalyticsTracker.b(1800);
        googleAnalyticsScreenTracker = googleAnalyticsTracker.a(R.xml.analytics);
        googleAnalyticsScreenTracker.a(true);
        googleAnalyticsScreenTracker.c(true);
        googleAnalyticsScreenTracker.b(true);
    }

    /**
     * Emits the cached token when SessionValidFilter accepts it and otherwise subscribes to the
     * token request. Java evaluates the request arguments, buildSessionInfo included, on every
     * call, even when the cached token is used. Without a Twitter session the grant is
     * client_credentials and the token and secret are empty.
     */
    static Observable getActiveTeam() {
        return Observable.just(accessToken)
                .filter(SessionValidFilter.getInstance())
                .switchIfEmpty(
                    directApiClient.requestToken(
                            "1.1.30-" + androidId,
                            App.buildSessionInfo(),
                            App.getTwitterSession() == null
                                    ? "client_credentials"
                                    : "urn:app.example:params:oauth:grant-type:app",
                            App.getInstance().getCurrentUser().getCode(),
                            App.getTwitterSession() == null
                                    ? ""
                                    : ((TwitterAuthToken) App.getTwitterSession().a()).b.toString(),
                            App.getInstance().twitterUserStore.get() == null
                                    ? ""
                                    : new Gson().fromJson(App.getInstance().twitterUserStore.get(), com.twitter.sdk.android.core.a.s.class).c,
                            App.getTwitterSession() == null
                                    ? ""
                                    : ((TwitterAuthToken) App.getTwitterSession().a()).c.toString()
                    ).flatMap(EntityMapper.getInstance())
        );
    }


    /**
     * apply writes in the background. TWITTER_USER is seeded with "{}" once so the key exists for
     * the Rx store.
     */
    void saveSession(){
        String userCompressed = new Gson().toJson(App.currentUser);
        String teamsCompressed = new Gson().toJson(App.teams);
        Log.d("saveSession", teamsCompressed);
        prefs.edit().putString("USER", userCompressed).apply();
        prefs.edit().putString("TEAMS", teamsCompressed).apply();
        if (prefs.getString("TWITTER_USER", null) == null) {
            prefs.edit().putString("TWITTER_USER", "{}").apply();
        }
    }

    public void switchTeam(FeedItem team) {
        // An invalid team is ignored; a valid one becomes current and leaves the teams list, and
        // the change is recorded in the profile, tracked and saved.
        if (FeedItem.isValid(team)) {
            currentUser.setParent(team);
            if (teams.contains(team)) {
                teams.remove(team);
            }
            App.setProfileValue("teamUUID", team.getCode());
            App.trackEvent(this, "DATA", "ChangeTeam", team.getCode(), null, 0, null);
            saveSession();
        }
    }

    public void onTwitterSignIn(com.twitter.sdk.android.core.a.s user) {
        // Stores the user as JSON and reports only a "t0"-prefixed Base58 form of its c field as
        // the SignIn value.
        twitterUserStore.set(new Gson().toJson(user));
        App.trackEvent(this, "DATA", "SignIn", "t0" + TwitterUtils.encodeBase58(user.c.getBytes()), null, 0, null);
        App.setProfileValue("tId", user.c);
    }

    void initSnowplowTracker(String identifier) {
        // Any exception leaves snowplowTracker null, so trackEvent skips it; a message is logged
        // only when the exception has a cause.
        com.d.a.a.f.b_2.a(com.d.a.a.f.a_2.VERBOSE);
        try {
            com.d.a.a.b_2 emitter = new com.d.a.a.b_2.a_2("track.app.example", getApplicationContext())
                    .a(com.d.a.a.b.c_2.GET)
                    .a();

            com.d.a.a.d_2 subject = new com.d.a.a.d_2.a_2()
                    .a();
            subject.a(identifier);
            snowplowTracker = new com.d.a.a.e_2.a_2(
                    emitter,
                    getString(R.string.environment_tag),
                    getString(R.string.app_name),
                    getApplicationContext()
            )
                    .c(10L)
                    .a(300L)
                    .b(120L)
                    .a(com.d.a.a.a_2.Mobile)
                    .a(subject)
                    .a();
        } catch (Exception ex){
            if (ex.getCause() != null) {
                TwitterUtils.logError("APP", "snowplowanalytics: " + ex.getCause().getMessage());
            }
        }
    }

    void loadSession(){
        // onCreate saves a placeholder first, so USER exists here; a missing TEAMS key makes Gson
        // return null, which becomes an empty list.
        currentUser = new Gson().fromJson(prefs.getString("USER", null), FeedItem.class);
        java.lang.reflect.Type listType = new TypeToken<ArrayList<FeedItem>>(){}.getType();
        teams = new Gson().fromJson(prefs.getString("TEAMS", null), listType);
        if(teams == null) {
            teams = new ArrayList<Entity>();
        }
    }

    /**
     * Adds only a team that is neither listed nor current, then saves it and publishes all listed
     * codes as a JSON array string, e.g. ["a","b"], under teamsUUIDs.
     */
    public void addTeam(FeedItem team) {
        if (!teams.contains(team)) {
            if (!getTeam().equals(team)) {
                teams.add(team);
                saveSession();

                JsonArray jTeams = new JsonArray();
                for(Entity e : teams){
                    jTeams.add(e.getCode());
                }
                App.setProfileValue("teamsUUIDs", jTeams.toString());

                App.trackEvent(this, "DATA", "AddTeam", team.getCode(), null, 0, null);
            }
        }
    }

    /**
     * Returns true only when the team was listed and has been removed and saved.
     */
    public boolean removeTeam(FeedItem team) {
        boolean result = false;
        if (teams.contains(team)) {
            teams.remove(team);
            saveSession();
            result = true;
        }
        return result;
    }

    public FeedItem getCurrentUser() {
        return App.currentUser;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conn = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = conn.getActiveNetworkInfo();
        // Connecting counts as available as well as connected.
        boolean result = activeInfo != null && activeInfo.isConnectedOrConnecting();
        return result;
    }

    public void onTwitterSignOut() {
        // Tracks before logOut because the event value is read from the still-active session id.
        App.trackEvent(this, "DATA", "SignOut", "t0" + TwitterUtils.encodeBase58(Long.toString(App.getTwitterSession().c()).getBytes()), null, 0, null);
        com.twitter.sdk.android.core.TwitterCore.getInstance().logOut();
        twitterUserStore.delete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        eventBus = LeakCanary.install(this);
        // Set before anything below calls getInstance().
        instance = this;
        androidId = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        App.cachedApiUrl = getString(R.string.cached_api_url) + (getString(R.string.cached_api_url).endsWith("/") ? "" : "/");
        App.directApiUrl = getString(R.string.direct_api_url) + (getString(R.string.direct_api_url).endsWith("/") ? "" : "/");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // On first run the placeholder user is saved so loadSession has a USER value to read.
        if(prefs.getString("USER", null) == null){
            saveSession();
        }
        loadSession();
        RxSharedPreferences storeFactory = RxSharedPreferences.create(prefs);
        userStore = storeFactory.getString("USER");
        teamsStore = storeFactory.getString("TEAMS");
        twitterUserStore = storeFactory.getString("TWITTER_USER");

        // Mixpanel and the last tracker take the user code, which requires loadSession to have run
        // above.
        initTwitter();
        initMixpanel(currentUser.getCode(), androidId);
        initAnalytics();
        initFacebook();
        initSnowplowTracker(currentUser.getCode());

        // The null checks keep existing clients if onCreate runs again in the same process.
        if (cachedApiClient == null) {
            cachedApiClient = new Retrofit.Builder()
                    .baseUrl(cachedApiUrl)
                    .client(
                            new OkHttpClient()
                                    .newBuilder()
                                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                    .build()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(TwinchasApi.class);
        }
        if (directApiClient == null) {
            directApiClient = new Retrofit.Builder()
                    .baseUrl(directApiUrl)
                    .client(
                            new OkHttpClient()
                                    .newBuilder()
                                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                                    .build()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(TwinchasApi.class);
        }
    }

    public void initTwitter() {
        // Skips setup when the kit is already initialized, so repeat calls do nothing.
        if ( ! io.fabric.sdk.android.Fabric.isInitialized()) {
            twitterAuthConfig = new TwitterAuthConfig(
                    getString(R.string.twitter_consumer_key),
                    getString(R.string.twitter_consumer_secret)
            );
            io.fabric.sdk.android.Fabric.with(
                    this,
                    new com.crashlytics.android.Crashlytics(),
                    new com.twitter.sdk.android.core.TwitterCore(twitterAuthConfig),
                    new com.twitter.sdk.android.tweetui.TweetUi(),
                    new com.twitter.sdk.android.tweetcomposer.TweetComposer()
            );
        }
    }

    /**
     * Sets facebookLogger, which trackEvent needs to be non-null before it forwards ordinary
     * actions.
     */
    void initFacebook() {
        com.facebook.i.a(this.getApplicationContext());
        facebookLogger = com.facebook.a.a_2.c(this);
    }
}
