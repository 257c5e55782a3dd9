/*
 * Shows a non-cancelable, themed progress dialog made of an animated image and an optional line of
 * text. Each constructor inflates the layout and loads the animation through initView() before any
 * message is set, because setMessage writes into the inflated text view. show() starts the
 * animation and sets the flag that isLoading() reports; dismiss() clears that flag, stops the
 * animation and drops the views, the animation and the Context.
 */
package com.selteza.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.util.StringUtils;

public class LoadingDialog extends Dialog {

	private Context context;

	private ImageView imageView;
	private TextView messageView;
	private Animation animation;
	private boolean showing = false;

	public LoadingDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.context = context;
		this.setCancelable(false);
		initView();
	}

	public LoadingDialog(Context context, int resId) {
		super(context, R.style.DialogTheme);
		this.context = context;
		this.setCancelable(false);
		initView();
		setMessage(this.context.getResources().getString(resId));
	}

	public LoadingDialog(Context context, String message) {
		super(context, R.style.DialogTheme);
		this.context = context;
		this.setCancelable(false);
		initView();
		setMessage(message);
	}

	@Override
	public void show() {
		// A message that is empty when the dialog is shown hides the text line, leaving the image
		// alone.
		showing = true;
		imageView.startAnimation(animation);
		if(StringUtils.isEmpty(getMessage())){
			messageView.setVisibility(View.GONE);
		}
		super.show();
	}

	@Override
	public void dismiss() {
		// After this runs the view and Context references are null, so setMessage, getMessage and
		// show need the dialog not to have been dismissed.
		showing = false;
		if (animation != null) {
			animation.cancel();
			imageView.clearAnimation();
		}
		animation = null;
		imageView = null;
		messageView = null;
		context = null;
		super.dismiss();
	}

	public boolean isLoading() {
		return showing;
	}



	public void setMessage(String message){
		// null becomes an empty string, which show() then treats as no message.
		messageView.setText(message == null ? "" : message);
	}
	public String getMessage() {
		return messageView.getText().toString();
	}
	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dlg_loading,
				null);

		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.dialog_view);
		imageView = (ImageView) view.findViewById(R.id.loading_img);
		messageView = (TextView) view.findViewById(R.id.loading_txt);
		animation = AnimationUtils.loadAnimation(context, R.anim.dlg_loading);

		setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
	}
}
