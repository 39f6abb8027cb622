// Stands in for the uCrop fragment API that 2.2.0 lacks. It shows 2.2.0's own UCropView and hands
// the crop to its GestureCropImageView.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Crops the image named by the arguments (UCrop.EXTRA_INPUT_URI) into the output file
 * (UCrop.EXTRA_OUTPUT_URI). The host must implement UCropFragmentCallback; it starts the crop with
 * cropAndSaveImage and hears the result through onCropFinish.
 */
public class UCropFragment extends Fragment {
    public static final String TAG = "UCropFragment";

    private static final String EXTRA_COMPRESSION_FORMAT_NAME = "com.yalantis.ucrop.CompressionFormatName";
    private static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    private static final String EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize";

    private UCropFragmentCallback callback;
    private UCropView uCropView;

    /** The outcome of a crop: a result code and the data that goes with it. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Only the bare UCropView is shown here, whereas uCrop's own fragment inflates its full
        // layout with the aspect-ratio, rotate and scale controls, so this view offers no crop
        // controls of its own.
        uCropView = new UCropView(inflater.getContext(), null);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        GestureCropImageView imageView = uCropView.getCropImageView();
        // Of the arguments, only the max bitmap size, the target aspect ratio, the compression
        // format and the quality are read here; uCrop's own fragment also applies its other
        // options, such as the maximum result size.
        imageView.setMaxBitmapSize(args.getInt(EXTRA_MAX_BITMAP_SIZE, imageView.getMaxBitmapSize()));
        float ratioX = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (ratioX > 0 && ratioY > 0) {
            imageView.setTargetAspectRatio(ratioX / ratioY);
        }
        Uri input = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            imageView.setImageUri(input, output);
        } catch (Exception e) {
            finishWithError(e);
        }
        return uCropView;
    }

    /** Crops the image as framed now, saves it to the output uri and reports the result. */
    public void cropAndSaveImage() {
        if (uCropView == null) {
            return;
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String formatName = args.getString(EXTRA_COMPRESSION_FORMAT_NAME);
        if (formatName != null) {
            format = Bitmap.CompressFormat.valueOf(formatName);
        }
        int quality = args.getInt(EXTRA_COMPRESSION_QUALITY, 90);
        callback.loadingProgress(true);
        uCropView.getCropImageView().cropAndSaveImage(format, quality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                // uCrop's own fragment also puts the crop aspect ratio and the x and y offsets
                // into this result, while here the result holds only the uri, the width and the
                // height.
                Intent data = new Intent()
                        .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight);
                callback.onCropFinish(new UCropResult(Activity.RESULT_OK, data));
                callback.loadingProgress(false);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                finishWithError(t);
                callback.loadingProgress(false);
            }
        });
    }

    private void finishWithError(Throwable t) {
        if (callback != null) {
            callback.onCropFinish(new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, t)));
        }
    }
}
