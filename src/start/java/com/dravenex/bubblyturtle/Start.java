/*
 * Drives the launcher through a scripted session and prints one line of game state after launch
 * and after each step. play() builds a Device and draws frames until the game screen replaces the
 * splash. It then reads whitespace-separated tokens from the "steps" system property, and each
 * step takes its own arguments from the same Scanner and calls one Device method. report() gathers
 * the screen and its state, the saved best, the banner's visibility, the activities started since
 * the last report and the newest dialog. It keeps lastDialog so that each dialog is printed only
 * once.
 */
package com.dravenex.bubblyturtle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.dravenex.bubblyturtle.Logic.BubblyTurtleGame;
import com.dravenex.bubblyturtle.Logic.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import device.Device;

/**
 * The start: launches AndroidLauncher under Robolectric on the device stand-in, runs until the
 * game screen is up, then plays the steps in the "steps" property (tap X Y, down X Y, up X Y at
 * world points, frames N, pause, resume, signin EMAIL, signin cancel) and prints a line after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Device device;
    /**
     * The dialog printed by an earlier report. Robolectric keeps returning the latest dialog, so
     * without this check its message would repeat on every later line.
     */
    private AlertDialog lastDialog;

    @Test
    public void play() {
        device = new Device();
        BubblyTurtleGame game = (BubblyTurtleGame) device.activity.getApplicationListener();
        // The splash screen comes first and needs frames to load, so steps begin only once a
        // GameScreen is set.
        while (!(game.getScreen() instanceof GameScreen)) {
            device.frames(1);
        }
        report("launch", game.getScreen());
        // An unset property gives an empty Scanner, so only the launch line prints. A step without
        // its argument makes next() throw NoSuchElementException, and a bad number throws
        // NumberFormatException.
        Scanner steps = new Scanner(System.getProperty("steps", ""));
        while (steps.hasNext()) {
            String step = steps.next();
            String line = step;
            switch (step) {
                case "tap":
                case "down":
                case "up":
                    float x = Float.parseFloat(steps.next());
                    float y = Float.parseFloat(steps.next());
                    line += " " + x + " " + y;
                    // Device.tap already draws a frame after the down and after the up. A lone
                    // down or up draws one frame itself, so the game has read the touch before the
                    // report.
                    if (step.equals("tap")) {
                        device.tap(x, y);
                    } else {
                        device.touch(step.equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y);
                        device.frames(1);
                    }
                    break;
                case "frames":
                    String count = steps.next();
                    line += " " + count;
                    device.frames(Integer.parseInt(count));
                    break;
                case "pause":
                    device.pause();
                    break;
                case "resume":
                    device.resume();
                    break;
                case "signin":
                    String answer = steps.next();
                    line += " " + answer;
                    // Any word other than "cancel" is taken as the account, so "signin someone"
                    // answers RESULT_OK with an "account" extra of "someone".
                    boolean cancel = answer.equals("cancel");
                    // When no activity was started for result, answer() returns null and nothing
                    // is delivered.
                    device.answer(cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                            cancel ? null : new Intent().putExtra("account", answer));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            report(line, game.getScreen());
        }
    }

    private void report(String step, Screen screen) {
        StringBuilder line = new StringBuilder(step).append(": screen ").append(screen.getClass().getSimpleName());
        if (screen instanceof GameScreen) {
            line.append(", state ").append(((GameScreen) screen).state)
                    .append(", score ").append(((GameScreen) screen).currentScore);
        }
        line.append(", best ").append(Gdx.app.getPreferences("bubbleturtle").getInteger("level", 0))
                .append(", banner ").append(device.activity.bannerAd.getVisibility() == View.VISIBLE ? "shown" : "hidden");
        List<String> started = new ArrayList<>();
        // Drains the started-activity queue, so each intent is reported once, on the line of the
        // step that started it.
        for (Intent intent; (intent = shadowOf(device.activity).getNextStartedActivity()) != null; ) {
            started.add(intent.toUri(0));
        }
        if (!started.isEmpty()) {
            line.append(", started ").append(started);
        }
        // The latest dialog is compared by identity, so a new dialog with the same message is
        // still reported.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            line.append(", dialog \"").append(shadowOf(dialog).getMessage()).append('"');
        }
        System.out.println(line);
    }
}
