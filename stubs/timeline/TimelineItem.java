// Stands in for the Salesforce chat UI's message-timeline item: an entry with an id and a time.
package timeline;

import java.util.Date;

public interface TimelineItem {

    String getId();

    Date getTimestamp();
}
