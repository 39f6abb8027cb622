/*
 * Gives the grape taste-preference band its title and bubble colors. The title is the name of the
 * grape row loaded by selectedObjectId. The bubble scheme is chosen from the color code in the
 * inherited grapeDetails.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.views.BubblesTextureView;

import app.database.DatabaseHelper;
import app.market.context.BandContext;

public final class GrapeSection extends TastePreferenceBand {
    public GrapeSection(BandContext bandContext, FragmentActivity activity) {
        super(bandContext, activity, PreferenceType.GRAPE);
    }

    @Override
    public final String buildPreferenceName() {
        Grape grape = DatabaseHelper.getGrapeDao().load(selectedObjectId);
        // Starts empty, so a missing grape row yields an empty title rather than null.
        String name = "";
        if (grape != null) {
            name = grape.getName();
        }
        return name;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        if (grapeDetails != null) {
            // Codes 3 and 4 both map to RUBY, and any code outside 1 to 5 falls back to GOLDEN.
            // Missing details give RUBY instead.
            switch (grapeDetails.color) {
                case 1: return BubblesTextureView.Scheme.GOLDEN;
                case 2: return BubblesTextureView.Scheme.CASH;
                case 3: return BubblesTextureView.Scheme.RUBY;
                case 4: return BubblesTextureView.Scheme.RUBY;
                case 5: return BubblesTextureView.Scheme.CASETTA;
                default: return BubblesTextureView.Scheme.GOLDEN;
            }
        } else {
            return BubblesTextureView.Scheme.RUBY;
        }
    }
}
