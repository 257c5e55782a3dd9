/*
 * Feeds a grid of square album thumbnails. Each cell is an ImageView sized from the
 * dynamic_image_size dimension and filled by the shared image loader. A click passes the item's
 * position to the optional AlbumCallback, and with no callback set clicks do nothing. setData
 * swaps the list without notifying, so the caller must redraw.
 */
package com.selteza.app.act.users;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selteza.api.model.DynamicAlbumContent;
import com.selteza.app.R;
import com.selteza.app.util.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态相册的缩略图格子
 */
public class DynamicAlbumAdapter extends BaseAdapter {

	/**
	 * 点击相册中的一项
	 */
	public interface AlbumCallback {
		public void onAlbumItemClick(int which);
	}

	private final Context context;
	private List<DynamicAlbumContent> data;
	private AlbumCallback callback;

	public DynamicAlbumAdapter(Context context, List<DynamicAlbumContent> data) {
		this.context = context;
		// A null list becomes empty, which gives zero cells.
		this.data = data == null ? new ArrayList<DynamicAlbumContent>() : data;
	}

	public void setCallback(AlbumCallback callback) {
		this.callback = callback;
	}

	public void setData(List<DynamicAlbumContent> data) {
		this.data = data == null ? new ArrayList<DynamicAlbumContent>() : data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The content id is used rather than the position, so an id stays with its item.
		return data.get(position).getContentId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view that isn't an ImageView is ignored and a new one is built.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		int size = context.getResources().getDimensionPixelSize(R.dimen.dynamic_image_size);
		// Layout params are set on every bind because a new ImageView has none, and children of a
		// list or grid need AbsListView params.
		view.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoaderProvider.getImageLoader(context).displayImage(data.get(position).getThumbnail(), view);
		// A new listener is set on each bind, so a recycled cell reports its current position
		// rather than the one it was first built for.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onAlbumItemClick(position);
				}
			}
		});
		return view;
	}
}
