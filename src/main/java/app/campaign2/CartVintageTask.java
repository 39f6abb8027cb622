/*
 * Runs one of three jobs chosen by taskType, casting its six untyped slots to the types each
 * branch needs. The cart branch makes two blocking Retrofit execute() calls: it reads the address
 * format of the shipping country, then sends the cart update. A good reply is stored through
 * CartRepository.setCart, and the outcome reaches the callback through activity.runOnUiThread. The
 * mixed case branch saves a VintageBackend, reloads it from the local Vintage DAO and posts a bind
 * runnable to an ImageView. The review branch reads local rows and pushes them into a
 * ReviewViewModel with postValue, so it never touches views itself.
 */
package app.campaign2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import app.database.DatabaseHelper;
import app.dispatch3.TaskDispatcher;
import app.net.interceptors.SessionManager;
import elbevik.ui.MixedCaseBindRunnable;
import retrofit2.Response;
import network.NetworkUtils;
import errors.ErrorParser;
import org.greenrobot.greendao.query.QueryBuilder;
import queries.QueryHelper;

/**
 * The fields have no fixed meaning: each branch of run() casts them to its own types, so a caller
 * must fill them to match the taskType it passes. The constructor takes them in the order target,
 * value, view, group, host, callback, taskType, not in their declaration order.
 */
public final class CartVintageTask implements Runnable {
    public final int taskType;
    public final Serializable value;
    public final Object group;
    public final Object host;
    public final Object view;
    public final Object target;
    public final Object callback;

    public CartVintageTask(Object target, Serializable value, Object view, Object group, Object host, Object callback, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
        this.view = view;
        this.group = group;
        this.host = host;
        this.callback = callback;
    }

