/*
 * Models one animated shark pair that scrolls left: a floor and a ceiling collision rectangle,
 * each capped by a circle, with 300 units between the cap centres. Each texture is cut into a
 * two-frame looping animation. update advances a timer shared by both animations and moves x, so
 * draw picks the current frame for both sharks and places each one against its collision cap.
 * isTurtleColliding tests all four shapes, and the pointClaimed flag lets the caller score a pair
 * once.
 */
package com.dravenex.bubblyturtle.obstacle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.dravenex.bubblyturtle.Character.Turtle;

public class Shark {
    public static final float WIDTH = 66f;
    public static final float HEIGHT_OFFSET = -80f;
    public static final float MAX_SPEED_PER_SECOND = 450f;
    private static final float COLLISION_RECTANGLE_WIDTH = 13f;
    private static final float COLLISION_RECTANGLE_HEIGHT = 325f;
    private static final float DISTANCE_BETWEEN_FLOOR_AND_CEILING = 300f;
    private static final float COLLISION_CIRCLE_RADIUS = 33f;
    private static final float FRAME_DURATION = 0.55f;
    private static final int TILE_WIDTH = 501;
    private static final int TILE_HEIGHT = 331;
    /**
     * Seconds summed from each update's delta and never reset. LOOP play mode wraps it when a
     * frame is chosen.
     */
    private float animationTimer;

    /**
     * Defaults to 1000; it is only stored and returned here.
     */
    private float gapBetweenSharks;
    private boolean pointClaimed;

    private float x;
    private float y;

    private final Animation<TextureRegion> ceilingAnimation;
    private final Animation<TextureRegion> floorAnimation;
    private final Circle floorCollisionCircle;
    private final Rectangle floorCollisionRectangle;
    private final Circle ceilingCollisionCircle;
    private final Rectangle ceilingCollisionRectangle;

    private final Texture floorTexture;
    private final Texture ceilingTexture;

    public Shark(Texture floorTexture, Texture ceilingTexture) {
        animationTimer = 0;
        pointClaimed = false;
        x = 0f;
        y = 0f;
        gapBetweenSharks = 1000f;

        this.floorTexture = floorTexture;
        this.ceilingTexture = ceilingTexture;

        TextureRegion ceilingSpriteSheet = new TextureRegion(ceilingTexture);
        // split cuts 501x331 tiles row by row, and only row 0, columns 0 and 1 are used. Each
        // sheet must therefore be at least 1002 wide and 331 tall, or the array index throws.
        TextureRegion[][] ceilingTiles = ceilingSpriteSheet.split(TILE_WIDTH, TILE_HEIGHT);
        ceilingAnimation = new Animation(FRAME_DURATION, ceilingTiles[0][0],
                ceilingTiles[0][1]);

        TextureRegion floorSpriteSheet = new TextureRegion(floorTexture);
        TextureRegion[][] tiles = floorSpriteSheet.split(TILE_WIDTH, TILE_HEIGHT);
        floorAnimation = new Animation(FRAME_DURATION, tiles[0][0], tiles[0][1]);

            // With 0.55 s per frame and LOOP, getKeyFrame(t) picks frame (int)(t / 0.55) % 2. For
            // example, t = 0.6 gives frame 1 and t = 1.2 gives frame 0 again, making a 1.1 s
            // cycle.
            ceilingAnimation.setPlayMode(Animation.PlayMode.LOOP);
            floorAnimation.setPlayMode(Animation.PlayMode.LOOP);

        y = HEIGHT_OFFSET;

        // The floor rectangle spans y -80 to 245 with its cap centred at 245. The ceiling
        // rectangle and its cap start at 245 + 300 = 545.
        floorCollisionRectangle = new Rectangle(x, y, COLLISION_RECTANGLE_WIDTH, COLLISION_RECTANGLE_HEIGHT);
        floorCollisionCircle = new Circle(x + floorCollisionRectangle.width / 2f, y + floorCollisionRectangle.height,
                COLLISION_CIRCLE_RADIUS);
        ceilingCollisionRectangle = new Rectangle(x, floorCollisionCircle.y + DISTANCE_BETWEEN_FLOOR_AND_CEILING,

                COLLISION_RECTANGLE_WIDTH, COLLISION_RECTANGLE_HEIGHT);
        ceilingCollisionCircle = new Circle(x + ceilingCollisionRectangle.width / 2f, ceilingCollisionRectangle.y,

                COLLISION_CIRCLE_RADIUS);

    }

