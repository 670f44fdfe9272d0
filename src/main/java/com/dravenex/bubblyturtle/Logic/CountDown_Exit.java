/*
 * Groups three static sprite classes: Wind, CountDown and Cloud_Count_Down. Each keeps a position,
 * an animation clock and a remove flag. Position changes only through setPosition. Wind and
 * Cloud_Count_Down drive it from driftX and driftY in moveCloudRight. update advances the clock
 * and sets remove once y passes the screen height, but does not move the sprite. Wind draws its
 * whole texture. The other two cut a sheet into tiles and loop frames from the first row, drawn
 * with their bottom-left corner at (x, y).
 */
package com.dravenex.bubblyturtle.Logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;

public class CountDown_Exit {

	public static class Wind{

		public static final int TILE_WIDTH = 148;
		public static final int TILE_HEIGHT = 515;

		private static final float COLLISION_RADIUS = 100.0f;

		private static final float FLY_ACCEL = 5.0f;
		private static final float DIVE_ACCEL = 0.3f;

		//lower values generally make longer animation duration
		private static float FRAME_DURATION = 0.08f;

		private final Circle collisionCircle;

		public Animation<TextureRegion> birth;
		public Animation<TextureRegion> animation;


		private float animationTimer = 0;

		TextureRegion[][] tiles;

		/**
		 * The start is 600 pixels left of the origin. Each moveCloudRight adds 1, so it takes 600
		 * calls to reach x = 0.
		 */
		public float driftX = -600;
		public int driftY = 679;

		private float x = 0;
		private float y = 0;
		private float ySpeed = 0;
		/**
		 * update sets this flag and nothing here clears it. Code that owns the sprite is expected
		 * to check it.
		 */
		public boolean remove = false;

		private Texture texture;


		public Wind(Texture texture) {
			this.texture = texture;

			collisionCircle = new Circle(x, y, COLLISION_RADIUS);
		}

		public void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void update(float deltaTime) {
			animationTimer += deltaTime;
			ySpeed -= DIVE_ACCEL;

			// The comparison uses the screen height in pixels, so removal only matches the visible
			// edge when the drawing camera uses pixel units.
			if (y > Gdx.graphics.getHeight()) {
				remove = true;
			}

		}

		public void moveCloudRight(){
			driftX += 1;
			// driftY is overwritten with 620 on every call, so its initial 679 never reaches
			// setPosition.
			driftY = 620;
			setPosition(driftX,driftY);
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}


		public void draw(SpriteBatch spriteBatch) {

			// The full texture is drawn at native size, so TILE_WIDTH and TILE_HEIGHT play no part
			// in the size.
			spriteBatch.draw(texture, x, y);
		}
	}


	public static class CountDown{

		public static final int TILE_WIDTH = 215;
		public static final int TILE_HEIGHT = 307;

		private static final float COLLISION_RADIUS = 100.0f;

		private static final float FLY_ACCEL = 5.0f;
		private static final float DIVE_ACCEL = 0.3f;

		//lower values generally make longer animation duration
		private static float FRAME_DURATION = 0.6f;

		public Animation<TextureRegion> animation;
		private final Circle collisionCircle;

		public Animation<TextureRegion> birth;

		private float animationTimer = 0;

		TextureRegion[][] tiles;

		public float driftX = 1627.6025f;
		public int driftY = 679;

		private float x = 0;
		private float y = 0;
		private float ySpeed = 0;
		public boolean remove = false;

		TextureRegion frame;
		private Texture texture;


		public CountDown(Texture texture) {
			tiles = new TextureRegion(texture).split(TILE_WIDTH, TILE_HEIGHT);

			// Three frames at 0.6 seconds each loop every 1.8 seconds. Row 0 of 215x307 tiles
			// needs a sheet at least 645 pixels wide.
			animation = new Animation(FRAME_DURATION, tiles[0][0], tiles[0][1], tiles[0][2]);
			animation.setPlayMode(Animation.PlayMode.LOOP);

			collisionCircle = new Circle(x, y, COLLISION_RADIUS);
		}

		public void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void update(float deltaTime) {
			animationTimer += deltaTime;
			ySpeed -= DIVE_ACCEL;

			if (y > Gdx.graphics.getHeight()) {
				remove = true;
			}

		}


		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}


		public void draw(SpriteBatch spriteBatch) {

			//current countdown frame
			frame = animation.getKeyFrame(animationTimer);

			float frameX = collisionCircle.x - frame.getRegionWidth()/4;


			if(frameX > 0 && !frame.isFlipX()){
				frame.flip(true, false);
			}



			// Drawn with its corner at (x, y), so the sprite stays at the origin until setPosition
			// is called.
			spriteBatch.draw(frame, x, y);
		}
	}



	public static class Cloud_Count_Down{

		public static final int  TILE_WIDTH = 303;
		public static final int TILE_HEIGHT = 212;

		private static final float COLLISION_RADIUS = 100.0f;

		private static final float FLY_ACCEL = 5.0f;
		private static final float DIVE_ACCEL = 0.3f;

		//lower values generally make longer animation duration
		private static float FRAME_DURATION = 0.18f;

		public Animation<TextureRegion> animation;
		private final Circle collisionCircle;

		public Animation<TextureRegion> birth;

		private float animationTimer = 0;

		TextureRegion[][] tiles;
		TextureRegion frame;
		public float driftX = 1627.6025f;
		public float driftY = 3000;

		private float x = 0;
		private float y = 0;
		private float ySpeed = 0;
		public boolean remove = false;

		private Texture texture;

		private static final int CLOUD_MOVEMENT = 5;

		public Cloud_Count_Down(Texture texture) {
			tiles = new TextureRegion(texture).split(TILE_WIDTH, TILE_HEIGHT);

			// There is a single frame, so getKeyFrame returns the same region whatever the timer.
			animation = new Animation(FRAME_DURATION, tiles[0][0]);
			animation.setPlayMode(Animation.PlayMode.LOOP);

			collisionCircle = new Circle(x, y, COLLISION_RADIUS);
		}

		public void setPosition(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void update(float deltaTime) {
			animationTimer += deltaTime;
			ySpeed -= DIVE_ACCEL;

			if (y > Gdx.graphics.getHeight()) {
				remove = true;
			}

		}


		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public void moveCloudRight(){
			// Advances 5 pixels to the right and rises 0.3 per call.
			driftX += CLOUD_MOVEMENT;
			// Because driftY is a float here, the 0.3 steps build up. From the start values, ten
			// calls give (1677.6025, 3003).
			driftY += DIVE_ACCEL;
			setPosition(driftX,driftY);
		}

		public void draw(SpriteBatch spriteBatch) {

			//current cloud frame
			frame = animation.getKeyFrame(animationTimer);

			float frameX = collisionCircle.x - frame.getRegionWidth()/4;


			if(frameX > 0 && !frame.isFlipX()){
				frame.flip(true, false);
			}



			spriteBatch.draw(frame, x, y);
		}
	}
}
