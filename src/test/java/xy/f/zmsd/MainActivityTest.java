/*
 * Drives MainActivity under Robolectric through free and pay mode, checking the front screen, the
 * start, exit and back buttons, activation codes and session reporting. Pay mode is switched on by
 * writing pay under nduo1 into the prefs that MobclickAgent.getConfigParams reads, before launch;
 * with those prefs empty the app runs in free mode. MainActivity.FILE holds the screen size and
 * the update flag that gates the game in pay mode. Started activities are consumed one at a time
 * from the shadow's queue, so pay-mode tests first drain the pop ad queued by onCreate. Dialogs
 * are found as the latest AlertDialog and told apart by title.
 */
package xy.f.zmsd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobclick.android.MobclickAgent;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.OfferBanner;

import hx.net.extend.SlideWall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts MainActivity through the manifest's launcher entry, as Android does. */
	private static ActivityController<MainActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Resolving the launcher intent from the package manager proves the manifest makes
		// MainActivity the entry point; a missing entry gives null and throws on getComponent.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent()
				.getClassName());
		// setup() runs create, start, postCreate, resume and visible, so onCreate and onResume
		// have both run before any assert.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/**
	 * Must run before launch(), because the pay or free choice is read while the activity is
	 * created.
	 */
	private static void setPayMode() {
		RuntimeEnvironment.getApplication()
				.getSharedPreferences(MobclickAgent.CONFIG, Context.MODE_PRIVATE)
				.edit().putString("nduo1", "pay").commit();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				MainActivity.FILE, Context.MODE_PRIVATE);
	}

	/**
	 * Each call removes one queued intent, so a bare call discards an entry; it returns null once
	 * the queue is empty.
	 */
	private static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Throws a NullPointerException rather than failing an assert when no dialog has been shown.
	 */
	private static AlertDialog dialog(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs the work the click posted, such as dismissing the dialog,
		// before the test looks at the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void frontScreenStartsFullScreenWithButtonsBannerAndServices() {
		MainActivity activity = launch().get();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(activity.getString(R.string.start_game),
				((Button) activity.findViewById(R.id.startbutton)).getText());
		assertEquals(activity.getString(R.string.exit),
				((Button) activity.findViewById(R.id.exitbutton)).getText());
		LinearLayout ads = (LinearLayout) activity.findViewById(R.id.ad_container);
		assertTrue(ads.getChildAt(0) instanceof OfferBanner);
		// A non-null listener shows that MainActivity registered for activation responses during
		// onCreate.
		assertNotNull(DianJinPlatform.appActivatedListener);
		assertNull(nextStarted(activity)); // free mode: no pop ad
	}

	@Test
	public void screenSizeKeepsShorterSideAsWidthInBothOrientations() {
		launch();
		// The portrait launch must store the shorter side as width, so 0 < width < high.
		int width = prefs().getInt("width", 0), high = prefs().getInt("high", 0);
		assertTrue(width > 0 && width < high);
		// The added land qualifier swaps the display sides for the second launch, which must still
		// write the same two values, not swapped ones.
		RuntimeEnvironment.setQualifiers("+land");
		launch();
		assertEquals(width, prefs().getInt("width", 0));
		assertEquals(high, prefs().getInt("high", 0));
	}

	@Test
	public void freeModeStartOpensGameWithoutFlagOrAd() {
		MainActivity activity = launch().get();
		activity.findViewById(R.id.startbutton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		// Without ispay, GameActivity's equals check fails and no pop ad is opened, which the last
		// assert confirms.
		assertFalse(intent.hasExtra("ispay"));
		assertNull(nextStarted(activity));
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent)
				.setup().get();
		assertGameScreen(game);
		assertNull(nextStarted(game));
	}

	/** gamemain is the one layout whose root has the bj background. */
	private static void assertGameScreen(GameActivity game) {
		// android.R.id.content holds the inflated layout, so its first child is the gamemain root.
		assertNotNull(((ViewGroup) game.findViewById(android.R.id.content))
				.getChildAt(0).getBackground());
	}

	@Test
	public void payModeFrontScreenShowsPopAdAndSlideWall() {
		setPayMode();
		MainActivity activity = launch().get();
		Intent ad = shadowOf(activity).getNextStartedActivity();
		assertEquals(SingleView.class.getName(), ad.getComponent().getClassName());
		// resolveActivity returns null unless the manifest declares SingleView, and building it
		// checks that it starts.
		assertNotNull(activity.getPackageManager().resolveActivity(ad, 0));
		assertNotNull(Robolectric.buildActivity(SingleView.class, ad).setup().get());
		// Identity with a view found by id in the activity shows that SlideWall's inflated drawer
		// was added to MainActivity's own hierarchy.
		assertSame(SlideWall.getInstance().slideWallDrawer,
				activity.findViewById(R.id.slidingDrawer));
	}

	@Test
	public void payModeStartWithoutActivationRemindsAndOffersWall() {
		setPayMode();
		MainActivity activity = launch().get();
		nextStarted(activity); // the pop ad of onCreate
		activity.findViewById(R.id.startbutton).performClick();
		AlertDialog remind = dialog("提醒");
		assertTrue(shadowOf(remind).getMessage().toString().startsWith("您好"));
		// Without the update flag, start shows the reminder and queues one more pop ad but no
		// game, as the null that follows proves.
		assertEquals(SingleView.class.getName(), nextStarted(activity));
		assertNull(nextStarted(activity));
		assertEquals("激活", remind.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		click(remind, DialogInterface.BUTTON_POSITIVE);
		dialog("积分墙");
	}

	@Test
	public void activationStoresUpdateOnlyOnCode7() {
		launch();
		int[] codes = { 9, 8, 1, 7 };
		String[] texts = { "本手机已安装过该应用，不可重复激活！", "激活失败", "应用激活失败", "激活成功" };
		// Codes are fed to the listener in order, with toasts paired by index; update must stay
		// absent through 9, 8 and 1, and only the final 7 writes yes.
		for (int i = 0; i < codes.length; i++) {
			assertFalse(prefs().contains("update"));
			DianJinPlatform.appActivatedListener.onAppActivatedResponse(codes[i]);
			assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
		}
		assertEquals("yes", prefs().getString("update", ""));
	}

	@Test
	public void payModeStartWhenActivatedOpensGameWithAd() {
		setPayMode();
		// A stored update of yes counts as activated, so start opens the game instead of the
		// reminder.
		prefs().edit().putString("update", "yes").commit();
		MainActivity activity = launch().get();
		nextStarted(activity); // the pop ad of onCreate
		activity.findViewById(R.id.startbutton).performClick();
		assertEquals(SingleView.class.getName(), nextStarted(activity)); // latest first
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		// Because ispay is show here, the game built from this intent opens its own pop ad, seen
		// below as SingleView queued on the game.
		assertEquals("show", intent.getStringExtra("ispay"));
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent)
				.setup().get();
		assertGameScreen(game);
		assertEquals(SingleView.class.getName(), nextStarted(game));
	}

	@Test
	public void exitButtonShowsOfferWall() {
		MainActivity activity = launch().get();
		// In free mode the exit button opens the offer wall dialog rather than quitting.
		activity.findViewById(R.id.exitbutton).performClick();
		dialog("积分墙");
	}

	@Test
	public void backInFreeModeAsksBeforeFinishing() {
		MainActivity activity = launch().get();
		activity.onBackPressed();
		AlertDialog leave = dialog(activity.getString(R.string.leavetitle));
		assertEquals(activity.getString(R.string.leavemes), shadowOf(leave)
				.getMessage().toString());
		// The negative button only dismisses; a second back press shows a fresh dialog whose
		// positive button finishes the activity.
		click(leave, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(leave.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click(dialog(activity.getString(R.string.leavetitle)),
				DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backInPayModeClosesDrawerElseShowsQuitAd() {
		setPayMode();
		MainActivity activity = launch().get();
		SlideWall.getInstance().slideWallDrawer.open();
		// With the drawer open, back only closes it and shows no dialog; the next press, drawer
		// closed, brings up the quit ad whose button finishes.
		activity.onBackPressed();
		assertFalse(SlideWall.getInstance().slideWallDrawer.isOpened());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.onBackPressed();
		click(dialog("退出"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumeAndPauseAreReported() {
		ActivityController<MainActivity> controller = launch();
		// onResume must hand MainActivity itself to MobclickAgent, and pause must reach onPause,
		// which clears the field.
		assertSame(controller.get(), MobclickAgent.resumed);
		controller.pause();
		assertNull(MobclickAgent.resumed);
	}
}
