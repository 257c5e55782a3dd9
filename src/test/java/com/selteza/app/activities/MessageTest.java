/*
 * Message screens reached from the Discover tab, and the idea web page, on MeHost. One test posts
 * a notice to the server before login, opens the message list, finds the notice's row by title,
 * then copies and deletes it through the long-press menu. It checks the clipboard, the shown rows
 * and dataManager's stored messages. The other test checks the idea page URL and that a page alert
 * shows in the app's own dialog.
 */
package com.selteza.app.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.app.AppHost;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.model.bean.TimedRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import standin.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends MeHost {

	/** Picks item which of the long-press menu of the message view v. */
	private static void menu(View v, int which) {
		v.performLongClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_list);
		// The item click uses a fresh view for position which; item 0 copies and item 1 deletes,
		// as the test shows.
		list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
	}

	@Test
	public void messagesAreFetchedMarkedReadCopiedAndDeleted() throws Exception {
		// Posted before logIn, so the first fetch after login already finds it.
		server.group(AppApi.class).post(null, "系统通知", "今晚十点维护");
		logIn();
		main = (MainTabActivity) AppHost.start(new PrintStream(new ByteArrayOutputStream())).get(1);
		DiscoverActivity discover = (DiscoverActivity) AppHost.currentTab(main);
		((View) discover.findViewById(R.id.message_title_txt).getParent()).performClick();
		// The click above went to the title's parent row, which asks for MessageActivity.
		final MessageActivity messages = (MessageActivity) start(discover);
		final LinearLayout list = (LinearLayout) messages.findViewById(R.id.message_list_layout);
		await(() -> list.getChildCount() > 0);
		View notice = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			// Other messages may be listed too; the row whose title matches the posted notice is
			// kept.
			if ("系统通知".equals(((TextView) v.findViewById(R.id.message_content_title_txt)).getText().toString())) {
				notice = v;
			}
		}
		assertEquals("今晚十点维护", ((TextView) notice.findViewById(R.id.message_content_value_txt)).getText().toString());
		List<TimedRecord> stored = CD12530Application.getInstance().dataManager.getAllMessages();
		for (TimedRecord r : stored) {
			// Stored records whose number is "0" must carry duration 1 once the list has shown.
			if ("0".equals(r.getNumber())) {
				assertEquals(1, r.getDuration());
			}
		}

		menu(notice, 0);
		ClipboardManager clip = (ClipboardManager) messages.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("今晚十点维护", clip.getText().toString());

		int shown = list.getChildCount();
		menu(notice, 1);
		assertEquals(shown - 1, list.getChildCount());
		// The delete removes one row from the view and one record from storage.
		assertEquals(stored.size() - 1, CD12530Application.getInstance().dataManager.getAllMessages().size());
	}

	@Test
	public void ideaPageCarriesThePhoneAndShowsPageAlerts() {
		logIn();
		main = (MainTabActivity) AppHost.start(new PrintStream(new ByteArrayOutputStream())).get(1);
		IdeaActivity idea = open(AppHost.currentTab(main), R.id.discover_nav_idea_lbtn);
		ShadowLooper.idleMainLooper();
		WebView web = (WebView) idea.findViewById(R.id.webView1);
		String url = shadowOf(web).getLastLoadedUrl();
		// The URL must start with the server address, /idea, the phone and a version parameter
		// whose value is not checked.
		assertTrue(url, url.startsWith(System.getProperty("talk.server") + "/idea?phone=" + PHONE + "&version="));

		// The chrome client is called as the page would call it, with a JsResult whose receiver
		// does nothing.
		shadowOf(web).getWebChromeClient().onJsAlert(web, url, "谢谢参与", new JsResult(r -> { }));
		assertEquals("谢谢参与", alert());
	}
}
