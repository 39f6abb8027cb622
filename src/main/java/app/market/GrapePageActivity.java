/*
 * Grape detail page. loadContent reads the grape from the local database by objectId and, when it
 * is missing, opens the grape browser and closes the page. Otherwise it reads the user's rating,
 * requests the grape's deep-dive data and loads vintages for the grape. Every outcome of the
 * deep-dive request ends in applyDeepdive, with null on failure, which fills the header,
 * description, colour theme and whichever optional sections have data. resolveIdFromSeoName maps
 * an SEO name to objectId, and getBubbleColor maps the colour code to a color.
 */
package app.market;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.text.TextUtils;

import app.campaign.WinePreferenceQueries;
import app.database.DatabaseHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.GrapeBrowserActivity;
import com.soltator.elbevik.activities.PageDetailBaseActivity;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.BubblesTextureView;

import java.util.ArrayList;
import java.util.List;

public class GrapePageActivity extends PageDetailBaseActivity {

    /**
     * Used without a check in loadContent, so it must be set before that runs.
     */
    public SoltatorGoRestInterface grapeApi;
    /**
     * Set by loadContent. applyDeepdive and getPageTitle read it without a null check, so they
     * rely on loadContent having found the grape.
     */
    public Grape grape;

    @Override
    public final String getUrlPattern() {
        // The single group captures everything after "/grapes/", e.g. "/grapes/merlot" yields
        // "merlot".
        return "\\/grapes\\/(.*)";
    }

    @Override
    public final void loadContent() {
        // A null result means the grape is not stored locally, so the page shows the browser
        // instead and finishes.
        grape = DatabaseHelper.getGrapeDao2().load(objectId);
        if (grape == null) {
            openBrowser();
            // Returning here keeps the rating lookup and both network requests from running
            // without a grape.
            supportFinishAfterTransition();
            return;
        }
        userRating = WinePreferenceQueries.findUserRatedGrape(CoreApplication.getUserId(), objectId);
        // Both callbacks end in applyDeepdive, failure and unsuccessful replies with null, so the
        // page is filled either way and only the data-driven sections are skipped.
        grapeApi.getGrape(objectId).enqueue(new Callback<GrapeDeepdive>() {
            @Override
            public final void onFailure(Call<GrapeDeepdive> call, Throwable t) {
                applyDeepdive(GrapePageActivity.this, null);
            }

            @Override
            public final void onResponse(Call<GrapeDeepdive> call, Response<GrapeDeepdive> response) {
                GrapeDeepdive deepdive = null;
                if (response.isSuccessful()) {
                    deepdive = response.body();
                }
                applyDeepdive(GrapePageActivity.this, deepdive);
            }
        });
        // %5B%5D is URL-encoded "[]", so for id 42 the query reads grape_ids[]=42.
        loadVintages("grape_ids%5B%5D=" + objectId);
    }

    @Override
    public final ObjectTypeId getObjectType() {
        return ObjectTypeId.GRAPE;
    }

    @Override
    public final void resolveIdFromSeoName(String seoName) {
        QueryBuilder queryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
        // The empty array fills greenDAO's varargs parameter for extra conditions.
        queryBuilder.where(GrapeDao.Properties.Seo_name.eq(seoName), new WhereCondition[0]);
        Grape grape = (Grape) queryBuilder.unique();
        // When no grape has that SEO name, objectId keeps its previous value.
        if (grape != null) {
            objectId = grape.getId();
        }
    }

    @Override
    public final void openBrowser() {
        Intent intent = new Intent(this, GrapeBrowserActivity.class);
        intent.putExtra("object_type", ObjectTypeId.GRAPE);
        startActivity(intent);
    }

