package as.hinch.tw;

import java.io.Serializable;

/**
 * Read-only contract for rows shown by the entity lists: ids, names, codes, image and link fields,
 * nested countries and a layout id per item. Because it extends Serializable, implementations need
 * serializable state to be written out.
 */
public interface Entity extends Serializable {

    public Long getId();

    public boolean hasType(String type);

    public String getCode();

    public String getLogo();

    public String getCountryCode();

    public FeedItem[] getCountries();

    public String getSubtitle();

    public String getIconUrl();

    public String getColor();

    public String getName();

    public String getSlug();

    public FeedItem.SizedImage getType();

    public String getUrl();

    public String getDescription();

    public String getImageUrl();

    public FeedItem.SizedImage getStatus();

    public String getKey();

    public int getLayoutId();
}
