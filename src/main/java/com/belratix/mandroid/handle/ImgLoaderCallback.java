/*
 * Handler callback that shows a Bitmap carried in a message's obj on the ImageView given at
 * construction.
 */
package com.belratix.mandroid.handle;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

public class ImgLoaderCallback implements Handler.Callback {
	
	private ImageView iv = null;
	
	public ImgLoaderCallback(ImageView iv){
		this.iv = iv;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A negative what, or an obj that is not a Bitmap, returns false and leaves the message
		// unhandled here.
		if(msg.what < 0){
			return false;
		}
		Object obj = msg.obj;
		if(obj instanceof Bitmap){
			Bitmap bm = (Bitmap)obj;
			this.iv.setImageBitmap(bm);
			return true;
		}else{
			return false;
		}
	}

}
