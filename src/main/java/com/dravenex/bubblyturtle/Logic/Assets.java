/*
 * Loads the button texture atlas through a supplied AssetManager and keeps it in one shared
 * instance. Loading blocks until done. It then logs what loaded, turns on linear filtering, and
 * wraps named atlas regions in AssetGUI. init must run before assetGUI is read, and dispose
 * releases the manager that init received.
 */
package com.dravenex.bubblyturtle.Logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

/*
 * Singleton class
 */
@SuppressWarnings("ALL")
public class Assets implements Disposable, AssetErrorListener {

    public static final String TAG = Assets.class.getName();
    /**
     * The instance is created eagerly and the constructor is private, so this is the only
     * instance.
     */
    public static final Assets instance = new Assets();
    public BitmapFont font;
    public AssetGUI assetGUI;

    private AssetManager assetManager;

    private Assets() {
    }

    public void init(AssetManager assetManager) {
        this.assetManager = assetManager;
        // The listener is set before load, so a failed atlas load is reported through error below.
        assetManager.setErrorListener(this);

        assetManager.load(Constants.TEXTURE_ATLAS_OBJECTS, TextureAtlas.class);

        // finishLoading blocks until the atlas is ready, which lets the get call below succeed
        // without polling.
        assetManager.finishLoading();

        //shows the name of every asset loaded
        Gdx.app.debug(TAG, "# of assets loaded: " + assetManager.getAssetNames().size);
        for (String asset : assetManager.getAssetNames())
            Gdx.app.debug(TAG, "asset: " + asset);

        TextureAtlas atlas = assetManager.get(Constants.TEXTURE_ATLAS_OBJECTS);

        //enable texture filtering for pixel smoothing
        for (Texture t : atlas.getTextures()) {
            // Linear filtering applies to both minification and magnification of every page
            // texture in the atlas.
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        //create game resource objects
        assetGUI = new AssetGUI(atlas);
    }

    @Override
    public void dispose() {
        assetManager.dispose();
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        Gdx.app.error(TAG, "Couldn't load asset '" + asset.fileName + "'", throwable);
    }

    //button regions from the buttons texture atlas
    public class AssetGUI {
        public final TextureAtlas.AtlasRegion playButton;
        public final TextureAtlas.AtlasRegion backButton;
        public final TextureAtlas.AtlasRegion exitButton;
        public final TextureAtlas.AtlasRegion exitcloseButton;
        public final TextureAtlas.AtlasRegion exitButton2;
        public final TextureAtlas.AtlasRegion exitcloseButton2;
        public final TextureAtlas.AtlasRegion refreshButton;
        public final TextureAtlas.AtlasRegion refreshcloseButton;
        public final TextureAtlas.AtlasRegion leaderButton;
        public final TextureAtlas.AtlasRegion leadercloseButton;





        /**
         * findRegion returns null for a name not in the atlas. exitButton2 and exitcloseButton2
         * look up the same names as exitButton and exitcloseButton, and backButton uses the
         * pressed play image.
         */
        public AssetGUI(TextureAtlas atlas) {


            playButton = atlas.findRegion("play");
            backButton = atlas.findRegion("playpressed");
            exitButton = atlas.findRegion("exit");
            exitcloseButton = atlas.findRegion("exitpressed");
            exitButton2 = atlas.findRegion("exit");
            exitcloseButton2 = atlas.findRegion("exitpressed");
            refreshButton = atlas.findRegion("refresh");
            refreshcloseButton = atlas.findRegion("refreshpressed");
            leaderButton = atlas.findRegion("leaderboard");
            leadercloseButton = atlas.findRegion("leaderpressed");







        }
    }


}
