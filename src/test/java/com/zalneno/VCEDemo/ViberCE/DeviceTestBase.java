package com.zalneno.VCEDemo.ViberCE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.RemoteConfigInitProvider;
import com.zalneno.VCEDemo.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubs.contacts.ContactsProvider;

/**
 * The device around the app: contacts and the remote config init hook registered as the system
 * would, connectivity, permissions, the launch count and the remote config server's values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTestBase {
    static final String VIBER = "vnd.android.cursor.item/vnd.com.viber.voip.viber_out_call_viber";
    static final String PHONE = "vnd.android.cursor.item/phone_v2";

    Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(RemoteConfigInitProvider.class, "com.zalneno.VCEDemo.remoteconfiginit");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        DashBoard.mOtherAppGetSet.clear();
    }

    @After
    public void tearDownServer() {
        System.clearProperty("remoteconfig.values");
    }

    /** A phone-number row, and a Viber row for the same person when viber is true. */
    void contact(String name, String number, boolean viber) {
        Start.addContact(app, PHONE, name, number);
        if (viber) {
            Start.addContact(app, VIBER, name, number);
        }
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    void launchCount(int n) {
        app.getSharedPreferences("CountH", Context.MODE_PRIVATE).edit().putInt("NUM", n).commit();
    }

    /** The values the remote config server holds, as a JSON object of key to string. */
    void serverValues(String json) throws Exception {
        File file = File.createTempFile("remote", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("remoteconfig.values", file.getPath());
    }

    ActivityController<DashBoard> startDashBoard() throws Exception {
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class).setup();
        settle();
        return controller;
    }

    /** Lets the app's worker threads finish and runs what they posted to the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity the app started, passing over the system's permission requests. */
    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Whether a visible text view under view reads text, as a snackbar's does. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
