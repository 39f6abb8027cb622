/*
 * Shows a photo whose scan found no match and offers three ways out: retake, an explanation
 * screen, or discard. The image file passed in the intent is loaded into the shared-element view
 * while the window's enter transition waits for it. Retake, back and discard each ask the server
 * to delete the menu scan when a nonzero menu_id was given. Retake then reopens the camera or the
 * picture import screen, while discard only closes.
 */
package com.soltator.activities;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.soltator.camera.ImportPictureActivity;
import com.soltator.views.helpers.BitmapFromFile;

import app.analytics.EventTracker;
import camera.CameraMode;
import navigation.FriendProfileNavigator;
import app.util.AppHelpers;
import java.io.File;

import soltator.web.app.R;

public class UnmatchedMenuPreviewActivity extends BaseActivity
{
    public final static int DEFAULT_INT = 0;

    public ImageView userImageView, retakeButton, cancelButton;
    public TextView oopsNotWineLabelTxt;
    public int menuId;

    @Override
    public void onBackPressed()
    {
        // Back behaves like retake, so it also deletes the scan and reopens image capture unless
        // the screen was launched with fromsendto.
        exitPreview();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unmatchedmenu_preview_layout);
        userImageView = (ImageView) findViewById(R.id.userImage);
        oopsNotWineLabelTxt = (TextView) findViewById(R.id.oopsNotWineLabel_txt);
        retakeButton = (ImageView) findViewById(R.id.cameraRetakeImg);
        cancelButton = (ImageView) findViewById(R.id.cameraCancelButton);
        retakeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                exitPreview();
            }
        });
        oopsNotWineLabelTxt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the explanation screen without closing this one, so the user comes back to
                // the preview.
                Intent intent = new Intent(UnmatchedMenuPreviewActivity.this, AboutWineListScannerActivity.class);
                startActivity(intent);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The running count of discard taps is sent with the event. A tracking failure is
                // only logged, so it cannot stop the discard.
                Integer occurrences = eventTracker.incrementOccurrences(EventTracker.EventName.CAMERA_FLOW__BUTTON_DISCARD);
                try
                {
                    eventTracker.trackEvent(EventTracker.EventName.CAMERA_FLOW__BUTTON_DISCARD, "Event occurences", occurrences);
                }
                catch (Exception e)
                {
                    Log.e("UnmatchedMenuPreviewActivity", "error", e);
                }
                // Zero is the default when no menu_id was passed, and then no delete is requested.
                if(menuId != 0)
                {
                    android.support.v4.media.c_2.e().deleteMenuScan(menuId).enqueue(new AppHelpers());
                }
                supportFinishAfterTransition();
            }
        });

        Transition enterTransition = new Fade();
        // Status and navigation bar backgrounds are excluded so they stay in place while the
        // content fades.
        enterTransition.excludeTarget(android.R.id.statusBarBackground, true);
        enterTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(enterTransition);
        getWindow().setReturnTransition(enterTransition);
        // This name has to match the transition name given on the launching side for the shared
        // image to animate in.
        ViewCompat.setTransitionName(userImageView, "EXTRA_IMAGE");
        // The enter transition waits until the image is set, so each branch below that shows an
        // image must start it.
        supportPostponeEnterTransition();

        menuId = getIntent().getIntExtra("menu_id", DEFAULT_INT);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            final File image = (File) bundle.getSerializable("image");
            if (image != null && image.exists())
            {
                // fit() scales the decoded image to the view's measured size rather than loading
                // it at full resolution.
                RequestCreator request = Picasso.get().load(image);
                request.fit();
                request.into(userImageView, new Callback()
                {
                    @Override
                    public void onSuccess()
                    {
                        supportStartPostponedEnterTransition();
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        // On a Picasso error the file is decoded directly, so the preview still
                        // shows the photo and the transition still starts.
                        userImageView.setImageBitmap(BitmapFromFile.getBitmapFromFile(image));
                        supportStartPostponedEnterTransition();
                    }
                });
            }
            else
            {
                supportStartPostponedEnterTransition();
            }
        }
    }

    public void exitPreview()
    {
        // WINE_LIST mode is passed to whichever capture screen opens next.
        final CameraMode mode = CameraMode.WINE_LIST;
        if(menuId != 0)
        {
            android.support.v4.media.c_2.e().deleteMenuScan(menuId).enqueue(new AppHelpers());
        }
        // When launched with fromsendto, the screen only closes after the delete, without opening
        // a capture screen.
        if (getIntent().getBooleanExtra("fromsendto", false))
        {
            supportFinishAfterTransition();
            return;
        }

        // Without camera permission, the user is sent to ImportPictureActivity to pick an image
        // instead of opening the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            Intent intent = new Intent(this, ImportPictureActivity.class);
            intent.putExtra("mode", mode);
            startActivity(intent);
        }
        else
        {
            FriendProfileNavigator.openCamera(this, mode);
        }
        supportFinishAfterTransition();
    }
}
