/*
 * Shows the device's pictures in a three-column grid, newest first, or a button asking for storage
 * read permission when it is not granted. onResume rebuilds the content through showContent each
 * time, so returning from the permission dialog shows the grid once access is given. loadImages
 * turns the ids from a MediaStore query into content URIs kept in images. ImageAdapter binds each
 * URI with Picasso and reports a tap to the attached GalleryListener as the URI string.
 */
package com.soltator.fragments;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout3.DispatchingClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import soltator.web.app.R;

/**
 * The gallery page of the photo capture screen: the device's pictures, newest first; a tap hands
 * the picture's content URL to the host (GalleryListener). Without the storage permission it
 * shows a button asking for it (DispatchingClickListener kind 4).
 */
public class MediaStoreFragment extends Fragment {

    public interface GalleryListener {
        void onGalleryImageSelected(String contentUrl);
    }

    public GalleryListener listener;
    public FrameLayout rootView;
    public final ArrayList<Uri> images = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement GalleryListener; any other host makes this cast throw
        // ClassCastException.
        listener = (GalleryListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showContent();
    }

    /** The pictures when the storage permission is granted, else the button asking for it. */
    public void showContent() {
        // Clearing first keeps repeated resumes from stacking buttons or grids in the frame.
        rootView.removeAllViews();
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            Button button = new Button(requireContext());
            button.setText(R.string.media_store_allow_access);
            button.setOnClickListener(new DispatchingClickListener(this, 4));
            rootView.addView(button);
            return;
        }
        loadImages();
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(new ImageAdapter());
        rootView.addView(recyclerView);
    }

    /** Asks for the storage permission; the host's result for request code 1 shows the gallery. */
    public void requestPhotoPermissions() {
        ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
    }

    public void loadImages() {
        // The list is refilled from scratch on every load, so removed pictures disappear and
        // nothing is listed twice.
        images.clear();
        String[] projection = {MediaStore.Images.Media._ID};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty, and the grid then shows nothing.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                }
            }
        }
    }

    public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Cells are a third of the list's width, so a 1080-pixel-wide list gives 360-pixel
            // squares; before layout the width is 0 and the cell falls back to wrap-content.
            int size = parent.getWidth() / 3;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Uri uri = images.get(position);
            Picasso.get().load(uri).fit().centerCrop().into((ImageView) holder.itemView);
            // The URI is captured at each bind, so a recycled cell reports the picture it
            // currently shows.
            holder.itemView.setOnClickListener(v -> listener.onGalleryImageSelected(uri.toString()));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
