/*
 * Runs a side-scroller as a libGDX screen whose render dispatches on a STATE value: MENU and
 * GET_READY animate the turtle and kelp in place, PLAYING also moves sharks, counts points and
 * swaps turtle textures at set scores, and PAUSE and GAME_OVER draw the scene with a score panel
 * without moving sharks or the turtle. The constructor loads all assets synchronously, and five
 * stages share one camera on a 1600 by 800 stretch viewport, with stage2 taking input. Transitions
 * usually clear stage2, after which drawBatch re-adds the next state's images. addToScore keeps
 * the best score in preferences through SaveScore.
 */
package com.dravenex.bubblyturtle.Logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.dravenex.bubblyturtle.Character.Turtle;
import com.dravenex.bubblyturtle.obstacle.Kelp;
import com.dravenex.bubblyturtle.obstacle.Shark;

@SuppressWarnings("ALL")
public class GameScreen extends ScreenAdapter {
    public ImageButton pausePage;
    public ImageButton pausePage2;
    public int killShark = 1;
    /**
     * Counted up together with currentScore during a run, but addToScore replaces it with the
     * saved best, so after any game-over or pause frame it holds the best rather than this run's
     * points; the pause screen's resume button copies currentScore back into it.
     */
    public int score = 0;
    /**
     * Points of the current run only: updateScore adds one per shark passed, restart and
     * returnToMenu set it to 0, and it selects the turtle texture and the drawn score text.
     */
    public int currentScore = 0;
    // The score that the turtle's skin was last chosen for; -1 until the first run.
    private int skinScore = -1;
    /**
     * Read by render and drawBatch on every frame and set both there and by the listeners of
     * stage2's buttons. Starting at MENU makes the constructor build the menu.
     */
    public STATE state = STATE.MENU;
    public Texture gameoverTexture;
    Texture pausedlabelTexture;
    public ImageButton kelpLabel;
    public Texture algetexture;
    private Texture pauseTexture2;
    /**
     * World units of every stage and the camera; all positions in this screen are in this 1600 by
     * 800 space whatever the window size, since StretchViewport scales it to fill the window.
     */
    public static final float WORLD_WIDTH = 1600;
    public static final float WORLD_HEIGHT = 800;
    private static Label scoreLabel;
    Texture tapTexture;
    public Texture refreshTexture;
    Image newLabel2;
    Image pauselabel;
    Image refresh;
    Image gameover;
    /**
     * Rebuilt on every addToScore call; createName reads the preferences it opens, so createName
     * relies on a SaveScore having been built first.
     */
    public static SaveScore saveScore;
    public static SaveName saveName;
    public static String nickname;
    public static int nicknamecount;
    Texture menuBannerTexture;
    Image menuBanner;
    Image TapTap;
    TextField textfield;
    Label nameLabel;
    Image newLabel;
    private long time = System.currentTimeMillis();
    private Viewport viewport;
    private Texture leaderboardTexture;
    private Texture pauseTexture;
    private Texture newLabelTexture;
    private PlayServices ply;
    /**
     * Kept oldest first, since new sharks are appended: first() is the oldest shark, which scoring
     * and removal test, and peek() the newest, which spawning tests.
     */
    private Array<Shark> sharks = new Array<Shark>();
    private Array<Kelp> kelps = new Array<Kelp>();
    private WindowWithTopRightCornerCloseButton windowWithTopRightCornerCloseButton;
    Table table = new Table();
    public BubblyTurtleGame bubblyTurtleGame;
    /**
     * Owns every asset loaded in the constructor and is disposed with the screen; fadeScreen.png
     * and privacyPolicyButton.png come instead from the game's own AssetManager and are not
     * released here.
     */
    private final AssetManager assetManager = new AssetManager();
    int row_height = Gdx.graphics.getWidth() / 12;
    int col_width = Gdx.graphics.getWidth() / 12;
    private Camera camera;
    private Turtle turtle2;
    /**
     * Holds the bg4 background image, drawn first in every state.
     */
    private Stage stage;
    /**
     * The one stage that receives input: the menu, pause and game-over buttons and each state's
     * title or label image live here, and clearing it is how one state's controls are removed
     * before the next state's are added.
     */
    private Stage stage2;
    /**
     * Holds the bg5 background image, drawn over stage only while the state is GAME_OVER or PAUSE.
     */
    private Stage stage3;
    private Stage stage4;
    /**
     * Holds the full-screen fade image, drawn last in MENU and GET_READY so it lies over the whole
     * scene while it fades.
     */
    public Stage fadeStage;
    private Texture playTexture;
    private Texture pressedTexture;
    private Texture exitTexture;
    private Texture playPressTexture;
    private BitmapFont bitmapFont;
    private BitmapFont bitmapFont2;
    private BitmapFont bitmapFont3;
    private BitmapFont bitmapFont4;
    private BitmapFont bitmapFont5;
    private Texture playtexturetwo;
    private GlyphLayout glyphLayout;
    private Texture backgroundT;
    private Texture backgroundT2;
    private Texture floorTexture;
    private Texture ceilingTexture;
    private Texture turtleTexture;
    private Texture sharkFloorTexture;
    private Texture superTexture;
    private Texture kelpTexture;
    private Texture cloudTexture;
    private CountDown_Exit.Cloud_Count_Down cloudCountDown;
    public Texture fadeScreenTexture;
    public Image fade;
    private Turtle turtle;

