/*
 * Drives the image grid of a post being edited. It has one cell per chosen image, plus a trailing
 * add cell while fewer than nine are chosen. Image cells ask the listener for the menu of that
 * image and index, and the add cell asks for the source choice. Without a listener, clicks are
 * ignored. setImages notifies the view, and getImages exposes the live list.
 */
package com.selteza.app.act.users;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.selteza.app.R;
import com.selteza.app.act.users.vo.DynamicImage;
import com.selteza.app.util.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态图片的九宫格: 已选的图片, 未满时最后一格为添加
 */
public class ImageGridAdapter extends BaseAdapter {

	/** 最多图片数 */
	private static final int MAX_IMAGES = 9;

	/**
	 * 格子的点击
	 */
	public interface ImageActionListener {
		public void showImageSourceDialog();

		public void showImageMenu(DynamicImage image, int index);
	}

	private final Context context;
	private List<DynamicImage> images;
	private ImageActionListener listener;

	public ImageGridAdapter(Context context, List<DynamicImage> images) {
		this.context = context;
		this.images = images == null ? new ArrayList<DynamicImage>() : images;
	}

	public List<DynamicImage> getImages() {
		return images;
	}

	public void setImages(List<DynamicImage> images) {
		this.images = images == null ? new ArrayList<DynamicImage>() : images;
		notifyDataSetChanged();
	}

	public void setListener(ImageActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// For example, 3 images give 4 cells with the add cell last, while 9 images give 9 cells
		// and no add cell.
		return images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no data behind it, so it yields null.
		return position < images.size() ? images.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		int size = context.getResources().getDimensionPixelSize(R.dimen.dynamic_image_size);
		view.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A position past the image list can only be the add cell.
		if (position < images.size()) {
			final DynamicImage image = images.get(position);
			// A local image's thumbnail getter returns a file path, so it is wrapped in the file
			// scheme for the loader. A remote image passes its URL unchanged.
			String uri = image.isRemote() ? image.getThumbUrl() : ImageDownloader.Scheme.FILE.wrap(image.getThumbUrl());
			ImageLoaderProvider.getImageLoader(context).displayImage(uri, view);
			// The image and position are captured on every bind, so a recycled cell acts on its
			// current data.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.showImageMenu(image, position);
					}
				}
			});
		} else {
			// The add cell gets a fixed drawable and its own listener, which replaces any image
			// listener left over on a recycled view.
			view.setImageResource(R.drawable.ic_image_add);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.showImageSourceDialog();
					}
				}
			});
		}
		return view;
	}
}
