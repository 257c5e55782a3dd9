/*
 * Runnable posted to the main thread that replays a login prompt, passing the page key and message
 * on to BaseActivity.showLoginDialog.
 */
package com.selteza.app;

class ActivityLoginPromptTask implements Runnable
{
	final BaseActivity owner;
	private final String pageKey;
	private final String message;
	

	
	ActivityLoginPromptTask(BaseActivity owner, String pageKey, String message)
	{
		this.owner = owner;
		this.pageKey = pageKey;
		this.message = message;
	}

	@Override
	public void run()
	{
		try
		{
			owner.showLoginDialog(pageKey, message);
		}
		catch(Exception ex)
		{
			
		}
	}

}
