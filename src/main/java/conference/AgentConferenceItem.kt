/*
 * Timeline entry for an agent in a conference; its id is the agent id, and its timestamp is fixed
 * when it is constructed.
 */
package conference

import java.util.Date
import timeline.TimelineItem

class AgentConferenceItem(var agentId: String, var agentName: String, private val timestamp: Date) : TimelineItem {
    override fun getId(): String {
        return agentId
    }

    override fun getTimestamp(): Date {
        return timestamp
    }
}
