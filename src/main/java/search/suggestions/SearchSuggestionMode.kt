/*
 * Three search suggestion modes, each given a string code; the basic mode's code is "off".
 */
package search.suggestions

enum class SearchSuggestionMode(value: String?) {
    SEARCH_SUGGESTIONS_BASIC("off"),
    SEARCH_SUGGESTIONS_PARTIAL("search_suggestions_partial"),
    SEARCH_SUGGESTIONS_PARTIAL_EXACT("search_suggestions_partial_exact")
}
