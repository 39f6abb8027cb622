/*
 * Reads a review from the local database by the id in the work input, then looks up its user
 * vintage, vintage, winery and place and turns them into share text with ShareTextBuilder. The
 * text is posted as a status through the API client held by SessionHolder. A missing review or
 * Twitter session ends the work at once. Any failed attempt after that is retried.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.campaign2.ShareTextBuilder;
import app.database.DatabaseHelper;
import app.session.SessionHolder;
import retrofit2.Response;
import utils.TwitterUtils;

/**
 * Tweets a stored rating ("local_review_id") from the user's Twitter account: the wine, its
 * winery, the rating, where it was scanned and the note. Without a Twitter session nothing is
 * posted.
 */
public class PostReviewOnTwitterWorker extends ConnectedWorker {

    public PostReviewOnTwitterWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        // A missing key yields -1, which goes to load unchanged, so only a null result from load
        // stops the work here.
        long localReviewId = getInputData().getLong("local_review_id", -1L);
        Review review = DatabaseHelper.getReviewDao().load(localReviewId);
        // Failure, not retry: WorkManager will not run this work again, so the tweet is never
        // attempted for this request.
        if (review == null || !TwitterUtils.hasActiveSession()) {
            return Result.failure();
        }
        // The review keeps the server id of its user vintage.
        UserVintage userVintage = review.getUser_vintage_id() != null
            ? DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.Id.eq(review.getUser_vintage_id())).limit(1).unique() : null;
        // Each step is null-guarded, so a review without a user vintage, vintage, wine or winery
        // still produces text, with nulls passed in those slots.
        Vintage vintage = userVintage != null ? userVintage.getLocal_vintage() : null;
        String winery = vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_winery() != null
            ? vintage.getLocal_wine().getLocal_winery().getName() : null;
        String place = userVintage != null && userVintage.getPlace() != null ? userVintage.getPlace().getName() : null;
        // MatchStatus.Matched is passed whatever the stored data says, and the eighth argument is
        // always null.
        String text = ShareTextBuilder.buildShareText(getApplicationContext(), userVintage, vintage, MatchStatus.Matched,
            winery, review.getRating(), place, null, review.getNote());
        try {
            Response<?> response = SessionHolder.getInstance().getApiClient().getStatusesService()
                .update(text, null, false, null, null, null, false, false, null).execute();
            // A non-2xx answer is retried, unlike PostTakeoverWorker, where a refused post fails.
            return response.isSuccessful() ? Result.success() : Result.retry();
        } catch (Exception e) {
            // Every exception is caught, not only IOException, so a runtime error from the client
            // also leads to a retry.
            return Result.retry();
        }
    }
}
