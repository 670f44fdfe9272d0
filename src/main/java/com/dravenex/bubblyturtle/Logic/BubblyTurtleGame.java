/*
 * Application entry point. It creates a shared static SpriteBatch, initialises Assets with a
 * separate AssetManager, and queues the game's textures, fonts and music on its own manager. It
 * then hands control to SplashScreen. The queued assets do not load here; SplashScreen drives the
 * loading by polling getAssetManager until the queue finishes, then moves on.
 */
package com.dravenex.bubblyturtle.Logic;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BubblyTurtleGame extends Game {
	/**
	 * Static, so other classes can reach it. It is null until create runs.
	 */
	public static SpriteBatch batch;
	/**
	 * Holds only the assets queued in create. It is separate from the manager passed to Assets, so
	 * disposing Assets does not release these.
	 */
	AssetManager assetManager = new AssetManager();
	/**
	 * The platform services object is kept so it can be passed to the screens.
	 */
	private PlayServices ply;

	public BubblyTurtleGame(PlayServices ply) {
		this.ply = ply;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();

		// A new manager is created for Assets, which loads its atlas synchronously before anything
		// below is queued.
		Assets.instance.init(new AssetManager());


		// load only queues the file. Nothing can be fetched until an update call returns true or
		// finishLoading completes.
		getAssetManager().load("bg4.png", Texture.class);
		getAssetManager().load("bg5.png", Texture.class);
		getAssetManager().load("play.png", Texture.class);
		getAssetManager().load("exit.png", Texture.class);
		getAssetManager().load("newScoreLabel.png", Texture.class);
		getAssetManager().load("fadeScreen.png", Texture.class);
		getAssetManager().load("kelp.png", Texture.class);
		getAssetManager().load("taptap.png", Texture.class);
		getAssetManager().load("bubblyTitle.png", Texture.class);
		getAssetManager().load("bottomshark.png", Texture.class);
		getAssetManager().load("topshark.png", Texture.class);
		getAssetManager().load("privacyPolicyButton.png", Texture.class);
		getAssetManager().load("blueturtleanimation.png", Texture.class);
		getAssetManager().load("turtleanimation.png", Texture.class);
		getAssetManager().load("orangeturtleanimation.png", Texture.class);
		getAssetManager().load("purpleturtleanimation.png", Texture.class);
		getAssetManager().load("redturtleanimation.png", Texture.class);
		getAssetManager().load("superblueturtleanimation.png", Texture.class);
		getAssetManager().load("supergreenturtleanimation.png", Texture.class);
		getAssetManager().load("superorangeturtleanimation.png", Texture.class);
		getAssetManager().load("superpurpleturtleanimation.png", Texture.class);
		getAssetManager().load("superredturtleanimation.png", Texture.class);
		getAssetManager().load("greyturtleanimation.png", Texture.class);
		getAssetManager().load("brownturtle.png", Texture.class);
		getAssetManager().load("whiteturtle.png", Texture.class);
		getAssetManager().load("pinkturtle.png", Texture.class);
		getAssetManager().load("costume1.png", Texture.class);
		getAssetManager().load("costume2.png", Texture.class);
		getAssetManager().load("costume3.png", Texture.class);
		getAssetManager().load("costume4.png", Texture.class);
		getAssetManager().load("costume5.png", Texture.class);
		getAssetManager().load("costume6.png", Texture.class);
		getAssetManager().load("ninjaT1.png", Texture.class);
		getAssetManager().load("ninjaT2.png", Texture.class);
		getAssetManager().load("ninjaT3.png", Texture.class);
		getAssetManager().load("ninjaT4.png", Texture.class);
		getAssetManager().load("ninjaT5.png", Texture.class);
		getAssetManager().load("ninjaT6.png", Texture.class);
		getAssetManager().load("superanimation.png", Texture.class);
		getAssetManager().load("blackturtleanimation.png", Texture.class);
		getAssetManager().load("rainbowturtleanimation.png", Texture.class);
		getAssetManager().load("sharkanimation.png", Texture.class);
		getAssetManager().load("gameover.png", Texture.class);
		getAssetManager().load("pausedLabel.png", Texture.class);
		getAssetManager().load("refresh.png", Texture.class);
		getAssetManager().load("menubutton.png", Texture.class);
		getAssetManager().load("leaderboard.png", Texture.class);
		getAssetManager().load("pausebutton.png", Texture.class);
		getAssetManager().load("pausebutton2.png", Texture.class);
		// Bitmap fonts pull in the page images named in their .fnt file as dependencies, so each
		// counts as more than one asset in progress.
		getAssetManager().load("score2.fnt", BitmapFont.class);
		getAssetManager().load("score.fnt", BitmapFont.class);
		getAssetManager().load("buttonpressed.png", Texture.class);
		getAssetManager().load("song.mp3", Music.class);


		// SplashScreen gets this game and the services object, and replaces itself with GameScreen
		// once the queue above is fully loaded.
		setScreen(new SplashScreen(this, ply));
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}
}
