/*
 * Turns a MerchandizingCampaign into an int sort key from its config location. Each section has
 * its own 10000-wide band, from TOP through ABOVE_SUPERCARDS and IN_SUPERCARDS to
 * BELOW_SUPERCARDS, and the location index is added within the band.
 */
package app.market2;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.function.ToIntFunction;

public final class SectionRankComparator implements ToIntFunction {
    @Override
    public final int applyAsInt(Object item) {
        MerchandizingCampaign campaign = (MerchandizingCampaign) item;
        MerchandizingConfig.Location loc = campaign.config.location;
        // Example: TOP with index 3 gives 10003, and IN_SUPERCARDS with index 3 gives 30003; any
        // other section gives 0.
        return MerchandizingConfig.Section.TOP.equals(loc.getSection()) ? loc.index + 10000 : (MerchandizingConfig.Section.ABOVE_SUPERCARDS.equals(loc.getSection()) ? loc.index + 20000 : (MerchandizingConfig.Section.IN_SUPERCARDS.equals(loc.getSection()) ? loc.index + 30000 : (MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(loc.getSection()) ?  loc.index + 40000 : 0)));
    }
}
