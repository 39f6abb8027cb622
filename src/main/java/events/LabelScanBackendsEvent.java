/*
 * Holds a list of LabelScanBackend objects; the list passed in is kept by reference and not
 * copied.
 */
package events;

import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import java.util.List;

public class LabelScanBackendsEvent {
    public List<LabelScanBackend> labelScanBackends;

    public LabelScanBackendsEvent(List<LabelScanBackend> labelScanBackends) {
        this.labelScanBackends = labelScanBackends;
    }
}
