package com.dravenex.bubblyturtle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.dravenex.bubblyturtle.Logic.BubblyTurtleGame;
import com.dravenex.bubblyturtle.Logic.GameScreen;

import device.Device;

/** What the tests share: the way to the game screen, and reading what it keeps to itself. */
final class Play {
    static GameScreen toGameScreen(Device device) {
        BubblyTurtleGame game = (BubblyTurtleGame) device.activity.getApplicationListener();
        while (!(game.getScreen() instanceof GameScreen)) {
            device.frames(1);
        }
        return (GameScreen) game.getScreen();
    }

    static Music music(GameScreen screen) {
        return Play.<AssetManager>field(screen, "assetManager").get("song.mp3", Music.class);
    }

    static int savedBest() {
        return Gdx.app.getPreferences("bubbleturtle").getInteger("level", 0);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
