/*
 * Uploads a locally saved wine review and then brings local records back in line with the server.
 * enqueueReview first updates the user's local per-style rating tally, then queues this worker and
 * a CheckFlurpWorker as unique work with APPEND. performWork loads the local review and user
 * vintage by the ids in its input. It adds the user vintage on the server first if it has no
 * server id yet, then posts the review. It then re-fetches the review, the user's style stats and
 * the user vintage, saves them locally and posts EventBus events so screens refresh. Any
 * IOException along the way returns retry.
 */
package com.soltator.workers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import kotlin.collections.CollectionsKt;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.database.DatabaseHelper;

import errors.ErrorParser;

import org.greenrobot.eventbus.EventBus;

import events.ReviewAddedEvent;
import events.ReviewClearEvent;
import events.ReviewUpdatedEvent;
import events.UserVintageChangedEvent;
import events.UserWineStylesUpdatedEvent;

import retrofit2.Response;
import retrofit2.Call;

import java.io.IOException;
import java.util.List;

import queries.QueryHelper;

import reporting.ErrorReporter;

import reviews.ReviewRepository;

import app.work.WorkRequestBuilder;

import app.net.interceptors.SessionManager;

import app.campaign2.UserVintageUtils;

import vintage.VintageEvent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;
import androidx.work.OneTimeWorkRequest;

import androidx.work.WorkManager;

public class AddReviewWorker extends ConnectedWorker {

