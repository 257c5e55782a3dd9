/*
 * Carries an alert message and gravity from a background thread to the main thread, where run()
 * asks the owning BaseActivity to show the dialog.
 */
package com.selteza.app;

import com.selteza.app.widget.AlertDialog.Gravity;

class ActivityAlertTask implements Runnable
{
	final BaseActivity owner;
	private final String message;
	private final Gravity style;
	
	
	ActivityAlertTask(BaseActivity owner, String message, Gravity style)
	{
		this.owner = owner;
		this.message = message;
		this.style = style;
	}

	@Override
	public void run()
	{
		try
		{
			owner.showAlertDialog(message, style);
		}
		catch(Exception ex)
		{

		}
	}
}
