package app.dispatch2;
import androidx.work.ExistingWorkPolicy;

import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.stripe.android.camera.Camera1Adapter;
import com.soltator.CoreApplication;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.camera.ImportProfilePictureActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity.SetupIntentCallback;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.CountryManager;
import com.soltator.elbevik.R;
import com.soltator.elbevik.ShoppingCartEmptyFragment;
import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.UpdateUserPhotoWorker;

import androidx.core.view.ViewCompat;
import app.shopping.ProfileFragment2;
import app.shopping.WineListFragment2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.campaign2.CartRepository;
import app.campaign2.DateFormatHelper;
import app.campaign2.FeatureFlag;
import app.campaign2.RemoteConfigManager2;
import helpers.ReviewLaunchState;
import app.campaign2.VintageImageUtils;

import app.listeners2.ProfileImageUploadThread;

import app.ui.SearchPagerAdapter;

import app.market.CartOverviewActivity;
import app.market.CartOverviewActivity.CartLoadCallback;

import app.market2.ViewCallback;

import app.login.SocialLoginHelper;

import app.jobs.SimilarVintagesJob;

import app.views.binding.ButtonBarBinding;

import session.SessionBus;
import app.vintage.model.OrderHistoryView;

import app.net.interceptors.SessionManager;

import holders.PriceSelection;

import tabs.TabAnimator;

import app.accounts.AccountUser;

import app.events.SessionEvent;

import messages.SessionEventMessage;

import util.BitmaskUtil;

import network.NetworkUtils;

import app.campaign2.BandSource;
/**
 * Runs one of several deferred actions, selected by {@link #kind}, on the two captured objects.
 */
