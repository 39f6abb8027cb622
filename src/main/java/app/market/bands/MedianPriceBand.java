/*
 * Builds a default price range around the median of a user's vintages' median prices. Vintages
 * without positive price data are left out, and null is returned when nothing remains. The
 * protected constructor passes null to BaseBandBinder.
 */
package app.market.bands;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MedianPriceBand extends BaseBandBinder
{

    public static final int DEFAULT_VALUE = 0;

	protected MedianPriceBand()
	{
		super(null);
	}

    // Range of 50% below to 50% above the median price of the given vintages
    public static PriceRange medianPriceRange(List<UserVintage> list)
    {
        // A null or empty input gives no range instead of an error.
        if(list == null || list.isEmpty())
        {
            return null;
        }
        else
        {
            ArrayList arrayList = new ArrayList();
            for(UserVintage vintage : list)
            {
                Vintage localVintage = vintage.getLocal_vintage();
                // Only a positive median amount on a local vintage with price availability counts.
                // If no vintage qualifies, the method returns null below.
                if(localVintage != null && localVintage.getPriceAvailability() != null && localVintage.getPriceAvailability().getMedian() != null && localVintage.getPriceAvailability().getMedian().getAmount() > 0.0F)
                    arrayList.add(Float.valueOf(localVintage.getPriceAvailability().getMedian().getAmount()));
            }

            if(!arrayList.isEmpty())
            {
                Collections.sort(arrayList);
                // For sorted [10, 20, 30, 40], i is 2 and the even size averages 20 and 30 to 25.
                // For [10, 20, 30], i is 1 and the median is 20.
                int i = arrayList.size() / 2;
                float f;
                if(arrayList.size() % 2 == 0)
                    f = (((Float)arrayList.get(i)).floatValue() + ((Float)arrayList.get(i - 1)).floatValue()) / 2.0F;
                else
                    f = ((Float)arrayList.get(i)).floatValue();
                PriceRange priceRange = new PriceRange();
                Range range = new Range();
                // Only defaults is filled on the PriceRange.
                priceRange.defaults = range;
                float halfPrice = 0.5F * f;
                // Casting truncates: a median of 25 gives 25 - 12.5 = 12.5, stored as 12, and
                // 37.5, stored as 37.
                range.minimum = (int)(f - halfPrice);
                range.maximum = (int)(f + halfPrice);
                return priceRange;
            }
            return null;
        }
    }
}
