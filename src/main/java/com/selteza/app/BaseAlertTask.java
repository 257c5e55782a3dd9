/*
 * Counterpart of ActivityAlertTask for BaseAuthActivity: posted to the main thread, it calls
 * showAlertDialog with the stored message and gravity.
 */
package com.selteza.app;

import com.selteza.app.widget.AlertDialog.Gravity;

class BaseAlertTask implements Runnable
{
	final BaseAuthActivity owner;
	private final String message;
	private final Gravity style;
	
	
	BaseAlertTask(BaseAuthActivity owner, String message, Gravity style)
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
