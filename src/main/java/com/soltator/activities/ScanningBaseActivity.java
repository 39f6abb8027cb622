package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

import app.events.MenuScanEvent;
import app.jobs.MenuScanIdEvent;
import events.MenuScanLoadedEvent;
import soltator.web.app.R;

/**
 * Wine list scanner, upload step: the photographed list ("high_res_image") is uploaded as a
 * background job, then the screen waits for the server's matches. With matches the result screen
 * opens; a scan without matches opens the unmatched-menu preview.
 */
public abstract class ScanningBaseActivity extends ImageUploadActivity {
    /** The server's id of the uploaded scan, once known. */
    public int menuScanId = -1;

    public abstract void inject();

    public final Object getInjector() {
        return generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanning_activity);
        // The camera hands the photo's path, the picture import the file itself.
        Object image = getIntent().getSerializableExtra("high_res_image");
        imageFile = image instanceof File ? (File) image : image instanceof String ? new File((String) image) : null;
        jobManager = eventBus;
        if (savedInstanceState == null && imageFile != null && jobManager != null) {
            new androidx.activity.g_2(this, 14).run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MenuScanIdEvent event) {
        menuScanId = event.scanId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MenuScanLoadedEvent event) {
        onEventMainThread(new MenuScanEvent(event.menuScan));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MenuScanEvent event) {
        MenuScanFull menuScan = event.menuScan;
        Intent intent = new Intent();
        if (menuScan != null && menuScan.matches != null && !menuScan.matches.isEmpty()) {
            intent.setClass(this, WineListResultActivity.class);
            intent.putExtra("matches", new ArrayList<>(menuScan.matches));
            intent.putExtra("high_res_image", imageFile);
        } else {
            intent.setClass(this, UnmatchedMenuPreviewActivity.class);
            intent.putExtra("menu_id", menuScan != null ? menuScan.getId() : menuScanId);
            intent.putExtra("image", imageFile);
        }
        startActivity(intent);
        finish();
    }
}
