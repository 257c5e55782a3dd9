/*
 * Robolectric tests of the offer detail page against a local OtherServer, covering an offer's
 * download, its install and the checking of its extra tasks. Before each test, forget() drops the
 * offer's task and file, refresh() rebuilds the tasks from the server's offer list, and the first
 * offer is read for the page's intent. open() waits until the page lists two extras, and
 * extraStatus() reads their status back from the server by extra id.
 */
package com.selteza.offer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.api.model.AppTask;
import com.selteza.api.model.ExtraTask;
import com.selteza.app.R;
import com.selteza.app.util.AppDownloadChecker;
import com.selteza.common.widget.TextProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import android.os.Looper;

import java.time.Duration;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offer detail page: its list screen is missing, so it starts from the intent that list builds (EXTRA_DATA = the
 * offer), after DownloadManager.refresh() has made the offers' download tasks as the task page does.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDetialActivityTest {
	private static final String PACKAGE = "com.example.reader";
	private OtherServer server;
	private AppTask offer;

	@Before
	public void start() throws Exception {
		forget();
		server = new OtherServer("13800138003");
		DownloadManager.getInstance().refresh();
		// refresh() works on a daemon thread, so the test waits for the task before reading the
		// offer.
		until(() -> DownloadManager.getInstance().getTask(PACKAGE) != null);
		offer = new ApiClient().fetchOffers().apps.get(0);
	}

	@After
	public void stop() {
		forget();
		server.stop();
	}

	/** The download manager lives as long as the process: the offer's task (from an earlier server) and package go. */
	private static void forget() {
		DownloadManager.getInstance().removeTask(DownloadManager.getInstance().getTask(PACKAGE));
		AppDownloadChecker.getApkFile(PACKAGE).delete();
	}

	private OfferDetialActivity open() {
		final OfferDetialActivity page = Robolectric.buildActivity(OfferDetialActivity.class, intent()).setup().get();
		until(() -> ((ListView) page.findViewById(R.id.list_extras)).getAdapter().getCount() == 2);
		return page;
	}

	private Intent intent() {
		return new Intent(RuntimeEnvironment.getApplication(), OfferDetialActivity.class)
				.putExtra(OfferDetialActivity.EXTRA_DATA_KEY, offer);
	}

	private int[] extraStatus() {
		int[] status = new int[2];
		for (ExtraTask extra : new ApiClient().fetchTaskList(offer.taskId).tasks) {
			// Assumes extra ids 1 and 2, stored at indexes 0 and 1.
			status[extra.id - 1] = extra.status;
		}
		return status;
	}

	@Test
	public void anOfferDownloadIsRecordedThenInstalled() {
		final OfferDetialActivity page = open();
		assertEquals("阅读器", ((TextView) page.findViewById(R.id.txt_offer_app_name)).getText().toString());
		final TextProgressBar button = (TextProgressBar) page.findViewById(R.id.btn_start_app);
		assertEquals("下载应用", button.getText());

		button.performClick();
		assertEquals("当前不是WiFi网络，确定下载吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Confirming the mobile-network prompt starts the download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "安装应用".equals(button.getText()));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// After the download the server holds the first extra at status 1.
		assertEquals(1, extraStatus()[0]);
	}

	@Test
	public void aPageThatWasLeftNoLongerFollowsTheDownload() {
		ActivityController<OfferDetialActivity> left = Robolectric.buildActivity(OfferDetialActivity.class, intent()).setup();
		TextProgressBar button = (TextProgressBar) left.get().findViewById(R.id.btn_start_app);
		left.destroy();
		// addListener skips a null listener, so only a listener left behind by the destroyed page
		// could change the button.
		DownloadManager.getInstance().download(DownloadManager.getInstance().getTask(PACKAGE).getInfo(), null);
		until(() -> DownloadManager.getInstance().getTask(PACKAGE).getInfo().state == 2);
		// Runs the posted state callbacks, so any late update to the button would have happened by
		// now.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("下载应用", button.getText());
	}

	@Test
	public void extrasOfAnInstalledOfferAreCheckedAfterItStarts() {
		DownloadManager.getInstance().download(DownloadManager.getInstance().getTask(PACKAGE).getInfo(), null);
		// The download runs on a daemon thread; the test waits for the file before it installs the
		// package.
		until(() -> AppDownloadChecker.isDownloaded(PACKAGE));
		PackageInfo installed = new PackageInfo();
		installed.packageName = PACKAGE;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

		final OfferDetialActivity page = open();
		final TextView status = (TextView) page.findViewById(R.id.txt_offer_extra_status);
		final TextProgressBar button = (TextProgressBar) page.findViewById(R.id.btn_start_app);
		button.performClick();
		until(() -> "打开应用".equals(button.getText()));
		// Advances the main looper 30 seconds so that delayed work queued after the app starts can
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		until(() -> "追加任务已全部完成".equals(status.getText().toString()));
		assertEquals(2, extraStatus()[0]);
		assertEquals(2, extraStatus()[1]);
	}
}
