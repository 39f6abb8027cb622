/*
 * Value recording which agent joined a conference and when, compared by agent name and date.
 */
package conference

import java.util.Date

data class AgentHasJoinedConferenceMessage(val agentName: String, val date: Date)