    /**
     * Order matters: every asset is queued, finishLoading blocks until all are loaded, and only
     * then are they read with get, which fails for an asset that is not yet loaded.
     */
    public GameScreen(PlayServices ply, BubblyTurtleGame game) {

        assetManager.load("cloud.png", Texture.class);

        assetManager.load("bg4.png", Texture.class);
        assetManager.load("bg5.png", Texture.class);
        assetManager.load("kelp.png", Texture.class);
        assetManager.load("taptap.png", Texture.class);
        assetManager.load("bubblyTitle.png", Texture.class);

        assetManager.load("exit.png", Texture.class);
        assetManager.load("score2.fnt", BitmapFont.class);
        assetManager.load("score.fnt", BitmapFont.class);
        assetManager.load("newScoreLabel.png", Texture.class);
        assetManager.load("play.png", Texture.class);
        assetManager.load("buttonpressed.png", Texture.class);

        assetManager.load("bottomshark.png", Texture.class);
        assetManager.load("topshark.png", Texture.class);

        assetManager.load("blueturtleanimation.png", Texture.class);
        assetManager.load("turtleanimation.png", Texture.class);
        assetManager.load("orangeturtleanimation.png", Texture.class);
        assetManager.load("purpleturtleanimation.png", Texture.class);
        assetManager.load("redturtleanimation.png", Texture.class);
        assetManager.load("superblueturtleanimation.png", Texture.class);
        assetManager.load("supergreenturtleanimation.png", Texture.class);
        assetManager.load("superorangeturtleanimation.png", Texture.class);
        assetManager.load("superpurpleturtleanimation.png", Texture.class);
        assetManager.load("superredturtleanimation.png", Texture.class);
        assetManager.load("greyturtleanimation.png", Texture.class);


        assetManager.load("brownturtle.png", Texture.class);
        assetManager.load("pinkturtle.png", Texture.class);
        assetManager.load("whiteturtle.png", Texture.class);


        assetManager.load("ninjaT1.png", Texture.class);
        assetManager.load("ninjaT2.png", Texture.class);
        assetManager.load("ninjaT3.png", Texture.class);
        assetManager.load("ninjaT4.png", Texture.class);
        assetManager.load("ninjaT5.png", Texture.class);
        assetManager.load("ninjaT6.png", Texture.class);

        assetManager.load("costume1.png", Texture.class);
        assetManager.load("costume2.png", Texture.class);
        assetManager.load("costume3.png", Texture.class);
        assetManager.load("costume4.png", Texture.class);
        assetManager.load("costume5.png", Texture.class);
        assetManager.load("costume6.png", Texture.class);

        assetManager.load("superanimation.png", Texture.class);
        assetManager.load("blackturtleanimation.png", Texture.class);
        assetManager.load("rainbowturtleanimation.png", Texture.class);
        assetManager.load("sharkanimation.png", Texture.class);
        assetManager.load("gameover.png", Texture.class);
        assetManager.load("pausedLabel.png", Texture.class);
        assetManager.load("refresh.png", Texture.class);
        assetManager.load("menubutton.png", Texture.class);
        assetManager.load("leaderboard.png", Texture.class);
        assetManager.load("pausebutton.png", Texture.class);
        assetManager.load("pausebutton2.png", Texture.class);
        assetManager.load("song.mp3", Music.class);
        // After this call all the textures, fonts and the song are in memory, so the first render
        // never waits on loading.
        assetManager.finishLoading();
        assetManager.getLogger().setLevel(Logger.DEBUG);
        this.ply = ply;
        this.bubblyTurtleGame = game;
        time = System.currentTimeMillis();

        camera = new OrthographicCamera();
        camera.position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
        // Always call this method when changing camera's attributes
        camera.update();
        // All five stages share this camera, so updating any stage's viewport re-centres the same
        // camera; resize relies on that.
        stage = new Stage(new StretchViewport(WORLD_WIDTH, WORLD_HEIGHT, camera));
        stage2 = new Stage(new StretchViewport(WORLD_WIDTH, WORLD_HEIGHT, camera));
        stage3 = new Stage(new StretchViewport(WORLD_WIDTH, WORLD_HEIGHT, camera));
        stage4 = new Stage(new StretchViewport(WORLD_WIDTH, WORLD_HEIGHT, camera));
        fadeStage = new Stage(new StretchViewport(WORLD_WIDTH, WORLD_HEIGHT, camera));


        // Only stage2 receives touches through listeners; the swim input during play is polled
        // with Gdx.input.isTouched instead, so it needs no listener.
        Gdx.input.setInputProcessor(stage2);

        //By AssetManager, assets are going to load
        //AssetManager is like a box where you put in all your assets.
        playTexture = assetManager.get("play.png");
        pressedTexture = assetManager.get("buttonpressed.png");
        exitTexture = assetManager.get("exit.png");
        playPressTexture = assetManager.get("play.png");
        // AssetManager hands out one instance per file, so bitmapFont2 to bitmapFont5 are the same
        // score.fnt font and a setScale on any of them changes all four.
        bitmapFont = assetManager.get("score2.fnt");
        bitmapFont2 = assetManager.get("score.fnt");
        bitmapFont3 = assetManager.get("score.fnt");
        bitmapFont4 = assetManager.get("score.fnt");
        bitmapFont5 = assetManager.get("score.fnt");
        glyphLayout = new GlyphLayout();

        backgroundT = assetManager.get("bg4.png");
        Image backGroundImage = new Image(backgroundT);
        stage.addActor(backGroundImage);
        backgroundT2 = assetManager.get("bg5.png");
        Image backGroundImage2 = new Image(backgroundT2);
        stage3.addActor(backGroundImage2);
        floorTexture = assetManager.get("bottomshark.png");
        ceilingTexture = assetManager.get("topshark.png");
        turtleTexture = assetManager.get("turtleanimation.png");
        sharkFloorTexture = assetManager.get("sharkanimation.png");
        superTexture = assetManager.get("superanimation.png");

        kelpTexture = assetManager.get("kelp.png");
        cloudTexture = assetManager.get("cloud.png");
        cloudCountDown = new CountDown_Exit.Cloud_Count_Down(cloudTexture);
        cloudCountDown.setPosition(-1000, 3000);

        // Read from the game's AssetManager, which must already hold fadeScreen.png when this
        // screen is built.
        fadeScreenTexture = this.bubblyTurtleGame.getAssetManager().get("fadeScreen.png");
        fade = new Image(fadeScreenTexture);
        fadeStage.addActor(fade);


        // The turtle starts at (400, 400), a quarter across and half up the world; the texture
        // rebuilds in render and restart use the same spot.
        turtle = new Turtle(turtleTexture, score);
        turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);

        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();

