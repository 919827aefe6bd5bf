/*
 * Runs the app's startup end to end under Robolectric. It registers stub content providers, fills
 * the stub contacts from a CSV file, and lets SplashActivity run on virtual time until it starts
 * another activity. That intent then builds DashBoard, whose READ_CONTACTS request is answered as
 * granted. show prints every visible, non-empty text and, with native graphics mode, renders the
 * decor view into a real PNG.
 */
package com.zalneno.VCEDemo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.RemoteConfigInitProvider;
import com.zalneno.VCEDemo.ViberCE.DashBoard;
import com.zalneno.VCEDemo.ViberCE.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import stubs.contacts.ContactsProvider;

/**
 * Starts the app as a device would: contacts from a CSV (name, number, viber yes/no; the
 * property contacts.csv names another file) in the device's contacts, the launcher opens
 * SplashActivity, the splash time runs out into DashBoard, and the user grants its contacts
 * request. Prints each screen's visible text and saves a screenshot under target/.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Providers have to be registered before any activity is built, so that queries made
        // during onCreate reach them.
        Robolectric.setupContentProvider(RemoteConfigInitProvider.class, "com.zalneno.VCEDemo.remoteconfiginit");
        // Registered under the contacts authority, so both the inserts below and the app's
        // ContactsContract.Data queries go to the stub.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // The default path is relative to the working directory; readAllLines throws if the file
        // is absent.
        List<String> rows = Files.readAllLines(new File(System.getProperty("contacts.csv", "stubs/contacts.csv")).toPath());
        // The first line is a header and is skipped; a completely empty file makes subList(1, 0)
        // throw.
        for (String row : rows.subList(1, rows.size())) {
            // A plain comma split: a name containing a comma would shift the columns, and a row
            // with fewer than three cells throws.
            String[] cell = row.split(",");
            // Every contact gets a phone row, and only a yes in the third column adds a second row
            // with the mimetype MainActivity selects on. E.g. "Anna,+111,yes" inserts two rows and
            // "Ben,+222,no" inserts one.
            addContact(app, "vnd.android.cursor.item/phone_v2", cell[0], cell[1]);
            if (cell[2].trim().equals("yes")) {
                addContact(app, "vnd.android.cursor.item/vnd.com.viber.voip.viber_out_call_viber", cell[0], cell[1]);
            }
        }

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        show("splash", splash.get());
        Intent next = null;
        // Advances the main looper's virtual clock 100 ms at a time for up to 6000 ms, stopping as
        // soon as the splash has started an activity; if none is started, next stays null.
        for (int waited = 0; next == null && waited < 6000; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        // Takes the splash through the rest of its lifecycle, as leaving it on a device would,
        // before the next screen is built.
        splash.pause().stop().destroy();

        ActivityController<DashBoard> dashBoard = Robolectric.buildActivity(DashBoard.class, next).setup();
        // Reads the request code DashBoard used, so the simulated answer matches the request it
        // made.
        int requestCode = shadowOf(dashBoard.get()).getLastRequestedPermission().requestCode;
        // Granted before the answer is delivered, so the app's own permission checks agree with
        // the result it receives.
        shadowOf(dashBoard.get().getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The system permission dialog covers the screen, so the answer arrives while it is paused
        // and it resumes afterwards.
        dashBoard.pause();
        dashBoard.get().onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        dashBoard.resume();
        // Forty rounds of 50 ms real sleep plus a main-looper idle: real time lets work on other
        // threads finish and post back, and the idle runs what they posted before the screenshot
        // is taken.
        for (int waited = 0; waited < 2000; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show("dashboard", dashBoard.get());
    }

    /** One contact data row, as the phone's contacts app would add it. */
    public static void addContact(Context context, String mimetype, String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.MIMETYPE, mimetype);
        values.put(ContactsContract.Data.DISPLAY_NAME, name);
        values.put(ContactsContract.Data.DATA1, number);
        // DATA2 holds the name because MainActivity sorts on DATA2, so lists come out in name
        // order.
        values.put(ContactsContract.Data.DATA2, name);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printText(root);
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Written relative to the working directory; the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printText(View view) {
        // Checked before the ViewGroup branch, so TextView subclasses such as buttons print their
        // own text; hidden or empty views print nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so the text prints in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
