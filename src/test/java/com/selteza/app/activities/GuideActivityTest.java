/*
 * Pages through the welcome guide and checks its dots, the click on the last image that leads to
 * the main tabs, and the back key. The dots follow the pager: the dot for the current page is the
 * only one disabled, and clicking a dot moves the pager to that page.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selteza.api.OtherServer;
import com.selteza.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welcome guide: nothing routes to it, so it starts from its plain intent. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void pagesThroughToTheMainTabs() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.guide_nav_layout);
		// The current page's dot is disabled while the others stay enabled, so page 0 starts with
		// dot 0 disabled.
		assertFalse(dots.getChildAt(0).isEnabled());

		pager.setCurrentItem(1);
		assertFalse(dots.getChildAt(1).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		// Clicking dot 3 moves the pager to item 3, which disables that dot.
		dots.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertFalse(dots.getChildAt(3).isEnabled());

		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView page = (ImageView) pager.getChildAt(i);
			// The last guide image is found by the drawable resource it was created from, not by
			// its child index.
			if (shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.img_whatsnew_04) {
				page.performClick();
			}
		}
		// Clicking the last image finishes the guide and starts MainTabActivity.
		assertTrue(guide.isFinishing());
		assertEquals(MainTabActivity.class, OtherServer.next(guide, MainTabActivity.class).getClass());
	}

	@Test
	public void backGoesHome() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Back starts the home screen and leaves the guide running instead of finishing it.
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(guide).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(guide.isFinishing());
	}
}
