/*
 * Gson model for one page of help-article search results: a list of article summaries with the
 * current-page URL, the next-page URL and the page number.
 */
package app.help;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public final class ArticleSearchResult {

    public static final class SearchArticle {

        @SerializedName("id")
        public String articleId;

        @SerializedName("articleNumber")
        public String articleNumber;

        /**
         * Gson parses this with its configured date format, and an unparseable value fails the
         * whole page.
         */
        @SerializedName("lastPublishedDate")
        public Date lastPublishedDate;

        @SerializedName("summary")
        public String summary;

        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;

        @SerializedName("urlName")
        public String urlName;

        /**
         * When the key is absent, Gson leaves this and the other primitive fields at 0.
         */
        @SerializedName("viewCount")
        public int viewCount;

        @SerializedName("viewScore")
        public double viewScore;
    }

    @SerializedName("articles")
    public List<SearchArticle> articles;

    @SerializedName("currentPageUrl")
    public String currentPageUrl;

    @SerializedName("nextPageUrl")
    public String nextPageUrl;

    @SerializedName("pageNumber")
    public int pageNumber;
}
