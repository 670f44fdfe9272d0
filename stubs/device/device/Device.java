package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.dravenex.bubblyturtle.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device under Robolectric: its GL thread, its 1600x800 surface and its touch
 * screen. It launches AndroidLauncher, creates the surface (which runs the game's create()), draws
 * frames 1/60 s apart, touches the game view at world coordinates (y from the bottom), pauses and
 * resumes the activity, and answers an activity started for result as the person at the device
 * would.
 */
public final class Device {
    private static final int WIDTH = 1600;
    private static final int HEIGHT = 800;

    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> !method.getName().equals("glGetString") ? null
                    : (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "");

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;

    public Device() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
    }

    /** Draws frames as the GL thread would, then runs what the frames posted to the UI thread. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofNanos(16_666_667));
            graphics.onDrawFrame(GL);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Puts a finger down (MotionEvent.ACTION_DOWN), or lifts it (ACTION_UP), at a world point. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0));
    }

    /** A tap: down, a frame, up, a frame. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    public void pause() {
        whileDrawing(controller::pause);
    }

    public void resume() {
        whileDrawing(controller::resume);
    }

    /**
     * The activity waits for the GL thread while it pauses, so a second thread draws a frame
     * whenever a pause waits for one; frames that the game would render are left to frames().
     */
    private void whileDrawing(Runnable lifecycle) {
        AtomicBoolean done = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            while (!done.get()) {
                if (pausePending()) {
                    graphics.onDrawFrame(GL);
                }
                Thread.yield();
            }
        });
        glThread.start();
        lifecycle.run();
        done.set(true);
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean pausePending() {
        try {
            Field pause = AndroidGraphics.class.getDeclaredField("pause");
            pause.setAccessible(true);
            return pause.getBoolean(graphics);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the activity last started for result with a result code and data, and returns what
     * started it, or returns null when none was started.
     */
    public ShadowActivity.IntentForResult answer(int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            shadowOf(activity).receiveResult(started.intent, resultCode, data);
        }
        return started;
    }
}
