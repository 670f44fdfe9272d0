package com.dravenex.bubblyturtle.Logic;

public class Constants {
	//Visible game world size
	public static float WORLD_WIDTH = 10;
	public static float WORLD_HEIGHT = 15;

	//preferences file name
	public static final String SHARED_PREFERENCES = "Preferences";

	//GUI Width and Height in pixels
	public static float VIEWPORT_WIDTH = 320;
	public static float VIEWPORT_HEIGHT = 480;

	//atlas pack
	public static String TEXTURE_ATLAS_OBJECTS = "Bubbly_Turtle_Buttons.pack";
}
