/*
 * Fills the detail page for one wine style, identified by objectId from the base page. loadContent
 * reads the style from the local database, then fills the header, description, origin, grapes,
 * food and related-style sections from it. It skips an optional section when its data is missing.
 * It also starts a network request for the style's top list and a vintage load keyed by the style
 * id. If no style row exists, the style browser opens and this page finishes.
 */
package app.market;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToWineStyle;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.elbevik.activities.StyleBrowserActivity;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

import app.campaign.WinePreferenceQueries;
import app.campaign2.UrlUtils;
import app.database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Show details for a wine style.
 */
public class WineStylePageActivity extends PageDetailBaseActivity {

    /**
     * Injected Retrofit interface used for the top-list request in loadContent.
     */
    @Inject public SoltatorGoRestInterface restInterface;

    /**
     * Set by loadContent; getPageTitle reads its name, so it needs a successful loadContent first.
     */
    public WineStyle wineStyle;

    @Override public final ObjectTypeId getObjectType() {
        return ObjectTypeId.STYLE;
    }

    @Override public final String getPageTitle() {
        return getString(R.string.top_rated_style_name_x, wineStyle.getName());
    }

    @Override public final void loadContent() {
        // An id with no local row yields null here, which sends the user to the browser instead of
        // showing an empty page.
        wineStyle = DatabaseHelper.getWineStyleDao2().load(objectId);
        if (wineStyle == null) {
            openBrowser();
            // Returning right after finishing keeps the rest of the method from dereferencing the
            // null style.
            supportFinishAfterTransition();
            return;
        }

        // The image falls back in order: the style's own background image, then the local region's
        // wine image, then the plain placeholder view. Both image branches use fit plus centerCrop
        // and show the red placeholder drawable if loading fails.
        if (wineStyle.getBackgroundImage() != null && wineStyle.getBackgroundImage().getLocation() != null) {
            String url = wineStyle.getBackgroundImage().getLocation();
            RequestCreator request = Picasso.get().load(UrlUtils.toHttpsUrl(url));
            request.fit();
            request.centerCrop();
            request.error(R.drawable.winecard_red_placeholder);
            request.into(backgroundImageView, null);
            backgroundImageView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        } else if (wineStyle.getLocal_region() != null && wineStyle.getLocal_region().getWineImage() != null
                && wineStyle.getLocal_region().getWineImage().getLocation() != null) {
            String url = wineStyle.getLocal_region().getWineImage().getLocation();
            RequestCreator request = Picasso.get().load(UrlUtils.toHttpsUrl(url));
            request.fit();
            request.centerCrop();
            request.error(R.drawable.winecard_red_placeholder);
            request.into(backgroundImageView, null);
            backgroundImageView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        } else {
            backgroundImageView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        }
        // Looks up the current user's own record for this style, which the description section
        // receives as its first argument.
        userRating = WinePreferenceQueries.findUserWineStyle(CoreApplication.getUserId(), objectId);

        setHeader(wineStyle.getName(),
                wineStyle.getBlurb(),
                null);

        descriptionSection.facts = wineStyle.getWineStyleFactsList();

        // Body is scaled differently for white-like and red-like wine types.
        Integer body = wineStyle.getBody();
        WineType wineType = wineStyle.getWine_type_id();
        Integer bodyLevel = null;
        // A null body leaves bodyLevel null. So does a wine type in neither group, such as a null
        // type, because the equals checks all fail.
        if (body != null) {
            if (WineType.DESSERT.equals(wineType) || WineType.WHITE.equals(wineType) || WineType.SPARKLING.equals(wineType)) {
                bodyLevel = PageDetailBaseActivity.whiteBodyLevel(body);
            } else if (WineType.RED.equals(wineType) || WineType.FORTIFIED.equals(wineType)
                    || WineType.ROSE.equals(wineType) || WineType.UNKNOWN.equals(wineType)) {
                bodyLevel = PageDetailBaseActivity.redBodyLevel(body);
            }
        }

        // The sixth argument is 2 for dessert, white and sparkling styles and 1 for every other
        // type, the same white-like grouping used for the body level above.
        descriptionSection.bind(userRating,
                wineStyle.getDescription(),
                wineStyle.getAcidity(),
                bodyLevel,
                wineStyle.getBody_description(),
                WineType.DESSERT.equals(wineStyle.getWine_type_id()) || WineType.WHITE.equals(wineStyle.getWine_type_id()) || WineType.SPARKLING.equals(wineStyle.getWine_type_id()) ? 2 : 1,
                new SingleClickListener() {
                    @Override public final void onSingleClick(View view) {
                        Intent intent = new Intent(WineStylePageActivity.this, StyleDetailActivity.class);
                        // The details screen receives this page's objectId under the "object_id"
                        // extra.
                        intent.putExtra("object_id", objectId);
                        startActivity(intent);
                    }
                });

        // A section is configured and refreshed only when its data exists, so a style without a
        // region, grapes or foods leaves those sections untouched.
        if (wineStyle.getLocal_region() != null) {
            originSection.context = this;
            originSection.titleRes = R.string.region;
            originSection.region = wineStyle.getLocal_region();
            originSection.refresh();
        }

        List<GrapeToWineStyle> grapeToWineStyleList = wineStyle.getGrapeToWineStyleList();
        if (grapeToWineStyleList != null && !grapeToWineStyleList.isEmpty()) {
            ArrayList<Grape> grapes = new ArrayList<>();
            // Links without a grape are skipped; if none remain, the grapes section is not
            // refreshed.
            for (GrapeToWineStyle gts : grapeToWineStyleList) {
                if (gts.getGrape() != null) {
                    grapes.add(gts.getGrape());
                }
            }
            if (!grapes.isEmpty()) {
                grapesSection.context = this;
                grapesSection.titleRes = R.string.grapes;
                grapesSection.grapes = grapes;
                grapesSection.refresh();
            }
        }

        List<Food> foodList = wineStyle.getFoodList();
        if (foodList != null && !foodList.isEmpty()) {
            foodSection.foods = foodList;
            foodSection.refresh();
        }
        // The top list is fetched asynchronously. Error responses, null or empty bodies and
        // network failures produce no change from this callback.
        restInterface.getTopListForWineStyle(CoreApplication.getUserId(), objectId, false).enqueue(new Callback<List<TopListBackend>>() {
            @Override public void onResponse(Call<List<TopListBackend>> call, Response<List<TopListBackend>> response) {
                if (response.isSuccessful()) {
                    List<TopListBackend> newTopList = response.body();
                    if (newTopList != null && !newTopList.isEmpty()) {
                        // A non-empty list is passed, with this activity, to a task on a new
                        // single-thread executor, which shuts down once that task has run.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new r3.b_2(25, WineStylePageActivity.this, newTopList));
                        executor.shutdown();
                    }
                }
            }

            @Override public void onFailure(Call<List<TopListBackend>> call, Throwable t) {
            }
        });
        // The filter is sent as a URL-encoded "wine_style_ids[]" query parameter, where %5B%5D
        // encodes the brackets; for id 12 the string is "wine_style_ids%5B%5D=12".
        loadVintages("wine_style_ids%5B%5D=" + objectId);

        // Related styles are read from the local rows whose Style_id equals this style's id. The
        // section is filled only when at least one row matches.
        QueryBuilder<WineStyleRelated> wineStyleRelatedQueryBuilder = DatabaseHelper.getDaoSession().getWineStyleRelatedDao().queryBuilder();
        wineStyleRelatedQueryBuilder.where(WineStyleRelatedDao.Properties.Style_id.eq(wineStyle.getId()));
        List<WineStyleRelated> wineStylesRelated = wineStyleRelatedQueryBuilder.list();
        if (!wineStylesRelated.isEmpty()) {
            relatedStylesSection.list = wineStylesRelated;
            relatedStylesSection.context = this;
            relatedStylesSection.refresh();
        }
    }

    @Override public final void openBrowser() {
        Intent browserActivity = new Intent(this, StyleBrowserActivity.class);
        // The browser is told to list styles through the ObjectTypeId.STYLE extra.
        browserActivity.putExtra("object_type", ObjectTypeId.STYLE);
        startActivity(browserActivity);
    }

    @Override public final void resolveIdFromSeoName(String seoName) {
        // When no style has this seo name, objectId is left unchanged.
        final QueryBuilder<WineStyle> wineStyleQueryBuilder = DatabaseHelper.getWineStyleDao2().queryBuilder();
        wineStyleQueryBuilder.where(WineStyleDao.Properties.Seo_name.eq(seoName));
        WineStyle wineStyle = wineStyleQueryBuilder.unique();
        if (wineStyle != null) {
            objectId = wineStyle.getId();
        }
    }

    @Override public final String getUrlPattern() {
        // The capture group holds everything after "/wine-styles/". For example,
        // "/wine-styles/abc" gives "abc". The escaped slashes match literal slashes.
        return "\\/wine-styles\\/(.*)";
    }
}
