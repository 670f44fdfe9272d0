/*
 * Plays the game screen through its states, with a fresh Device for each test: menu, get ready,
 * playing, pause, game over and back. Each test reaches its starting state through Play's helpers,
 * then drives touches and frames. It reads private fields and the input stage by reflection.
 * Coordinates are world points with y measured from the bottom. Most checks follow a frame,
 * because the game reads input and posts UI changes during a frame.
 */
package com.dravenex.bubblyturtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.dravenex.bubblyturtle.Logic.Assets;
import com.dravenex.bubblyturtle.Logic.GameScreen;
import com.dravenex.bubblyturtle.Logic.GameScreen.STATE;
import com.dravenex.bubblyturtle.Logic.WindowWithTopRightCornerCloseButton;
import com.dravenex.bubblyturtle.obstacle.Kelp;
import com.dravenex.bubblyturtle.obstacle.Shark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/** The game screen's jobs, played from the launcher on the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Test
    public void playFromTheMenuGetsReadyWithTheBannerThenATouchStartsTheRun() {
        Device device = new Device();
        GameScreen screen = Play.toGameScreen(device);
        device.frames(1);
        assertTrue(Play.music(screen).isPlaying());
        // Checks that the menu does not add its actors again on each frame.
        assertStageKeepsItsActors(device);
        // A down and an up at 800,190, with a frame after each, press the Play button like a tap.
        device.touch(MotionEvent.ACTION_DOWN, 800, 190);
        device.frames(1);
        device.touch(MotionEvent.ACTION_UP, 800, 190);
        device.frames(1);
        assertEquals(STATE.GET_READY, screen.state);
        device.frames(1);
        // The banner is shown a frame after GET_READY is reached.
        assertEquals(View.VISIBLE, device.activity.bannerAd.getVisibility());
        assertStageKeepsItsActors(device);
        // A touch down anywhere starts the run, and the banner is hidden in that same frame.
        device.touch(MotionEvent.ACTION_DOWN, 400, 400);
        device.frames(1);
        assertEquals(STATE.PLAYING, screen.state);
        assertEquals(View.INVISIBLE, device.activity.bannerAd.getVisibility());
    }

    /** A screen that stays up puts its images and buttons on the stage once, not every frame. */
    private static void assertStageKeepsItsActors(Device device) {
        // Three frames are enough to catch actors being added again on every frame.
        int actors = Play.stage().getActors().size;
        device.frames(3);
        assertEquals(actors, Play.stage().getActors().size);
    }

    @Test
    public void theTurtleDivesWhileTouchedAndRisesWithinTheWorldAsSharksPassOnePointEach() {
        Device device = new Device();
        GameScreen screen = Play.toPlaying(device);
        Array<Shark> sharks = Play.field(screen, "sharks");
        Array<Kelp> kelps = Play.field(screen, "kelps");
        Shark first = sharks.first();
        Kelp kelp = kelps.peek();
        float sharkX = first.getX();
        float kelpX = kelp.getX();
        float y = Play.turtle(screen).getY();
        device.touch(MotionEvent.ACTION_DOWN, 400, 400);
        // While the touch is held for 45 frames, each y is no higher than the one before, and the
        // turtle ends at 0.
        for (int frame = 0; frame < 45; frame++) {
            device.frames(1);
            float dived = Play.turtle(screen).getY();
            assertTrue(dived <= y);
            y = dived;
        }
        assertEquals(0, y, 0);
        device.touch(MotionEvent.ACTION_UP, 400, 400);
        // After release the turtle rises on every frame but stops at 400 while the first shark is
        // still unpassed.
        for (int frame = 0; frame < 75; frame++) {
            device.frames(1);
            float risen = Play.turtle(screen).getY();
            assertTrue(risen >= y);
            y = risen;
        }
        assertEquals(400, y, 0); // held under the first shark's gap until the first point
        // Over the 120 frames the shark moved 7.5 per frame, so it ends 900 to the left of where
        // it started.
        assertEquals(sharkX - 120 * 7.5f, first.getX(), 0.01f);
        assertTrue(kelp.getX() < kelpX);
        assertEquals(0, screen.currentScore);

        // steer plays until the score is 1. The newest shark then starts beyond x 1000, 80 more
        // frames lift the turtle to 700, and the passed shark has left the array.
        Play.steer(device, screen, 1);
        Shark next = sharks.peek();
        assertTrue(next != first && next.getX() > 1000);
        device.frames(80);
        assertEquals(700, Play.turtle(screen).getY(), 0);
        assertEquals(1, screen.currentScore);
        assertFalse(sharks.contains(first, true));
    }

    @Test
    public void atScoreFiveTheTurtleChangesSkinAndTheOldestSharkGapNarrows() {
        Device device = new Device();
        GameScreen screen = Play.toPlaying(device);
        assertEquals("turtleanimation.png", Play.fileOf(Play.field(screen, "turtleTexture")));
        Play.steer(device, screen, 5);
        assertEquals(5, screen.currentScore);
        // The fifth point swaps the turtle's sheet.
        assertEquals("redturtleanimation.png", Play.fileOf(Play.field(screen, "turtleTexture")));
        Array<Shark> sharks = Play.field(screen, "sharks");
        // At score 5 the oldest shark's gap is 500. The frames run without a touch until that
        // shark leaves the array, and the new first shark also has a gap of 500.
        assertEquals(500, sharks.first().getGapBetweenSharks(), 0);
        Shark passed = sharks.first();
        while (sharks.first() == passed) {
            device.frames(1);
        }
        assertEquals(5, screen.currentScore);
        assertEquals(500, sharks.first().getGapBetweenSharks(), 0);
    }

    @Test
    public void aSharkEndsTheRunAndOnlyABetterRunSavesTheBestWhichSurvivesARelaunch() {
        Device device = new Device();
        GameScreen screen = Play.toPlaying(device);
        // Three points, then no touch until a shark ends the run.
        Play.steer(device, screen, 3);
        Play.untilGameOver(device, screen);
        device.frames(1);
        assertEquals(3, screen.currentScore);
        assertFalse(Play.music(screen).isPlaying());
        // The 3 is saved because it beats the default of 0.
        assertEquals(3, Play.savedBest());
        assertNotNull(Play.showing("gameover.png"));
        // At game over the retry and leaderboard buttons share y 150, at x 640 and x 935.
        assertSame(Assets.instance.assetGUI.refreshButton, Play.buttonAt(640, 150));
        assertSame(Assets.instance.assetGUI.leaderButton, Play.buttonAt(935, 150));
        // A better run puts the new-best label at 454,300.
        Actor newBest = Play.showing("newScoreLabel.png");
        assertEquals(454, newBest.getX(), 0);
        assertEquals(300, newBest.getY(), 0);
        assertEquals(View.VISIBLE, device.activity.bannerAd.getVisibility());

        // The first activity is ended, and the next Device reads the preferences it saved.
        device.controller.pause().stop().destroy();
        device = new Device();
        screen = Play.toGameOver(device);
        device.frames(1);
        // Play.toGameOver scores 1, which is below the saved 3, so the best stays 3 and the label
        // is moved to x -1000, off the visible area.
        assertEquals(1, screen.currentScore);
        assertEquals(3, Play.savedBest());
        assertEquals(-1000, Play.showing("newScoreLabel.png").getX(), 0);
    }

    @Test
    public void retryShowsARewardedVideoAndGetsReadyAfresh() {
        Device device = new Device();
        GameScreen screen = Play.toGameOver(device);
        // The retry button shows a rewarded video, whose reward is earned at once. It then resets
        // both score fields and empties the shark array.
        device.tap(640, 150);
        assertTrue(device.activity.isRewardEarned());
        assertEquals(STATE.GET_READY, screen.state);
        assertEquals(0, screen.currentScore);
        assertEquals(0, screen.score);
        assertEquals(0, Play.<Array<Shark>>field(screen, "sharks").size);
    }

    @Test
    public void pausingTheActivityPausesTheRunWhichResumesOrGoesBackToTheMenu() {
        Device device = new Device();
        GameScreen screen = Play.toPlaying(device);
        // Device.pause draws frames on a second thread while the activity waits for the GL thread.
        device.pause();
        assertEquals(STATE.PAUSE, screen.state);
        device.resume();
        device.frames(1);
        // After the resume the run stays paused, with the music off and the paused label shown,
        // until the button at 490,150 resumes play.
        assertFalse(Play.music(screen).isPlaying());
        assertNotNull(Play.showing("pausedLabel.png"));
        assertStageKeepsItsActors(device);
        device.tap(490, 150);
        assertEquals(STATE.PLAYING, screen.state);

        device.pause();
        device.resume();
        device.frames(1);
        // On the pause screen, 1010,150 goes back to the menu. From there the Play button at
        // 800,190 gets ready again.
        device.tap(1010, 150);
        assertEquals(STATE.MENU, screen.state);
        device.tap(800, 190);
        assertEquals(STATE.GET_READY, screen.state);
    }

    @Test
    public void aRunResumedFromThePauseScreenSavesItsWholeScoreAsTheBest() {
        Device device = new Device();
        GameScreen screen = Play.toPlaying(device);
        Play.steer(device, screen, 2);
        device.pause();
        device.resume();
        device.frames(1);
        // The pause screen already saves the 2 scored so far.
        assertEquals(2, Play.savedBest());
        device.tap(490, 150);
        Play.steer(device, screen, 3);
        Play.untilGameOver(device, screen);
        assertEquals(3, screen.currentScore);
        // The best saved is the whole 3, not only the point scored after the resume.
        assertEquals(3, Play.savedBest());
    }

    @Test
    public void theTopTenWindowOpensOnTheInputStageAndItsCloseButtonHidesIt() {
        Device device = new Device();
        GameScreen screen = Play.toGameScreen(device);
        // The window is opened directly, then one frame puts it on the input stage.
        screen.initLeaderboardWindow();
        device.frames(1);
        Actor window = null;
        // Keeps the last such window found on the stage.
        for (Actor actor : Play.stage().getActors()) {
            window = actor instanceof WindowWithTopRightCornerCloseButton ? actor : window;
        }
        assertTrue(window.isVisible());
        // The close button sits at the window's top right corner, at 1470,785.
        device.tap(1470, 785);
        assertFalse(window.isVisible());
    }

    @Test
    public void createNameStoresTheNicknameBesideTheSavedBest() {
        Device device = new Device();
        GameScreen screen = Play.toGameOver(device);
        device.frames(1);
        // createName returns the static nickname and saves it under "name". The best of 1 saved by
        // the run is left as it was.
        GameScreen.nickname = "Shelly";
        assertEquals("Shelly", screen.createName());
        assertEquals("Shelly", Gdx.app.getPreferences("bubbleturtle").getString("name"));
        assertEquals(1, Play.savedBest());
    }
}
