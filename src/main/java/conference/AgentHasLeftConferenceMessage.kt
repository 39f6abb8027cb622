/*
 * Value recording which agent left a conference and when, compared by agent name and date.
 */
package conference

import java.util.Date

data class AgentHasLeftConferenceMessage(val agentName: String, val date: Date)
