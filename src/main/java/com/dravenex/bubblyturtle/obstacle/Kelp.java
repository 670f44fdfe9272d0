/*
 * Models one kelp obstacle pair that scrolls left: a floor stalk and a ceiling stalk, each a thin
 * collision rectangle capped by a circle. The constructor fixes every y once. After that, update
 * and setPosition move only x, and draw, drawDebug and isTurtleColliding read the shapes at that
 * x. The pointClaimed flag lets the caller score each pair once.
 */
package com.dravenex.bubblyturtle.obstacle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.dravenex.bubblyturtle.Character.Turtle;

public class Kelp {
    private static final float COLLISION_CIRCLE_RADIUS = 33f;
    private static final float COLLISION_RECTANGLE_WIDTH = 13f;
    private static final float COLLISION_RECTANGLE_HEIGHT = 325f;
    private static final float DISTANCE_BETWEEN_FLOOR_AND_CEILING = 300f;

    public static final float HEIGHT_OFFSET = -80f;
    public static final float WIDTH = 66f;
    public static final float MAX_SPEED_PER_SECOND = 550f;

    /**
     * Spacing value for the caller; it defaults to 800 and nothing in this class uses it for
     * positioning.
     */
    private float gapBetweenKelps;
    private boolean pointClaimed;

    private float x;
    private float y;

    private final Circle floorCollisionCircle;
    private final Rectangle floorCollisionRectangle;
    private final Circle ceilingCollisionCircle;
    private final Rectangle ceilingCollisionRectangle;

    private final Texture floorTexture;
    private final Texture ceilingTexture;

    public Kelp(Texture floorTexture, Texture ceilingTexture) {
        pointClaimed = false;
        x = 0f;
        y = 0f;
        gapBetweenKelps = 800f;

        this.floorTexture = floorTexture;
        this.ceilingTexture = ceilingTexture;

        // The layout hangs from y = -80. The floor rectangle spans -80 to 245 and the floor cap is
        // centred at 245. The ceiling rectangle and its cap start 300 higher, at 545, leaving 300
        // - 2*33 = 234 units clear between the caps.
        y = HEIGHT_OFFSET;

        floorCollisionRectangle = new Rectangle(x, y, COLLISION_RECTANGLE_WIDTH, COLLISION_RECTANGLE_HEIGHT);
        // The cap's x is the rectangle's horizontal centre, x + 6.5, so the circle sits centred on
        // the stalk.
        floorCollisionCircle = new Circle(x + floorCollisionRectangle.width / 2f, y + floorCollisionRectangle.height,
                COLLISION_CIRCLE_RADIUS);
        ceilingCollisionRectangle = new Rectangle(x, floorCollisionCircle.y + DISTANCE_BETWEEN_FLOOR_AND_CEILING,
                COLLISION_RECTANGLE_WIDTH, COLLISION_RECTANGLE_HEIGHT);
        ceilingCollisionCircle = new Circle(x + ceilingCollisionRectangle.width / 2f, ceilingCollisionRectangle.y,
                COLLISION_CIRCLE_RADIUS);
    }

    public void draw(SpriteBatch spriteBatch) {
        drawFloorKelp(spriteBatch);
    }

    private void drawFloorKelp(SpriteBatch spriteBatch) {
        // getWidth() returns an int, so the halving is integer division. The texture is drawn at
        // its own size with its bottom at rectangle y + 33 = -47.
        float centeredX = floorCollisionCircle.x - floorTexture.getWidth() / 2;
        float yOffsetForCollisionCircle = floorCollisionRectangle.getY() + COLLISION_CIRCLE_RADIUS;
        spriteBatch.draw(floorTexture, centeredX, yOffsetForCollisionCircle);
    }

    public float getGapBetweenKelps() {
        return gapBetweenKelps;
    }

    public void setGapBetweenKelps(float gapBetweenKelps) {
        this.gapBetweenKelps = gapBetweenKelps;
    }

    /**
     * Only x moves; the y values set in the constructor stay fixed. Both helpers read only x and
     * the widths, so their order does not matter.
     */
    public void setPosition(float x) {
        this.x = x;
        updateCollisionCircle();
        updateCollisionRectangle();
    }

    private void updateCollisionCircle() {
        floorCollisionCircle.setX(this.x + floorCollisionRectangle.width / 2f);
        ceilingCollisionCircle.setX(this.x + ceilingCollisionRectangle.width / 2f);
    }

    private void updateCollisionRectangle() {
        floorCollisionRectangle.setX(this.x);
        ceilingCollisionRectangle.setX(this.x);
    }

    public void drawDebug(ShapeRenderer shapeRenderer) {
        shapeRenderer.circle(floorCollisionCircle.x, floorCollisionCircle.y, floorCollisionCircle.radius);
        shapeRenderer.rect(floorCollisionRectangle.x, floorCollisionRectangle.y, floorCollisionRectangle.width,
                floorCollisionRectangle.height);
        shapeRenderer.circle(ceilingCollisionCircle.x, ceilingCollisionCircle.y, ceilingCollisionCircle.radius);
        shapeRenderer.rect(ceilingCollisionRectangle.x, ceilingCollisionRectangle.y, ceilingCollisionRectangle.width,
                ceilingCollisionRectangle.height);
    }

    public void update(float delta) {
        // The compound assignment stores the new x before setPosition stores it again and realigns
        // the shapes. With delta = 1/60, x drops about 9.17 per frame.
        setPosition(x -= MAX_SPEED_PER_SECOND * delta);
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }

    public boolean isTurtleColliding(Turtle turtle) {
        Circle turtleCollision = turtle.getCollisionCircle();
        // Stops at the first overlap. The circle tests matter because the 33-radius caps reach
        // well past the 13-wide stalks.
        return Intersector.overlaps(turtleCollision, ceilingCollisionCircle) ||
                Intersector.overlaps(turtleCollision, floorCollisionCircle) ||
                Intersector.overlaps(turtleCollision, ceilingCollisionRectangle) ||
                Intersector.overlaps(turtleCollision, floorCollisionRectangle);
    }

    public boolean isPointClaimed() {
        return pointClaimed;
    }

    public void markPointClaimed() {
        // Nothing in this class clears the flag, so a scored pair stays claimed.
        pointClaimed = true;
    }
}
