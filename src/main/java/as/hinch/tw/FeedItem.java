/*
 * Holds one node of a feed tree that Gson reads from short JSON keys. It maps those fields onto
 * TweetIdentifiable getters, often under unrelated names. Items come either from JSON, where
 * children arrive in the ch array, or from the factory methods, which all go through the long
 * constructor. Image getters pick a source field and pass it to buildImage, which rewrites hs URLs
 * with host im into sized media paths. fetchChildren turns the aut element into an Observable,
 * either parsing it in place or looking it up through the cached API client.
 */
package as.hinch.tw;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import rx.Observable;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.UUID;

public class FeedItem extends TweetIdentifiable {
	/**
	 * Gson target for a response split into named groups; toString reports only the summary and
	 * additional lengths, printing null for an absent array.
	 */
	class FeedSections {
		@SerializedName("additional")
		public FeedItem[] additional;
		@SerializedName("trend")
		public FeedItem[] trend;
		@SerializedName("team")
		public FeedItem[] team;
		@SerializedName("suggested")
		public FeedItem[] suggested;
		@SerializedName("summary")
		public FeedItem[] summary;

		@Override
		public String toString()
		{
			return "summary:"+(this.summary!=null?Long.toString(this.summary.length):"null")
					+",additional:"+(this.additional!=null?Long.toString(this.additional.length):"null")
					;
		}
	}

	/**
	 * Preview thumbnail read from the img, url and desc keys; declared Serializable.
	 */
	class Thumbnail implements Serializable {
		@SerializedName("img")
		String image;
		@SerializedName("url")
		String url;
		@SerializedName("desc")
		String description;
	}

	/**
	 * Raw type code. When it is null, getLogo falls back to "h" if a date is present, and getName
	 * and getSlug return the literal string "null".
	 */
	@SerializedName("ty")
	protected String type = null;

	/** The match name */
	@SerializedName("dn")
	public String displayName = null;

	@SerializedName("an")
	public String authorName = null;

	/** The English name of the match */
	@SerializedName("dnEn")
	public String englishName = null;

	/** The Spanish name of the match */
	@SerializedName("dnES")
	public String spanishName = null;

	/** The Portuguese name of the match */
	@SerializedName("dnPT")
	public String portugueseName = null;

	/** The slug */
	@SerializedName("ti")
	public String title = null;

	@SerializedName("co")
	public String country = null;

	@SerializedName("da")
	protected String date = null;

	@SerializedName("le")
	protected String level = null;

	@SerializedName("dx")
	protected String description = null;

	@SerializedName("ta")
	protected String tags = null;

	@SerializedName("ic")
	public String icon = null;

	@SerializedName("pi")
	public String picture = null;

	@SerializedName("me")
	public String message = null;

	@SerializedName("ln")
	public String link = null;

	@SerializedName("al")
	public String altText = null;

	@SerializedName("lt")
	public String linkText = null;

	@SerializedName("bc")
	public String breadcrumb = null;

	/** Preview thumbnail */
	@SerializedName("pr")
	public Thumbnail preview = null;

	/** The count of likes */
	@SerializedName("__lke")
	public Long likeCount = 0L;

	@SerializedName("aut")
	public JsonElement user = null;

	@SerializedName("GEOIP")
	public boolean geoIp = false;

	@SerializedName("wt")
	protected Long waitTime = 0L;

	//Tree structure
	public FeedItem parent = null;
	/**
	 * Children parsed from the ch key; getCountries exposes this array.
	 */
	@SerializedName("ch")
	public FeedItem[] children = null;
	/**
	 * Nesting level, returned as the layout id by getLayoutId.
	 */
	public int depth = 0;
	public FeedItem linkedUser;

	public FeedItem() {
		super();
	}

	/**
	 * Stores key in altText, subtitle in date and color in tags, so they come back through getKey,
	 * getSubtitle and getColor. type must be non-null because equals is called on it, and parent
	 * is kept only when type is "p".
	 */
	public FeedItem(long primaryId, String stringId, String type, String displayName, String authorName, String country,
				 String icon, String picture, String key, String subtitle, String color, FeedItem parent) {
		this.primaryId = primaryId;
		this.stringId = stringId;
		this.displayName = displayName;
		this.icon = icon;
		this.picture = picture;
		this.altText = key;
		this.date = subtitle;
		this.tags = color;
		this.country = country;

		if (type.equals("p")) {
			this.parent = parent;
		}
		this.setType(type);
	}

	/**
	 * Generates a fresh string id and passes an empty FeedItem as parent, which the constructor
	 * keeps only for type "p"; createNew does the same with primaryId 0.
	 */
	public static FeedItem create(long primaryId, String type, String displayName, String icon, String url) {
		return new FeedItem(primaryId, generateId(), type, displayName, null, null, icon, url, null, null, null, new FeedItem());
	}

	public static FeedItem createFromId(Long primaryId, String stringId, String type, String displayName, String key,
									 String subtitle, String color) {
		return new FeedItem(primaryId, stringId, type, displayName, null, null, null, null, key, subtitle, color, null);
	}

