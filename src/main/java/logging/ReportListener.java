/*
 * Receives a report with its priority, tag and message text.
 */
package logging;

public interface ReportListener {
    public void onReport(int priority, String tag, String msg);

}
