/*
 * Runnable posted to the main thread so that BaseAuthActivity.showToast can display a tip
 * requested from another thread.
 */
package com.selteza.app;

class BaseTipTask implements Runnable
{
	final BaseAuthActivity owner;
	private final String message;
	
	BaseTipTask(BaseAuthActivity owner, String message)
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
