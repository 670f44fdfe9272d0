package com.dravenex.bubblyturtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void launchPutsTheGameViewAndAHiddenBannerIntoOneLayout() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        ViewGroup layout = (ViewGroup) launcher.findViewById(android.R.id.content);
        layout = (ViewGroup) layout.getChildAt(0);
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
        assertSame(launcher.bannerAd, layout.getChildAt(1));
        assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
    }
}
