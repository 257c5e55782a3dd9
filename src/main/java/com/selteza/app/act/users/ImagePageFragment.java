/*
 * Shows one full-screen image per pager page. The URL travels in the fragment arguments, which the
 * platform keeps when it recreates the fragment, so newInstance is the way to build one. Taps go
 * to the host activity only when it implements View.OnClickListener.
 */
package com.selteza.app.act.users;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selteza.app.util.ImageLoaderProvider;

/**
 * 一页全屏图片; 点击交给所在页面处理(显示或隐藏信息栏)
 */
public class ImagePageFragment extends Fragment {

	private static final String ARG_URL = "url";

	/**
	 * The URL is put in the arguments instead of a field, so a recreated fragment can still read
	 * it.
	 */
	static ImagePageFragment newInstance(String url) {
		ImagePageFragment fragment = new ImagePageFragment();
		Bundle args = new Bundle();
		args.putString(ARG_URL, url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// When the host doesn't implement the listener, the image ignores taps.
		if (getActivity() instanceof View.OnClickListener) {
			image.setOnClickListener((View.OnClickListener) getActivity());
		}
		ImageLoaderProvider.getImageLoader(getActivity()).displayImage(getArguments().getString(ARG_URL), image);
		return image;
	}
}