	public AddReviewWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public final Result performWork() {

		String note = getString("note");
		float rating = 0.0f;

		// Only a Float stored under "rating" is used; a value of any other type, or none, leaves
		// the rating at 0.
		Object ratingO = getInputData().getKeyValueMap().get("rating");

		if (ratingO instanceof Float) {
			rating = (float) ratingO;
		}

		long localUserVintageId = getLong("local_user_vintage_id");
		long localReviewId = getLong("local_review_id");

		Review localReview;
		Review serverReview = null;
		UserVintage localUserVintage;
		Price price;

		localReview = DatabaseHelper.getReviewDao().load(localReviewId);

		// A missing local review is reported with both ids as custom keys and ends through
		// reportProgress after a ReviewClearEvent, not through failure or retry.
		if (localReview == null) {
			ErrorReporter.getInstance().setCustomKey("localReviewId", String.valueOf(localReviewId));
			ErrorReporter.getInstance().setCustomKey("localUserVintageId", String.valueOf(localUserVintageId));
			ErrorReporter.getInstance().report(new RuntimeException("AddReviewWorker"));
			EventBus.getDefault().post(new ReviewClearEvent());
			return reportProgress();
		}

		localUserVintage = DatabaseHelper.getUserVintageDao().load(localUserVintageId);

		// Without the local user vintage there is nothing to attach the review to, so the work
		// fails and is not retried.
		if (localUserVintage == null) {
			return Result.failure();
		}

		// A null server id means the user vintage exists only locally, so it is added on the
		// server first and the new id is read back before the review call.
		if (localUserVintage.getId() == null) {

			// A price is sent only when a local price exists; otherwise the body carries null.
			if (localUserVintage.getLocal_price() != null) {
				price = new Price(localUserVintage.getLocal_price());
			} else {
				price = null;
			}

			// we need to create a UserVintage first
			Call<UserVintageBackend> addWineCall = restInterface.addWine(
				CoreApplication.getUserId(),
				localReview.getVintageId(),
				new AddWineBody(localUserVintage.getPlace(),
					localUserVintage.getLabelScan() != null ? localUserVintage.getLabelScan().getId() : null, price, localUserVintage.getPersonal_note()));

			try {
				Response<UserVintageBackend> addWineResponse = addWineCall.execute();

				// If the add returns an error status, no review is posted and serverReview stays
				// null, so the later steps skip the review sync and the work still ends through
				// reportProgress.
				if (addWineResponse.isSuccessful()) {

					UserVintageBackend body = addWineResponse.body();
					// The local id and drinking window are copied onto the server body so that
					// update() below writes to the existing local row and keeps the locally set
					// window.
					body.setLocal_id(localUserVintage.getLocal_id());
					body.setDrinkingWindow(localUserVintage.getDrinkingWindow());

					UserVintageUtils.save(body);

					body.update();
					// refresh reloads the entity from the database, so getId() now returns the
					// server id that the review call needs.
					localUserVintage.refresh();

					// the note is only cut when it is not empty
					Response<ReviewBackend> reviewResponse = restInterface.createReview(localUserVintage.getId(), rating,
						TextUtils.isEmpty(note) ? note : note.substring(0, Math.min(520, note.length()))).execute();

					if (reviewResponse.isSuccessful()) {
						serverReview = reviewResponse.body();
					}
					else {
						// HTTP 409 Conflict is taken to mean the review already exists, so the new
						// rating and note are put on the local review and sent through
						// EditReviewWorker instead.
						if (reviewResponse.raw().code() == 409) {

							localReview.setRating(rating);
							localReview.setNote(note);

							EditReviewWorker.enqueueEditReview(getApplicationContext(), localReview, localUserVintage);
						}
						else {
							// Other error statuses are only logged; serverReview stays null and
							// the flow continues.
							final ErrorResponse error = ErrorParser.parseError(reviewResponse);
							Log.e("AddReviewWorker", "Message: " + error.getError().message);
						}
					}

					// Posted after any successful wine add, even when the review call itself did
					// not succeed.
					EventBus.getDefault().post(new UserVintageChangedEvent(localUserVintage.getLocal_id()));
				}
			} catch (IOException e) {
				return Result.retry();
			}
		}
		else {

			// The server id is already known, so only the review is created, with the same note
			// cut, 409 handling and logging as the branch above.
			Call<ReviewBackend> call = restInterface.createReview(localUserVintage.getId(), rating,
				TextUtils.isEmpty(note) ? note : note.substring(0, Math.min(520, note.length())));

			try {
				Response<ReviewBackend> response = call.execute();

				if (response.isSuccessful()) {
					serverReview = response.body();
				}
				else {
					if (response.raw().code() == 409) {

						localReview.setRating(rating);
						localReview.setNote(note);

						EditReviewWorker.enqueueEditReview(getApplicationContext(), localReview, localUserVintage);
					}
					else {
						final ErrorResponse error = ErrorParser.parseError(response);
						Log.e("AddReviewWorker", "Message: " + error.getError().message);
					}
				}
			} catch (IOException e) {
				return Result.retry();
			}
		}

		// Reached only after the review was created; the re-fetch gives the full server review.
		if (serverReview != null) {

			try {
				final Response<ReviewBackend> recentReviewResponse = restInterface.getReview(serverReview.getId()).execute();

				if (recentReviewResponse.isSuccessful()) {
					ReviewBackend recentReview = recentReviewResponse.body();
					// The re-fetched review is given the local row's id, and that row is reloaded
					// after saveReview so the id setters below act on the stored data.
					recentReview.setLocal_id(localReviewId);
					if (localUserVintage.getLocal_vintage() != null) {
						ReviewRepository.saveReview(recentReview, CoreApplication.getUserId(), localUserVintage.getLocal_vintage().getWine_id(), false);
						localReview = DatabaseHelper.getReviewDao().load(localReviewId);
					}
				}

				// These run even when the re-fetch fails or the local vintage is missing, so once
				// creation succeeded the local review always gains the server review id and the
				// user vintage id.
				localReview.setId(serverReview.getId());
				localReview.setUser_vintage_id(localUserVintage.getId());
				localReview.update();
				localUserVintage.setLocal_review(localReview);
				localUserVintage.update();

				EventBus.getDefault().post(new ReviewAddedEvent());
				EventBus.getDefault().post(new ReviewUpdatedEvent(localUserVintage.getVintage_id()));
			} catch (IOException e) {
				return Result.retry();
			}
		}

		// Style stats are refreshed only when the wine's style id is known locally, the same
		// condition enqueueReview checks before bumping the local tally.
		if (localUserVintage.getLocal_vintage() != null
			&& localUserVintage.getLocal_vintage().getLocal_wine() != null
			&& localUserVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
			try {

				Response<UserWineStyleBackend> recentUserWineResponse = restInterface.getUserWineStyles
					(SessionManager.getInstance().getUserId(),
					localUserVintage.getLocal_vintage().getLocal_wine().getStyle_id()).execute();

				if (recentUserWineResponse.isSuccessful()) {
					UserWineStyleBackend localUserWineStyle = recentUserWineResponse.body();

					if (localUserWineStyle != null) {
						final AbstractDao<UserWineStyle, Long> userWineStyleDao = DatabaseHelper.getUserWineStyleDao();
						// The existing row for this user and style is deleted together with its
						// country and friends ranking rows before the fresh copy is inserted, so
						// no stale ranking rows remain.
						final UserWineStyle userWineStyle = DatabaseHelper.getUserWineStyleDao()
							.queryBuilder().where(
								UserWineStyleDao.Properties.Style_id.eq(localUserWineStyle.getStyle_id()),
								UserWineStyleDao.Properties.User_id.eq(SessionManager.getInstance().getUserId()))
							.limit(1).unique();

						if (userWineStyle != null) {

							if (userWineStyle.getCountryRanking() != null) {
								userWineStyle.getCountryRanking().delete();
							}
							if (userWineStyle.getFriendsRanking() != null) {
								userWineStyle.getFriendsRanking().delete();
							}
							userWineStyle.delete();
						}

						// Each ranking is inserted first so that its generated row id can be
						// stored on the style as a reference.
						if (localUserWineStyle.rankings != null) {
							if (localUserWineStyle.rankings.country != null) {
								final long country =
									DatabaseHelper.getRankingDao().insert(localUserWineStyle.rankings.country);
								localUserWineStyle.setRanking_country_id(country);
							}

							if (localUserWineStyle.rankings.friends != null) {
								final long friends =
									DatabaseHelper.getRankingDao().insert(localUserWineStyle.rankings.friends);
								localUserWineStyle.setRanking_friends_id(friends);
							}
						}

						// The user id is set locally before insertOrReplace because the queries
						// here filter styles by it.
						localUserWineStyle.setUser_id(SessionManager.getInstance().getUserId());
						userWineStyleDao.insertOrReplace(localUserWineStyle);
					}
				}

				// Update user styles locally
				final List<UserWineStyle> userWineStyles = DatabaseHelper.getUserWineStyleDao().queryBuilder()
					.where(UserWineStyleDao.Properties.User_id.eq(SessionManager.getInstance().getUserId()),
						UserWineStyleDao.Properties.Style_id.notEq(0),
						UserWineStyleDao.Properties.Style_id.isNotNull(),
						UserWineStyleDao.Properties.Ratings_count.gt(0))
					.orderDesc(UserWineStyleDao.Properties.Ratings_count)
					.list();

				// The event carries only styles with a real, nonzero style id and at least one
				// rating, ordered by rating count from highest to lowest, for example counts 12,
				// 5, 1.
				EventBus.getDefault().post(new UserWineStylesUpdatedEvent(SessionManager.getInstance().getUserId(), userWineStyles));
			} catch (IOException e) {
				return Result.retry();
			}
		}

		try {
			// The final sync runs only when the user vintage has a server id, so it is skipped
			// after a failed add.
			if (localUserVintage.getId() != null) {
				final Response<UserVintageBackend> updatedUserVintage =
					restInterface.getUserVintage(localUserVintage.getId(), true).execute();
				if (updatedUserVintage.isSuccessful()) {
					UserVintageUtils.saveBackendForSync(updatedUserVintage.body());
					// Any exception from refresh or the post is swallowed, so the VintageEvent is
					// simply not sent and the work still ends normally.
					try {
						localUserVintage.refresh();
						EventBus.getDefault().post(new VintageEvent(localUserVintage.getVintage_id()));
					} catch (Exception ignored) {
					}
				}
			}
		} catch (IOException e) {
			return Result.retry();
		}

		// Every path that gets through the network steps posts ReviewClearEvent and returns
		// reportProgress rather than a plain success.
		EventBus.getDefault().post(new ReviewClearEvent());
		return reportProgress();
	}

