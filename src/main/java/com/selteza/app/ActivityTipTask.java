/*
 * Runnable posted to the main thread so that a tip requested from another thread is shown through
 * BaseActivity.showToast.
 */
package com.selteza.app;

class ActivityTipTask implements Runnable
{
	final BaseActivity owner;
	private final String message;
	
	ActivityTipTask(BaseActivity owner, String message)
	{
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run()
	{
		try
		{
			owner.showToast(message);
		}
		catch(Exception ex)
		{
			
		}
	}
}
