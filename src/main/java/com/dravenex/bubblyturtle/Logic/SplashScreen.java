/*
 * Shows a full-screen splash image on a white background while polling the game's AssetManager
 * once per frame. When update reports that every queued asset has loaded, it switches the game to
 * a new GameScreen and passes on the play services. The image is drawn through a 960x540 camera
 * that it fills exactly. A FitViewport built on the same camera is refreshed only on resize.
 */
package com.dravenex.bubblyturtle.Logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class SplashScreen extends ScreenAdapter {


    /**
     * These are the world size given to the FitViewport. They are separate from the 960x540 camera
     * size used to draw the splash.
     */
    private static final float WORLD_WIDTH = 2001;
    private static final float WORLD_HEIGHT = 1000;
    private static final float PROGRESS_BAR_HEIGHT = 25;
    private static final float PROGRESS_BAR_WIDTH = 100;
    Image loadingImage;
    BitmapFont LoadingBarLabel = new BitmapFont();

    private final BubblyTurtleGame bubblyTurtleGame;

    public SpriteBatch batch;
    private Viewport viewport;
    private ShapeRenderer shapeRenderer;

    private TiledMap tiledMap;
    private OrthogonalTiledMapRenderer orthogonalTiledMapRenderer;
    private Texture loadingTexture;
    private OrthographicCamera camera;
    private Texture backgroundTexture;
    private Stage imageHost;

    private float time = 0;
    private boolean signattemp = false;
    private PlayServices ply;
    /**
     * Fraction from 0 to 1 reported by the AssetManager while loading is still under way.
     */
    private float progress = 0;
    public BitmapFont word;

    private  Texture splash;

    public SplashScreen(BubblyTurtleGame bubblyTurtleGame, PlayServices ply) {
        this.bubblyTurtleGame = bubblyTurtleGame;
        this.ply = ply;
    }

    @Override
    public void resize(int width, int height) {
        // Game.setScreen calls show before resize, so the viewport already exists here.
        viewport.update(width, height);
    }

    @Override
    public void show() {
        super.show();

        camera = new OrthographicCamera(960, 540);
        // setToOrtho with false puts the origin at the bottom left with y up and centres the
        // camera at (480, 270), so a 960x540 draw from (0, 0) fills the view.
        camera.setToOrtho(false, 960, 540);
        //camera position must be updated for the space to be accessible within this generated image data.
        camera.update();

        //creates a viewport for the space
        viewport = new FitViewport(WORLD_WIDTH, WORLD_HEIGHT, camera);

        //creates a shaperenderer instance for 2d shape renderer (a filled rect)
        shapeRenderer = new ShapeRenderer();

        //creates a spritebatch for 2d image rendering
        batch = new SpriteBatch();

        //creates a texture and loads a png image, allows for the texture to be filtered too
        splash = new Texture(Gdx.files.internal("independent_production.png"));
        splash.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


    }


    @Override
    public void render(float delta) {

        // Loading is polled before drawing. If it switches screens, the rest of this call still
        // draws the splash one more time.
        update();
        clearScreen();
        //update batch with camera position
        batch.setProjectionMatrix(camera.combined);
        // The shared batch colour is reset so the splash is drawn untinted.
        batch.setColor(Color.WHITE);

        batch.begin();
        //places texture in code, (image, x,y, width, height)
        batch.draw(splash, 0, 0, 960, 540);
        batch.end();
        draw();
    }

    @Override
    public void dispose() {
        shapeRenderer.dispose();

    }

    private void update() {

        // Each update call loads a slice of the queue and returns true only once everything queued
        // has finished. Until then the fraction is stored in progress.
        if (bubblyTurtleGame.getAssetManager().update()) {

            bubblyTurtleGame.setScreen(new GameScreen(ply, bubblyTurtleGame));
        } else {
            progress = bubblyTurtleGame.getAssetManager().getProgress();

        }
    }

    private void clearScreen() {
        Gdx.gl.glClearColor(1f, 1f, 1f, 1);
        // The coverage bit is added only when the buffer uses coverage sampling. Otherwise the 0
        // adds nothing, and just the colour and depth buffers are cleared.
        Gdx.gl.glClear((Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0) | GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    }

    private void draw() {

    }

}
