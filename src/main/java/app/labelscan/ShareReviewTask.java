/*
 * Shares the user's rating of a wine as plain text through the system chooser. doInBackground
 * checks for a review linked to the user vintage; if none is stored, it fetches one from the REST
 * service in two calls and saves it. onPostExecute then repeats the query on the main thread and
 * reads the rating, country, place and winery name. It builds the message with ShareTextBuilder
 * and starts an ACTION_SEND chooser from the activity. Both phases read userVintage and vintage,
 * and the second phase sees whatever the first one stored.
 */
package app.labelscan;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import retrofit2.Response;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.campaign2.ShareTextBuilder;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageImageUtils;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import reviews.ReviewRepository;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.Locale;

import soltator.web.app.R;

import locale.LocaleProvider;

public final class ShareReviewTask extends AsyncTask<Void, Void, Void> {
    public final FragmentActivity activity;
    public UserVintage userVintage;
    public Vintage vintage;
    public static final String TAG = ShareReviewTask.class.getSimpleName();

    public ShareReviewTask(AppCompatActivity debugActivity, UserVintage userVintage, Vintage vintage) {
        this.activity = debugActivity;
        this.userVintage = userVintage;
        this.vintage = vintage;
    }

    @Override
    public final Void doInBackground(Void... params) {
        // Both the local query and the server lookup key on the user vintage id, so nothing
        // happens without one.
        if (userVintage != null && userVintage.getId() != null) {
            QueryBuilder reviewQueryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            // greenDAO's unique() returns null when no row matches and throws when several do.
            reviewQueryBuilder.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()), new WhereCondition[0]);

            // Not stored locally: fetch the review from the server
            if ((Review) reviewQueryBuilder.unique() == null) {
                Review rating;
                try {
                    // The first call finds the review for the user vintage id. A non-success
                    // response is treated like an empty body: it is logged, and nothing else
                    // happens.
                    Response ratingResponse = SessionManager.getInstance().getRestService().getReviewForServerId(userVintage.getId()).execute();
                    rating = ratingResponse.isSuccessful() ? (ReviewBackend) ratingResponse.body() : null;
                    if (rating == null) {
                        Log.e(TAG, "no user review  for rated wine!");
                    } else {
                        // The second call fetches the full review by its id. It is saved through
                        // ReviewRepository, then linked to the user vintage and updated, so the
                        // query in onPostExecute can find it.
                        Response reviewResponse = SessionManager.getInstance().getRestService().getReview(rating.getId()).execute();
                        if (reviewResponse.isSuccessful()) {
                            ReviewBackend review1 = (ReviewBackend) reviewResponse.body();
                            ReviewRepository.saveReview(review1, CoreApplication.getUserId(), vintage.getWine_id(), false);
                            review1.setUser_vintage_id(userVintage.getId());
                            review1.update();
                        }
                    }
                } catch (IOException e) {
                    // Network failures are only logged. onPostExecute still runs and shares with
                    // rating 0.
                    Log.e(TAG, "Retrofit error");
                }
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void avoid) {
        Review review;
        // Same query as in the background step, so it picks up a review saved there.
        if (userVintage == null || userVintage.getId() == null) {
            review = null;
        } else {
            QueryBuilder reviewQueryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            reviewQueryBuilder.where(ReviewDao.Properties.User_vintage_id.eq(userVintage.getId()), new WhereCondition[0]);
            review = (Review) reviewQueryBuilder.unique();
        }


        // 0 is used when no review is stored.
        Float rating = 0.0F;
        if (review != null) {
            rating = review.getRating();
        }


        final String placeName;
        String countryName;
        // The country code comes from userVintage when present, otherwise from vintage. A code
        // such as "FR" becomes its display name in the app locale, and an empty or null code gives
        // "NA".
        String country = userVintage != null ? UserVintageUtils.getCountry2(userVintage) : VintageImageUtils.getCountry(vintage);
        if (TextUtils.isEmpty(country)) {
            countryName = "NA";
        } else {
            Locale locale = new Locale("", country);
            countryName = locale.getDisplayCountry(LocaleProvider.getInstance().getLocale());
        }

        if (userVintage != null && userVintage.getPlace() != null) {
            placeName = userVintage.getPlace().getName();
        } else {
            placeName = null;
        }

        // The place phrase is added only for a non-empty place name; otherwise the builder gets an
        // empty string.
        String place1 = (placeName == null || placeName.length() <= 0) ? "" : ", which I just scanned at " + placeName;

        String name = "";
        // The winery name stays empty unless the wine has a winery id and its local winery
        // resolves.
        if (vintage.getLocal_wine().getWinery_id() != null) {
            Winery winery = vintage.getLocal_wine().getLocal_winery();
            if (winery != null) {
                name = winery.getName();
            }
        }

        new ShareTextBuilder();
        String share = ShareTextBuilder.buildShareText(CoreApplication.instance, userVintage, vintage, MatchStatus.Matched, name, rating, place1, countryName, " ");

        Context context = activity;
        Context context2 = context;

        // The calling package, and below it the calling activity, are added under both the
        // androidx and the support-library key names, so a receiver reading either key finds them.
        Intent action = new Intent().setAction(Intent.ACTION_SEND);
        action.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        action.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        action.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        Activity unwrap = null;
        Context context3 = context;
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper. A FragmentActivity is an Activity, so here the loop stops at its first check.
        while (true) {
            if (context3 instanceof Activity) {
                unwrap = (Activity) context3;
                break;
            }
            if (!(context3 instanceof ContextWrapper)) {
                break;
            }
            context3 = ((ContextWrapper) context3).getBaseContext();
        }
        if (unwrap != null) {
            ComponentName componentName = unwrap.getComponentName();
            action.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            action.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        Intent type = action.setType("text/plain");
        type.putExtra(Intent.EXTRA_SUBJECT, "Soltator");

        CharSequence text = context.getText(R.string.share_via);
        Intent intent = type;
        intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) share);
        intent.setAction(Intent.ACTION_SEND);
        // Text-only share: any stream extra, clip data and read-URI grant flag are removed before
        // the chooser is created.
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.setClipData(null); intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context2.startActivity(Intent.createChooser(intent, text));
        super.onPostExecute(avoid);
    }
}
