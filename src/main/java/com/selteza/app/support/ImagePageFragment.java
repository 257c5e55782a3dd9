/*
 * One pager page that shows a single image scaled to fit. newInstance stores the address in the
 * fragment arguments, and onCreateView reads it back and hands it, with a new ImageView, to the
 * shared image loader.
 */
package com.selteza.app.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selteza.app.util.ImageLoaderProvider;

/**
 * 显示一张图片的页面, 图片地址由参数url给出(http或file://)
 */
public class ImagePageFragment extends Fragment {

	/**
	 * Key under which the address is kept in the arguments.
	 */
	private static final String URL_KEY = "url";

	public static ImagePageFragment newInstance(String url) {
		ImagePageFragment fragment = new ImagePageFragment();
		Bundle args = new Bundle();
		args.putString(URL_KEY, url);
		// Arguments survive when the system recreates the fragment, so the page can rebuild its
		// image without the factory.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The image loader fills the view later; getArguments is set whenever the page was built
		// through newInstance.
		ImageLoaderProvider.getImageLoader(getActivity()).displayImage(getArguments().getString(URL_KEY), imageView);
		return imageView;
	}
}
