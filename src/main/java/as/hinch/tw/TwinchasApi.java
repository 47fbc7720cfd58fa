/*
 * Retrofit interface for the backend's HTTP endpoints. Retrofit generates the implementation, and
 * each method returns an RxJava Observable that sends its request when subscribed. Most responses
 * are deserialized into FeedItem arrays. The exceptions are raw JsonElement for the token and
 * arbitrary-URL calls, FeedSections for the grouped channel list, and a String for post creation.
 * Every annotated path starts with a slash, so Retrofit resolves it against the host of the base
 * URL and drops any path the base URL has.
 */
package as.hinch.tw;

import com.google.gson.JsonElement;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface TwinchasApi {

    /**
     * Sends two client headers plus a form-encoded body of five fields; FormUrlEncoded is required
     * for the Field parameters to be accepted.
     */
    @POST("/api/v1/auth/token")
    @FormUrlEncoded
    Observable<JsonElement> requestToken(
            @Header("X-Twinchas-ClientId") String clientId,
            @Header("X-Twinchas-ClientData") String clientData,
            @Field(value="grant_type") String grantType,
            @Field(value="client_id") String client,
            @Field(value="client_secret") String clientSecret,
            @Field(value="username") String login,
            @Field(value="password") String password
            );

    /**
     * Both parameters are boxed, so null can be passed: Retrofit rejects a null Path value but
     * leaves a null Query out of the URL.
     */
    @GET("/api/v1/entity/{id}")
    Observable<FeedItem[]> getEntity(@Path("id") Long entityId, @Query("count") Integer count);

    /**
     * The Url argument replaces the base URL for this call, so any address can be fetched and
     * returned as untyped JSON.
     */
    @GET
    Observable<JsonElement>  getRawJson(@Url String url);

    @GET("/api/v1/entity/feed/{name}/{id}")
    Observable<FeedItem[]> getEntityFeed(@Path("id") long entityId, @Path("name") String entityName, @Query("count") int count);

    /**
     * The channelUUID argument is sent under the query key teamIdx.
     */
    @GET("/api/v1/tw/kicks")
    Observable<FeedItem[]> getKicks(@Query("teamIdx") String channelUUID,
                                    @Query("count") int count,
                                    @Query("locale") String locale);

    /**
     * The location path segment is filled from the parameter named locale, while the locale query
     * key takes pageLimits, so callers must pass values in this parameter order.
     */
    @GET("/api/v1/tw/teams/ln/{location}")
    Observable<FeedItem[]> getTeamsByLocation(@Path("location") String locale, @Query("locale") String pageLimits);

    @GET("/api/v1/tw/teams/{teamUUID}/channels/{group}")
    Observable<FeedItem[]> getTeamChannels(@Path("teamUUID") String teamUUID, @Path("group") String group, @Query("locale") String locale);

    /**
     * The teamUUID path segment is filled from the argument named channelUUID.
     */
    @GET("/api/v1/tw/teams/{teamUUID}/channels/all")
    Observable<FeedItem.FeedSections> getAllChannels(@Path("teamUUID") String channelUUID, @Query("locale") String locale);

    @GET("/api/v1/tw/channels/{channelUUID}")
    Observable<FeedItem[]> getChannel(@Path("channelUUID") String channelUUID, @Query("locale") String locale);


    /**
     * Same argument mapping as getTeamsByLocation: locale fills the path and pageLimits fills the
     * locale query key.
     */
    @GET("/api/v1/tw/countries/ln/{location}")
    Observable<FeedItem[]> getCountryTeams(@Path("location") String locale, @Query("locale") String pageLimits);

    @POST("/api/v1/tw/posts/{idx}")
    Observable<FeedItem[]> reportPost(@Path("idx") String idx);

    /**
     * Sends a multipart body in which each list element becomes its own part, in list order.
     */
    @POST("/api/v1/tw/posts/create")
    @Multipart
    Observable<String> createPost(@Part() List<MultipartBody.Part> parts);
}
