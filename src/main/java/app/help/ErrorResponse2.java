/*
 * Gson model of an API error body; its error code is compared with fixed strings to classify the
 * failure.
 */
package app.help;

import com.google.gson.annotations.SerializedName;

public final class ErrorResponse2 {

    @SerializedName("errorCode")
    private String errorCode = "";

    @SerializedName("message")
    private String message = "";

    public final boolean isInvalidSearch() {
        // Calling equals on the literal keeps a JSON null code from throwing.
        return "INVALID_SEARCH".equals(errorCode);
    }

    public final boolean isInvalidFilter() {
        return "INVALID_FILTER_LANGUAGE".equals(errorCode)
            || "ILLEGAL_QUERY_PARAMETER_VALUE".equals(errorCode);
    }
}
