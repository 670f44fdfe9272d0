package com.dravenex.bubblyturtle.abstractgameclass;

/**
 * The game's base class: libGDX's Game shows one screen at a time and hands it each frame and
 * every pause, resume and resize.
 */
public abstract class Game extends com.badlogic.gdx.Game {
}
