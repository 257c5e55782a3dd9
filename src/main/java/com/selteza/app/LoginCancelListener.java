/*
 * Cancel-button listener for BaseActivity login prompts; its onClick performs no action of its
 * own.
 */
package com.selteza.app;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener
{
	final BaseActivity owner;
	
	LoginCancelListener(BaseActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
}
