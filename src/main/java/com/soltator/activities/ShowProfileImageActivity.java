/*
 * Shows one profile image inside a card with rounded corners, and holds back the shared-element
 * enter transition until the image has loaded or failed. The source comes from the launching
 * intent: a local file path first, then a URL, otherwise nothing. Picasso loads the chosen source
 * into the ImageView with fit, centerInside and the rounded transform, and every outcome restarts
 * the postponed transition. Taps on the card go to ShowProfileImageClickListener, and taps on the
 * surrounding layout go back.
 */
package com.soltator.activities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.soltator.views.R;
import com.soltator.views.helpers.BitmapFromFile;

import androidx.core.view.ViewCompat;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;
import java.util.WeakHashMap;

public class ShowProfileImageActivity extends BaseActivity {

  public static final int DEFAULT_CODE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.show_profile_image);

    final ImageView imageView = (ImageView) findViewById(R.id.imageview);

    View fadeInImageView  = findViewById(R.id.cardview);
    // Shared-element transitions pair views by transition name, so the launching screen's view
    // must use this same name.
    ViewCompat.setTransitionName(fadeInImageView, "EXTRA_IMAGE");
    // Every branch below must start the postponed transition, including the error paths, or the
    // enter animation would never run.
    supportPostponeEnterTransition();

    // load the image
    String imageUrl = getIntent().getStringExtra("image_url");
    final String localImagePath = getIntent().getStringExtra("local_image_path");
    RoundedTransformationBuilder builder = new RoundedTransformationBuilder();
    // A radius of 10 with oval off gives a rounded rectangle, not a circle.
    builder.cornerRadius(10f);
    builder.oval(false);
    Transformation transform = builder.build();

    // A null or empty local path falls through to the URL branch.
    if (!TextUtils.isEmpty(localImagePath)) {
      RequestCreator request = Picasso.get().load(localImagePath);
      request.transform(transform);
      request.fit();
      request.centerInside();
      request.into(imageView, new Callback() {
        @Override
        public final void onSuccess() {
          supportStartPostponedEnterTransition();
        }

        @Override
        public final void onError(Exception e2) {
          // If Picasso fails on the path, the file is decoded directly; a null bitmap leaves the
          // view empty.
          Bitmap bitmap = BitmapFromFile.getBitmapFromPath(localImagePath);
          if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
          }
          supportStartPostponedEnterTransition();
        }

      });
    } else if (imageUrl != null) {
      RequestCreator request = Picasso.get().load(imageUrl);
      request.fit();
      request.centerInside();
      request.transform(transform);
      request.into(imageView, new Callback() {
        @Override
        public final void onSuccess() {
          supportStartPostponedEnterTransition();
        }

        @Override
        public final void onError(Exception e2) {
          supportStartPostponedEnterTransition();
        }
      });
    } else {
      // With no source at all, the transition starts at once.
      supportStartPostponedEnterTransition();
    }

    findViewById(R.id.cardview).setOnClickListener(new ShowProfileImageClickListener());
    findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }
}