    public void draw(SpriteBatch spriteBatch) {
        drawCeilingShark(spriteBatch);
        drawFloorShark(spriteBatch);
    }

    private void drawFloorShark(SpriteBatch spriteBatch) {
        // getWidth() is an int, so this is integer division. On a sheet two tiles wide, a quarter
        // of its width is half of one frame, which centres the frame on the cap. The frame is
        // drawn at region size with its bottom at -80 + 33 = -47.
        float centeredX = floorCollisionCircle.x - floorTexture.getWidth() / 4;
        float yOffsetForCollisionCircle = floorCollisionRectangle.getY() + COLLISION_CIRCLE_RADIUS;
        spriteBatch.draw(floorAnimation.getKeyFrame(animationTimer), centeredX, yOffsetForCollisionCircle);
    }

    private void drawCeilingShark(SpriteBatch spriteBatch) {
        float centeredX = ceilingCollisionCircle.x - ceilingTexture.getWidth() / 4;
        // The ceiling frame's bottom edge sits 33 below the ceiling cap centre, at 545 - 33 = 512,
        // and the frame extends upward from there.
        float yOffsetForCollisionCircle = ceilingCollisionRectangle.getY() - COLLISION_CIRCLE_RADIUS;

        spriteBatch.draw(ceilingAnimation.getKeyFrame(animationTimer), centeredX, yOffsetForCollisionCircle);
    }

    public float getGapBetweenSharks() {
        return gapBetweenSharks;
    }

    public void setGapBetweenSharks(float gapBetweenSharks) {
        this.gapBetweenSharks = gapBetweenSharks;
    }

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
        // For  floor sharks
        shapeRenderer.circle(floorCollisionCircle.x, floorCollisionCircle.y, floorCollisionCircle.radius);
        shapeRenderer.rect(floorCollisionRectangle.x, floorCollisionRectangle.y, floorCollisionRectangle.width,
                floorCollisionRectangle.height);

        // For ceiling sharks
        shapeRenderer.circle(ceilingCollisionCircle.x, ceilingCollisionCircle.y, ceilingCollisionCircle.radius);
        shapeRenderer.rect(ceilingCollisionRectangle.x, ceilingCollisionRectangle.y, ceilingCollisionRectangle.width,
                ceilingCollisionRectangle.height);

    }

    public void update(float delta) {
        // Advancing the timer here ties the animation speed to update calls, so a shark that is
        // drawn but not updated keeps showing the same frame.
        animationTimer += delta;
        // The compound assignment already lowers x before setPosition stores it again and realigns
        // the shapes. At 450 units per second and delta = 1/60, that is 7.5 per frame.
        setPosition(x -= MAX_SPEED_PER_SECOND * delta);
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }

    // Used to detect when the turtle collides with this shark pair
    public boolean isTurtleColliding(Turtle turtle) {
        // Stops at the first overlap. The circle tests are needed because the 33-radius caps reach
        // well past the 13-wide rectangles.
        Circle turtleCollisionCircle = turtle.getCollisionCircle();
        return Intersector.overlaps(turtleCollisionCircle, ceilingCollisionCircle) ||
                Intersector.overlaps(turtleCollisionCircle, floorCollisionCircle) ||
                Intersector.overlaps(turtleCollisionCircle, ceilingCollisionRectangle) ||
                Intersector.overlaps(turtleCollisionCircle, floorCollisionRectangle);
    }

    public boolean isPointClaimed() {
        return pointClaimed;
    }

    public void markPointClaimed() {
        // Nothing in this class resets the flag, so once set it stays true for this object.
        pointClaimed = true;
    }

}
