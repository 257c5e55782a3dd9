package com.c.a.a;

import com.selteza.api.OtherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;

/** The AsyncTask-like class under its short names: a(P...) in the background, a(R) after, a() when cancelled. */
@RunWith(RobolectricTestRunner.class)
public class TaskStatesTest {
	private final List<String> calls = new ArrayList<String>();
	private final CountDownLatch go = new CountDownLatch(1);

	private final c<Integer, Void, String> task = new c<Integer, Void, String>() {
		@Override
		protected String a(Integer... params) {
			try {
				go.await();
			} catch (InterruptedException e) {
				return null;
			}
			return "page " + params[0];
		}

		@Override
		protected void a(String result) {
			calls.add(result);
		}

		@Override
		protected void a() {
			calls.add("cancelled");
		}
	};

	@Test
	public void runsFromPendingThroughRunningToFinishedWithItsResult() {
		assertEquals(c.e.PENDING, task.d());
		task.c(2);
		assertEquals(c.e.RUNNING, task.d());
		go.countDown();
		OtherServer.until(() -> task.d() == c.e.FINISHED);
		assertEquals("[page 2]", calls.toString());
	}

	@Test
	public void cancelledTaskReportsOnlyItsCancel() {
		task.c(1);
		task.cancel(true);
		OtherServer.until(() -> task.d() == c.e.FINISHED);
		assertEquals("[cancelled]", calls.toString());
	}
}
