/*
 * Gson model of a full help article. It holds identifiers, title, summary, URL and version number.
 * It also holds the users and dates for creation, last change and last publish, and a list of
 * layout items. View counts, view scores and up and down vote counts are kept per channel under
 * the all, app, csp and pkb prefixes. Two nested types model the layout entries and the users.
 * Callers read values through getters, except urlName, which is a public field.
 */
package app.help;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public final class HelpArticle {

    /**
     * One entry of the article layout. Both value and type arrive as plain strings, so the caller
     * decides how to read value for each type.
     */
    public static final class LayoutItem {

        @SerializedName("label")
        private String label;

        @SerializedName("name")
        private String name;

        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;

        public final String getLabel() {
            return label;
        }

        public final String getName() {
            return name;
        }

        public final String getType() {
            return type;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * User attached to an article as creator or last editor, deserialised from the nested JSON
     * object.
     */
    public static final class HelpUser {

        @SerializedName("email")
        private String email;

        @SerializedName("firstName")
        private String firstName;

        @SerializedName("lastName")
        private String lastName;

        /**
         * Mapped from the JSON key id, the same key the enclosing article maps to articleId.
         */
        @SerializedName("id")
        private String userId;

        @SerializedName("isActive")
        private boolean active;

        @SerializedName("url")
        private String url;

        @SerializedName("userName")
        private String userName;


        public final String getEmail() {
            return email;
        }

        public final String getFirstName() {
            return firstName;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getLastName() {
            return lastName;
        }

        public final String getUserName() {
            return userName;
        }
    }

    /**
     * View counts and scores come as separate per-channel fields. The all-prefixed pair sits
     * alongside the app, csp and pkb pairs, and no field here combines them.
     */
    @SerializedName("allViewCount")
    private int allViewCount;

    @SerializedName("allViewScore")
    private double allViewScore;

    @SerializedName("appDownVoteCount")
    private int appDownVoteCount;

    @SerializedName("appUpVoteCount")
    private int appUpVoteCount;

    @SerializedName("appViewCount")
    private int appViewCount;

    @SerializedName("appViewScore")
    private double appViewScore;

    @SerializedName("articleNumber")
    private String articleNumber;

    @SerializedName("articleType")
    private String articleType;

    @SerializedName("createdBy")
    private HelpUser createdBy;

    /**
     * Gson parses each Date field with its configured format; an unparseable value fails the whole
     * article.
     */
    @SerializedName("createdDate")
    private Date createdDate;

    @SerializedName("cspDownVoteCount")
    private int cspDownVoteCount;

    @SerializedName("cspUpVoteCount")
    private int cspUpVoteCount;

    @SerializedName("cspViewCount")
    private int cspViewCount;

    @SerializedName("cspViewScore")
    private double cspViewScore;

    @SerializedName("id")
    private String articleId;

    @SerializedName("lastModifiedBy")
    private HelpUser lastModifiedBy;

    @SerializedName("lastModifiedDate")
    private Date lastModifiedDate;

    @SerializedName("lastPublishedDate")
    private Date lastPublishedDate;

    /**
     * Null, not empty, when the JSON omits the key, so callers must check before iterating.
     */
    @SerializedName("layoutItems")
    private List<LayoutItem> layoutItems;

    @SerializedName("pkbDownVoteCount")
    private int pkbDownVoteCount;

    @SerializedName("pkbUpVoteCount")
    private int pkbUpVoteCount;

    @SerializedName("pkbViewCount")
    private int pkbViewCount;

    @SerializedName("pkbViewScore")
    private double pkbViewScore;

    @SerializedName("summary")
    private String summary;

    @SerializedName("title")
    private String title;

    /**
     * Unlike the other fields this one is public and has no getter, so callers read it directly.
     */
    @SerializedName("urlName")
    public String urlName;

    @SerializedName("url")
    private String url;

    /**
     * Stays 0 when the key is absent, since Gson leaves missing primitive fields at their
     * defaults.
     */
    @SerializedName("versionNumber")
    private int versionNumber;


    public final int getAllViewCount() {
        return allViewCount;
    }

    public final double getAllViewScore() {
        return allViewScore;
    }

    public final String getArticleNumber() {
        return articleNumber;
    }

    public final String getArticleType() {
        return articleType;
    }

    public final HelpUser getCreatedBy() {
        return createdBy;
    }

    public final Date getCreatedDate() {
        return createdDate;
    }

    public final String getArticleId() {
        return articleId;
    }

    public final HelpUser getLastModifiedBy() {
        return lastModifiedBy;
    }

    public final Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public final Date getLastPublishedDate() {
        return lastPublishedDate;
    }

    /**
     * Returns the deserialised list itself, so a change made by one caller is seen by every other
     * reader of this article.
     */
    public final List<LayoutItem> getLayoutItems() {
        return layoutItems;
    }

    public final String getSummary() {
        return summary;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final int getVersionNumber() {
        return versionNumber;
    }
}
