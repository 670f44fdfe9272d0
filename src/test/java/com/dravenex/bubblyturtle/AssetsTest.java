/*
 * Checks the path from launch through the splash screen to the game's menu. After one splash frame
 * the batch colour is white. Frames are then drawn until the screen changes, and by then the asset
 * manager has finished every queued load. The new GameScreen starts in MENU, and its song is
 * playing after one more frame.
 */
package com.dravenex.bubblyturtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.dravenex.bubblyturtle.Logic.BubblyTurtleGame;
import com.dravenex.bubblyturtle.Logic.GameScreen;
import com.dravenex.bubblyturtle.Logic.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    @Test
    public void theSplashLoadsEveryQueuedAssetThenTheMenuOpensWithMusic() throws Exception {
        Device device = new Device();
        BubblyTurtleGame game = (BubblyTurtleGame) device.activity.getApplicationListener();
        assertTrue(game.getScreen() instanceof SplashScreen);
        device.frames(1);
        assertEquals(Color.WHITE, ((SplashScreen) game.getScreen()).batch.getColor());
        // The number of splash frames depends on how loading goes, so the loop waits on the screen
        // type rather than on a fixed count.
        while (game.getScreen() instanceof SplashScreen) {
            device.frames(1);
        }
        assertTrue(game.getAssetManager().isFinished());
        GameScreen screen = (GameScreen) game.getScreen();
        assertEquals(GameScreen.STATE.MENU, screen.state);
        device.frames(1);
        assertTrue(Play.music(screen).isPlaying());
    }
}
