/*
 * Click listener for the OK button of BaseActivity alerts; its onClick performs no action of its
 * own.
 */
package com.selteza.app;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnClickListener
{
	final BaseActivity owner;
	
	ActivityDismissListener(BaseActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