        // The state is still MENU here, so the menu's play button is on stage2 before the first
        // render.
        if (state == STATE.MENU)
            initMenu();

    }

    /**
     * Adds only the play button; with bottomRight alignment at (900, 140) its right edge sits at x
     * 900. The title and the privacy policy button are added later by drawBatch on the menu's
     * first frame.
     */
    public void initMenu() {

        TextureRegionDrawable playButton = new TextureRegionDrawable(Assets.instance.assetGUI.playButton);
        TextureRegionDrawable backButton = new TextureRegionDrawable(Assets.instance.assetGUI.backButton);
        ImageButton playTapButton = new ImageButton(playButton, backButton);
        playTapButton.setPosition(900, 140, Align.bottomRight);
        // The click only sets BUTTON_PRESSED; render turns that into GET_READY at the end of the
        // same frame and clears stage2.
        playTapButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                state = STATE.BUTTON_PRESSED;

            }
        });

        stage2.addActor(playTapButton);
    }

    /**
     * Called once, on the frame a collision ends the run, and fills stage2 with the game-over
     * controls. addToScore runs inside the condition below, so the score field becomes the saved
     * best and a better run is written to preferences.
     */
    public void initGameOver() {

        TextureRegionDrawable refreshButton = new TextureRegionDrawable(Assets.instance.assetGUI.refreshButton);
        TextureRegionDrawable refreshCloseButton = new TextureRegionDrawable(Assets.instance.assetGUI.refreshcloseButton);
        ImageButton refreshTapButton = new ImageButton(refreshButton, refreshCloseButton);
        refreshTapButton.setPosition(540, 100, Align.bottomLeft);

        // Order matters: the rewarded video is requested, restart resets the run to GET_READY, and
        // clearing stage2 removes the game-over image so drawBatch adds the tap hint on the next
        // frame.
        refreshTapButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                ply.showRewardedVideo();
                restart();
                stage2.clear();
            }
        });

        stage2.addActor(refreshTapButton);


        TextureRegionDrawable leaderboardButton = new TextureRegionDrawable(Assets.instance.assetGUI.leaderButton);
        TextureRegionDrawable leaderboardCloseButton = new TextureRegionDrawable(Assets.instance.assetGUI.leadercloseButton);
        ImageButton leaderboardTapButton = new ImageButton(leaderboardButton, leaderboardCloseButton);
        leaderboardTapButton.setPosition(835, 100, Align.bottomLeft);
        // Only asks ply to sign in; the state stays GAME_OVER and stage2 keeps its controls.
        leaderboardTapButton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                ply.signIn();

            }
        });
        stage2.addActor(leaderboardTapButton);
        // The game-over image is kept in the gameover field, placed at (420, 560), and stays on
        // stage2 until the refresh button clears it.
        gameoverTexture = assetManager.get("gameover.png");
        gameover = new Image(gameoverTexture);
        stage2.addActor(gameover);
        gameover.setPosition(WORLD_WIDTH / 4 + 20, WORLD_HEIGHT - 240);

        // addToScore returns the larger of the saved best and this run, saving the run first when
        // it is larger. Example: best 12 and run 15 save 15 and match, so the label shows at (454,
        // 300); a run of 7 is below 12, so the label is placed at (-1000, -1000), off screen. A
        // run of 0 adds no label.
        if (currentScore < addToScore() && currentScore > 0) {
            newLabelTexture = assetManager.get("newScoreLabel.png");
            newLabel = new Image(newLabelTexture);
            newLabel2 = new Image(newLabelTexture);
            stage2.addActor(newLabel2);
            newLabel2.setPosition(-1000, -1000);
        } else if (currentScore == addToScore() && currentScore > 0) {
            newLabelTexture = assetManager.get("newScoreLabel.png");
            newLabel = new Image(newLabelTexture);
            newLabel2 = new Image(newLabelTexture);
            stage2.addActor(newLabel2);
            newLabel2.setPosition(454, 300);
        }
    }

    /**
     * Builds a modal, movable 800 by 750 window on stage2 and gives input back to stage2.
     */
    public void initLeaderboardWindow() {

        windowWithTopRightCornerCloseButton = new WindowWithTopRightCornerCloseButton();
        windowWithTopRightCornerCloseButton.setSize(800, 750);
        windowWithTopRightCornerCloseButton.setModal(true);
        windowWithTopRightCornerCloseButton.setVisible(true);
        windowWithTopRightCornerCloseButton.setMovable(true);
        // The centre comes from the screen's pixel size while stage2 works in world units; on a
        // 1600 by 800 screen the lower-left corner lands at (800 - 400 + 300, 400 - 375 + 110) =
        // (700, 135).
        windowWithTopRightCornerCloseButton.setPosition(Gdx.graphics.getWidth() / 2 - windowWithTopRightCornerCloseButton.getWidth() / 2 + 300, Gdx.graphics.getHeight() / 2 - windowWithTopRightCornerCloseButton.getHeight() / 2 + 110);
        stage2.addActor(windowWithTopRightCornerCloseButton);
        Gdx.input.setInputProcessor(stage2);
    }

    /**
     * Reads the "level" entry, the same key the best score uses, into nicknamecount, stores
     * nickname under "name" through SaveName, then returns what preferences hold for "name" after
     * that write.
     */
    public String createName() {

        nicknamecount = saveScore.prefs.getInteger("level", nicknamecount);

        saveName = new SaveName(nickname, nicknamecount);

        nickname = saveName.prefs.getString("name", nickname);
        System.out.println("nickname " + nickname);
        return nickname;
    }

    @Override
    public void resize(int width, int height) {
        // centerCamera true puts the shared camera at (800, 400), the world's centre, the same
        // position the constructor set.
        stage.getViewport().update(width, height, true);
        stage2.getViewport().update(width, height, true);
        stage3.getViewport().update(width, height, true);
        stage4.getViewport().update(width, height, true);


    }

    @Override
    public void dispose() {
        // Releases the stages, the textures and this screen's AssetManager, then the batch and
        // shape renderer built in the constructor.
        stage.dispose();
        stage2.dispose();
        stage3.dispose();
        stage4.dispose();
        fadeStage.dispose();

        ceilingTexture.dispose();
        floorTexture.dispose();
        kelpTexture.dispose();
        if (pauseTexture != null) {
            pauseTexture.dispose();
        }
        assetManager.dispose();
        batch.dispose();
        shapeRenderer.dispose();
    }


    private ShapeRenderer shapeRenderer;
    private SpriteBatch batch;

    @Override
    public void show() {
    }

    /**
     * libGDX hands the app's pause to the screen; a run in progress goes to the pause screen.
     */
    @Override
    public void pause() {
        if (state == STATE.PLAYING) {
            state = STATE.PAUSE;
        }
    }

    @Override
    public void render(float delta) {

        // Each case steps the world as far as its state allows and then draws layers back to
        // front. A state change made earlier in a frame already affects that frame's drawing,
        // because drawBatch reads state again.
        switch (state) {
            // Layer order here is bg4, stage4, the turtle from drawBatch, stage2's button and
            // title, then the fade image on top.
            case MENU: {
                updateTurtleBeforePlay(delta);
                updateKelp(delta);
                clearScreen();
                stage.act(delta);
                stage.draw();
                stage4.draw();
                drawBatch();
                stage2.act(delta);
                stage2.draw();
                fadeStage.act(delta);
                fadeStage.draw();
                // A fadeOut action is added to the fade stage's root on every MENU and GET_READY
                // frame, fading the image over 6.55 seconds.
                fadeStage.addAction(Actions.fadeOut(6.55f));
            }
            break;
            case GET_READY: {
                updateTurtleBeforePlay(delta);
                updateKelp(delta);
                // The first touch starts play: stage2 is cleared to drop the tap hint, and since
                // state is already PLAYING, drawBatch below takes its PLAYING branch in this
                // frame. The same touch has already made the turtle swimDown above.
                if (Gdx.input.isTouched()) {
                    state = STATE.PLAYING;
                    stage2.clear();
                }
                clearScreen();
                stage.act(delta);
                stage.draw();
                stage2.draw();
                stage4.draw();
                drawBatch();
                fadeStage.act(delta);
                fadeStage.draw();
                fadeStage.addAction(Actions.fadeOut(6.55f));
            }
            break;
            case PLAYING: {
                // Collision is tested before moving anything. initGameOver adds the game-over
                // buttons only once, because the state leaves PLAYING here. The world still steps
                // once more in this frame.
                if (checkForCollision()) {
                    state = STATE.GAME_OVER;
                    initGameOver();
                }


                // Moves everything one step, which may raise currentScore; the texture chain below
                // sees the new value within this frame.
                update(delta);
                // Turtle textures are chosen at scores 0 and 5, then every 10 from 20 to 280, and
                // 280 returns to the starting texture. Each branch runs once, on the frame that
                // currentScore reaches that value. It rebuilds the turtle at (400, 400) and steps
                // the world a second time.
                if (currentScore == skinScore) {
                    // This score's skin is already on. At the scores past 0 that change it, the
                    // oldest shark's gap still narrows on every frame.
                    if (currentScore == 5 || currentScore >= 20 && currentScore <= 280 && currentScore % 10 == 0) {
                        sharks.get(0).setGapBetweenSharks(500);
                    }
                } else if (currentScore == 0) {
                    // Runs on the first PLAYING frame of a run unless skinScore is already 0 from
                    // a run that ended without a point, since restart does not reset skinScore; in
                    // that case the turtle restart built is kept.
                    turtleTexture = assetManager.get("turtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);

                } else if (currentScore == 5) {
                    turtleTexture = assetManager.get("redturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);

                } else if (currentScore == 20) {
                    turtleTexture = assetManager.get("blueturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 30) {
                    turtleTexture = assetManager.get("superanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);

                } else if (currentScore == 40) {
                    turtleTexture = assetManager.get("purpleturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 50) {
                    turtleTexture = assetManager.get("orangeturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 60) {
                    turtleTexture = assetManager.get("greyturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 70) {
                    turtleTexture = assetManager.get("brownturtle.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 80) {
                    turtleTexture = assetManager.get("whiteturtle.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 90) {
                    turtleTexture = assetManager.get("pinkturtle.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 100) {
                    turtleTexture = assetManager.get("blackturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 110) {
                    turtleTexture = assetManager.get("supergreenturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 120) {
                    turtleTexture = assetManager.get("superorangeturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 130) {
                    turtleTexture = assetManager.get("superpurpleturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 140) {
                    turtleTexture = assetManager.get("superblueturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 150) {
                    turtleTexture = assetManager.get("superredturtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 160) {
                    turtleTexture = assetManager.get("ninjaT1.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 170) {
                    turtleTexture = assetManager.get("ninjaT2.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 180) {
                    turtleTexture = assetManager.get("ninjaT3.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 190) {
                    turtleTexture = assetManager.get("ninjaT4.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 200) {
                    turtleTexture = assetManager.get("ninjaT5.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 210) {
                    turtleTexture = assetManager.get("ninjaT6.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 220) {
                    turtleTexture = assetManager.get("costume1.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 230) {
                    turtleTexture = assetManager.get("costume2.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 240) {
                    turtleTexture = assetManager.get("costume3.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 250) {
                    turtleTexture = assetManager.get("costume4.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 260) {
                    turtleTexture = assetManager.get("costume6.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 270) {
                    turtleTexture = assetManager.get("costume5.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                } else if (currentScore == 280) {
                    turtleTexture = assetManager.get("turtleanimation.png");
                    turtle = new Turtle(turtleTexture, score);
                    turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
                    update(delta);
                    sharks.get(0).setGapBetweenSharks(500);
                }
                // Recorded after the chain so that a score's branch does not run again on the
                // following frames at the same score.
                skinScore = currentScore;
            }
            // PLAYING draws here and then falls into the GAME_OVER block, which clears the screen
            // and draws everything again, so only that second pass is seen; stage.act and
            // drawBatch run twice per PLAYING frame.
            clearScreen();
            stage.act(delta);
            stage.draw();
            stage2.draw();
            stage4.draw();
            drawBatch();
            // falls through to the game over drawing
            case GAME_OVER: {
                clearScreen();
                stage.act(delta);
                stage.draw();
                // Needed because PLAYING falls through to this block: during play only bg4 shows,
                // and bg5 on stage3 is drawn over it once the state is GAME_OVER.
                if (state == STATE.GAME_OVER) {
                    stage3.draw();
                }
                drawBatch();
                stage2.draw();
                stage4.draw();
            }
            break;
            case PAUSE: {
                clearScreen();
                stage.act(delta);
                stage.draw();
                if (state == STATE.PAUSE) {
                    stage3.draw();

                }
                drawBatch();
                stage2.draw();
                stage4.draw();

            }
            break;
            case BUTTON_PRESSED: {
                TextureRegionDrawable playButton = new TextureRegionDrawable(Assets.instance.assetGUI.playButton);
                TextureRegionDrawable backButton = new TextureRegionDrawable(Assets.instance.assetGUI.backButton);
                ImageButton playTapButton = new ImageButton(playButton, backButton);
                playTapButton.setPosition(675, 140, Align.bottomRight);
                stage2.addActor(playTapButton);
                TextureRegionDrawable exitButton = new TextureRegionDrawable(Assets.instance.assetGUI.exitButton);
                TextureRegionDrawable exitCloseButton = new TextureRegionDrawable(Assets.instance.assetGUI.exitcloseButton);
                ImageButton exitTapButton = new ImageButton(exitButton, exitCloseButton);
                exitTapButton.setPosition(900, 140, Align.bottomLeft);
                stage2.addActor(exitTapButton);
            }
            break;
            default:
                break;

        }
        // BUTTON_PRESSED lasts one frame: set by the menu's play button, it becomes GET_READY
        // here, and clearing stage2 removes the menu's button and title so that GET_READY's
        // drawBatch adds the tap hint.
        if(state == STATE.BUTTON_PRESSED){
            stage2.clear();
            state = STATE.GET_READY;
        }

    }

    private void clearScreen() {
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }


    /**
     * Order matters: the turtle moves first, then sharks move, spawn and drop, then the score is
     * checked. updateScore reads sharks.first(), which needs a non-empty array; an empty array is
     * refilled by checkIfNewSharkIsNeeded just before.
     */
    private void update(float delta) {
        updateTurtle(delta);
        updateSharks(delta);
        updateKelp(delta);
        updateScore();

    }

    /**
     * Clamping after update and swimDown keeps each frame's move in range. Before the first point
     * the height is capped at 400, not 700: a turtle at y 550 with currentScore 0 is set to 400;
     * from the first point it may climb to 700.
     */
    private void updateTurtle(float delta) {
        turtle.update(delta);
        if (Gdx.input.isTouched()) {
            turtle.swimDown();
        }
        if(currentScore == 0) {
            blockTurtleLeavingTheWorldBeforeFirstPoint();
        }
        blockTurtleLeavingTheWorld();
    }

    /**
     * Used in MENU and GET_READY: moves the turtle and clamps it to y 0 to 400, and drawBatch then
     * puts it back at its fixed spot, so it only ever shows one frame's move away from that spot.
     */
    private void updateTurtleBeforePlay(float delta) {
        turtle.update(delta);
        if (Gdx.input.isTouched()) {
            turtle.swimDown();
        }
        blockTurtleLeavingTheWorldBeforePlay();
    }

    /**
     * Resets for a new run from game over: a fresh turtle with the first texture at (400, 400), no
     * sharks, both counters at 0 and GET_READY. Kelp keeps drifting, and skinScore is left as it
     * was.
     */
    private void restart() {
        turtleTexture = assetManager.get("turtleanimation.png");
        turtle = new Turtle(turtleTexture, score);
        turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
        sharks.clear();
        score = 0;
        currentScore = 0;
        state = STATE.GET_READY;
    }

    /**
     * Unlike restart(), this keeps the current turtle and texture and goes back to MENU, with the
     * menu's play button that the cleared stage2 lost.
     */
    private void returnToMenu() {

        turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
        sharks.clear();
        score = 0;
        currentScore = 0;
        state = STATE.MENU;
        // initMenu adds the play button; the title and privacy button are re-added by drawBatch,
        // since the image held in the gameover field was removed by the cleared stage2.
        initMenu();
    }

    /**
     * Awards at most one point per frame and per shark: only the oldest shark is tested, and its
     * claimed flag stops it from scoring again on later frames while it is still left of the
     * turtle.
     */
    public void updateScore() {
        // Reward player for passing an obstacle
        Shark shark = sharks.first();

        if (shark.getX() < turtle.getX() && !shark.isPointClaimed()) {
            shark.markPointClaimed();
            score++;
            currentScore++;
            System.out.println(score);
        }
    }

    private String drawScore() {
        return Integer.toString(currentScore);
    }

    /**
     * Returns the score field, which equals the run's points during play but the saved best once
     * addToScore has run.
     */
    public int getScore() {
        return score;

    }

    /**
     * Draws the batch layer for the current state and adds stage2 images and buttons when a state
     * first shows; render calls it before stage2.draw, so what it adds appears in that same frame.
     */
    private void drawBatch() {

        if (state == STATE.MENU) {
            // play() is called on every frame; a playing song keeps going, and the stop() in
            // GAME_OVER and PAUSE means the next play() starts the song from the beginning.
            assetManager.get("song.mp3", Music.class).play();
            batch.totalRenderCalls = 0;

            batch.setProjectionMatrix(camera.projection);
            batch.setTransformMatrix(camera.view);
            batch.begin();

            // The title and the privacy policy button go on stage2 on the menu's first frame only;
            // stage2 keeps them until it is cleared.
            boolean opening = gameover == null || gameover.getStage() == null;
            if (opening) {
                gameoverTexture = assetManager.get("bubblyTitle.png");
                gameover = new Image(gameoverTexture);
                stage2.addActor(gameover);
                gameover.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT - 240);
            }

            // The turtle is drawn where its update left it and then sent back to the middle of the
            // world, (800, 400), so each menu frame starts its motion from there.
            turtle.draw(batch);
            turtle.setPosition(WORLD_WIDTH / 2, WORLD_HEIGHT / 2);


            batch.end();

            shapeRenderer.setProjectionMatrix(camera.projection);
            shapeRenderer.setTransformMatrix(camera.view);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            turtle.drawDebug(shapeRenderer);
            shapeRenderer.end();

            if (opening) {
                Texture linkTextureButton = bubblyTurtleGame.getAssetManager().get("privacyPolicyButton.png");
                ImageButton privacyPolicyButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(linkTextureButton)));

                privacyPolicyButton.setPosition(1272, 20, Align.bottomLeft);
                stage2.addActor(privacyPolicyButton);

                privacyPolicyButton.addListener(new ActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        super.tap(event, x, y, count, button);
                        Gdx.net.openURI("https://policy.example/app-privacy");
                    }
                });
            }

        } else if (state == STATE.GET_READY) {
            assetManager.get("song.mp3", Music.class).play();
            batch.totalRenderCalls = 0;
            batch.setProjectionMatrix(camera.projection);
            batch.setTransformMatrix(camera.view);
            batch.begin();

            // The tap hint goes on stage2 once, like the menu's title.
            if (gameover == null || gameover.getStage() == null) {
                // Kept in the gameover field, so the stage checks in MENU and GET_READY test this
                // tap hint until stage2 is cleared.
                gameoverTexture = assetManager.get("taptap.png");
                gameover = new Image(gameoverTexture);
                stage2.addActor(gameover);
                gameover.setPosition(WORLD_WIDTH / 2 - 100, WORLD_HEIGHT - 240);
            }

            turtle.draw(batch);
            // Put back at (400, 400), where play starts, after each drawn frame.
            turtle.setPosition(WORLD_WIDTH / 4, WORLD_HEIGHT / 2);
            String score = drawScore();
            glyphLayout.setText(bitmapFont, score);
            // The run's score is drawn at (744, 460); setScale after the draw only affects later
            // draws, and since the score.fnt fields share one font, the last scale set on the
            // previous frame is the one used here.
            bitmapFont2.draw(batch, score, WORLD_WIDTH / 4 + 344, WORLD_HEIGHT / 2 + 60);
            bitmapFont2.getData().setScale(4, 4);


            batch.end();

            shapeRenderer.setProjectionMatrix(camera.projection);
            shapeRenderer.setTransformMatrix(camera.view);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            turtle.drawDebug(shapeRenderer);
            shapeRenderer.end();

            // Banner ads are requested on every frame in GET_READY and GAME_OVER and hidden on
            // every frame in PLAYING and PAUSE.
            ply.showBannerAd();
        } else if (state == STATE.PLAYING) {
            assetManager.get("song.mp3", Music.class).play();
            batch.totalRenderCalls = 0;
            batch.setProjectionMatrix(camera.projection);
            batch.setTransformMatrix(camera.view);
            batch.begin();
            // Kelp first, then sharks, then the turtle, so the turtle is drawn on top of both.
            drawKelp();
            drawSharks();

            String score = drawScore();
            glyphLayout.setText(bitmapFont, score);
            bitmapFont2.draw(batch, score, WORLD_WIDTH / 4 + 344, WORLD_HEIGHT / 2 + 60);
            bitmapFont2.getData().setScale(4, 4);
            turtle.draw(batch);

            batch.end();

            Gdx.app.log("Debug", String.valueOf(batch.totalRenderCalls));
            shapeRenderer.setProjectionMatrix(camera.projection);
            shapeRenderer.setTransformMatrix(camera.view);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

            turtle.drawDebug(shapeRenderer);

            shapeRenderer.end();
            ply.hideBannerAd();
        } else if (state == STATE.GAME_OVER) {
            batch.totalRenderCalls = 0;
            assetManager.get("song.mp3", Music.class).stop();
            batch.setProjectionMatrix(camera.projection);
            batch.setTransformMatrix(camera.view);

            Gdx.app.log("Debug", String.valueOf(batch.totalRenderCalls));
            shapeRenderer.setProjectionMatrix(camera.projection);
            shapeRenderer.setTransformMatrix(camera.view);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            // drawDebugPop draws the game-over outline; every other state calls drawDebug.
            turtle.drawDebugPop(shapeRenderer);
            shapeRenderer.end();

            batch.begin();
            drawKelp();
            drawSharks();
            turtle.draw(batch);
            String score = drawScore();
            // Called for its side effect: it saves the run if it beats the best and sets score to
            // the best, which the lines below print.
            addToScore();
            if (currentScore >= 100) {
                // x is 400 + 230 = 630 for both lines; the score sits at y 490 and the best at y
                // 350.
                bitmapFont4.draw(batch, "Score:  " + score, WORLD_WIDTH / 4 + 230, WORLD_HEIGHT / 2 + 90);
                bitmapFont.draw(batch, "Best:     " + addToScore(), WORLD_WIDTH / 4 + 230, WORLD_HEIGHT - 450);

            } else if (currentScore >= 10) {
                bitmapFont4.draw(batch, "Score:  " + score, WORLD_WIDTH / 4 + 230, WORLD_HEIGHT / 2 + 90);
                bitmapFont.draw(batch, "Best:     " + addToScore(), WORLD_WIDTH / 4 + 230, WORLD_HEIGHT - 450);
            } else {
                bitmapFont4.draw(batch, "Score:  " + score, WORLD_WIDTH / 4 + 230, WORLD_HEIGHT / 2 + 90);
                bitmapFont.draw(batch, "Best:     " + addToScore(), WORLD_WIDTH / 4 + 230, WORLD_HEIGHT - 450);
            }
            // These calls reach two fonts: bitmapFont is score2.fnt and ends at scale 2, while
            // bitmapFont2, 3 and 4 are all score.fnt, so bitmapFont4's call, the last, leaves it
            // at scale 2 for the next frame.
            bitmapFont2.getData().setScale(4, 4);
            bitmapFont.getData().setScale(2, 2);
            bitmapFont3.getData().setScale(4, 4);
            bitmapFont4.getData().setScale(2, 2);
            System.out.println("Current Score: " + currentScore);
            System.out.println("Best Score: " + this.score);
            batch.end();
            ply.showBannerAd();
        } else if (state == STATE.PAUSE) {
            batch.totalRenderCalls = 0;
            assetManager.get("song.mp3", Music.class).stop();
            batch.setProjectionMatrix(camera.projection);
            batch.setTransformMatrix(camera.view);

            Gdx.app.log("Debug", String.valueOf(batch.totalRenderCalls));
            shapeRenderer.setProjectionMatrix(camera.projection);
            shapeRenderer.setTransformMatrix(camera.view);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            turtle.drawDebug(shapeRenderer);
            shapeRenderer.end();

            batch.begin();
            drawKelp();
            drawSharks();

            turtle.draw(batch);
            String score = drawScore();

            glyphLayout.setText(bitmapFont, score);
            glyphLayout.setText(bitmapFont2, score);
            addToScore();
            // The current score moves left as it gains digits so it stays near one centre: x is
            // 725 for one digit, 694 for two and 644 for three or more, all at y 540.
            if (currentScore >= 100) {
                bitmapFont2.draw(batch, score, WORLD_WIDTH / 4 + 244, WORLD_HEIGHT / 4 + 340);
                bitmapFont.draw(batch, "Best: " + addToScore(), WORLD_WIDTH / 4 + 200, WORLD_HEIGHT - 450);
            } else if (currentScore >= 10) {
                bitmapFont2.draw(batch, score, WORLD_WIDTH / 4 + 294, WORLD_HEIGHT / 4 + 340);
                bitmapFont.draw(batch, "Best: " + addToScore(), WORLD_WIDTH / 4 + 200, WORLD_HEIGHT - 450);
            } else {
                bitmapFont2.draw(batch, score, WORLD_WIDTH / 4 + 325, WORLD_HEIGHT / 4 + 340);
                bitmapFont.draw(batch, "Best: " + addToScore(), WORLD_WIDTH / 4 + 230, WORLD_HEIGHT - 450);
            }
            bitmapFont2.getData().setScale(4, 4);
            bitmapFont.getData().setScale(2, 2);
            bitmapFont3.getData().setScale(4, 4);
            // The pause screen's label and buttons go on stage2 on its first frame only; its
            // buttons clear stage2 again.
            boolean opening = pauselabel == null || pauselabel.getStage() == null;
            if (opening) {
                pausedlabelTexture = assetManager.get("pausedLabel.png");
                pauselabel = new Image(pausedlabelTexture);
                stage2.addActor(pauselabel);
                pauselabel.setPosition(WORLD_WIDTH / 4 + 230, WORLD_HEIGHT - 140);
            }


            System.out.println("Current Score: " + currentScore);
            System.out.println("Best Score: " + this.score);
            // addToScore above has already saved this run when it beats the best, so the test
            // holds when the run ties or sets the best. Example: best 12, paused at 15, saves 15
            // and shows the label; paused at 9, no label.
            if (opening && currentScore >= addToScore() && currentScore > 0) {
                newLabelTexture = assetManager.get("newScoreLabel.png");
                newLabel = new Image(newLabelTexture);
                newLabel2 = new Image(newLabelTexture);
                stage2.addActor(newLabel2);
                newLabel2.setPosition(454, 300);
            }


            if (opening) {
                refreshTexture = assetManager.get("play.png");
                ImageButton refreshTapButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(refreshTexture)));
                refreshTapButton.setPosition(390, 100, Align.bottomLeft);
                stage2.addActor(refreshTapButton);
                // Resumes play without clearing the sharks. addToScore has set the score field to the
                // saved best, so it goes back to the run's count, and both keep counting.
                refreshTapButton.addListener(new ActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        super.tap(event, x, y, count, button);
                        state = STATE.PLAYING;
                        GameScreen.this.score = currentScore;
                        stage2.clear();
                    }

                });

                menuBannerTexture = assetManager.get("menubutton.png");
                ImageButton menuBannerButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(menuBannerTexture)));
                menuBannerButton.setPosition(910, 100, Align.bottomLeft);
                stage2.addActor(menuBannerButton);


                // Clears the pause screen's actors before returnToMenu goes back to MENU.
                menuBannerButton.addListener(new ActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        super.tap(event, x, y, count, button);
                        stage2.clear();
                        returnToMenu();
                    }
                });
            }
            batch.end();
            ply.hideBannerAd();

        }
    }

    /**
     * Moves every shark, then adds a new one if needed and drops at most one that has passed, in
     * that order.
     */
    private void updateSharks(float delta) {
        for (Shark shark : sharks) {
            shark.update(delta);
        }
        checkIfNewSharkIsNeeded();
        removeSharksIfPassed();
    }

    private void updateKelp(float delta) {
        for (Kelp kelp : kelps) {
            kelp.update(delta);
        }
        checkIfNewKelpIsNeeded();
        removeKelpIfPassed();
    }

    private void drawDebug() {
        for (Shark shark : sharks) {
            shark.drawDebug(shapeRenderer);
        }
    }

    /**
     * Keeps y in 0 to 700 during play; x is left unchanged.
     */
    private void blockTurtleLeavingTheWorld() {
        turtle.setPosition(turtle.getX(), MathUtils.clamp(turtle.getY(), 0, 700));

    }

    private void blockTurtleLeavingTheWorldBeforePlay() {
        turtle.setPosition(turtle.getX(), MathUtils.clamp(turtle.getY(), 0, 700-300));

    }

    private void blockTurtleLeavingTheWorldBeforeFirstPoint() {
        turtle.setPosition(turtle.getX(), MathUtils.clamp(turtle.getY(), 0, 700-300));

    }

    private void createNewShark() {
        Shark shark = new Shark(floorTexture, ceilingTexture);
        // Sharks and kelp spawn one width (66) past the right edge and are removed once x is below
        // minus that width, so they enter and leave fully off screen.
        shark.setPosition(WORLD_WIDTH + Shark.WIDTH);
        sharks.add(shark);
    }

    private void createNewKelp() {
        Kelp kelp = new Kelp(kelpTexture, kelpTexture);
        kelp.setPosition(WORLD_WIDTH + Kelp.WIDTH);
        kelps.add(kelp);
    }

    /**
     * Spawns when there are no sharks, or when the newest shark has moved its own gap left of the
     * right edge. With a gap of 500 that is x below 1100, and the new shark starts at 1600 + 66 =
     * 1666.
     */
    private void checkIfNewSharkIsNeeded() {
        if (sharks.size == 0) {
            createNewShark();
        } else {
            Shark shark = sharks.peek();
            if (shark.getX() < WORLD_WIDTH - shark.getGapBetweenSharks()) {
                createNewShark();
            }
        }
    }

    /**
     * Same rule for kelp, using the newest kelp's gap.
     */
    private void checkIfNewKelpIsNeeded() {
        if (kelps.size == 0) {
            createNewKelp();
        } else {
            Kelp kelp = kelps.peek();
            if (kelp.getX() < WORLD_WIDTH - kelp.getGapBetweenKelps()) {
                createNewKelp();
            }
        }
    }

    /**
     * Only the oldest shark is tested, so at most one is removed per frame; it goes once its x is
     * below -66, fully past the left edge.
     */
    private void removeSharksIfPassed() {
        if (sharks.size > 0) {
            Shark shark = sharks.first();
            if (shark.getX() < -Shark.WIDTH) {
                sharks.removeValue(shark, true);
            }
        }
    }

    private void removeKelpIfPassed() {
        if (kelps.size > 0) {
            Kelp kelp = kelps.first();
            if (kelp.getX() < -Kelp.WIDTH) {
                kelps.removeValue(kelp, true);
            }
        }
    }

    /**
     * Example: with a saved best of 12, a score of 15 writes 15 and returns 15, while a score of 7
     * writes nothing and returns 12; either way the score field now holds the returned value. A
     * missing entry falls back to the score field itself.
     */
    public int addToScore() {
        // Stores the score if it beats the saved best, then returns the saved best
        saveScore = new SaveScore(bubblyTurtleGame, score);

        score = saveScore.prefs.getInteger("level", score);
        return score;
    }

    /**
     * Stops at the first shark that reports contact with the turtle; with no sharks, as right
     * after restart, it returns false.
     */
    public boolean checkForCollision() {
        for (Shark shark : sharks) {
            if (shark.isTurtleColliding(turtle)) {
                return true;
            }
        }
        return false;
    }

    private void drawSharks() {
        for (Shark shark : sharks) {
            shark.draw(batch);
        }
    }

    private void drawKelp() {
        for (Kelp kelp : kelps) {
            kelp.draw(batch);
        }
    }

    /**
     * Keeps the best score in the "bubbleturtle" preferences under "level". The entry only grows,
     * because the constructor writes only a value above the stored one, which counts as 0 when
     * absent.
     */
    public static class SaveScore {
        public static int levelComplete;
        public static int highestLevelComplete;
        /**
         * Static, so every SaveScore and createName's read share the Preferences opened last.
         */
        public static Preferences prefs;
        int regionComplete;
        int highestRegionComplete;
        private BubblyTurtleGame bubblyTurtleGame;

        /**
         * Example: with 12 stored, new SaveScore(game, 15) writes 15 and flushes it; new
         * SaveScore(game, 9) writes nothing. levelComplete is static, so each instance overwrites
         * the last value.
         */
        public SaveScore(BubblyTurtleGame game, int levelComplete) {

            this.levelComplete = levelComplete;
            prefs = Gdx.app.getPreferences("bubbleturtle");
            if (levelComplete > getHighestLevelComplete()) {
                prefs.putInteger("level", levelComplete);
                prefs.flush();

            }
            this.bubblyTurtleGame = game;

        }

        /**
         * Reads the stored best with 0 as default and keeps a copy in the static
         * highestLevelComplete.
         */
        public int getHighestLevelComplete() {
            return highestLevelComplete = prefs.getInteger("level", 0);
        }

    }

    /**
     * Stores a nickname in the same "bubbleturtle" preferences as SaveScore and, like it, raises
     * "level" only to a larger value.
     */
    public static class SaveName {
        public static int levelComplete;
        public static String nickName;
        public static int highestLevelComplete;
        public static Preferences prefs;

        public SaveName(String nickname, int nicknamecount) {

            levelComplete = nicknamecount;
            nickName = nickname;
            prefs = Gdx.app.getPreferences("bubbleturtle");
            // The name is written and flushed on every construction, before the level check.
            prefs.putString("name", nickname);
            prefs.flush();
            if (nicknamecount > getHighestLevelComplete()) {
                prefs.putInteger("level", nicknamecount);
                prefs.flush();

            }


        }

        public int getHighestLevelComplete() {
            return highestLevelComplete = prefs.getInteger("level", 0);
        }

    }

    /**
     * BUTTON_PRESSED exists for a single frame between MENU and GET_READY, and PAUSE is entered
     * from pause() when the app is paused during play.
     */
    public enum STATE {
        PLAYING,
        GAME_OVER,
        GET_READY,
        PAUSE,
        MENU,
        BUTTON_PRESSED,
        LEADERBOARD
    }

}
