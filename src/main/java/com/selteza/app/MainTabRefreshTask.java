package com.selteza.app;

/**
 * Dereferences cD12530Application.mainTab directly, so mainTab must still be set when this runs.
 */
class MainTabRefreshTask implements Runnable
{
	final MainLooperPoster task;
	
	MainTabRefreshTask(MainLooperPoster task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		task.cD12530Application.mainTab.handleCallAction();
	}
}
