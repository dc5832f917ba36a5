package com.mivorio.dev677622.app698797;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The photo pager and its captions toggle. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static ActivityController<Gallery112653_Content> openAt(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery112653_Content.class)
				.putExtra("index_position", index);
		ActivityController<Gallery112653_Content> controller = Robolectric.buildActivity(Gallery112653_Content.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static View page(Gallery112653_Content activity, int position) {
		Fragment fragment = activity.pagerAdapter.fragmentRefs.get(position).get();
		return fragment.getView();
	}

	static int captionVisibility(Gallery112653_Content activity, int position) {
		return page(activity, position).findViewById(R.id.caption).getVisibility();
	}

	@Test
	public void openingAtIndexShowsThatPhotoTitleAndCaption() {
		Gallery112653_Content activity = openAt(2).get();
		assertEquals(2, activity.pager.getCurrentItem());
		View page = page(activity, 2);
		assertEquals("Blue triangle", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("A blue triangle on grey.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
		assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());

		activity.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Green square", ((TextView) page(activity, 1).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void captionsToggleHidesEveryLivePageLaterPagesAndSurvivesRecreation() {
		ActivityController<Gallery112653_Content> controller = openAt(2);
		Gallery112653_Content activity = controller.get();
		assertEquals(View.VISIBLE, captionVisibility(activity, 2));

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
		assertEquals(View.GONE, captionVisibility(activity, 2));
		assertEquals(View.GONE, captionVisibility(activity, 1));

		activity.pager.setCurrentItem(0, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, captionVisibility(activity, 0));

		activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, captionVisibility(activity, activity.pager.getCurrentItem()));

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
		assertEquals(View.VISIBLE, captionVisibility(activity, activity.pager.getCurrentItem()));
	}
}
