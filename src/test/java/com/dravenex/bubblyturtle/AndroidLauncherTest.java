/*
 * Checks the launcher's ad, sign-in, leaderboard and privacy services as the game calls them, with
 * each test on a fresh Device. Calls made from the GL thread post their work to the UI thread, so
 * the tests idle the main looper or draw a frame before asserting. Activities started for result
 * are answered through Device.answer, which hands the result back to the launcher. failedSignIn
 * repeats one cancelled sign-in per call, and onGlThread runs a launcher call on a separate thread
 * and waits for it.
 */
package com.dravenex.bubblyturtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

import device.Device;

/** The launcher's services, served to the game through the Play services stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void theBannerStartsHiddenUnderTheGameViewAndShowsAndHidesOnTheUiThread() throws Exception {
        Device device = new Device();
        AndroidLauncher launcher = device.activity;
        // The content view's first child is the launcher's layout. The game view is at index 0,
        // and the banner is at index 1, above it in drawing order and pinned to the parent's
        // bottom.
        ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
        assertSame(launcher.bannerAd, layout.getChildAt(1));
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) launcher.bannerAd.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());

        // A call from another thread only posts the change, so the banner stays invisible until
        // the main looper runs the posted task.
        onGlThread(launcher::showBannerAd);
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
        onGlThread(launcher::hideBannerAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
    }

    @Test
    public void aClosedInterstitialHandsItsFollowUpToTheNextFrameAndAMissingOneToo() {
        Device device = new Device();
        Play.toGameScreen(device);
        AtomicInteger followUps = new AtomicInteger();
        // The follow-up does not run inside the call. It runs on the next drawn frame, and the
        // interstitial is loaded again afterwards.
        device.activity.showInterstitialAd(followUps::incrementAndGet);
        assertEquals(0, followUps.get());
        device.frames(1);
        assertEquals(1, followUps.get());
        assertTrue(device.activity.interstitialAd.isLoaded());

        // A fresh InterstitialAd that was never loaded. Showing it still hands the follow-up to
        // the next frame, and afterwards it reports as loaded.
        device.activity.interstitialAd = new InterstitialAd(device.activity);
        device.activity.showInterstitialAd(followUps::incrementAndGet);
        device.frames(1);
        assertEquals(2, followUps.get());
        assertTrue(device.activity.interstitialAd.isLoaded());
    }

    @Test
    public void aRewardedVideoEarnsOneRewardAndTheNextVideoLoads() {
        Device device = new Device();
        device.activity.showRewardedVideo();
        // The reward reads true once and false on the next call, so isRewardEarned uses it up.
        assertTrue(device.activity.isRewardEarned());
        assertFalse(device.activity.isRewardEarned());
        assertTrue(Play.<RewardedVideoAd>field(device.activity, "rewardedVideoAd").isLoaded());
    }

    @Test
    public void theLeaderboardButtonSignsInThenSubmitsTheBestAndShowsTheLeaderboard() {
        Device device = new Device();
        Play.toGameOver(device);
        // The player is not signed in at game over, so this call only starts a sign-in, and the
        // test takes that sign-in off the queue. The tap on the leaderboard button at 935,150 then
        // starts another one, which answer() completes.
        device.activity.showLeaderboard();
        assertEquals(9001, shadowOf(device.activity).getNextStartedActivityForResult().requestCode);
        device.tap(935, 150);
        ShadowActivity.IntentForResult signIn = device.answer(Activity.RESULT_OK,
                new Intent().putExtra("account", "player@example.com"));
        assertEquals(9001, signIn.requestCode);
        // Once the player is signed in, the leaderboard is started with the best score: 1, from
        // the run that Play.toGameOver plays.
        ShadowActivity.IntentForResult leaderboard = shadowOf(device.activity).getNextStartedActivityForResult();
        assertEquals(9004, leaderboard.requestCode);
        assertEquals(device.activity.getString(R.string.leaderboard_id),
                leaderboard.intent.getStringExtra("leaderboard"));
        assertEquals(1L, leaderboard.intent.getLongExtra("score", 0));
    }

    @Test
    public void aFailedSignInShowsItsMessageOrElseTheGeneralOne() {
        Device device = new Device();
        Play.toGameOver(device);
        String general = device.activity.getString(R.string.signin_other_error);
        // A non-empty status extra is shown as it is. An empty status, or no data at all, falls
        // back to the general message from resources.
        assertEquals("No network", failedSignIn(device, new Intent().putExtra("status", "No network")));
        assertEquals(general, failedSignIn(device, new Intent().putExtra("status", "")));
        assertEquals(general, failedSignIn(device, null));
    }

    /**
     * One cancelled sign-in started from the leaderboard button. It returns the message of the
     * dialog it leaves showing.
     */
    private static String failedSignIn(Device device, Intent answer) {
        device.tap(935, 150);
        assertEquals(9001, device.answer(Activity.RESULT_CANCELED, answer).requestCode);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void thePrivacyPolicyButtonOpensThePolicyAddress() {
        Device device = new Device();
        Play.toGameScreen(device);
        // The game screen draws one frame before the tap at 1422,50 in world coordinates, with y
        // measured from the bottom.
        device.frames(1);
        device.tap(1422, 50);
        Intent opened = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://policy.example/app-privacy"), opened.getData());
    }

    /** Calls the launcher from another thread, as the game's GL thread does. */
    private static void onGlThread(Runnable call) throws InterruptedException {
        // join() makes the call finish before the test goes on, so any work it posts is already
        // queued when the looper is idled.
        Thread glThread = new Thread(call);
        glThread.start();
        glThread.join();
    }
}
