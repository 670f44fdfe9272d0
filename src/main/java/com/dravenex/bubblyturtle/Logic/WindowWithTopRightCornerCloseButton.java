/*
 * A scene2d Window drawn from a leaderboard atlas, with a header image and a close button in its
 * title row. Clicking close hides the window without removing it from the stage. The styles are
 * built once in a static initializer, so every instance shares them.
 */
package com.dravenex.bubblyturtle.Logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class WindowWithTopRightCornerCloseButton extends Window {

    private static final WindowStyle windowStyle;
    private static final ImageButton.ImageButtonStyle closeButtonStyle;
    private static final ImageButton.ImageButtonStyle header;

    static {
        // This runs when the class is first used, so Gdx.files and a graphics context must already
        // be available.
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("LeaderBoardPack.pack"));
        windowStyle = new WindowStyle(new BitmapFont(), Color.BLACK, new TextureRegionDrawable(atlas.findRegion("leaderboardTemplate")));
        closeButtonStyle = new ImageButton.ImageButtonStyle();
        closeButtonStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("closebutton"));

        header = new ImageButton.ImageButtonStyle();
        header.imageUp = new TextureRegionDrawable(atlas.findRegion("topten"));


    }

    public WindowWithTopRightCornerCloseButton() {
        super("", windowStyle);

        ImageButton headerButton = new ImageButton(header);
        // The 230 right padding after the 269x85 header pushes the close button toward the right
        // edge.
        getTitleTable().add(headerButton).size(269f, 85f).padRight(230f).padTop(35f);

        Button closeButton = new ImageButton(closeButtonStyle);
        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                // Only visibility changes, so the same window can be shown again with
                // setVisible(true).
                setVisible(false);
            }});
        // The negative right padding lets the 65x65 button overhang the edge by 8 pixels, and
        // setClip(false) keeps that overhang visible.
        getTitleTable().add(closeButton).size(65f, 65f).padRight(-8f).padTop(0f);
        setClip(false);
        // Transform is on so the window and its children can be scaled or rotated as one group.
        setTransform(true);
    }

}
