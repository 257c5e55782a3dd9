/*
 * Shows a user's avatar full-screen with pinch zoom through PhotoViewAttacher. onCreate reads a
 * thumbnail URL and a source URL from the intent extras and displays the thumbnail in the
 * ImageView right away. It uses the Universal Image Loader with memory and disk caching, and the
 * thumbnail result goes to ImageDisplayListener. loadSource fetches the full image without binding
 * it to a view, so the bitmap and download progress arrive only through ImageLoadListener and
 * ImageLoadProgressListener. Taps on the view and on the photo go to separate listener objects.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看头像
 * 
 */
public class ReviewHeadActivity extends BaseActivity2 {

	/**
	 * These intent extra keys carry the full-size and thumbnail image URLs.
	 */
	public static final String EXTRA_SOURCE_URL = "source_url";
	public static final String EXTRA_THUMBNAIL_URL = "thumbnail_url";

	private String imageUrl;

	ImageView showImage;

	PhotoViewAttacher photoAttacher;

	ProgressBar loadingBar;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	private String imageDefaultUrl;

	int retryCount = 0;
	int maxRetryCount = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_head);
		try {
			bindViews();
			loadSourceFromIntent();
			setListeners();
		} catch (Exception e) {
			LogUtil.handleException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "ReviewHead-浏览头像";
	}
	
	private void bindViews() {
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		showImage = (ImageView) findViewById(R.id.image);
		photoAttacher = new PhotoViewAttacher(showImage);

		imageLoader = ImageLoaderProvider.getImageLoader(getApplication());
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap
		// memory but drops alpha.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * With no extras, both URLs stay null and the thumbnail load is still started.
	 */
	private void loadSourceFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imageUrl = bundle.getString(EXTRA_SOURCE_URL);
			imageDefaultUrl = bundle.getString(EXTRA_THUMBNAIL_URL);
		}
		loadThumbnail();
	}

	private void setListeners() {
		showImage.setOnClickListener(new HeadClickListener(this));
		photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
	}

	private void loadThumbnail() {
		imageLoader.displayImage(imageDefaultUrl, showImage, options,
				new ImageDisplayListener(this));
	}

	/**
	 * Passes no target view or size, so the decoded bitmap is delivered only to ImageLoadListener.
	 */
	final void loadSource() {
		imageLoader.loadImage(imageUrl, null, options, new ImageLoadListener(
				this), new ImageLoadProgressListener(this));
	}
}