    // taskType 0 updates the cart, 1 loads vintage details for the mixed case view, anything else loads the review state
    @Override
    public final void run() {
        int taskType = this.taskType;

        String str = null;
        // str stays null unless the device is offline, where it gets the no-connection text;
        // result turns false when offline or when the cart request throws.
        boolean result = true;
        switch (taskType) {
            case 0: {
                CartBackend cart = (CartBackend) this.target;
                String vintageId = (String) this.value;
                String note = (String) this.view;
                String number = (String) this.group;
                Activity activity = (Activity) this.host;
                CartRepository.AddressCallback callback = (CartRepository.AddressCallback) this.callback;
                // When offline, both requests are skipped and control falls through to the report
                // at 120 with result false.
                if (!NetworkUtils.isConnected()) {
                    result = false;
                    str = activity.getString(R.string.no_internet_connection);
                } else {
                    // z starts false, so a thrown request, an unsuccessful reply or a null body
                    // all count as "no zip needed" and clear the number.
                    boolean z = false;
                    Response apiResponse = null;
                    try {
                        // execute() is synchronous, and an IOException just leaves apiResponse
                        // null.
                        apiResponse = SessionManager.getInstance().getRestService().getAddressFormat(cart.shipping_country).execute();
                    } catch (IOException ignored) {
                    }
                    if (apiResponse != null && apiResponse.isSuccessful()) {
                        AddressFormat addressFormat = (AddressFormat) apiResponse.body();
                        if (addressFormat != null && ImpressionTracker.requiresZipCode(addressFormat.ship_to)) {
                            z = true;
                        }
                    }
                    // The number is sent only when the shipping country's address format asks
                    // for a zip; otherwise it is cleared to null.
                    if (!z) {
                        number = null;
                    }
                    // The coupon code is sent only when the cart has a coupon discount, and
                    // ice_pack is copied from the current cart; the last two body fields are
                    // always null here.
                    PutCartBody putCartBody = new PutCartBody(cart.coupon_discount != null ? cart.coupon_discount.code : null, vintageId, note, cart.ice_pack, number, null, null);
                    Response cartApiResponse = null;
                    try {
                        // An IOException leaves cartApiResponse null, which sets result false at
                        // 100 and is reported through the generic path at 121.
                        cartApiResponse = SessionManager.getInstance().getRestService().updateCart(cart.id, putCartBody, null, null).execute();
                    } catch (IOException e4) {
                    }
                    if (cartApiResponse == null) {
                        result = false;
                    } else if (cartApiResponse.isSuccessful()) {
                        // A successful body replaces the stored cart and result stays true, so the
                        // report at 121 carries true and a null string.
                        CartRepository.setCart((CartBackend) cartApiResponse.body());
                    } else {
                        // HTTP errors always return at 117, so the generic report never runs for
                        // them; the message is delivered only while the activity exists and is not
                        // finishing.
                        if (activity != null && !activity.isFinishing()) {
                            // The message starts as cartApiResponse.raw().message(). It is replaced by the
                            // parsed error's message only when cartApiResponse.errorBody() is non-null and
                            // parses into an error with a message.
                            String message = cartApiResponse.raw().message();
                            if (cartApiResponse.errorBody() != null) {
                                ErrorResponse apiError = ErrorParser.parseError(cartApiResponse);
                                if (apiError != null && apiError.getError() != null) {
                                    message = apiError.getError().getMessage();
                                }
                            }
                            activity.runOnUiThread(new TaskDispatcher(14, callback, message));
                        }
                        return;
                    }
                }
                // This report covers success, a thrown cart request and the offline case. If the
                // activity is null or finishing, the callback is never told.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new AddressFinderRunnable(result, callback, str, str));
                    return;
                }
                return;
            }

            case 1: {
                MixedCaseFragment fragment = (MixedCaseFragment) this.target;
                VintageBackend vintage = (VintageBackend) this.value;
                ImageView imageView = (ImageView) this.view;
                Group group = (Group) this.group;
                SpannableTextView spannableTextView = (SpannableTextView) this.host;
                View view = (View) this.callback;
                try {
                    // Any exception from saveVintage is dropped, and the local load below still
                    // runs.
                    VintageImageUtils.saveVintage(vintage, false);
                } catch (Exception e) {
                }
                // The backend id is looked up in the local Vintage DAO; with no local row, nothing
                // is shown.
                Vintage localVintage = DatabaseHelper.getVintageDao2().load(vintage.getId());
                if (localVintage != null) {
                    // The highlights come from the local row with a null third argument and are
                    // copied into a new list.
                    ArrayList dateSpan = new ArrayList(ValueForMoneyHelper.buildHighlights(fragment.getResources(), localVintage, null));
                    if (!dateSpan.isEmpty()) {
                        // Binding is handed to the UI thread through imageView.post; an empty
                        // highlight list leaves every view untouched.
                        imageView.post(new MixedCaseBindRunnable(fragment, group, dateSpan, imageView, spannableTextView, view));
                        return;
                    }
                    return;
                }
                return;
            }

            default: {
                ReviewViewModel viewModel = (ReviewViewModel) this.target;
                Long vintageId = (Long) this.value;
                Long labelScanId = (Long) this.view;
                Long userVintageId = (Long) this.group;
                Float rating = (Float) this.host;
                Boolean isEditing = (Boolean) this.callback;
                // Unboxing here means callback must be a non-null Boolean, or run() throws
                // NullPointerException.
                boolean editing = isEditing;
                UserVintage loadedVintage = null;
                // This id is read from the UserVintage DAO; a null or non-positive id skips it.
                // Otherwise the result is posted even when the load returns null.
                if (vintageId != null && vintageId > 0) {
                    UserVintageDao users = DatabaseHelper.getUserVintageDao2();
                    loadedVintage = users.load(vintageId);
                    viewModel.userVintage.postValue(loadedVintage);
                }
                // The label scan is posted even if the load finds nothing.
                if (labelScanId != null) {
                    LabelScan labelScan = DatabaseHelper.getLabelScanDao2().load(labelScanId);
                    viewModel.labelScan.postValue(labelScan);
                    // The label fallback runs only when the direct load found nothing. It takes
                    // the current user's first UserVintage whose Local_label_id equals the scan's
                    // local id.
                    if (loadedVintage == null && labelScan != null) {
                        UserVintageDao usersDao = DatabaseHelper.getUserVintageDao2();
                        QueryBuilder<UserVintage> qb2 = usersDao.queryBuilder();
                        qb2.where(QueryHelper.forCurrentUser(UserVintageDao.Properties.User_id), UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id()));
                        qb2.limit(1);
                        loadedVintage = qb2.unique();
                        viewModel.userVintage.postValue(loadedVintage);
                    }
                }

                viewModel.loaded = editing;
                if (loadedVintage != null) {
                    viewModel.place.postValue(loadedVintage.getPlace());
                    viewModel.price.postValue(loadedVintage.getLocal_price());
                    // Example: not editing and a local review exists gives forcedNewRating TRUE
                    // with the note prefilled; editing with a review gives FALSE and no comment is
                    // posted.
                    if (!editing && loadedVintage.getLocal_review() != null) {
                        viewModel.forcedNewRating.postValue(Boolean.TRUE);
                        viewModel.comment.postValue(loadedVintage.getLocal_review().getNote());
                    } else {
                        viewModel.forcedNewRating.postValue(Boolean.FALSE);
                    }
                } else {
                    viewModel.forcedNewRating.postValue(Boolean.FALSE);
                }
                // This id is resolved through the Vintage DAO, not the UserVintage DAO, and the
                // result goes to viewModel.vintage.
                if (userVintageId != null && userVintageId > 0) {
                    viewModel.vintage.postValue(DatabaseHelper.getVintageDao2().load(userVintageId));
                }
                // The rating is posted unconditionally, even when it is null.
                viewModel.rating.postValue(rating);
                return;
            }
        }
    }
}
