/*
 * Checks DashBoard's behaviour through its views, the permissions it requests, the activities it
 * starts and the dialogs it shows. Each test first seeds what the screen reads at startup
 * (contacts, granted permissions, network state, launch count), then builds a fresh screen with
 * startDashBoard. Permission answers are delivered by calling onRequestPermissionsResult directly,
 * and some tests call grant first so that the app's own permission checks agree with the answer.
 * nextStarted pops started intents one at a time, so several tests call it once right after
 * startup to discard anything started while the screen came up.
 */
package com.zalneno.VCEDemo.ViberCE;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.zalneno.VCEDemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

public class DashBoardTest extends DeviceTestBase {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    /**
     * The order matters: assertArrayEquals compares this with the requested array element by
     * element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The permission dialog pauses the screen; the answer arrives before it resumes. */
    private static void answer(ActivityController<DashBoard> controller, int requestCode, String[] permissions, int... results) throws Exception {
        controller.pause();
        controller.get().onRequestPermissionsResult(requestCode, permissions, results);
        controller.resume();
        // Runs what resume and the result handler posted, so the caller sees their effects.
        settle();
    }

    @Test
    public void withoutContactsAccessShowsThePromptAndAsksForIt() throws Exception {
        DashBoard dashBoard = startDashBoard().get();

        // With no contacts access, the prompt row is visible and READ_CONTACTS is requested under
        // PERMISSION_CODE_MAIN.
        assertEquals(View.VISIBLE, dashBoard.findViewById(R.id.lin_view_txt).getVisibility());
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, shadowOf(dashBoard).getLastRequestedPermission().requestedPermissions);
        assertEquals(DashBoard.PERMISSION_CODE_MAIN, shadowOf(dashBoard).getLastRequestedPermission().requestCode);
    }

    @Test
    public void contactsDenialOffersTheSettingsPageAndGrantHidesThePrompt() throws Exception {
        ActivityController<DashBoard> controller = startDashBoard();
        DashBoard dashBoard = controller.get();
        String[] contacts = {Manifest.permission.READ_CONTACTS};

        // A denial shows a dialog whose positive button opens this app's details page in Settings
        // and finishes the screen.
        answer(controller, DashBoard.PERMISSION_CODE_MAIN, contacts, DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent settings = nextStarted(dashBoard);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zalneno.VCEDemo", settings.getDataString());
        assertTrue(dashBoard.isFinishing());

        // A second, fresh screen checks the grant path in order: grant, request, then the result,
        // after which the prompt row is gone.
        dashBoard = startDashBoard().get();
        grant(Manifest.permission.READ_CONTACTS);
        dashBoard.permissionOnlyContact(DashBoard.PERMISSION_CODE_MAIN);
        dashBoard.onRequestPermissionsResult(DashBoard.PERMISSION_CODE_MAIN, contacts, new int[]{GRANTED});
        assertEquals(View.GONE, dashBoard.findViewById(R.id.lin_view_txt).getVisibility());
    }

    @Test
    public void showsViberCountPhoneRowsAndTheirPercentage() throws Exception {
        contact("Anna", "+111", true);
        contact("Ben", "+222", false);
        contact("Cleo", "+333", false);
        grant(Manifest.permission.READ_CONTACTS);
        DashBoard dashBoard = startDashBoard().get();

        // Anna is the only Viber contact of three phone rows: 1 of 3 is 33.3%, shown as "33%", and
        // the gauge holds 33.
        assertEquals("1", text(dashBoard, R.id.text_total_contact));
        assertEquals("3", text(dashBoard, R.id.text_total_contact_export));
        assertEquals("33%", text(dashBoard, R.id.seekArcProgress));
        assertEquals(33, ((CustomGauge) dashBoard.findViewById(R.id.seekArc)).getValue());
    }

    @Test
    public void noViberContactsShowsZeroPercent() throws Exception {
        contact("Ben", "+222", false);
        grant(Manifest.permission.READ_CONTACTS);
        DashBoard dashBoard = startDashBoard().get();

        // No Viber rows out of one phone row gives a count of 0 and 0%.
        assertEquals("0", text(dashBoard, R.id.text_total_contact));
        assertEquals("0%", text(dashBoard, R.id.seekArcProgress));
    }

    @Test
    public void viewContactsTileOpensTheListOfExactlyTheViberContacts() throws Exception {
        contact("Cleo", "+333", true);
        contact("Ben", "+222", false);
        contact("Anna", "+111", true);
        grant(Manifest.permission.READ_CONTACTS);
        DashBoard dashBoard = startDashBoard().get();
        // Discards any activity started while the screen came up, so the next call returns the one
        // started by the tile.
        nextStarted(dashBoard);

        dashBoard.findViewById(R.id.view_contact_Linear).performClick();
        Intent intent = nextStarted(dashBoard);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(R.id.list_contacts);
        // Creates the list's rows without a layout pass. Cleo, Ben and Anna were inserted in that
        // order; Ben is not a Viber contact, so two rows remain, and sorting on the name puts Anna
        // before Cleo.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Anna", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("+111", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertEquals("Cleo", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void viewContactsTileWithoutAccessAsksFirstAndOpensAfterTheGrant() throws Exception {
        ActivityController<DashBoard> controller = startDashBoard();
        DashBoard dashBoard = controller.get();

        dashBoard.findViewById(R.id.view_contact_Linear).performClick();
        // Without access, the tile asks under PERMISSION_CODE_VCL and starts nothing; the granted
        // answer then opens the contact list.
        assertEquals(DashBoard.PERMISSION_CODE_VCL, shadowOf(dashBoard).getLastRequestedPermission().requestCode);
        assertNull(nextStarted(dashBoard));
        grant(Manifest.permission.READ_CONTACTS);
        answer(controller, DashBoard.PERMISSION_CODE_VCL, new String[]{Manifest.permission.READ_CONTACTS}, GRANTED);
        assertEquals(MainActivity.class.getName(), nextStarted(dashBoard).getComponent().getClassName());
    }

    @Test
    public void exportTileOpensTheExportScreenWhichWritesTheViberContacts() throws Exception {
        contact("Anna", "+111", true);
        contact("Ben", "+222", false);
        // The comma in this name exercises CSV quoting in the export.
        contact("Cleo, Jr.", "+333", true);
        DashBoard dashBoard = startDashBoard().get();

        dashBoard.findViewById(R.id.linear_contact).performClick();
        Intent intent = nextStarted(dashBoard);
        assertEquals(ExportContactActivity.class.getName(), intent.getComponent().getClassName());
        ExportContactActivity export = Robolectric.buildActivity(ExportContactActivity.class, intent).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "Viber Contact Export");

        EditText name = export.findViewById(R.id.edit_file_name);
        // Whitespace trims to an empty name, which sets the field error; the folder is created
        // only after that check, so it must not exist yet.
        name.setText("  ");
        export.findViewById(R.id.btn_export).performClick();
        assertEquals(export.getString(R.string.export_empty_name), name.getError().toString());
        assertFalse(folder.exists());

        name.setText("friends");
        export.findViewById(R.id.btn_export).performClick();
        File file = new File(folder, "friends.csv");
        // Ben is left out because he is not a Viber contact, and Cleo's name is quoted because it
        // holds a comma; the result line reports 2 rows and the file's path.
        assertEquals(Arrays.asList("Anna,+111", "\"Cleo, Jr.\",+333"), Files.readAllLines(file.toPath()));
        assertEquals(export.getString(R.string.export_done, 2, file.getAbsolutePath()), text(export, R.id.text_export_result));
    }

    @Test
    public void exportFilesTileOpensTheFolderWithStorageAccessAndAsksForItWithout() throws Exception {
        ActivityController<DashBoard> controller = startDashBoard();
        DashBoard dashBoard = controller.get();

        dashBoard.findViewById(R.id.export_file_liner).performClick();
        // Without storage access the tile asks for both storage permissions under
        // PERMISSION_CODE_EFL and starts nothing.
        assertArrayEquals(STORAGE, shadowOf(dashBoard).getLastRequestedPermission().requestedPermissions);
        assertEquals(DashBoard.PERMISSION_CODE_EFL, shadowOf(dashBoard).getLastRequestedPermission().requestCode);
        assertNull(nextStarted(dashBoard));

        grant(STORAGE);
        dashBoard.findViewById(R.id.export_file_liner).performClick();
        // Once storage is granted, the same click opens a chooser wrapping a GET_CONTENT intent
        // aimed at the export folder, with a trailing slash.
        Intent chooser = nextStarted(dashBoard);
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, open.getAction());
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/Viber Contact Export/", open.getDataString());
    }

    @Test
    public void appsTileOpensThePromotedAppsInTurnOnlineAndNothingOffline() throws Exception {
        ActivityController<DashBoard> controller = startDashBoard();
        DashBoard dashBoard = controller.get();
        nextStarted(dashBoard);

        dashBoard.findViewById(R.id.apps_Linear).performClick();
        // Consecutive clicks open different links; the pause and resume in between also set the
        // tvSetting label to the shorton string.
        assertEquals("http://bit.ly/2CZ3kFF", nextStarted(dashBoard).getDataString());
        controller.pause().resume();
        assertEquals(dashBoard.getString(R.string.shorton), text(dashBoard, R.id.tvSetting));
        dashBoard.findViewById(R.id.apps_Linear).performClick();
        assertEquals("http://bit.ly/35nCrr3", nextStarted(dashBoard).getDataString());

        // Offline, the tile starts nothing at all.
        offline();
        dashBoard.findViewById(R.id.apps_Linear).performClick();
        assertNull(nextStarted(dashBoard));
    }

    @Test
    public void menuOpensPrivacyPolicyAndSharesTheApp() throws Exception {
        DashBoard dashBoard = startDashBoard().get();
        nextStarted(dashBoard);

        // Menu items are clicked through the shadow; the share item wraps an ACTION_SEND intent in
        // a chooser, found under EXTRA_INTENT.
        shadowOf(dashBoard).clickMenuItem(R.id.privacy_policy);
        Intent policy = nextStarted(dashBoard);
        assertEquals(Privacy_policy.class.getName(), policy.getComponent().getClassName());
        Privacy_policy screen = Robolectric.buildActivity(Privacy_policy.class, policy).setup().get();
        assertEquals(screen.getString(R.string.privacy_policy_text), text(screen, R.id.text_privacy_policy));

        shadowOf(dashBoard).clickMenuItem(R.id.share_app);
        Intent share = nextStarted(dashBoard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(dashBoard.getString(R.string.share_application_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the rating dialog from the menu, taps the given star unless star is 0, then taps the
     * positive text, and returns the dialog so the caller can check whether it closed.
     */
    private static android.app.AlertDialog rate(DashBoard dashBoard, int star) {
        shadowOf(dashBoard).clickMenuItem(R.id.rate_app);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (star != 0) {
            dialog.findViewById(star).performClick();
        }
        dialog.findViewById(R.id.textview_positive).performClick();
        return dialog;
    }

    @Test
    public void ratingFiveStarsOpensTheStoreFewerSendFeedbackNoneKeepsTheDialog() throws Exception {
        DashBoard dashBoard = startDashBoard().get();
        nextStarted(dashBoard);

        // Five stars closes the dialog and opens this app's store page.
        assertFalse(rate(dashBoard, R.id.star5).isShowing());
        assertEquals("market://details?id=com.zalneno.VCEDemo", nextStarted(dashBoard).getDataString());

        // Three stars closes the dialog and opens a mail chooser of type message/rfc822, addressed
        // to the app_recipient string, with the rating in the body.
        assertFalse(rate(dashBoard, R.id.star3).isShowing());
        Intent mail = nextStarted(dashBoard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{dashBoard.getString(R.string.app_recipient)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rating : 3.0"));

        // With no star chosen, the dialog stays open and nothing starts.
        assertTrue(rate(dashBoard, 0).isShowing());
        assertNull(nextStarted(dashBoard));
    }

    @Test
    public void ratingDialogOpensByItselfOnTheFifthLaunchOnly() throws Exception {
        // On the fourth launch no dialog appears; on the fifth the rating dialog, the one holding
        // star5, opens by itself.
        launchCount(4);
        startDashBoard();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launchCount(5);
        startDashBoard();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.star5) != null);
    }

    @Test
    public void backOnceWarnsAndTwiceWithinOneAndAHalfSecondsLeaves() throws Exception {
        DashBoard dashBoard = startDashBoard().get();

        // The warning toast must be showing after 500 ms of looper time, and a second press at
        // that point finishes the screen.
        dashBoard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shows(dashBoard.getWindow().getDecorView(), "Press once again to exit"));
        assertFalse(dashBoard.isFinishing());
        dashBoard.onBackPressed();
        assertTrue(dashBoard.isFinishing());
    }

    @Test
    public void onlineShowsTheBannerAndHidesTheUnfilledNativeAd() throws Exception {
        DashBoard dashBoard = startDashBoard().get();

        // Online, the banner container is visible with an AdView as its first child, while the
        // native ad card stays hidden.
        ViewGroup banner = dashBoard.findViewById(R.id.commonAddBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, dashBoard.findViewById(R.id.cardViewGoogleAds).getVisibility());
    }

    @Test
    public void offlineHidesBothAds() throws Exception {
        // Set before the screen is built, so the network check made at startup already sees no
        // connection.
        offline();
        DashBoard dashBoard = startDashBoard().get();

        assertEquals(View.GONE, dashBoard.findViewById(R.id.commonAddBanner).getVisibility());
        assertEquals(View.GONE, dashBoard.findViewById(R.id.cardViewGoogleAds).getVisibility());
    }

    @Test
    public void contactsAndStorageResultOpensExportWhenAllGrantedElseAsksForSettings() throws Exception {
        String[] all = {Manifest.permission.READ_CONTACTS, STORAGE[0], STORAGE[1]};
        DashBoard dashBoard = startDashBoard().get();
        // The denial dialog is dismissed first, so the getLatestDialog calls below see only the
        // dialogs that follow.
        dashBoard.onRequestPermissionsResult(DashBoard.PERMISSION_CODE_MAIN, new String[]{all[0]}, new int[]{DENIED});
        ShadowDialog.getLatestDialog().dismiss();

        dashBoard.permissionOnlyContactStorage(DashBoard.PERMISSION_CODE_VCL);
        // One of the three permissions is denied: a settings dialog shows, the contacts prompt is
        // hidden because contacts was granted, and nothing starts.
        dashBoard.onRequestPermissionsResult(DashBoard.PERMISSION_CODE_VCL, all, new int[]{GRANTED, DENIED, GRANTED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, dashBoard.findViewById(R.id.lin_view_txt).getVisibility());
        assertNull(nextStarted(dashBoard));

        grant(all);
        dashBoard.permissionOnlyContactStorage(DashBoard.PERMISSION_CODE_VCL);
        // With all three granted, the VCL result opens the export screen rather than the contact
        // list.
        dashBoard.onRequestPermissionsResult(DashBoard.PERMISSION_CODE_VCL, all, new int[]{GRANTED, GRANTED, GRANTED});
        assertEquals(ExportContactActivity.class.getName(), nextStarted(dashBoard).getComponent().getClassName());
    }

    @Test
    public void storageResultOpensTheFolderWhenBothGrantedElseAsksForSettings() throws Exception {
        grant(Manifest.permission.READ_CONTACTS);
        DashBoard dashBoard = startDashBoard().get();

        // One denied storage permission shows the settings dialog and starts nothing; both granted
        // opens the folder chooser.
        dashBoard.onRequestPermissionsResult(DashBoard.PERMISSION_CODE_EFL, STORAGE, new int[]{GRANTED, DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(dashBoard));

        dashBoard.onRequestPermissionsResult(DashBoard.PERMISSION_CODE_EFL, STORAGE, new int[]{GRANTED, GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(dashBoard).getAction());
    }
}
