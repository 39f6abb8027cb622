/*
 * Countdown timer that ignores its ticks. When it runs out it switches the scan-preview text
 * flipper to a chosen child and branches on the label scan of the fragment's current vintage: a
 * Completed upload status calls pollCompleted, and anything else calls pollPending.
 */
package app.shopping;

import android.os.CountDownTimer;

import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

public final class UploadStatusTimer extends CountDownTimer {

        public final ScanProgressFragment fragment;

        /**
         * Index given to setDisplayedChild on the preview flipper when the timer finishes.
         */
        public final int childIndex;

    public UploadStatusTimer(ScanProgressFragment fragment, long millisInFuture, long countDownInterval, int childIndex) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.childIndex = childIndex;
    }

        @Override
        public final void onFinish() {
            fragment.previewTextFlipper.setDisplayedChild(childIndex);
            // The vintage is read at finish time, not at construction, so the current upload
            // status decides the branch.
            UserVintage vintage = fragment.userVintage;
            LabelScan scan = null;
            if (vintage != null) {
                scan = vintage.getLabelScan();
            }
            // A missing vintage or scan counts as not completed, so the fragment polls again
            // through pollPending.
            if (scan != null && UploadStatus.Completed == scan.getUpload_status()) {
                fragment.pollCompleted();
            } else {
                fragment.pollPending();
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    }