	public static FeedItem createNew(String type, String displayName, String icon, String url) {
		return new FeedItem(0, generateId(), type, displayName, null, null, icon, url, null, null, null, new FeedItem());
	}

	public static boolean isValid(FeedItem item) {
		boolean valid = (item != null && item.getCode() != null);
		return valid;
	}

	public FeedItem setParent(FeedItem parent) {
		this.parent = parent;
		return this;
	}

	public FeedItem setType(String type) {
		this.type = type;
		return this;
	}

	public boolean isHeader() {
		return "h".equals(getLogo());
	}

	public boolean isRewritten() {
		return isHeader() && altText != null && altText.startsWith("rw");
	}

	public boolean isKey() {
		return "k".equals(getLogo());
	}

	public boolean isTeam() {
		return "t".equals(getLogo());
	}

	public boolean hasId() {
		return getCode() != null;
	}

	/**
	 * Example: with type null and date set, the result is "h", so isHeader is true; with both
	 * null, the result is null and every type check is false.
	 */
	@Override
	public String getLogo() {
		return type != null ? type : (date != null ? "h" : null);
	}

	/**
	 * getCountryCode returns link, getIconUrl returns description, getImageUrl returns country and
	 * getUrl returns authorName, so callers get these fields under the interface's names.
	 */
	@Override
	public String getCountryCode() {
		return link;
	}

	@Override
	public FeedItem[] getCountries() {
		return children;
	}

	@Override
	public String getSubtitle() {
		return date;
	}

	@Override
	public String getIconUrl() {
		return description;
	}

	@Override
	public String getColor() {
		return tags;
	}

	public String getTagList() {
		return tags;
	}

	public String getLevel() {
		return level;
	}

	@Override
	public String getName() {
		// Prefers displayName, then spanishName, then englishName, which may itself be null.
		return type != null  ? (displayName != null ? displayName : (spanishName != null ? spanishName : englishName)) : "null";
	}

	@Override
	public String getSlug() {
		return type != null ? title : "null";
	}

	/**
	 * Builds the 240-wide image from icon first, otherwise from the picture, message, icon chain
	 * of scaledImage.
	 */
	@Override
	public SizedImage getType() {
		return iconImage(240);
	}

	private SizedImage iconImage(float scaledWidth) {
		return icon != null ?
				this.buildImage(icon, scaledWidth) :
				scaledImage(scaledWidth);
	}

	@Override
	public String getUrl() {
		return authorName;
	}

	@Override
	public String toString() {
		return "("+this.primaryId+")"+getCode()+":"+getName();
	}

	@Override
	public String getDescription()
	{
		return breadcrumb;
	}

	@Override
	public String getImageUrl() {
		return country;
	}

	/**
	 * Takes picture, else message, else icon; if all three are null, buildImage returns an empty
	 * SizedImage with a null url and zero size.
	 */
	private SizedImage scaledImage(float scaledWidth) {
		return picture != null ?
				this.buildImage(picture, scaledWidth) :
				(message != null ?
						this.buildImage(message, scaledWidth) :
						this.buildImage(icon, scaledWidth));
	}

	@Override
	public SizedImage getStatus()
	{
		// Uses the same source chain as getType's fallback, but at width 960.
		return scaledImage(960);
	}

	@Override
	public String getKey() {
		return altText;
	}

	@Override
	public int getLayoutId() {
		return this.depth;
	}

	@Override
	public boolean hasType(String searchType) {
		// The "h" query matches only rewritten headers, using the same test as isRewritten, so a
		// header without an "rw" altText does not match; a null query matches nothing.
		if ("h".equals(searchType)) {
			return this.isHeader() && this.altText != null && this.altText.startsWith("rw");
		}
		else if (searchType != null) {
			return searchType.equals(this.getLogo());
		}
		return false;
	}

	/** Base58-encodes a random UUID */
	public static String generateId() {
		// Writes the 128-bit value as digits from this 58-character alphabet, most significant
		// digit first.
		String code = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
		BigInteger base = BigInteger.valueOf(code.length());

		UUID uid = UUID.randomUUID();
		// Fills a 16-byte buffer from the high and low halves of a random UUID and reads it as a
		// non-negative BigInteger.
		byte[] buffer = new byte[16];
		for (int i = 0; i < 8; i++) {
			buffer[i] = (byte)(uid.getMostSignificantBits() >>> (8 * (7 - i)));
		}
		for (int i = 8; i < 16; i++) {
			buffer[i] = (byte)(uid.getLeastSignificantBits() >>> (8 * (7 - i)));
		}
		BigInteger v = new BigInteger(1, buffer);

		final StringBuffer sb = new StringBuffer();

		// Each pass prepends the character at index v mod 58 and divides v by 58. Example: v =
		// 3366 gives remainder 2 and v = 58, which gives remainder 0 and v = 1; prepending index 1
		// yields indices 1, 0, 2.
		while (v.compareTo(base) >= 0) {
			BigInteger remainder = v.mod(base);
			int i = remainder.intValue();
			char c = code.charAt(i);
			sb.insert(0, c);
			v = v.subtract(remainder).divide(base);
		}
		sb.insert(0, code.charAt(v.intValue()));
		char zeroc = code.charAt(0);
		// Prepends one zero-index character for each leading zero byte, so leading zero bytes
		// still show in the result.
		for (byte b : buffer) {
			if (b != 0)
				break;
			sb.insert(0, zeroc);
		}
		// A 21-character result gets a trailing "0" appended.
		return sb.toString()+(sb.toString().length()==21?"0":"");
	}

