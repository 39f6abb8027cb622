/*
 * Guide screen hosted inside a parent fragment that must implement CameraCallbacks. Its guide
 * container switches between child 0, shown again by refresh, and child 1, shown once the guide is
 * dismissed through the OK button or the "wine_list_guide_dismissed" preference. hasData treats
 * child 1 as ready. Button taps and visibility changes forward to the parent's camera callbacks,
 * and the help button posts a NeedMoreHelpEvent on the default EventBus.
 */
package com.soltator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;

import com.soltator.CoreApplication;
import com.soltator.android.camera.R;
import com.soltator.jsonModels.UserRole;

import java.util.Set;

import app.vintage.model.Refreshable;

import app.analytics.EventTracker;

import camera.CameraCallbacks;

import account.DeviceIdProvider;

import events.NeedMoreHelpEvent;

import org.greenrobot.eventbus.EventBus;

public class WineListFragment extends Fragment implements Refreshable {

    public CameraCallbacks callback;
    public View okButton;
    public View helpButton;
    public ViewAnimator guideContainer;
    public ToggleButton mlkitToggle;

    public WineListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Casts the parent fragment, not the activity. A parent of the wrong type throws, with
            // the activity in the message. No parent at all casts to null without error, leaving
            // callback null.
            callback = (CameraCallbacks) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement CameraFragmentCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.wine_list_title_fragment_layout, container, false);

        guideContainer = (ViewAnimator) v.findViewById(R.id.guide_container);
        okButton = v.findViewById(R.id.ok);
        helpButton = v.findViewById(R.id.need_more_help);
        mlkitToggle = (ToggleButton) v.findViewById(R.id.mlkit_toggle);

        // The mlkit toggle becomes visible only when a device id exists and the stored role set
        // contains EMPLOYEE or ADMIN; otherwise it keeps its layout visibility.
        if (DeviceIdProvider.getDeviceId() != null) {
            Set<String> roles = CoreApplication.instance.getWineListPreferences().getStringSet("prefs_user_roles", null);
            if (roles != null && (roles.contains(UserRole.Role.EMPLOYEE.name()) || roles.contains(UserRole.Role.ADMIN.name()))) {
                mlkitToggle.setVisibility(View.VISIBLE);
            }
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideContainer.setDisplayedChild(1);
                callback.onCameraReady();
                // Uses the same key that onCreateView and setUserVisibleHint read from the wine
                // list preferences.
                android.support.v4.media.b_2.n(CoreApplication.instance, "wine_list_guide_dismissed", true);
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WLS_CAMERA_FLOW_BUTTON_NEED_MORE_HELP);
                EventBus.getDefault().post(new NeedMoreHelpEvent(getActivity()));
            }
        });

        // A click listener is not triggered by the setChecked call that follows, so restoring
        // "use_mlkit" (default false) does not fire it.
        mlkitToggle.setOnClickListener(new WineListFragment$MlkitToggleListener());
        mlkitToggle.setChecked(CoreApplication.instance.getWineListPreferences().getBoolean("use_mlkit", false));

        // When the guide has not been dismissed, the parent is told onCancel instead.
        if (CoreApplication.instance.getWineListPreferences().getBoolean("wine_list_guide_dismissed", false)) {
            guideContainer.setDisplayedChild(1);
        } else {
            callback.onCancel();
        }

        return v;
    }

    @Override
    public boolean hasData() {
        // Also true before the view exists, while guideContainer is still null.
        return guideContainer == null || guideContainer.getDisplayedChild() == 1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it writes 2 to "show_info_guide". While the guide is
        // not dismissed it calls onRetake and then onFlashToggled, skipping both when callback is
        // null.
        if (isVisibleToUser) {

            CoreApplication.instance.getWineListPreferences().edit().putInt("show_info_guide", 2).apply();

            if (!CoreApplication.instance.getWineListPreferences().getBoolean("wine_list_guide_dismissed", false)) {
                if (callback != null) {
                    callback.onRetake();
                    callback.onFlashToggled();
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Does nothing before the view exists; otherwise it returns to child 0 and tracks the help
        // event.
        if (guideContainer != null) {
            guideContainer.setDisplayedChild(0);
            EventTracker.getInstance().trackEvent(EventTracker.EventName.WLS_CAMERA_FLOW_BUTTON_HELP);
        }
    }
}