	public static void enqueueReview(Context context, Review review, UserVintage localUserVintage) {
		// APPEND chains a new request after any unfinished work with the same unique name, so
		// requests sharing a name run one after another.
		ExistingWorkPolicy policy = ExistingWorkPolicy.APPEND;

		if (localUserVintage.getLocal_vintage() != null
			&& localUserVintage.getLocal_vintage().getLocal_wine() != null
			&& localUserVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
			UserWineStyle userWineStyle = DatabaseHelper.getUserWineStyleDao().queryBuilder()
				.where(UserWineStyleDao.Properties.Style_id.eq(localUserVintage.getLocal_vintage().getLocal_wine().getStyle_id()),
					UserWineStyleDao.Properties.User_id.eq(SessionManager.getInstance().getUserId()))
				.limit(1)
				.unique();
			// Local update before the upload: an existing style row gets one more rating, and its
			// average is recomputed through ReviewRepository.
			if (userWineStyle != null) {
				userWineStyle.setRatings_count(userWineStyle.getRatings_count() + 1);
				userWineStyle.setRatings_average(ReviewRepository.getStyleRatingsAverage(localUserVintage.getLocal_vintage().getLocal_wine().getStyle_id()));
			} else {
				// With no row yet, the new local id is the highest existing local id plus one, for
				// example 7 gives 8, or 1 on an empty table. The new row is seeded with this
				// review's rating.
				UserWineStyle lastWineStyle = (UserWineStyle) QueryHelper.uniqueOrdered(DatabaseHelper.getUserWineStyleDao().queryBuilder(), " DESC",
					new Property[]{UserWineStyleDao.Properties.Local_id}, 1);
				Long localId = 1L;

				if (lastWineStyle != null)
					localId = lastWineStyle.getLocal_id() + 1;

				userWineStyle = new UserWineStyle(localId, localUserVintage.getLocal_vintage().getLocal_wine().getStyle_id(), 1L, SessionManager.getInstance().getUserId(), 1, review.getRating(), null, null);
			}


			DatabaseHelper.getUserWineStyleDao().insertOrReplace(userWineStyle);
		}

		final WorkRequestBuilder reviewRequestBuilder = new WorkRequestBuilder(AddReviewWorker.class);
		reviewRequestBuilder.setWorkName("queue_review");
		reviewRequestBuilder.addInput(localUserVintage);
		reviewRequestBuilder.addInput(review);
		// The unique work name is the first element of the request's tag set, and the same policy
		// applies.
		final OneTimeWorkRequest accumulateWorkRequest = reviewRequestBuilder.build();
		System.currentTimeMillis();
		WorkManager.getInstance(context)
			.beginUniqueWork(CollectionsKt.elementAt(accumulateWorkRequest.getTags(), 0), policy, accumulateWorkRequest)
			.enqueue();

		// A CheckFlurpWorker request for the rate action and this user vintage is queued the same
		// way and with the same policy.
		final WorkRequestBuilder checkFlurpRequestBuilder = new WorkRequestBuilder(CheckFlurpWorker.class);
		checkFlurpRequestBuilder.addInput(Challenge.Action.RATE);
		checkFlurpRequestBuilder.addInput(localUserVintage);
		final OneTimeWorkRequest checkFlurpWorkRequest = checkFlurpRequestBuilder.build();
		System.currentTimeMillis();
		WorkManager.getInstance(context)
			.beginUniqueWork(CollectionsKt.elementAt(checkFlurpWorkRequest.getTags(), 0), policy, checkFlurpWorkRequest)
			.enqueue();
	}

}
