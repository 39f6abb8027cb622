/*
 * Persists a captured photo and starts label recognition for it. saveImage stores a WineImage and
 * a LabelScan pointing at it. Depending on the camera mode, it then stores a QuickCompare or a
 * UserVintage linked to the scan's local id. Next it requests text recognition when remote config
 * allows it, posting a SearchRunnable with the recognized text or null. Last it posts an
 * ImageSavedEvent carrying the new row's id and the file.
 */
package camera;

import android.net.Uri;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.Mode;

import reporting.ErrorReporter;

import app.database.DatabaseHelper;

import events.ImageSavedEvent;
import events.LocalVintageChangedEvent;
import events.SearchRunnable;

import org.greenrobot.eventbus.EventBus;

import app.campaign2.ImageLabeler;
import app.campaign2.RemoteConfigManager2;
import helpers.ReviewLaunchState;

import java.io.File;
import java.util.Date;
import java.util.Objects;

public final class ImageSaver {
    public static void saveImage(final File file, final CameraMode cameraMode, Mode mode) {
        WineImage wineImage = new WineImage();
        wineImage.setLocation("file://" + file.getAbsolutePath());
        // The large variation points at the photo directory joined with the file's name, not at
        // the absolute path stored as the location.
        wineImage.setVariation_large(Uri.parse("file://" + ReviewLaunchState.getPhotoDirectory() + file.getName()));
        DatabaseHelper.getWineImageDao2().insert(wineImage);

        final LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(CoreApplication.getUserId());
        // The scan's image_id holds the image's location string rather than a numeric id.
        labelScan.setImage_id(wineImage.getLocation());
        DatabaseHelper.getLabelScanDao2().insertOrReplace(labelScan);


        // Row id returned by the QuickCompare or UserVintage insert; it travels in both the
        // SearchRunnable and the ImageSavedEvent.
        final long savedId;

        if (cameraMode == CameraMode.QUICK_COMPARE) {
            QuickCompare quickCompare = new QuickCompare(null, null, labelScan.getLocal_id(), new Date());
            savedId = DatabaseHelper.getQuickCompareDao2().insert(quickCompare);
        } else if (cameraMode == CameraMode.SINGLE) {
            UserVintage userVintage = new UserVintage();
            userVintage.setUser_id(CoreApplication.getUserId());
            userVintage.setCreated_at(new Date());
            userVintage.setScanned_at(new Date());
            userVintage.setLocal_label_id(labelScan.getLocal_id());

            long insert = DatabaseHelper.getUserVintageDao2().insert(userVintage);


            //Add notification with local id
            EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
            savedId = insert;
        } else {
            // WINE_LIST, or any other mode, stops here: the image and scan are saved, but no
            // search or saved event is posted.
            return;
        }

        try {
            RemoteConfigManager2 instance = RemoteConfigManager2.getInstance();
            // Recognition runs unless the client_ocr_source value equals the empty string; a null
            // value also lets it run, since only the empty string is tested.
            if (!"".equals(instance.getString("client_ocr_source"))) {
            	
            	ErrorReporter.getInstance().log("GoogleVisionHelper");
            	
                ImageLabeler.recognizeImage(CoreApplication.instance, Uri.fromFile(file), new ImageLabeler.ResultCallback() {
                    @Override
                    public void onSuccess(String recognizedText) {
                        // Each callback posts one SearchRunnable, so the search still starts when
                        // recognition fails, just with null text.
                        EventBus.getDefault().post(new SearchRunnable(file, savedId, cameraMode, recognizedText));
                    }

                    @Override
                    public void onFailure(Exception e) {
						Objects.toString(e);
						ErrorReporter.getInstance().recordException(e);
                        EventBus.getDefault().post(new SearchRunnable(file, savedId, cameraMode, null));
                    }
                });
            } else {
				// With recognition switched off, the case is reported as an exception and the
				// search runs without text.
				Throwable t = new Throwable("Google Vision tweak is off");
				ErrorReporter.getInstance().recordException(t);

                EventBus.getDefault().post(new SearchRunnable(file, savedId, cameraMode, null));
            }
        } catch (Exception e2) {

            // Any exception from the config lookup or from starting recognition is logged and
            // reported, and the search still runs without text.
            String str = "ImageSaver";
            Log.e(str, "Exception: " + e2);
			ErrorReporter.getInstance().recordException(e2);

            EventBus.getDefault().post(new SearchRunnable(file, savedId, cameraMode, null));
        }

        // Reached after every mode that saved a QuickCompare or UserVintage, whichever recognition
        // branch was taken.
        EventBus.getDefault().post(new ImageSavedEvent(savedId, file));
    }
}