	/**
	 * Tries three readings of user in turn. First, a JSON array of FeedItem objects, emitted at
	 * once. Second, an array whose first element is a numeric id. Third, a single number. Both id
	 * forms call getEntity(id, 1) on the cached API client and cache the result for later
	 * subscribers. Returns null if every reading throws JsonSyntaxException.
	 */
	public Observable<FeedItem[]> fetchChildren() {
		Observable<FeedItem[]> groups = null;
		try {
			groups = Observable.just(new Gson().fromJson(this.user, FeedItem[].class));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			try {
				Long parentId = user.getAsJsonArray().get(0).getAsLong();
				groups = App.getCachedApiClient().getEntity(parentId, 1).cache();
			} catch (JsonSyntaxException e1) {
				e1.printStackTrace();
				try {
					Long primaryId = user.getAsLong();
					groups = App.getCachedApiClient().getEntity(primaryId, 1).cache();
				} catch (JsonSyntaxException e2) {
					e2.printStackTrace();
				}
			}
		}
		return groups;
	}

	/**
	 * A URL plus its display size; the no-argument form, with a null url and zero size, stands for
	 * no image.
	 */
	class SizedImage {
		public String url = null;
		public float width = 0;
		public float height = 0;

		SizedImage() {
		}

		SizedImage(String url, float width, float height) {
			this.url = url;
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * URLs whose scheme is not hs pass through unchanged with a square size. For hs URLs, w and h
	 * query values set the height by aspect ratio, and host im rewrites the URL. Example: path
	 * /abcdef.jpg with w=800 and h=600 at width 240 gives height 600 × 240/800 = 180 and a media
	 * path a/b/c/abcdef_240x180yz.jpg.
	 */
	SizedImage buildImage(String url, Float scaledWidth) {
		SizedImage image = null;
		if (url == null) {
			image = new SizedImage();
		}
		else {
			float scaledHeight = scaledWidth;

			Uri uri = Uri.parse(url);
			if ("hs".equals(uri.getScheme())) {
				// Drops the leading slash, then splits at the first dot into a body and an
				// extension; with no dot the extension is empty and the rewritten URL ends in
				// "yz.".
				String fileNameBody = uri.getPath().substring(1);
				String extension = "";
				if(fileNameBody.indexOf(".") >= 0) {
					extension = fileNameBody.substring(fileNameBody.indexOf(".") + 1);
					fileNameBody = fileNameBody.substring(0, fileNameBody.indexOf("."));
				}

				// Without both w and h, the height stays equal to the width; Float.parseFloat
				// throws on non-numeric values.
				if (uri.getQueryParameter("w") != null && uri.getQueryParameter("h") != null) {
					float imageWidth = Float.parseFloat(uri.getQueryParameter("w"));
					float imageHeight = Float.parseFloat(uri.getQueryParameter("h"));
					scaledHeight = imageHeight * (scaledWidth / imageWidth);
				}

				if ("im".equals(uri.getHost())) {
					// The first three characters of the body form the directory path, so the body
					// needs at least three characters or charAt throws.
					url = "http://s2.media.example/t/" + fileNameBody.charAt(0) + "/" + fileNameBody.charAt(1) + "/" + fileNameBody.charAt(2) + "/" + fileNameBody + "_" + Math.round(scaledWidth) + "x" + Math.round(scaledHeight) + "yz." + extension;
				}
				Log.v("getFullUrl", url + " " + uri.getPath() + " " + fileNameBody + " " + extension);
			}
			image = new SizedImage(url, scaledWidth, scaledHeight);
		}

		return image;
	}

	/**
	 * Returns message's path without its leading slash when message is an hs URI with host vy; any
	 * other URI, or any exception while parsing, yields null.
	 */
	String getVideoId() {
		String videoId = null;
		try {
			Uri uri = Uri.parse(message);
			if ("hs".equals(uri.getScheme()) && "vy".equals(uri.getHost())) {
				videoId = uri.getPath().substring(1);
			}
		} catch (Exception e) {}
		return videoId;
	}

	@Override
	public boolean equals(Object o) {
		// Items are equal only when they have the same class and equal non-null codes; an item
		// with a null code is not even equal to itself.
		if (this == null || o == null || getClass() != o.getClass()) {
			return false;
		}
		return getCode() != null && getCode().equals(((FeedItem)o).getCode());
	}
}
