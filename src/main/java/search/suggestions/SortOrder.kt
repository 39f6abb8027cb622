/*
 * Sort orders, each with a numeric position; NATURAL is the only one, at -1.
 */
package search.suggestions

enum class SortOrder(val position: Int) {
    NATURAL(-1)
}
