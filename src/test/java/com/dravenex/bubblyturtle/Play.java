package com.dravenex.bubblyturtle;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.dravenex.bubblyturtle.Character.Turtle;
import com.dravenex.bubblyturtle.Logic.BubblyTurtleGame;
import com.dravenex.bubblyturtle.Logic.GameScreen;
import com.dravenex.bubblyturtle.obstacle.Shark;

import device.Device;

/** What the tests share: ways through the game, and reading what the game keeps to itself. */
final class Play {
    static GameScreen toGameScreen(Device device) {
        BubblyTurtleGame game = (BubblyTurtleGame) device.activity.getApplicationListener();
        while (!(game.getScreen() instanceof GameScreen)) {
            device.frames(1);
        }
        return (GameScreen) game.getScreen();
    }

    /** From the menu: taps Play, waits a frame, and touches the screen to start the run. */
    static GameScreen toPlaying(Device device) {
        GameScreen screen = toGameScreen(device);
        device.tap(800, 190);
        device.frames(1);
        device.tap(400, 400);
        return screen;
    }

    /** Lets the turtle float up without a touch until it hits a shark. */
    static void untilGameOver(Device device, GameScreen screen) {
        while (screen.state == GameScreen.STATE.PLAYING) {
            device.frames(1);
        }
    }

    /** A run without a touch: it scores one point, then shoots up from its 400 cap into that shark. */
    static GameScreen toGameOver(Device device) {
        GameScreen screen = toPlaying(device);
        untilGameOver(device, screen);
        return screen;
    }

    /**
     * Plays for a score: touches when the turtle would rise past 418 (past 410 while a shark's jaws
     * are at the turtle), which keeps it between the jaws. At score 0 it rests under its 400 cap
     * while its speed builds up, so there it touches once, as the first shark passes it.
     */
    static void steer(Device device, GameScreen screen, int score) {
        boolean down = false;
        while (screen.state == GameScreen.STATE.PLAYING && screen.currentScore < score) {
            Turtle turtle = turtle(screen);
            boolean passing = false;
            boolean near = false;
            for (Shark shark : Play.<Array<Shark>>field(screen, "sharks")) {
                passing |= !shark.isPointClaimed() && shark.getX() - 7.5f < turtle.getX();
                near |= Math.abs(shark.getX() + 6.5f - turtle.getX()) < 40;
            }
            float next = turtle.getY() - Play.<Float>field(turtle, "ySpeed");
            if ((screen.currentScore == 0 ? passing : next > (near ? 410 : 418)) != down) {
                down = !down;
                device.touch(down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 400, 400);
            }
            device.frames(1);
        }
        if (down) {
            device.touch(MotionEvent.ACTION_UP, 400, 400);
        }
    }

    static Turtle turtle(GameScreen screen) {
        return field(screen, "turtle");
    }

    static Music music(GameScreen screen) {
        return Play.<AssetManager>field(screen, "assetManager").get("song.mp3", Music.class);
    }

    static int savedBest() {
        return Gdx.app.getPreferences("bubbleturtle").getInteger("level", 0);
    }

    static String fileOf(Texture texture) {
        return ((FileTextureData) texture.getTextureData()).getFileHandle().name();
    }

    /** The screen's input stage, where its buttons and labels are. */
    static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** The newest actor on the input stage that shows the given image file. */
    static Actor showing(String file) {
        Actor found = null;
        for (Actor actor : stage().getActors()) {
            Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
                    : actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp : null;
            if (drawable instanceof TextureRegionDrawable
                    && file.equals(fileOf(((TextureRegionDrawable) drawable).getRegion().getTexture()))) {
                found = actor;
            }
        }
        return found;
    }

    /** The image of the button that a touch at a world point would reach, or null. */
    static TextureRegion buttonAt(float x, float y) {
        Actor hit = stage().hit(x, y, true);
        return hit != null && hit.getParent() instanceof ImageButton
                ? ((TextureRegionDrawable) ((ImageButton) hit.getParent()).getStyle().imageUp).getRegion() : null;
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
