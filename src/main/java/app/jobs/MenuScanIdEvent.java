/*
 * Carries the id of a newly uploaded menu scan from MenuImageUploadJob to listeners.
 */
package app.jobs;

public final class MenuScanIdEvent {

    public int scanId;

    public MenuScanIdEvent(int scanId) {
        this.scanId = scanId;
    }
}
