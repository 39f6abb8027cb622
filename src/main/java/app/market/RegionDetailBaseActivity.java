/*
 * Shows a wine region's detail page. loadContent loads the region from the local database by
 * objectId; if no region is found, it opens the region browser and closes this page. Otherwise it
 * fills the header image, name, country and flag, and binds the description so a tap opens
 * RegionDetailActivity. It then fetches the region from the REST interface, passing a successful
 * reply to a background task, and loads vintages filtered by the region id. restInterface must be
 * set before loadContent runs. resolveIdFromSeoName sets objectId from a stored region's SEO name
 * and leaves it unchanged when no region matches.
 */
package app.market;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.elbevik.activities.RegionBrowserActivity;
import com.soltator.elbevik.activities.RegionDetailActivity;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.campaign.WinePreferenceQueries;
import app.campaign2.UrlUtils;
import app.database.DatabaseHelper;
import app.dispatch4.DispatchRunnable;
import locale.LocaleProvider;

public class RegionDetailBaseActivity extends PageDetailBaseActivity {
    /**
     * Stays null until loadContent finds a region. getPageTitle dereferences it, so it needs a
     * region to have been loaded.
     */
    public Region region;
    public SoltatorGoRestInterface restInterface;

    @Override
    public final void loadContent() {
        region = DatabaseHelper.getRegionDao().load(objectId);
        if (region == null) {
            // With no stored region, opens the browser for the same object type, then closes this
            // detail page.
            openBrowser();
            supportFinishAfterTransition();
        } else {
            String imageUrl = null;
            if (region.getWineImage() != null) {
                imageUrl = region.getWineImage().getLocation();
            }

            if (imageUrl != null) {
                // Picasso's fit() waits until the image view is measured. centerCrop fills the
                // view, and the red placeholder replaces an image that fails to load.
                RequestCreator request = Picasso.get().load(UrlUtils.toHttpsUrl(imageUrl));
                request.fit();
                request.centerCrop();
                request.error(R.drawable.winecard_red_placeholder);
                request.into(backgroundImageView, null);
                backgroundImageView.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);
            } else {
                // Without an image location, the placeholder view shows in place of the background
                // image.
                backgroundImageView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
            }

            userRating = WinePreferenceQueries.findUserRatedRegion(CoreApplication.getUserId(), objectId);

            String country = "";
            try {
                // Builds a locale from the app's language and the region's country code to get a
                // displayable country name. Any exception is swallowed, and the header then gets
                // the initial empty value.
                country = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), region.getCountry()).getDisplayCountry();
            } catch (Exception e) {
            }

            setHeader(region.getName(), country, ViewUtils.getCountryFlagDrawable(this, region.getCountry()));

            // The description's click listener opens RegionDetailActivity with the same object id
            // under "object_id".
            descriptionSection.bind(userRating, "", null, null, null, 0, new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(RegionDetailBaseActivity.this, RegionDetailActivity.class);
                    intent.putExtra("object_id", objectId);
                    startActivity(intent);
                }
            });

            restInterface.getRegion(objectId).enqueue(new Callback<RegionBackend>() {
                // Failures are ignored.
                @Override
                public void onFailure(Call<RegionBackend> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<RegionBackend> call, Response<RegionBackend> response) {
                    // Only a successful reply with a body is processed. Each such reply gets a new
                    // single-thread executor, and shutdown() after execute lets that one task
                    // finish before the thread ends, so no thread is kept.
                    if (response.isSuccessful() && response.body() != null) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new DispatchRunnable(24, new com.soltator.elbevik.activities.RegionDetailActivity.RegionDetailCallback(RegionDetailBaseActivity.this), response));
                        executor.shutdown();
                    }
                }
            });
            // "%5B%5D" is the URL encoding of "[]", so objectId 42 gives the query
            // "region_ids[]=42".
            loadVintages("region_ids%5B%5D=" + objectId);
        }
    }

    @Override
    public final void openBrowser() {
        Intent intent = new Intent(this, RegionBrowserActivity.class);
        // Passes this page's object type, REGION, so the browser opens on regions.
        intent.putExtra("object_type", getObjectType());
        startActivity(intent);
    }

    @Override
    public final void resolveIdFromSeoName(String restName) {
        QueryBuilder queryBuilder = DatabaseHelper.getRegionDao().queryBuilder();
        WhereCondition condition = RegionDao.Properties.Seo_name.eq(restName);
        WhereCondition[] moreConditions = new WhereCondition[0];
        // Filters on an exact SEO name match, with no further conditions.
        queryBuilder.where(condition, moreConditions);
        Region r = (Region) queryBuilder.unique();
        // When no region has that SEO name, objectId keeps its previous value.
        if (r != null) {
            objectId = r.getId();
        }
    }

    @Override
    public final String getUrlPattern() {
        // The regex matches paths such as "/wine-regions/rioja", and its capture group holds
        // "rioja".
        return "\\/wine-regions\\/(.*)";
    }

    @Override
    public final ObjectTypeId getObjectType() {
        return ObjectTypeId.REGION;
    }

    @Override
    public final String getPageTitle() {
        // Inserts the loaded region's name into the "wines from" string, so region must be
        // non-null here.
        return getString(R.string.wines_from_region, region.getName());
    }

}
