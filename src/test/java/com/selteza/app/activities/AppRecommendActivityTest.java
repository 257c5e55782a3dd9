/*
 * Robolectric tests of the recommended apps page against a local OtherServer, checking each row's
 * action button as its package moves from download to install to open. open() builds the activity
 * and waits for the page's two rows; action() reads the text of a row's button. Setup and teardown
 * clear the apk files and the DownloadManager task that would otherwise carry state from one test
 * into the next.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selteza.api.OtherServer;
import com.selteza.app.R;
import com.selteza.app.util.AppDownloadChecker;
import com.selteza.offer.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The recommended apps ("精品推荐"): nothing routes to the page, so it starts from its plain intent. */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {
	private OtherServer server;
	private ActivityController<AppRecommendActivity> controller;

	@Before
	public void start() throws Exception {
		server = new OtherServer("13800138002");
		// The music package must start with no file, so that only the installed package decides
		// its row.
		AppDownloadChecker.getApkFile("com.example.music").delete();
		// The download manager lives as long as the process: an earlier test's task goes (stop deletes its file).
		DownloadManager.getInstance().removeTask(DownloadManager.getInstance().getTask("com.example.notes"));
	}

	@After
	public void stop() {
		controller.destroy();
		AppDownloadChecker.getApkFile("com.example.notes").delete();
		server.stop();
	}

	private LinearLayout open() {
		controller = Robolectric.buildActivity(AppRecommendActivity.class).setup();
		final LinearLayout rows = (LinearLayout) controller.get().findViewById(R.id.root_layout);
		// Rows arrive from the server off the main thread, so the test polls instead of asserting
		// at once.
		until(() -> rows.getChildCount() == 2);
		return rows;
	}

	private static String action(LinearLayout rows, int i) {
		return ((Button) rows.getChildAt(i).findViewById(R.id.app_action_btn)).getText().toString();
	}

	@Test
	public void downloadsAnAppThenInstallsIt() {
		final LinearLayout rows = open();
		assertEquals("笔记", ((TextView) rows.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
		assertEquals("下载", action(rows, 0));

		rows.getChildAt(0).findViewById(R.id.app_action_btn).performClick();
		// The download runs on a daemon thread; the button turns to 安装 after the file is complete
		// and the installer intent has been started.
		until(() -> "安装".equals(action(rows, 0)));
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(AppDownloadChecker.getApkFile("com.example.notes")), install.getData());

		// The package-added broadcast alone moves the row to 打开; nothing is installed in the
		// package manager in this test.
		controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
		until(() -> "打开".equals(action(rows, 0)));
	}

	@Test
	public void rowsStartFromWhatIsInstalledOrDownloaded() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.music";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		// One byte written to the notes file makes its row start at 安装 without any download.
		new FileOutputStream(AppDownloadChecker.getApkFile("com.example.notes")).write(1);

		LinearLayout rows = open();
		assertEquals("安装", action(rows, 0));
		assertEquals("打开", action(rows, 1));

		// That one byte is what a cut-off download leaves: it is fetched again before the installer gets it.
		rows.getChildAt(0).findViewById(R.id.app_action_btn).performClick();
		until(() -> AppDownloadChecker.getApkFile("com.example.notes").length() > 1);
		// peek leaves the install intent in place; the test only waits for it to appear after the
		// fresh file.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
	}
}
