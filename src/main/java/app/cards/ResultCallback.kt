/*
 * Declares one suspending step that turns a list of results into any value.
 */
package app.cards

import java.util.ArrayList

interface ResultCallback {
    suspend fun compute(results: ArrayList<*>): Any?
}
