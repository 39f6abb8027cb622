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

import g3.a1_2;
import g3.h0_2;
import java.util.WeakHashMap;

public class ShowProfileImageActivity extends BaseActivity {

  public static final int DEFAULT_CODE = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.show_profile_image);

    final ImageView imageView = (ImageView) findViewById(R.id.imageview);

    View fadeInImageView  = findViewById(R.id.cardview);
    WeakHashMap<View, a1_2> viewAnimators = h0_2.a;
    h0_2.i_2.v(fadeInImageView, "EXTRA_IMAGE");
    supportPostponeEnterTransition();

    // load the image
    String imageUrl = getIntent().getStringExtra("image_url");
    final String localImagePath = getIntent().getStringExtra("local_image_path");
    np.e_2 builder = new np.e_2();
    builder.b(10f);
    builder.b = false;
    np.d_2 transform = new np.d_2(builder);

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
