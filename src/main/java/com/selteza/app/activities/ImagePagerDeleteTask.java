/*
 * Deletes one picture on the server, then updates ImagePagerActivity. The network call runs on
 * whatever thread runs this object, so it belongs on a worker thread. The adapter, indicator and
 * dialog are only touched inside runOnUiThread.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.model.BaseResult;
import com.selteza.api.model.ImageInfo;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LoadingDialog;

/**
 * Deletes one picture on the server on a worker thread, then on the UI thread closes the loading
 * dialog and removes its page; the screen closes when no picture is left.
 */
class ImagePagerDeleteTask implements Runnable {
    final ImagePagerActivity activity;
    private final ImageInfo imageInfo;
    private final LoadingDialog loadingDialog;
    /**
     * Adapter position of the picture, fixed when the task is built; the UI step removes exactly
     * this page.
     */
    private final int index;
    private final UserStateManager userState;

    ImagePagerDeleteTask(ImagePagerActivity activity, ImageInfo imageInfo, LoadingDialog loadingDialog,
                         int index, UserStateManager userState) {
        this.activity = activity;
        this.imageInfo = imageInfo;
        this.loadingDialog = loadingDialog;
        this.index = index;
        this.userState = userState;
    }

    @Override
    public void run() {
        // Stays false when the user is logged out, the response is null, its code is not "000000",
        // or the call throws. All of these show the failure alert.
        boolean deleted = false;
        try {
            if (userState.isLoggedIn()) {
                BaseResult response = new ApiClient().deleteImage(imageInfo.getImageUrl());
                deleted = response != null && "000000".equals(response.getCode());
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
        }
        // Copied into a final local so the anonymous Runnable can read it.
        final boolean success = deleted;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed on both outcomes before anything else happens.
                loadingDialog.dismiss();
                if (!success) {
                    activity.showAlert("删除照片失败");
                    return;
                }
                // Removal comes before the count check. Example: with 3 pictures, deleting one
                // leaves count 2, and the indicator shows the current item plus one over 2.
                // Deleting the only picture leaves 0 and closes the screen.
                activity.imageAdapter.removeImage(index);
                int count = activity.imageAdapter.getCount();
                if (count == 0) {
                    activity.finish();
                    return;
                }
                activity.indicatorView.setText(activity.getString(R.string.image_viewpager_indicator,
                        activity.viewPager.getCurrentItem() + 1, count));
            }
        });
    }
}
