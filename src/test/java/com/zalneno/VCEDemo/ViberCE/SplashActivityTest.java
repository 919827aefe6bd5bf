package com.zalneno.VCEDemo.ViberCE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.zalneno.VCEDemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashActivityTest extends DeviceTestBase {

    @Test
    public void onlineShowsVersionCountsLaunchAndMovesOnAsSoonAsTheAdFails() {
        // Starting from a stored count of 2, one launch is expected to leave 3.
        launchCount(2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Version 1.5", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(3, app.getSharedPreferences("CountH", Context.MODE_PRIVATE).getInt("NUM", 0));
        // No clock time is advanced, so the hand-over comes from the ad's failed load and not from
        // a timer.
        assertEquals(DashBoard.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineMovesOnAfterThreeSecondsAndBackDoesNothing() {
        offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 2800 ms, which is under three seconds, nothing has started and back is ignored. At
        // 3100 ms in total, DashBoard has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(DashBoard.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
