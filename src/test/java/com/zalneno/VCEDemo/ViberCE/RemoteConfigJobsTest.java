/*
 * Checks how the dashboard acts on the four remote config parameters (update, transfer,
 * banner_data and our_apps), each holding a JSON object with one array of entries. Every test
 * first builds the server's values through serve or serveRaw, which hand them to
 * DeviceTestBase.serverValues, and only then starts the dashboard with startDashBoard. It then
 * inspects the dialogs, header rows or app rows that appear. The private helpers build entries as
 * JSON strings whose values are all strings, so a version code is sent as "9", not 9.
 */
package com.zalneno.VCEDemo.ViberCE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalneno.VCEDemo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class RemoteConfigJobsTest extends DeviceTestBase {

    @Test
    public void updateEntriesAboveVersionEightShowTheirDialogs() throws Exception {
        // Three update entries: version code 9 with type 1, 10 with type 2, and 8 with type 1;
        // only the first two are expected to open a dialog.
        serve(obj("version_code", "9", "update_type", "1", "update_title", "New version", "update_text", "Please update")
                + "," + update("10", "2") + "," + update("8", "1"), "", "", "");
        DashBoard dashBoard = startDashBoard().get();

        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(2, dialogs.size());
        AlertDialog first = (AlertDialog) dialogs.get(0);
        AlertDialog second = (AlertDialog) dialogs.get(1);
        assertEquals("New version", shadowOf(first).getTitle().toString());
        assertEquals("Please update", shadowOf(first).getMessage().toString());
        // Type "1" gives Update/Cancel buttons and type "2" gives Update/Exit, per the labels
        // helper's "positive/negative" format.
        assertEquals("Update/Cancel", labels(first));
        assertEquals("Update/Exit", labels(second));
        click(first, DialogInterface.BUTTON_POSITIVE);
        // nextStarted skips permission-request intents, so this is the store intent started by the
        // positive button.
        Intent market = nextStarted(dashBoard);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zalneno.VCEDemo", market.getDataString());
        // Cancel on the type-2 dialog is its Exit button, which finishes the dashboard.
        click(second, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(dashBoard.isFinishing());
    }

    @Test
    public void enabledTransferEntriesEachInstallTheirOwnLink() throws Exception {
        // Only entries with enable "1" (links a and c) should show, so link b never gets a dialog
        // and the second dialog belongs to c.
        serve("", transfer("1", "https://example.com/a") + "," + transfer("0", "https://example.com/b")
                + "," + transfer("1", "https://example.com/c"), "", "");
        DashBoard dashBoard = startDashBoard().get();

        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(2, dialogs.size());
        click((AlertDialog) dialogs.get(0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.com/a", nextStarted(dashBoard).getDataString());
        click((AlertDialog) dialogs.get(1), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.com/c", nextStarted(dashBoard).getDataString());
    }

    @Test
    public void bannerRowsShowActByTypeAndCloseForGood() throws Exception {
        // A stored launch count of 3 lets banner rows show; bannerRowsWaitForTheThirdLaunch shows
        // that 2 does not.
        launchCount(3);
        serve("", "", banner("share", "Share us", "", "#112233", "#445566", "2024-01-01") + ","
                + banner("link", "Visit", "https://example.com/l", "#000000", "#FFFFFF", "2024-02-02"), "");
        DashBoard dashBoard = startDashBoard().get();

        ViewGroup header = dashBoard.findViewById(R.id.multiheader);
        assertEquals(2, header.getChildCount());
        ViewGroup row = (ViewGroup) header.getChildAt(0);
        TextView text = (TextView) row.getChildAt(0);
        // The row takes banner_color as its background and its first child, the text, takes
        // text_color.
        assertEquals(Color.parseColor("#112233"), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(Color.parseColor("#445566"), text.getCurrentTextColor());
        // A "share" banner opens a chooser whose wrapped intent carries the app's share text,
        // while a "link" banner views its link.
        text.performClick();
        Intent chooser = nextStarted(dashBoard);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(dashBoard.getString(R.string.share_application_text),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        ((ViewGroup) header.getChildAt(1)).getChildAt(0).performClick();
        Intent view = nextStarted(dashBoard);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/l", view.getDataString());

        // The row's last child is its close control; it asks first, and the "yes" label sits on
        // the negative button.
        row.getChildAt(row.getChildCount() - 1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dashBoard.getString(R.string.yes_c), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        // Confirming removes the row and stores the banner's last_modified_date under offer_date
        // plus the type, with a "share" flag set to true.
        assertEquals(1, header.getChildCount());
        assertEquals("2024-01-01", SharedPreferenceClass.getString(app, dashBoard.getString(R.string.offer_date) + "share", null));
        assertTrue(SharedPreferenceClass.getBoolean(app, "share", false));
    }

    @Test
    public void bannerRowsWaitForTheThirdLaunch() throws Exception {
        launchCount(2);
        serve("", "", banner("share", "Share us", "", "#112233", "#445566", "2024-01-01"), "");
        DashBoard dashBoard = startDashBoard().get();

        assertEquals(0, ((ViewGroup) dashBoard.findViewById(R.id.multiheader)).getChildCount());
    }

    @Test
    public void moreAppsRowsOpenTheShortLinkAndNeedTheInternet() throws Exception {
        // Two other-app entries become two rows in the same order, so the row at index 1 is "Two"
        // and opens its short link.
        serve("", "", "", otherApp("One", "https://example.com/one") + "," + otherApp("Two", "https://example.com/two"));
        DashBoard dashBoard = startDashBoard().get();

        assertEquals(View.VISIBLE, dashBoard.findViewById(R.id.card_view_other_apps).getVisibility());
        ViewGroup apps = dashBoard.findViewById(R.id.linear_other_all_apps);
        assertEquals(2, apps.getChildCount());
        assertEquals("Two", ((TextView) apps.getChildAt(1).findViewById(R.id.text_view_app_name)).getText().toString());
        apps.getChildAt(1).performClick();
        Intent open = nextStarted(dashBoard);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/two", open.getDataString());

        // Once offline, a row click shows the no-internet snackbar and starts no activity.
        offline();
        apps.getChildAt(0).performClick();
        // A snackbar turns visible only after a layout pass, which takes the clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shows(dashBoard.getWindow().getDecorView(), dashBoard.getString(R.string.no_internet_available)));
        assertNull(nextStarted(dashBoard));
    }

    @Test
    public void exitPopupPromotesAnAppAndExitFinishes() throws Exception {
        serve("", "", "", otherApp("One", "https://example.com/one"));
        DashBoard dashBoard = startDashBoard().get();

        // The exit popup's content is set through the main looper, so it is idled before the
        // latest dialog is read.
        dashBoard.showExitDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("One", ((TextView) popup.findViewById(R.id.exit_text_view_app_name)).getText().toString());
        // otherApp builds app_desc as "About " plus the name, hence "About One".
        assertEquals("About One", ((TextView) popup.findViewById(R.id.exit_text_view_app_desc)).getText().toString());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.exit_btnInstall).getVisibility());
        popup.findViewById(R.id.exit).performClick();
        assertTrue(dashBoard.isFinishing());
    }

    @Test
    public void malformedParameterLeavesEveryListEmpty() throws Exception {
        // The update value is not JSON; the test expects this to keep the valid transfer entry
        // from showing and the other-apps list from filling.
        serveRaw("not json", "{\"transfer\":[" + transfer("1", "https://example.com/a") + "]}",
                "{\"banner_data\":[]}", "{\"otherapps\":[" + otherApp("One", "https://example.com/one") + "]}");
        DashBoard dashBoard = startDashBoard().get();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(0, ((ViewGroup) dashBoard.findViewById(R.id.linear_other_all_apps)).getChildCount());
    }

    @Test
    public void missingKeyKeepsTheListsAlreadyFilled() throws Exception {
        // The transfer entry lacks "link". The update entry still shows, but neither the transfer
        // dialog nor the other-apps rows appear.
        serve(update("9", "1"), obj("enable", "1", "transfer_title", "T", "transfer_text", "X"), "",
                otherApp("One", "https://example.com/one"));
        DashBoard dashBoard = startDashBoard().get();

        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertEquals(1, dialogs.size());
        // update("9", ...) titles its entry "Title 9", so this dialog is the update one.
        assertEquals("Title 9", shadowOf((AlertDialog) dialogs.get(0)).getTitle().toString());
        assertEquals(0, ((ViewGroup) dashBoard.findViewById(R.id.linear_other_all_apps)).getChildCount());
    }

    /**
     * Wraps each comma-joined entry list in its parameter's array key; an empty string gives an
     * empty array.
     */
    private void serve(String update, String transfer, String banner, String apps) throws Exception {
        serveRaw("{\"update\":[" + update + "]}", "{\"transfer\":[" + transfer + "]}",
                "{\"banner_data\":[" + banner + "]}", "{\"otherapps\":[" + apps + "]}");
    }

    /**
     * Grants contacts access before the dashboard starts, then stores the four strings as the
     * server's values under the keys ending in "_1".
     */
    private void serveRaw(String update, String transfer, String banner, String apps) throws Exception {
        grant(Manifest.permission.READ_CONTACTS);
        serverValues(new JSONObject().put("update_1", update).put("transfer_1", transfer)
                .put("banner_data_1", banner).put("our_apps_1", apps).toString());
    }

    /**
     * Reads pairs as key, value, key, value; an odd count makes pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException. For example, obj("a", "1") gives {"a":"1"}.
     */
    private static String obj(String... pairs) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put(pairs[i], pairs[i + 1]);
        }
        return o.toString();
    }

    /**
     * The title is "Title " plus the code, e.g. update("10", "2") gives "Title 10".
     */
    private static String update(String code, String type) throws Exception {
        return obj("version_code", code, "update_type", type, "update_title", "Title " + code, "update_text", "Text");
    }

    /**
     * Title and text are fixed; only enable and link vary between entries.
     */
    private static String transfer(String enable, String link) throws Exception {
        return obj("enable", enable, "transfer_title", "T", "transfer_text", "X", "link", link);
    }

    /**
     * user "all", is_banner "1" and redirection "1" are fixed; the image URL is empty.
     */
    private static String banner(String type, String text, String link, String color, String textColor, String date) throws Exception {
        return obj("type", type, "user", "all", "is_banner", "1", "banner_text", text, "image_url", "", "link", link,
                "redirection", "1", "banner_color", color, "text_color", textColor, "last_modified_date", date);
    }

    /**
     * The package name is com.example plus the lowercased name, e.g. "One" gives com.example.one.
     */
    private static String otherApp(String name, String url) throws Exception {
        return obj("app_name", name, "app_desc", "About " + name, "app_package_name", "com.example." + name.toLowerCase(),
                "app_short_url", url, "app_icon_url", "", "app_feature_garphic", "");
    }

    private static String labels(AlertDialog dialog) {
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "/" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText();
    }

    /**
     * Idles the main looper after the click so the work the button posts has run before the caller
     * asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