    /**
     * Static, taking the page explicitly, so it can be called from the anonymous callback. Every
     * value starts null, so a null deepdive touches only the description, theme and header. In the
     * bind call the body level is computed only when both fullness and colour are known: colours 1
     * and 2 go through whiteBodyLevel, any other through redBodyLevel, e.g. colour 3 with body 4
     * gives redBodyLevel(4). The following argument is 2 for colours 1 and 2, otherwise 1,
     * including when colour is null.
     */
    public static void applyDeepdive(GrapePageActivity activity, GrapeDeepdive deepdive) {
        String description = null;
        Integer acidity = null;
        Integer fullness = null;
        Integer colour = null;
        String bodyDescription = null;
        String flavorDescription = null;
        List originatingGrapes = null;
        List alsoKnownAs = null;
        List countries = null;
        List mostPopularTypes = null;
        RegionBackend mostPopularRegion = null;
        List<Food> food = null;
        if (deepdive != null) {
            description = deepdive.description;
            acidity = deepdive.acidity;
            fullness = deepdive.body;
            colour = deepdive.color;
            bodyDescription = deepdive.bodyDescription;
            flavorDescription = deepdive.flavorProfile;
            originatingGrapes = deepdive.originatingGrapes;
            alsoKnownAs = deepdive.aliases;
            countries = deepdive.topCountriesOfUse;
            mostPopularTypes = deepdive.topTypes;
            mostPopularRegion = deepdive.mainRegion;
            // Only the ids come from the backend foods; each Food shown is loaded from the local
            // food table by that id.
            if (deepdive.food != null && deepdive.food.isEmpty() == false) {
                food = new ArrayList<Food>();
                for (FoodBackend foodBackend : deepdive.food) {
                    food.add(DatabaseHelper.getFoodDao2().load(foodBackend.getId()));
                }
            }
        }

        // The fallback text appears only when the grape has no detailed info and no description
        // arrived, e.g. after a failed request.
        if (activity.grape.getHas_detailed_info() == false && TextUtils.isEmpty(description)) {
            description = activity.getString(R.string.we_dont_know_much_about_this_grape_yet);
        }

        // RUBY stays when colour is null; codes 1, 2 and 5 give GOLDEN, CASH and CASETTA, and
        // every other code gives RUBY.
        BubblesTextureView.Scheme scheme = BubblesTextureView.Scheme.RUBY;
        if (colour != null) {
            if (colour == 1) {
                scheme = BubblesTextureView.Scheme.GOLDEN;
            } else if (colour == 2) {
                scheme = BubblesTextureView.Scheme.CASH;
            } else if (colour == 3 || colour == 4) {
                scheme = BubblesTextureView.Scheme.RUBY;
            } else if (colour == 5) {
                scheme = BubblesTextureView.Scheme.CASETTA;
            } else {
                scheme = BubblesTextureView.Scheme.RUBY;
            }
        }
        // The same colour code picks the bubble color, so scheme and color stay in step.
        activity.bubblesView.setScheme(scheme, activity.getBubbleColor(colour));
        // postInvalidate requests a redraw and can be called from a thread other than the UI
        // thread.
        activity.bubblesView.postInvalidate();

        // Set header.
        activity.setHeader(activity.grape.getName(), flavorDescription, null);

        // Create description.
        activity.descriptionSection.bind(activity.userRating,
                description,
                acidity,
                (fullness == null || colour == null) ? null : (colour == 1 || colour == 2 ? PageDetailBaseActivity.whiteBodyLevel(fullness) : PageDetailBaseActivity.redBodyLevel(fullness)),
                bodyDescription,
                colour != null && (colour == 1 || colour == 2) ? 2 : 1,
                new GrapeDetailClickListener(activity));

        // Create origin.
        if (mostPopularRegion != null) {
            // Each section below is set up and refreshed only when its data is present and
            // non-empty; otherwise it is left as it was.
            activity.originSection.context = activity;
            activity.originSection.titleRes = R.string.grape_origin;
            activity.originSection.region = mostPopularRegion;
            activity.originSection.refresh();
        }

        // Create originating grapes.
        if (originatingGrapes != null && originatingGrapes.isEmpty() == false) {
            activity.originatingGrapesSection.context = activity;
            activity.originatingGrapesSection.titleRes = R.string.originates_from;
            activity.originatingGrapesSection.grapes = originatingGrapes;
            activity.originatingGrapesSection.refresh();
        }

        // Create also known as.
        if (alsoKnownAs != null && alsoKnownAs.isEmpty() == false) {
            activity.aliasesSection.context = activity;
            activity.aliasesSection.titleRes = R.string.also_known_as;
            activity.aliasesSection.grapes = alsoKnownAs;
            activity.aliasesSection.refresh();
        }

        // Create popular in.
        if (countries != null && countries.isEmpty() == false) {
            activity.countriesSection.context = activity;
            activity.countriesSection.countries = countries;
            activity.countriesSection.refresh();
        }

        // Create most popular types.
        if (mostPopularTypes != null && mostPopularTypes.isEmpty() == false) {
            activity.topTypesSection.context = activity;
            activity.topTypesSection.types = mostPopularTypes;
            activity.topTypesSection.refresh();
        }

        // Create food.
        if (food != null && food.isEmpty() == false) {
            activity.foodSection.foods = food;
            activity.foodSection.refresh();
        }

        // The themed section gets the same scheme and color as the bubbles.
        activity.themedSection.scheme = scheme;
        activity.themedSection.color = activity.getBubbleColor(colour);
    }

    /**
     * Codes 1 to 5 each map to a color resource; null or any other code falls back to ruby_247,
     * the same as code 4.
     */
    public final int getBubbleColor(Integer color) {
        if (color != null) {
            if (color == 1) {
                return ContextCompat.getColor(this, R.color.golden_backdrop_247);
            } else if (color == 2) {
                return ContextCompat.getColor(this, R.color.cash_backdrop_247);
            } else if (color == 3) {
                return ContextCompat.getColor(this, R.color.ruby_backdrop_247);
            } else if (color == 4) {
                return ContextCompat.getColor(this, R.color.ruby_247);
            } else if (color == 5) {
                return ContextCompat.getColor(this, R.color.casetta_bold_247);
            }
        }
        return ContextCompat.getColor(this, R.color.ruby_247);
    }

    @Override
    public final String getPageTitle() {
        // Relies on grape having been loaded by loadContent.
        return getString(R.string.top_rated_style_name_x, grape.getName());
    }
}
