/*
 * Checks the rules under the gameplay on objects built directly instead of through the game
 * screen. launch() creates a Device before each test, so libGDX is set up for textures and
 * preferences. sheet() makes blank textures of a given size, and turtleAt places a turtle at x 400
 * and a given y.
 */
package com.dravenex.bubblyturtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.dravenex.bubblyturtle.Character.Turtle;
import com.dravenex.bubblyturtle.Logic.GameScreen;
import com.dravenex.bubblyturtle.obstacle.Kelp;
import com.dravenex.bubblyturtle.obstacle.Shark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;
import java.util.function.Predicate;

import device.Device;

/** The rules the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Before
    public void launch() {
        new Device();
    }

    @Test
    public void aTurtleInTheGapPassesAndOneTouchingAFloorOrCeilingShapeCollides() {
        // Shark and kelp pass through the same shape checks, each with blank sheets of its own
        // size.
        Shark shark = new Shark(sheet(1002, 331), sheet(1002, 331));
        Kelp kelp = new Kelp(sheet(66, 325), sheet(66, 325));
        assertShapes(shark::setPosition, shark::isTurtleColliding);
        assertShapes(kelp::setPosition, kelp::isTurtleColliding);
    }

    private static void assertShapes(Consumer<Float> moveTo, Predicate<Turtle> colliding) {
        moveTo.accept(393.5f); // the columns' caps right below and above the turtle
        // With the columns at 393.5, a turtle at 395 fits the gap, but one 25 lower or higher
        // touches a cap.
        assertFalse(colliding.test(turtleAt(395)));
        assertTrue(colliding.test(turtleAt(370)));
        assertTrue(colliding.test(turtleAt(420)));
        moveTo.accept(480f); // the columns beside the turtle, clear of their caps
        // Beside the columns, a turtle far below or far above hits their bodies.
        assertTrue(colliding.test(turtleAt(100)));
        assertTrue(colliding.test(turtleAt(700)));
    }

    @Test
    public void aTouchDivesTheTurtleFiveAndEachUpdateSlowsTheDiveUntilItRises() {
        Turtle turtle = turtleAt(400);
        turtle.swimDown();
        assertEquals(395, turtle.getY(), 0.001f);
        float y = turtle.getY();
        // Each update slows the dive by 0.3: update 1 moves the turtle down 4.7 and update 16 only
        // 0.2. The 17th update would move it by 5 − 5.1 = −0.1, so it rises.
        for (int update = 1; update <= 16; update++) {
            turtle.update(1 / 60f);
            assertEquals(y - (5 - 0.3f * update), turtle.getY(), 0.001f);
            y = turtle.getY();
        }
        turtle.update(1 / 60f);
        assertTrue(turtle.getY() > y);
    }

    @Test
    public void onlyAHigherScoreReplacesTheSavedBest() {
        // 5 is saved first. 3 is lower and leaves it, and 8 replaces it.
        new GameScreen.SaveScore(null, 5);
        new GameScreen.SaveScore(null, 3);
        assertEquals(5, Play.savedBest());
        new GameScreen.SaveScore(null, 8);
        assertEquals(8, Play.savedBest());
    }

    private static Turtle turtleAt(float y) {
        Turtle turtle = new Turtle(sheet(304, 162), 0);
        turtle.setPosition(400, y);
        return turtle;
    }

    private static Texture sheet(int width, int height) {
        return new Texture(new Pixmap(width, height, Pixmap.Format.RGBA8888));
    }
}