public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object receiver;
   public final Object argument;

   /**
    * The kind selects the branch run by run(), and receiver and argument must have the types that
    * branch casts them to, or run() throws ClassCastException. Kinds 0 to 23 have their own
    * branches and any other value falls to the default branch.
    */
   public DispatchRunnable(final int kind, final Object receiver, final Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * This constructor always sets kind 23; its parameters come argument first, matching the order
    * in which loginWithGoogle receives them.
    */
   public DispatchRunnable(final String argument, final String receiver) {
      this.kind = 23;
      this.argument = argument;
      this.receiver = receiver;
   }

   @Override
   public final void run() {
      // The index is used only by the flag loop in kind 19.
      int index = 0;
      switch(this.kind) {
      case 0:
         ((OrderHistoryView)this.receiver).getClass();
         Collections.emptyList();
         throw null;
      case 1:
         // Nearest public API: the observer processes a newly focused view (its edit-text step is private).
         ((MetadataViewObserver)this.argument).onGlobalFocusChanged(null, (View)this.receiver);
         return;
      case 2:
         // Nearest public API: the wrapper's own purchase-history query, then the runnable.
         ((InAppPurchaseBillingClientWrapper)this.receiver).queryPurchaseHistory("inapp", (Runnable)this.argument);
         return;
      case 3:
      case 4:
      case 5:
         // firebase-perf's preference cache, gauge sampling and transport: firebase-perf is not
         // served.
         this.receiver.getClass();
         return;
      case 6:
         Camera1Adapter.f((Camera1Adapter)this.receiver, (InterruptedException)this.argument);
         return;
      case 7: {
         SessionBus bus = (SessionBus)this.receiver;
         SessionEvent event = (SessionEvent)this.argument;
         // The event is wrapped in a SessionEventMessage before it is posted to the bus.
         bus.post(new SessionEventMessage(event, null));
         return;
      }
      case 8: {
         BaseWineListActivity activity = (BaseWineListActivity)this.receiver;
         String query = (String)this.argument;
         // The query is stored on both the activity and the fragment before filtering, so both
         // hold the same current query.
         activity.searchQuery = query;
         WineListFragment2 wineListFragment = activity.listFragment;
         wineListFragment.currentQuery = query;
         wineListFragment.adapter.wineFilter.filter(query);
         return;
      }
      case 9: {
         CreateNewAccountActivity activity = (CreateNewAccountActivity)this.receiver;
         EmailValidityCheckModel model = (EmailValidityCheckModel)this.argument;
         activity.showErrorMessage(model.suggestionModel);
         // Re-enabling the next menu item lets the user retry after the suggestion is shown.
         activity.nextMenuItem.setEnabled(true);
         return;
      }
      case 10: {
         ButtonBarBinding binding = (ButtonBarBinding)this.receiver;
         EditorNoteActivity activity = (EditorNoteActivity)this.argument;
         Toolbar toolbar = (Toolbar)binding.actionButton;
         ViewCompat.setElevation(toolbar, 0.0F);
         int color = ContextCompat.getColor(activity, android.R.color.transparent);
         activity.getWindow().setStatusBarColor(color);
         return;
      }
      case 11: {
         ProfileImageUploadThread thread = (ProfileImageUploadThread)this.receiver;
         AccountUser data = (AccountUser)this.argument;
         // With an empty image URL nothing is loaded and the progress view stays visible; 8 is
         // View.GONE.
         if(!TextUtils.isEmpty(data.profileImageUrl)) {
            RequestCreator request = Picasso.get().load(data.profileImageUrl);
            request.fit();
            androidx.appcompat.app.o_2.k(request);
            Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
            request.transform(profileImageTransformation);
            request.into(thread.activity.profileImageView, null);
            thread.activity.addPhotoText.setVisibility(8);
         }
         return;
      }
      case 12: {
         SearchWineActivity activity = (SearchWineActivity)this.receiver;
         String query = (String)this.argument;
         activity.viewPager.setPagingEnabled(true);
         activity.tabLayout.setEnabled(true);
         SearchPagerAdapter adapter = activity.fragmentAdapter;
         // Paging and tabs are re-enabled even when no adapter exists yet; the query then reaches
         // only the cached fragment of the current page.
         if(adapter != null) {
            adapter.getCachedFragment(activity.viewPager.getCurrentItem()).onQueryTextChange(query);
         }
         return;
      }
      case 13: {
         ActivityConstants screen = (ActivityConstants)this.receiver;
         Uri uri = (Uri)this.argument;
         RequestCreator request = Picasso.get().load(uri);
         request.transform(screen.placeholder);
         request.noFade();
         request.fit();
         request.centerInside();
         request.into(screen.binding.coverImage, null);
         return;
      }
      case 14: {
         ImportProfilePictureActivity activity = (ImportProfilePictureActivity)this.receiver;
         Intent data = (Intent)this.argument;
         Bitmap bitmap;
         try {
            // The cached copy lives at the cache dir plus "/tmp/" plus the last path segment of
            // imageUri. Any failure here, including a missing file, falls through to decoding from
            // the intent.
            File file = new File(activity.getCacheDir() + "/tmp/" + activity.imageUri.getLastPathSegment());
            RequestCreator request = Picasso.get().load(file);
            request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
            request.onlyScaleDown();
            bitmap = request.get();
            file.delete();
         } catch (Exception exception) {
            // The cached copy could not be read; load the picked image from the intent instead.
            if(data == null) {
               FirebaseCrashlytics.getInstance().recordException(exception);
               activity.setResult(0);
               activity.finish();
               return;
            }
            try {
               try {
                  bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
               } catch (SecurityException securityException) {
                  FirebaseCrashlytics.getInstance().recordException(securityException);
                  activity.finish();
                  return;
               }
               if(bitmap == null) {
                  FirebaseCrashlytics.getInstance().recordException(new Throwable("Imported file resulted in a null bitmap using uri: " + data.getData()));
                  activity.setResult(0);
                  activity.finish();
                  return;
               }
               int orientation;
               // The document route is used only for a document URI while read permission is
               // granted, since 0 is PERMISSION_GRANTED; every other URI goes through the plain
               // lookup.
               if(DocumentsContract.isDocumentUri(activity, data.getData())
                       && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                  orientation = ImportPictureActivity.getOrientationFromDocument(activity, data.getData());
               } else {
                  orientation = ImportPictureActivity.getOrientationFromUri(activity, data.getData());
               }
               int exifRotation;
               // The file is copied and its EXIF tag read only when the lookup found no rotation,
               // so the copy is skipped for most images.
               if(orientation == 0) {
                  File file = ImportPictureActivity.copyUriToFile(activity, activity.getContentResolver(), data.getData());
                  if(file != null) {
                     // EXIF orientation codes 3, 6 and 8 mean rotations by 180, 90 and 270 degrees.
                     int exifOrientation = new androidx.exifinterface.media.ExifInterface(file.getAbsolutePath()).getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, 0);
                     if(exifOrientation == 3) {
                        exifRotation = 180;
                     } else if(exifOrientation == 6) {
                        exifRotation = 90;
                     } else if(exifOrientation == 8) {
                        exifRotation = 270;
                     } else {
                        exifRotation = 0;
                     }
                  } else {
                     exifRotation = 0;
                  }
               } else {
                  exifRotation = 0;
               }
               Matrix matrix = new Matrix();
               // A rotation from the lookup takes precedence, and exifRotation can only be
               // non-zero when that rotation was 0.
               if(orientation != 0) {
                  matrix.preRotate(orientation);
               } else if(exifRotation != 0) {
                  matrix.preRotate(exifRotation);
               }
               // createBitmap may return the source itself when nothing changes, so the original
               // is recycled only when a new bitmap came back; recycling the shared instance would
               // destroy the result.
               Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
               if(bitmap != rotated) {
                  bitmap.recycle();
                  bitmap = rotated;
               }
            } catch (IOException ioException) {
               activity.setResult(0);
               activity.finish();
               return;
            }
         }
         try {
            // Reading the cached file can also yield null, so the check covers both decoding
            // paths.
            if(bitmap == null) {
               FirebaseCrashlytics.getInstance().recordException(new Throwable("ImportProfilePictureActivity: Imported file resulted in a null bitmap"));
               activity.setResult(0);
               activity.finish();
               return;
            }
            // The source is recycled right after this call, so only scaled is used from here on.
            Bitmap scaled = ImportPictureActivity.scaleCenterCrop(bitmap, 400, 400);
            bitmap.recycle();
            // A signed-in user has a non-zero id. Their photo is saved to the cache as
            // "user_profile_image" and uploaded through work enqueued under the unique name
            // "queue_user_photo".
            if(CoreApplication.getUserId() != 0L) {
               Context baseContext = activity.getBaseContext();
               DateFormatHelper.saveBitmap(scaled, new File(baseContext.getCacheDir(), "user_profile_image"));
               ConnectedWorker.enqueueUnique("queue_user_photo", UpdateUserPhotoWorker.class, ExistingWorkPolicy.REPLACE);
               // The activity is finished here only while offline; otherwise it stays open.
               if(!NetworkUtils.isOnline()) {
                  activity.finish();
               }
               return;
            }
            // Without a user id, the scaled image goes back to the caller as a file path under
            // RESULT_IMAGE with result code -1 (RESULT_OK); every failure above uses 0
            // (RESULT_CANCELED).
            Intent intent = new Intent();
            File file = ReviewLaunchState.createTempFile();
            ReviewLaunchState.writeBitmap(scaled, file);
            intent.putExtra("RESULT_IMAGE", file.toString());
            activity.setResult(-1, intent);
            activity.finish();
            return;
         } catch (IOException ioException) {
            activity.setResult(0);
            activity.finish();
            return;
         }
      }
      case 15: {
         SetupIntentCallback callback = (SetupIntentCallback)this.receiver;
         Exception error = (Exception)this.argument;
         callback.activity.onUpdateFinished();
         Log.e("IxdaTixOrderSummaryActivity", "onError", error);
         CoreApplication.getUserId();
         CoreApplication.showToastMessage(error.getMessage());
         return;
      }
      case 16: {
         ProfileFragment2 fragment = (ProfileFragment2)this.receiver;
         View view = (View)this.argument;
         view.getLayoutParams().height = fragment.rootView.getHeight();
         return;
      }
      case 17: {
         ProfileFragment2 fragment = (ProfileFragment2)this.receiver;
         ArrayList items = (ArrayList)this.argument;
         ViewGroup rootView = (ViewGroup)fragment.getActivity().findViewById(android.R.id.content).getRootView();
         new TabAnimator(fragment.getActivity(), rootView, fragment.getActivity().findViewById(soltator.web.app.R.id.tabanim_maincontent), items);
         // The follow-up step runs 1500 ms later, and only when there are items to animate.
         if(!items.isEmpty()) {
            fragment.handler.postDelayed(new DispatchRunnable2(5, fragment, rootView, items), 1500L);
         }
         return;
      }
      case 18: {
         WinePromoFragment fragment = (WinePromoFragment)this.receiver;
         SpannableTextView textView = (SpannableTextView)this.argument;
         String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
         String stateCode = Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), fragment.getResources());
         // An empty stored country, which is also the default, skips the request entirely; the
         // state code may be null.
         if(!TextUtils.isEmpty(countryCode)) {
            try {
               SessionManager.getInstance();
               // The response is handed to the UI thread with runOnUiThread below, since views may
               // only be touched there.
               Response response = SessionManager.getRestService().getCountryManager(countryCode, countryCode, stateCode).execute();
               if(response != null && response.isSuccessful()) {
                  CountryManager countryManager = (CountryManager)response.body();
                  if(countryManager != null) {
                     User user = countryManager.user;
                     // The fragment must still be added, because getActivity returns null once it
                     // is detached. Without a user alias nothing is posted and the promo text
                     // stays as it was.
                     if(user != null && user.getAlias() != null && fragment.isAdded()) {
                        fragment.getActivity().runOnUiThread(new MultiTaskRunnable(3, fragment, textView, countryManager));
                     }
                  }
               }
            } catch (IOException ignored) {
               // The promo text is simply left unchanged when the request fails.
            }
         }
         return;
      }
      case 19: {
         RemoteConfigManager2 manager = (RemoteConfigManager2)this.receiver;
         Context context = (Context)this.argument;
         System.currentTimeMillis();
         FeatureFlag[] flags = FeatureFlag.values();
         int length = flags.length;
         for(; index < length; index++) {
            FeatureFlag flag = flags[index];
            // Only flags for which BitmaskUtil.isSet(1, tier) holds are logged with their current
            // value.
            if(BitmaskUtil.isSet(1, flag.tier)) {
               manager.configClient.setUserProperty("Firebase: " + flag, manager.getString(flag.toString()));
            }
         }
         long userId = CoreApplication.getUserId();
         // Config is fetched only for a positive user id; 0 or a negative id skips the fetch.
         if(userId > 0L) {
            manager.configClient.setTrackingUserData(manager.preferences, context, userId);
         }
         System.currentTimeMillis();
         return;
      }
      case 20: {
         CartLoadCallback callback = (CartLoadCallback)this.receiver;
         ArrayList carts = (ArrayList)this.argument;
         callback.activity.setLoading(false);
         String title;
         // A single cart opens directly under the singular title. Several carts get the overview
         // fragment and the cart tracker, and none gets the empty fragment; both of those show the
         // close icon.
         if(carts.size() == 1) {
            CartBackend backend = CartRepository.getCart(((CartBackend)carts.get(0)).id);
            title = callback.activity.getString(R.string.shopping_cart);
            callback.activity.checkShippingAddress(backend, false);
         } else if(carts.size() > 1) {
            ActionBar bar = callback.activity.actionBar;
            if(bar != null) {
               bar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            }
            title = callback.activity.getString(R.string.shopping_carts);
            FragmentManager supportFragmentManager = callback.activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, new ShoppingCartsOverviewFragment(), null);
            transaction.commitAllowingStateLoss();
            CartOverviewActivity activity = callback.activity;
            activity.cartTracker.attach(activity);
         } else {
            ActionBar bar = callback.activity.actionBar;
            if(bar != null) {
               bar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            }
            title = callback.activity.getString(R.string.shopping_carts);
            FragmentManager supportFragmentManager = callback.activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, new ShoppingCartEmptyFragment(), null);
            transaction.commitAllowingStateLoss();
         }
         // Every branch above assigns title, so it is applied once here when an action bar exists.
         ActionBar bar = callback.activity.actionBar;
         if(bar != null) {
            bar.setTitle(title);
            ViewUtils.setActionBarTypeface(callback.activity);
         }
         return;
      }
      case 21: {
         PriceSelection selection = (PriceSelection)this.receiver;
         CountryManager countryManager = (CountryManager)this.argument;
         // countryManager.user must be non-null here, because its alias is read unconditionally.
         selection.aliasText.setText(countryManager.user.getAlias());
         WineImageBackend image = countryManager.user.image;
         // The avatar is loaded and shown only when the user image has a first variation;
         // otherwise its visibility is left unchanged.
         if(image != null && VintageImageUtils.firstVariation(image.variations) != null) {
            RequestCreator request = Picasso.get().load(VintageImageUtils.firstVariation(countryManager.user.image.variations));
            request.fit();
            androidx.appcompat.app.o_2.k(request);
            Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
            request.transform(profileImageTransformation);
            request.error(PicassoHelper.getUserPlaceholderImage());
            request.into(selection.avatarView, null);
            selection.avatarView.setVisibility(0);
         }
         AnimationUtils.showView(selection.contentView);
         selection.spinnerView.setVisibility(8);
         selection.hintView.setVisibility(8);
         return;
      }
      case 22: {
         ViewCallback callback = (ViewCallback)this.receiver;
         Object[] items = (Object[])this.argument;
         // An empty array changes nothing. Otherwise only the first item is inserted at the top,
         // the insertion is announced, and the list scrolls there.
         if(items.length > 0) {
            callback.fragment.addItem(0, BandSource.TAKE_OVER_EXPLORE, items[0]);
            callback.fragment.notifyItemInserted(0);
            callback.fragment.recyclerView.smoothScrollToPosition(0);
         }
         return;
      }
      case 23:
         SocialLoginHelper.loginWithGoogle((String)this.argument, (String)this.receiver, null);
         return;
      default: {
         VintageDetailsViewModel viewModel = (VintageDetailsViewModel)this.receiver;
         Vintage vintage = (Vintage)this.argument;
         long vintageId = vintage.getId();
         // The latch is counted down even when the job throws, so a thread waiting on it is always
         // released.
         try {
            new SimilarVintagesJob(vintageId).onRun();
         } catch (Throwable throwable) {
            Log.e("VintageDetailsViewModel", "Throwable", throwable);
         }
         viewModel.latch.countDown();
         return;
      }
      }
   }
}
