/*
 * Confirm handler for ImagePagerActivity's delete dialog.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * Confirming the dialog deletes the picture on screen.
 */
class ImagePagerDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerDeleteConfirmListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Any button wired here deletes, since which is not checked; the activity's deleteCurrentImage
     * does the work.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteCurrentImage();
    }
}
