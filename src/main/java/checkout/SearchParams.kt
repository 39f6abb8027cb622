/*
 * Mutable holder for a search query with an optional page and page size, each left null when
 * unset.
 */
package checkout

class SearchParams(var query: String? = null, var page: Int? = null, var limit: Int? = null)
