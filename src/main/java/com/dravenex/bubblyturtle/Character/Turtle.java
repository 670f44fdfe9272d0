/*
 * Models the player sprite: it plays a two-frame looping animation and moves only vertically, and
 * a collision circle follows its position. Each update call advances the animation clock, lowers
 * ySpeed by RISE_ACCEL and moves y by minus ySpeed. As ySpeed falls, y climbs faster each frame.
 * swimDown resets ySpeed to a positive value and steps y down at once. setPosition is the one path
 * that writes x and y and copies them into the circle, and draw uses that circle to centre the
 * frame.
 */
package com.dravenex.bubblyturtle.Character;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;

public class Turtle {

	//size of one frame in the sprite sheet



	private static final int TILE_WIDTH = 152;
	private static final int TILE_HEIGHT = 162;

	//parameters to mess with



	private static final float COLLISION_RADIUS = 97.0f;
	private static final float RISE_ACCEL = 0.3f;
	/**
	 * swimDown sets ySpeed to this value. From 5, ySpeed is 0.2 after 16 updates (5 - 16 * 0.3)
	 * and -0.1 on the 17th, so the turtle sinks for 16 frames and then starts rising.
	 */
	private static final float SWIM_DOWN_SPEED = 5.0f;
	private static final float FRAME_DURATION = 0.25f; //lower is faster


	//creating turtle animation
	private final Animation<TextureRegion> animation;
	private float animationTimer = 0;

	//creating physics
	private float x = 0;
	private float y =0;
	private float ySpeed = 0;

	private final Circle collisionCircle;
	private TextureRegion turtleTexture;

	//creating turtle
	public Turtle(Texture texture, int turtleType) {



		//two-frame looping animation from the first row of the sheet




		final TextureRegion[][] turtleTiles = new TextureRegion(texture).split(TILE_WIDTH, TILE_HEIGHT);
		// split cuts the sheet into 152x162 cells. Only row 0, columns 0 and 1, are used, so the
		// texture must be at least 304 pixels wide.
		animation = new Animation(FRAME_DURATION, turtleTiles[0][0], turtleTiles[0][1]);





		animation.setPlayMode(Animation.PlayMode.LOOP);



		// The circle starts at the origin and only follows the turtle after the first setPosition
		// call.
		collisionCircle = new Circle(x, y, COLLISION_RADIUS);
	}

	//debug helpers



	public float getCollisionCircleX() {
		return this.collisionCircle.x;
	}

	public float getCollisionCircleY() {
		return this.collisionCircle.y;
	}

	public float getCollisionCircleRadius() {
		return this.collisionCircle.radius;
	}

	public void drawDebug(ShapeRenderer shapeRenderer) {
		shapeRenderer.circle(collisionCircle.x, collisionCircle.y, collisionCircle.radius);
	}

	public void drawDebugPop(ShapeRenderer shapeRenderer){
		shapeRenderer.circle(0,0,0);
	}

	//physics movement

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		// The circle must be refreshed on every move, because draw and collision checks read it
		// rather than x and y.
		updateCollisionCircle();
	}

	private void updateCollisionCircle() {
		collisionCircle.setX(x);
		collisionCircle.setY(y);
	}

	//moving turtle

	public void update(float deltaTime) {
		animationTimer += deltaTime;

		// Speed is changed before the position, so the first update after swimDown moves y down by
		// 4.7, not 5.
		ySpeed -= RISE_ACCEL;

		setPosition(x, y - ySpeed);
	}

	public void swimDown(){
		ySpeed = SWIM_DOWN_SPEED;
		setPosition(x, y - ySpeed);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Circle getCollisionCircle() {
		return collisionCircle;
	}

	public void draw(SpriteBatch spriteBatch) {

		//current animation frame, centred on the collision circle
		final TextureRegion currentFrame = animation.getKeyFrame(animationTimer);

		// Half the frame size is subtracted so the 152x162 frame is centred on the circle, not
		// placed by its corner.
		spriteBatch.draw(currentFrame, collisionCircle.x - currentFrame.getRegionWidth() / 2, collisionCircle.y - currentFrame.getRegionHeight() / 2);
	}
}
