package suggestions

/**
 * A header row among the search suggestions; it carries no data of its own.
 */
class SuggestionHeader
