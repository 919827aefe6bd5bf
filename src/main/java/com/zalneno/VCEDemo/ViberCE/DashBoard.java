/*
 * Runs the launch dashboard of a contact-export app: it shows how many contacts carry a given
 * contact-data MIME type as a percentage gauge, and routes taps to the contact list, export and
 * file-browsing screens behind runtime permission checks. onCreate requests the contacts
 * permission and loads banner and native ads. Each onResume reloads the contact counts with
 * LoadContact and, on a worker thread, fetches Firebase Remote Config. When that fetch completes,
 * displayData parses four JSON strings into shared lists, and update dialogs, install prompts,
 * dismissible header banners and an other-apps strip are built from them. Permission results are
 * routed through the pending-request flags and the request codes, and may defer opening the main
 * screen until the next count load finishes.
 */
package com.zalneno.VCEDemo.ViberCE;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zalneno.VCEDemo.EbizzUtill.Util;
import com.zalneno.VCEDemo.R;
import com.zalneno.VCEDemo.Service.ApiServices;
import com.zalneno.VCEDemo.model.Data;
import com.zalneno.VCEDemo.model.OtherAppGetSet;
import com.zalneno.VCEDemo.model.Transfer;
import com.zalneno.VCEDemo.model.Update;
import com.zalneno.VCEDemo.model.WebDataGetSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class DashBoard extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DashBoard";

    static InterstitialAd mInterstitial;
    AdView adView;
    private ConnectionDetector cd;
    /**
     * Selection and argument for the second LoadContact query; both are set at the start of every
     * onResume, so they are in place before the task started at the end of that method reads them.
     */
    String[] whereNameParams;
    String whereName;
    /**
     * Read once in onCreate from the "CountH" preferences under "NUM" (0 when absent); this class
     * only reads it, to decide on the rating prompt and the header banners.
     */
    private int launchCount;
    /**
     * Row count of the phone-number query, the divisor of the gauge percentage in
     * LoadContact.onPostExecute.
     */
    private int totalContact;
    public int totalLocalContact, viberContactCount;
    private TextView tvTextChangeExporting, tvTotalExportLabel,
            tvExport, tvContent_view, tvExport_file, tvSetting;
    public TextView tvTotalRemainingContact, tvTotalExportContact;

    LinearLayout export_file_liner, linear_contact, view_contact_Linear, apps_Linear;
    public TextView tvTotalRemainingContactB;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector(this);
    private Cursor cursorLocal, cursorViber;
    private TextView mTextViewAppName, txt_permission, mTextViewRatingValue;
    /**
     * Request codes passed to requestPermissions and compared in onRequestPermissionsResult to
     * pick the follow-up action; the LC, VCL, EFL and MAIN codes are each tested there.
     */
    public static final int PERMISSION_CODE_LC = 101;
    public static final int PERMISSION_CODE_VCL = 102;
    public static final int PERMISSION_CODE_DESK = 102;
    public static final int PERMISSION_CODE_EFL = 104;
    public static final int PERMISSION_CODE_MAIN = 105;
    private LinearLayout linear_text;
    private FrameLayout mFrameLayout;
    private Typeface tf, tf_export;
    private TextView mSeekArcProgress;
    private ImageView mImageViewIcon, btnSetting;
    private ProgressBar ad_progressbar;
    private SharedPreferences spCount;
    private CardView cardViewGoogleAds, cardview_contactdata;
    View mView;
    /**
     * Header banners parsed from the "banner_data_1" Remote Config key, filtered and rendered by
     * multiHeader; positions captured by its listeners index into this list after the filtering.
     */
    private List<Data> multiHeaderDatas = new ArrayList<>();
    CardView mCardViewOtherApps;
    /**
     * True only within 1500 ms of a first back press; BackPressed lets the second press through
     * during that window.
     */
    boolean doubleBackToExitPressedOnce = false;
    private LinearLayout adLinLay;
    private CommonFunction mCommonFunction = new CommonFunction();
    /**
     * Flipped on every onResume; the button icon and label set there and the package launched by
     * the apps_Linear tap both read it, so what is shown and what opens stay paired.
     */
    private boolean firstcount = true;
    private List<Update> UpdateList = new ArrayList<>();
    private List<Transfer> TranceferList = new ArrayList<>();
    /**
     * Static, so its contents outlive this activity instance; filled by displayData and read by
     * MoreApps and by the exit dialog's random pick.
     */
    public static List<OtherAppGetSet> mOtherAppGetSet = new ArrayList<>();
    int ratingChoice;
    int rateVal;
    LinearLayout mLinearOtherAllApps;
    private LinearLayout mLinearLayoutMultiheader;
    boolean isActivityIsVisible = true;
    /**
     * Tell onRequestPermissionsResult which request shape is outstanding: contacts only (one
     * result), contacts plus storage (three results), or, when both are false, storage only (two
     * results).
     */
    boolean contactsRequestPending = false;
    boolean contactsStorageRequestPending = false;
    private String transfer_title, transfer_text, enable, app;
    /**
     * The single "go to settings" dialog, reused by showSimpleDialog while it exists and dismissed
     * by the goto methods once access is granted.
     */
    private androidx.appcompat.app.AlertDialog alertSimpleDialog;
    public AlertDialog alertDialog;
    private AlertDialog.Builder alertDialogBuilder;
    private ApiServices apiService;
    Call<WebDataGetSet> call;
    /**
     * Sets up the toolbar, views and fonts, then in order decides on the rating prompt, asks for
     * the contacts permission if needed, and starts ad loading; counts and remote content are left
     * to onResume, which follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_main);
        // Starts the Mobile Ads SDK with the app id resource, and mutes ad audio app-wide before
        // any ad loads.
        MobileAds.initialize(this, getResources().getString(R.string.google__ads_app_id));
        MobileAds.setAppMuted(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final Drawable overflowDrawable = toolbar.getOverflowIcon();
        if (overflowDrawable != null) {
            // Wrapping and mutating gives the tint its own drawable state, so the black tint does
            // not change other users of the same overflow icon drawable.
            Drawable drawable = DrawableCompat.wrap(overflowDrawable);
            DrawableCompat.setTint(drawable.mutate(), getResources().getColor(R.color.black));
            toolbar.setOverflowIcon(drawable);
        }

        cd = new ConnectionDetector(this);
        tf = Typeface.createFromAsset(getAssets(), "fonts/roboto-regular.ttf");
        tf_export = Typeface.createFromAsset(getAssets(), "fonts/roboto-thin.ttf");
        txt_permission = findViewById(R.id.txt_permission);
        ad_progressbar = findViewById(R.id.ad_progressbar);
        mFrameLayout = findViewById(R.id.framelayout_home_ads);
        cardViewGoogleAds = findViewById(R.id.cardViewGoogleAds);
        cardview_contactdata = findViewById(R.id.cardview_main);
        mCardViewOtherApps = findViewById(R.id.card_view_other_apps);
        mSeekArc = findViewById(R.id.seekArc);
        mSeekArcProgress = findViewById(R.id.seekArcProgress);
        btnSetting = findViewById(R.id.btnSetting);
        tvTotalExportContact = findViewById(R.id.text_total_contact_export);
        tvTotalRemainingContact = findViewById(R.id.text_total_contact);
        tvTextChangeExporting = findViewById(R.id.tvTextChangeExporting);
        tvTotalExportLabel = findViewById(R.id.tvTotalExportLabel);
        tvExport = findViewById(R.id.tvExport);
        tvContent_view = findViewById(R.id.tvContent_view);
        tvExport_file = findViewById(R.id.tvExport_file);
        tvSetting = findViewById(R.id.tvSetting);
        mLinearOtherAllApps = findViewById(R.id.linear_other_all_apps);
        linear_contact = findViewById(R.id.linear_contact);
        view_contact_Linear = findViewById(R.id.view_contact_Linear);
        export_file_liner = findViewById(R.id.export_file_liner);
        apps_Linear = findViewById(R.id.apps_Linear);
        adLinLay = findViewById(R.id.commonAddBanner);
        mLinearLayoutMultiheader = findViewById(R.id.multiheader);
        linear_text = findViewById(R.id.lin_view_txt);

        mSeekArcProgress.setTypeface(tf);
        // The permission hint is HTML: the resource text plus an underlined orange "Click here"
        // run rendered by Html.fromHtml.
        txt_permission.setText(Html.fromHtml(getResources().getString(R.string.deshbord_permition_text) + "<font color='#ff8d00'><u>Click here</u></font>"));
        spCount = getSharedPreferences("CountH", Context.MODE_PRIVATE);
        launchCount = spCount.getInt("NUM", 0);
        // The rating dialog opens only when the stored count is exactly 5, so a count of 4 or 6
        // shows nothing.
        if (launchCount == 5) {
            rate();

        }
        // Requesting the contacts permission here shows the hint row until access exists; the
        // request's result comes back in onRequestPermissionsResult with PERMISSION_CODE_MAIN.
        permission();

        loadDataAds();
    }

    /**
     * With contacts access, hides the hint row and any open settings dialog; without it, shows the
     * hint and asks for READ_CONTACTS under PERMISSION_CODE_MAIN.
     */
    private void permission() {

        if (chekPermissionContact()) {
            if (alertSimpleDialog != null && alertSimpleDialog.isShowing())
                alertSimpleDialog.dismiss();
            linear_text.setVisibility(View.GONE);
        } else {
            linear_text.setVisibility(View.VISIBLE);
            permissionOnlyContact(PERMISSION_CODE_MAIN);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Privacy policy, rating and share entries are handled here and return true; other items go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.privacy_policy:
                Intent i = new Intent(DashBoard.this, Privacy_policy.class);
                startActivity(i);
                return true;
            case R.id.rate_app:
                rate();
                return true;
            case R.id.share_app:

                String ShareSub = getResources().getString(R.string.share_application_text);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareSub);
                // If no app can take the share intent, the exception is swallowed and the menu tap
                // simply has no effect.
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Select an action"));
                } catch (android.content.ActivityNotFoundException ex) {
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Gauge that LoadContact resets to 0 before counting and then sets to the computed percentage.
     */
    private CustomGauge mSeekArc;

    /**
     * Runs on every return to the screen, including right after a system permission dialog closes,
     * so counts refresh and a deferred open of the main screen can happen once loading ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Matches data rows whose MIME type equals the single parameter; LoadContact reads these
        // fields when it runs at the end of this method.
        whereName = ContactsContract.Data.MIMETYPE + " = ?";
        whereNameParams = new String[]{"vnd.android.cursor.item/vnd.com.viber.voip.viber_out_call_viber"};
        if (chekPermissionContact()) {
            linear_text.setVisibility(View.GONE);
        }
        // Click listeners are attached on every resume; setting the same listener again just
        // replaces it.
        cardview_contactdata.setOnClickListener(this);
        linear_contact.setOnClickListener(this);
        export_file_liner.setOnClickListener(this);
        view_contact_Linear.setOnClickListener(this);
        apps_Linear.setOnClickListener(this);
        // An exit dialog left open when the activity was paused is closed on return.
        if (alertExitDialog != null && alertExitDialog.isShowing()) {
            alertExitDialog.dismiss();
        }

        // The connectivity check and the Remote Config setup start on a plain thread; the fetch
        // result itself is delivered to the activity through the listener registered in
        // ApiService.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (cd.isConnectingToInternet()) {
                    ApiService();
                }
            }
        }).start();

        this.isActivityIsVisible = true;
        // Example: the first resume sets firstcount to false and shows the "as" icon; the second
        // sets it to true and shows the stamp icon; the third returns to the first state.
        if (this.firstcount) {
            this.firstcount = false;
            this.btnSetting.setImageResource(R.drawable.as);
            this.tvSetting.setText(getResources().getString(R.string.autostamper));
        } else {
            this.firstcount = true;
            this.btnSetting.setImageResource(R.drawable.stamp);
            this.tvSetting.setText(getResources().getString(R.string.shorton));
        }
        // Counts load only with READ_CONTACTS granted, since both queries read the contacts
        // provider.
        if (chekPermissionContact()) {
            new LoadContact().execute();
        }
    }

    /**
     * Configures Remote Config with a fetch interval of at least 3600 seconds and in-app defaults,
     * then fetches and activates. The completion listener runs whether or not the fetch succeeds,
     * so the lists are rebuilt from whatever values are active, defaults included.
     */
    private void ApiService() {
        if (mCommonFunction.check_internet(DashBoard.this)) {
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);   // Set default Remote Config parameter values. An app uses the in-app default values, and sets new values only when the server specifies different values.
            // Registering with the activity ties the listener to this activity's lifecycle, so it
            // runs on the main thread and can touch views and show dialogs.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(DashBoard.this, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            displayData();

                            // Each consumer runs only when its list gained entries; a JSON failure
                            // inside displayData can leave later lists empty, and their sections
                            // are then skipped.
                            if (UpdateList.size() > 0)
                                checkVersion();

                            if (TranceferList.size() > 0)
                                checkTrancefer();

                            // Header banners appear only when at least one entry was parsed and
                            // the stored launch count is 3 or more.
                            if (multiHeaderDatas.size() > 0 && launchCount >= 3)
                                multiHeader();


                            if (mOtherAppGetSet.size() > 0)
                                MoreApps();

                        }
                        // Empties all four lists first, so a repeated fetch on a later resume
                        // replaces entries instead of appending duplicates, then parses each key's
                        // JSON object and its array. Every key is read before any loop runs, so a
                        // bad value in any of the four keys leaves all four lists empty; a bad
                        // entry inside a loop stops that loop and all later ones.
                        private void displayData() {
                            if (mFirebaseRemoteConfig != null) {
                                String update, banner_data, otherApps, transfer;
                                // Each list is created if it is null and cleared if it holds
                                // entries, so every list is empty and non-null before parsing.
                                if (TranceferList == null) {
                                    TranceferList = new ArrayList<>();
                                }
                                if (TranceferList != null && TranceferList.size() > 0) {
                                    TranceferList.clear();
                                }
                                if (UpdateList == null) {
                                    UpdateList = new ArrayList<>();
                                }
                                if (UpdateList != null && UpdateList.size() > 0) {
                                    UpdateList.clear();
                                }
                                if (multiHeaderDatas == null) {
                                    multiHeaderDatas = new ArrayList<>();
                                }
                                if (multiHeaderDatas != null && multiHeaderDatas.size() > 0) {
                                    multiHeaderDatas.clear();
                                }
                                if (mOtherAppGetSet == null) {
                                    mOtherAppGetSet = new ArrayList<>();
                                }
                                if (mOtherAppGetSet != null && mOtherAppGetSet.size() > 0) {
                                    mOtherAppGetSet.clear();
                                }
                                try {
                                    update =  mFirebaseRemoteConfig.getString("update_1");
                                    JSONObject updateObject = new JSONObject(update);
                                    JSONArray updateArray = updateObject.getJSONArray("update");
                                    transfer =  mFirebaseRemoteConfig.getString("transfer_1");
                                    JSONObject transferObject = new JSONObject(transfer);
                                    JSONArray transferArray = transferObject.getJSONArray("transfer");
                                    banner_data =  mFirebaseRemoteConfig.getString("banner_data_1");
                                    JSONObject bannerObject = new JSONObject(banner_data);
                                    JSONArray bannerArray = bannerObject.getJSONArray("banner_data");
                                    otherApps = mFirebaseRemoteConfig.getString("our_apps_1");
                                    JSONObject otherAppsObject = new JSONObject(otherApps);
                                    JSONArray otherAppsArray = otherAppsObject.getJSONArray("otherapps");
                                    Log.e("DEMI 1", String.valueOf(updateArray.length()));
                                    Log.e("DEMI 2", String.valueOf(transferArray.length()));
                                    Log.e("DEMI 3", String.valueOf(bannerArray.length()));
                                    Log.e("DEMI 4", String.valueOf(otherAppsArray.length()));
                                    int i;
                                    // Every field read with getString is required; a missing field
                                    // throws, and parsing of this and the remaining arrays stops
                                    // in the catch below.
                                    for (i = 0; i < updateArray.length(); i++) {
                                        JSONObject JO = updateArray.getJSONObject(i);
                                        String version_code = JO.getString("version_code");
                                        String update_type = JO.getString("update_type");
                                        String update_text = JO.getString("update_text");
                                        String update_title = JO.getString("update_title");
                                        Update UpdateData = new Update(version_code, update_type, update_title, update_text);
                                        UpdateList.add(UpdateData);
                                        Log.e("DEMI Update" + i, UpdateList.get(i).getUpdateText());
                                    }

                                    for (i = 0; i < transferArray.length(); i++) {
                                        JSONObject JO = transferArray.getJSONObject(i);
                                        String transfer_app = JO.getString("enable");
                                        String transfer_title = JO.getString("transfer_title");
                                        String transfer_text = JO.getString("transfer_text");
                                        String link = JO.getString("link");
                                        Transfer TransferData = new Transfer(transfer_app, transfer_title, transfer_text, link);
                                        TranceferList.add(TransferData);
                                        Log.e("DEMI Transfer" + i, TranceferList.get(i).getTransfer_text());
                                    }

                                    // Banner ids are the array positions as strings, so the first
                                    // banner gets "0", the second "1", and so on.
                                    for (i = 0; i < bannerArray.length(); i++) {
                                        JSONObject JO = bannerArray.getJSONObject(i);
                                        String id = "" + i;
                                        String type = JO.getString("type");
                                        String user = JO.getString("user");
                                        String is_banner = JO.getString("is_banner");
                                        String banner_text = JO.getString("banner_text");
                                        String image_url = JO.getString("image_url");
                                        String link = JO.getString("link");
                                        String redirection = JO.getString("redirection");
                                        String banner_color = JO.getString("banner_color");
                                        String text_color = JO.getString("text_color");
                                        String last_modified_date = JO.getString("last_modified_date");
                                        Data mData = new Data(id, type, user, is_banner, banner_text, image_url, link, redirection, banner_color, text_color, last_modified_date);
                                        multiHeaderDatas.add(mData);
                                        Log.e("DEMI Banner" + i, multiHeaderDatas.get(i).getBanner_text());
                                    }

                                    // The loop index becomes the app's numeric id, which MoreApps
                                    // later sets as the row view's id.
                                    for (i = 0; i < otherAppsArray.length(); i++) {
                                        JSONObject JOb = otherAppsArray.getJSONObject(i);
                                        String app_name = JOb.getString("app_name");
                                        String app_desc = JOb.getString("app_desc");
                                        String app_package_name = JOb.getString("app_package_name");
                                        String app_short_url = JOb.getString("app_short_url");
                                        String app_icon_url = JOb.getString("app_icon_url");
                                        String app_feature_url = JOb.getString("app_feature_garphic");
                                        OtherAppGetSet mOtherAppGetSetData = new OtherAppGetSet(i, app_name, app_package_name, app_short_url, app_icon_url, app_feature_url, app_desc);
                                        mOtherAppGetSet.add(mOtherAppGetSetData);
                                        Log.e("DEMI OtherApps" + i, app_name);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Walks every parsed update entry and may stack several dialogs. The entry's version_code is
     * parsed as an int and compared with the fixed value 8; only larger values show a dialog.
     * Example: "9" shows one, "8" shows none. Type "1" offers Update or Cancel; type "2" offers
     * Update or Exit; any other type is ignored.
     */
    private void checkVersion() {

        String update_type, update_title, version_code, update_text;

        for (int i = 0; i < UpdateList.size(); i++) {

            version_code = UpdateList.get(i).getVersionCode();
            update_type = UpdateList.get(i).getUpdateType();
            update_title = UpdateList.get(i).getUpdateTitle();
            update_text = UpdateList.get(i).getUpdateText();
            int Version_key = Integer.parseInt(version_code);
            int Version_old = 8;
            String APP_PNAME = getPackageName();
            Log.e("", "::Update type::" + update_type);
            // Both dialog kinds call setCancelable(false) after setCancelable(true); the later
            // call wins, so back presses and outside touches cannot close either dialog.
            if (update_type.equals("1")) {
                if (Version_old < Version_key) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DashBoard.this);
                    builder.setCancelable(true);
                    builder.setTitle(update_title);
                    builder.setMessage(update_text);
                    builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Opens the store app by its market URI and falls back to the
                                // https store page when no app handles market links.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + APP_PNAME));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PNAME));
                                startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            } else if (update_type.equals("2")) {
                if (Version_old < Version_key) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DashBoard.this);
                    builder.setCancelable(true);
                    builder.setTitle(update_title);
                    builder.setMessage(update_text);
                    builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + APP_PNAME));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PNAME));
                                startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                    // Exit sends the task to the background and finishes this activity, so the app
                    // cannot be used past this dialog without choosing Update.
                    builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            moveTaskToBack(true);
                            finish();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }
    }

    /**
     * Shows one non-cancelable dialog for each transfer entry whose enable field equals "1"; its
     * only button opens that entry's link.
     */
    private void checkTrancefer() {

        for (int i = 0; i < TranceferList.size(); i++) {

            enable = TranceferList.get(i).getEnable();
            transfer_title = TranceferList.get(i).getTransfer_title();
            transfer_text = TranceferList.get(i).getTransfer_text();
            // The link is copied into a final local per entry, because the title and text fields
            // are overwritten by later iterations while the button listener runs later.
            final String link = TranceferList.get(i).getLink();
            if (enable.equals("1")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DashBoard.this);
                builder.setCancelable(false);
                builder.setTitle(transfer_title);
                builder.setMessage(transfer_text);
                builder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    /**
     * With a connection, creates an adaptive banner in the banner container and starts the native
     * ad load on a worker thread; without one, hides both the native ad card and the banner
     * container.
     */
    private void loadDataAds() {
        if (cd.isConnectingToInternet()) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // A fresh AdView replaces any previous child of the container, since the container's
            // views are removed before it is added.
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.google_banner_id));
            adLinLay.setVisibility(View.VISIBLE);
            adLinLay.removeAllViews();
            adLinLay.addView(adView);
            loadBanner();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    refreshHomeAd(true, false, null);
                }
            }).start();
        } else {
            // Both ad areas stay hidden for the life of this activity instance, because this
            // method runs only from onCreate.
            cardViewGoogleAds.setVisibility(View.GONE);
            adLinLay.setVisibility(View.GONE);
        }
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent pixels and asks the SDK for an
     * anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Example: 1080 px at density 2.75 gives 392.7, truncated by the cast to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isActivityIsVisible = false;
    }

    /**
     * Viewing contacts needs READ_CONTACTS and the export folder needs both storage permissions;
     * missing access triggers a request whose result resumes the action. The contact export tap
     * opens its screen without any check here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardview_main:
            case R.id.view_contact_Linear:
                if (chekPermissionContact()) {

                    gotoMain();
                } else {
                    permissionOnlyContact(PERMISSION_CODE_VCL);
                }

                break;
            case R.id.linear_contact:
                gotoLC();
                break;
            case R.id.export_file_liner:
                if (chekPermission()) {
                    gotoEFL();
                } else {
                    permissionOnly(PERMISSION_CODE_EFL);
                }
                break;
            case R.id.apps_Linear:
                if (cd.isConnectingToInternet()) {
                    // Launches one of two fixed packages, or its fallback link, chosen by the same
                    // flag that set the button's label in onResume; with no connection the tap
                    // does nothing.
                    if (firstcount) {
                        startApp(this, "com.shotonwatermarkstamp.shotonwatermarkcameraandphotogallery", "http://bit.ly/35nCrr3");
                    } else {
                        startApp(this, "com.autostamper.datetimestampphoto", "http://bit.ly/2CZ3kFF");

                    }
                }
                break;
        }
    }


    /**
     * True only when both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are granted.
     */
    boolean chekPermission() {
        boolean result = true;
        if (ContextCompat.checkSelfPermission(DashBoard.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            result = false;
        if (ContextCompat.checkSelfPermission(DashBoard.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            result = false;
        return result;
    }

    /**
     * Requests both storage permissions on API 23 and later; below that it does nothing, because
     * install-time grants apply there.
     */
    void permissionOnly(int PERMISSION_CODES) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermissionsNeeded = new ArrayList<>();
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_CODES);
        }
    }

    /**
     * True when READ_CONTACTS is granted; the only gate for loading counts and opening the main
     * screen.
     */
    boolean chekPermissionContact() {
        return ContextCompat.checkSelfPermission(DashBoard.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when READ_CONTACTS and both storage permissions are all granted.
     */
    boolean chekPermissionCS() {
        boolean result = true;

        if (ContextCompat.checkSelfPermission(DashBoard.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            result = false;
        if (ContextCompat.checkSelfPermission(DashBoard.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            result = false;
        if (ContextCompat.checkSelfPermission(DashBoard.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            result = false;
        return result;
    }

    /**
     * Requests only READ_CONTACTS and marks that request as pending, so the result handler reads a
     * single result for it.
     */
    void permissionOnlyContact(int PERMISSION_CODES) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermissionsNeeded = new ArrayList<>();

            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);

            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_CODES);
            // The flag is set after the request call but before the result can arrive, because
            // results are delivered later through onRequestPermissionsResult.
            contactsRequestPending = true;
        }
    }

    /**
     * Requests contacts and both storage permissions, in that order, which fixes the positions 0
     * to 2 that the result handler checks.
     */
    void permissionOnlyContactStorage(int PERMISSION_CODES) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermissionsNeeded = new ArrayList<>();

            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_CODES);
            contactsStorageRequestPending = true;
        }
    }

    /**
     * Branches on which request is pending rather than on the request code alone, then on the code
     * for the follow-up. A denial shows the settings dialog. Both pending flags are cleared once
     * their results arrive.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("RES_", "" + grantResults.length);
        // An empty result array, as when the request is interrupted, leaves every pending flag
        // unchanged.
        if (grantResults.length > 0) {
            if (contactsRequestPending) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showSimpleDialog();
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    linear_text.setVisibility(View.GONE);

                    if (requestCode == PERMISSION_CODE_LC) {
                        gotoLC();
                    } else if (requestCode == PERMISSION_CODE_VCL) {
                        // Opening MainActivity is deferred: the next onResume starts LoadContact,
                        // and its onPostExecute opens the screen once counts are shown.
                        openMainAfterLoad = true;
                    } else if (requestCode == PERMISSION_CODE_MAIN) {
                        if (alertSimpleDialog != null && alertSimpleDialog.isShowing())
                            alertSimpleDialog.dismiss();
                    }
                }
                contactsRequestPending = false;
            } else if (contactsStorageRequestPending) {
                // Positions 0, 1 and 2 follow the order set in permissionOnlyContactStorage:
                // contacts, then read and write storage.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED) {
                    showSimpleDialog();
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == PERMISSION_CODE_VCL) {
                        app="dex";
                        checkFullUser();
                    }
                }
                // Contacts access alone is enough to hide the hint row, even if a storage
                // permission was denied.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    linear_text.setVisibility(View.GONE);
                }
                contactsStorageRequestPending = false;
            } else {
                // Reached for the storage-only request made by permissionOnly, whose two results
                // are read and write storage.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED
                        || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    //Permission denied
                    showSimpleDialog();
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == PERMISSION_CODE_EFL) {
                        gotoEFL();
                    }
                }
            }
        }
    }

    /**
     * Each goto method first closes the settings dialog if it is showing, so it never stays over
     * the screen that opens next.
     */
    private void gotoLC() {
        if (alertSimpleDialog != null && alertSimpleDialog.isShowing())
            alertSimpleDialog.dismiss();
        Intent intent = new Intent(DashBoard.this, ExportContactActivity.class);
        startActivity(intent);
    }

    private void gotoEFL() {
        if (alertSimpleDialog != null && alertSimpleDialog.isShowing())
            alertSimpleDialog.dismiss();
        openFolder();
    }

    private void gotoMain() {
        if (alertSimpleDialog != null && alertSimpleDialog.isShowing())
            alertSimpleDialog.dismiss();
        startActivity(new Intent(DashBoard.this, MainActivity.class));
    }

    /**
     * Shows the dialog that sends the user to this app's settings, creating it once and reusing it
     * afterwards. Any exception while building or showing it is swallowed.
     */
    public void showSimpleDialog() {
        try {
            if (alertSimpleDialog != null) {
                if (!alertSimpleDialog.isShowing()) {
                    alertSimpleDialog.show();
                }
            } else {
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(DashBoard.this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
                alertDialogBuilder.setMessage(getResources().getString(R.string.allow_for_smooth));
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.action_settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != alertSimpleDialog) {
                            alertSimpleDialog.dismiss();
                            // Clearing the field makes the next call build a new dialog.
                            alertSimpleDialog = null;
                        }

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.zalneno.VCEDemo", null);
                        intent.setData(uri);
                        startActivity(intent);
                        // The activity finishes after opening settings, so returning from settings
                        // starts the dashboard again through onCreate.
                        finish();

                    }
                });
                alertSimpleDialog = alertDialogBuilder.create();
                alertSimpleDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * True when the package manager knows the given package name; a NameNotFoundException means it
     * is not installed.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    /**
     * Starts the intent from the given context and turns ActivityNotFoundException into false, so
     * callers can try another intent.
     */
    private boolean MyStartActivity(Context con, Intent aIntent) {
        try {
            con.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void Share() {
        if (cd.isConnectingToInternet()) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_application_text));
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        } else {
            mCommonFunction.showSnackBar(findViewById(R.id.main_lay), getResources().getString(R.string.no_internet_available));
        }
    }

    /**
     * Launches the installed package through its launch intent; when the package has no launch
     * intent, opens the fallback URI and shows a snackbar if nothing handles it.
     */
    public void startApp(Context context, String packageName, String packageName2) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        //if null open app http/play store link
        if (launchIntent == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(packageName2));
            if (!MyStartActivity(intent)) {
                mCommonFunction.showSnackBar(findViewById(R.id.main_lay), getResources().getString(R.string.market_app_error));
            }
            return;
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * Asks for content under the "Viber Contact Export" directory of external storage, using the
     * folder type, through a chooser.
     */
    public void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(Uri.parse(Environment.getExternalStorageDirectory().getPath()
                + "/Viber Contact Export/"), "folder/*");
        startActivity(Intent.createChooser(intent, "Open folder"));
    }

    /**
     * Same as the context version above, but starts the intent from this activity.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void showFileNameDialog() {
        Intent intent = new Intent(DashBoard.this, ExportContactActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        BackPressed();
    }

    /**
     * The first press shows a hint and arms the flag; a second press within 1500 ms runs the
     * normal back behaviour, which finishes the activity.
     */
    public void BackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            mCommonFunction.showSnackBar(findViewById(R.id.main_lay), "Press once again to exit");

            // The Handler is created on the main thread, where back presses arrive, so the reset
            // runs there 1500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 1500);
        }
    }

    private AlertDialog alertExitDialog = null;

    /**
     * Builds the exit popup from its layout, fills it with a promoted app, and keeps it in
     * alertExitDialog so the Exit button and onResume can dismiss it.
     */
    public void showExitDialog() {
        View view = View.inflate(this, R.layout.partial_exit_popup, null);
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        TextView exit = view.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertExitDialog.dismiss();
                finish();
            }
        });
        ProgressBar progress_bar = view.findViewById(R.id.progress_bar);
        ImageView exit_image_icon = view.findViewById(R.id.exit_image_icon);
        TextView exit_text_view_app_name = view.findViewById(R.id.exit_text_view_app_name);
        TextView exit_text_view_app_desc = view.findViewById(R.id.exit_text_view_app_desc);
        ImageView exit_big_image = view.findViewById(R.id.exit_big_image);
        Button exit_btnInstall = view.findViewById(R.id.exit_btnInstall);

        exitbannerrefreshAd(progress_bar, exit_image_icon, exit_text_view_app_name, exit_text_view_app_desc, exit_big_image, exit_btnInstall);
        alertExitDialog = alertDialogBuilder.create();
        alertExitDialog.setCancelable(true);
        alertExitDialog.show();
    }

    /**
     * With no parsed apps, the spinner stays visible and the install button keeps its layout
     * visibility; otherwise one app is chosen at random to fill the popup.
     */
    private void exitbannerrefreshAd(ProgressBar progress_bar, ImageView exit_image_icon,
                                     TextView exit_text_view_app_name, TextView exit_text_view_app_desc,
                                     ImageView exit_big_image, Button exit_btnInstall) {
        progress_bar.setVisibility(View.VISIBLE);
        if (mOtherAppGetSet.size() > 0) {
            progress_bar.setVisibility(View.GONE);
            Random random = new Random();
            // nextInt returns 0 up to size minus 1, so every index is valid; with 3 apps, x is 0,
            // 1 or 2.
            int x = random.nextInt(mOtherAppGetSet.size());
            final OtherAppGetSet otherApp = mOtherAppGetSet.get(x);
            Glide.with(getApplicationContext()).load(otherApp.getApp_icon_url()).into(exit_image_icon);
            Glide.with(getApplicationContext()).load(otherApp.getApp_feature_garphic()).into(exit_big_image);
            exit_text_view_app_name.setText(otherApp.getApp_name());
            exit_text_view_app_desc.setText(otherApp.getApp_desc());
            exit_btnInstall.setVisibility(View.VISIBLE);

            exit_btnInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uri = otherApp.getApp_package_name();
                    boolean appInstalled = appInstalledOrNot(uri);
                    if (appInstalled) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(uri);
                        startActivity(intent);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + uri)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + uri)));
                        }
                    }
                }

                // Same installed-package check as the activity's appInstalledOrNot, kept inside
                // the listener.
                private boolean appInstalledOrNot(String uri) {
                    PackageManager pm = getPackageManager();
                    try {
                        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                        return true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    return false;
                }
            });
        }
    }

    public static String purchaseName = "";

    /**
     * With all three permissions, dismisses any progress dialog while the activity is still
     * running and opens the export screen; otherwise asks for them again under
     * PERMISSION_CODE_VCL.
     */
    private void checkFullUser() {
        if (chekPermissionCS()) {
            if (!isFinishing()) GlobalClass.dismissProgressDialog();
            showFileNameDialog();
        } else {
            permissionOnlyContactStorage(PERMISSION_CODE_VCL);
        }
    }

    /**
     * Builds a native ad loader on the calling worker thread and posts the actual load to the main
     * thread. Only the installAd flag is read; when it is false no ad format is registered on the
     * builder.
     */
    private void refreshHomeAd(boolean installAd, boolean contentAd, View view) {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.google_native_id));

        if (installAd) {
            // An app install ad will be returned if one is available.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Each loaded ad gets a freshly inflated view that replaces whatever the frame
                    // held, and the spinner is then hidden.
                    NativeAppInstallAdView adView = (NativeAppInstallAdView)
                            getLayoutInflater().inflate(R.layout.partial_native_ads, null);
                    populateAppInstallAdViewHome(ad, adView);
                    mFrameLayout.removeAllViews();
                    mFrameLayout.addView(adView);
                    ad_progressbar.setVisibility(View.GONE);
                }
            });
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        // A failed load hides the whole ad card, and the error code is logged.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "onAdFailedToLoad: " + errorCode);
                cardViewGoogleAds.setVisibility(View.GONE);
            }
        }).build();
        // This runs on a worker thread, and the ads SDK loads only on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Registers the layout's child views with the ad view, fills the headline, button, icon, media
     * or image and stars, and calls setNativeAd last, so the SDK sees fully populated views. Any
     * exception ends population silently before setNativeAd.
     */
    private void populateAppInstallAdViewHome(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        try {
            VideoController vc = nativeAppInstallAd.getVideoController();

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
            // The ad view must know which child plays each role for the SDK to track clicks and
            // impressions on it.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
            Util util = new Util();
            if (!util.checkStringNull(nativeAppInstallAd.getHeadline().toString())) {
                ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            }
            if (!util.checkStringNull(nativeAppInstallAd.getCallToAction().toString())) {
                ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            }
            if (!util.checkImageNull(nativeAppInstallAd.getIcon().getDrawable())) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            }
            // This method sets the text, images and the native media view.
            MediaView mediaView = adView.findViewById(R.id.appinstall_media);
            ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

            // Video ads use the media view and hide the static image; other ads hide the media
            // view and show the first image, if any.
            if (vc.hasVideoContent()) {
                adView.setMediaView(mediaView);
                mainImageView.setVisibility(View.GONE);
            } else {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                if (images.size() > 0) {
                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                }
            }

            // Ads without a star rating hide the rating bar.
            if (nativeAppInstallAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAppInstallAd);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the other-apps card and rebuilds one row per entry, each showing an icon and name and
     * opening that app or its link when tapped.
     */
    private void MoreApps() {
        mCardViewOtherApps.setVisibility(View.VISIBLE);

        Log.d("SIZE__", "" + mOtherAppGetSet.size());
        // mView is non-null only after an earlier call inflated rows, so a second call clears the
        // old rows before adding new ones.
        if (mView != null) {
            mLinearOtherAllApps.removeAllViews();
        }
        for (int i = 0; i < mOtherAppGetSet.size(); i++) {
            mView = View.inflate(this, R.layout.child_other_apps, null);
            // The row's id is the entry's parsed array position.
            mView.setId(mOtherAppGetSet.get(i).getId());
            mLinearOtherAllApps.addView(mView);
            mImageViewIcon = mView.findViewById(R.id.image_icon);
            mTextViewAppName = mView.findViewById(R.id.text_view_app_name);
            if (!isFinishing()) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(mOtherAppGetSet.get(i).getApp_icon_url())
                        .into(new BitmapImageViewTarget(mImageViewIcon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                super.setResource(resource);
                            }
                        });
            }
            mTextViewAppName.setText(mOtherAppGetSet.get(i).getApp_name());

            // The listener looks up the entry by this copied index when tapped, after the loop has
            // finished.
            final int finalI = i;
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkAppIsInstallOrNot(mOtherAppGetSet.get(finalI).getApp_package_name(), mOtherAppGetSet.get(finalI).getApp_short_url());
                }
            });

            mLinearOtherAllApps.scrollBy(0, 0);
        }
    }

    /**
     * First drops banners the user dismissed for the same modification date, then builds one row
     * per remaining banner with an optional image, tappable text and a close icon. Any exception,
     * such as an unparsable color, is logged and stops building the rows not yet added.
     */
    public void multiHeader() {
        try {
            for (int i = 0; i < multiHeaderDatas.size(); i++) {
                String last_modified_date = multiHeaderDatas.get(i).getLast_modified_date();
                // The stored date defaults to the banner's own date, so a banner never dismissed
                // counts as matching and falls through to the dismissal flag check.
                String preferanceDate = SharedPreferenceClass.getString(this, getResources().getString(R.string.offer_date) + multiHeaderDatas.get(i).getType(), last_modified_date);
                if (preferanceDate.equals(last_modified_date)) {
                    boolean isView = SharedPreferenceClass.getBoolean(this, multiHeaderDatas.get(i).getType(), false);
                    if (isView) {
                        // Stepping the index back after removal keeps the next element from being
                        // skipped. Example: removing at 1 shifts the old 2 to 1, and the loop then
                        // checks 1 again.
                        multiHeaderDatas.remove(i--);
                    }
                }
            }

            LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsText.weight = 1;

            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_size), (int) getResources().getDimension(R.dimen.icon_size));
            imgParams.gravity = Gravity.START;
            imgParams.gravity = Gravity.CENTER_VERTICAL;

            LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsImg.gravity = Gravity.END;
            mLinearLayoutMultiheader.removeAllViews();
            float space = getResources().getDimension(R.dimen.space);
            // Layout parameter objects are shared by every row's matching views; each view keeps
            // the same object.
            for (int i = 0; i < multiHeaderDatas.size(); i++) {
                final LinearLayout layoutmain = new LinearLayout(this);
                layoutmain.setOrientation(LinearLayout.HORIZONTAL);
                // Color.parseColor throws IllegalArgumentException for a value it cannot parse,
                // which the outer catch handles.
                layoutmain.setBackgroundColor(Color.parseColor(multiHeaderDatas.get(i).getBanner_color()));

                final ImageView imgView = new ImageView(this);
                if (validateString(multiHeaderDatas.get(i).getImage_url())) {
                    Glide.with(this)
                            .load(multiHeaderDatas.get(i).getImage_url())
                            .into(imgView);
                    imgView.setPadding((int) space, 0, 0, 0);
                    imgView.setLayoutParams(imgParams);
                    layoutmain.addView(imgView);
                } else {
                    imgView.setVisibility(View.GONE);
                }

                final TextView tv = new TextView(this);
                // The tag holds the banner type, which customNotification uses to pick the action.
                tv.setTag(multiHeaderDatas.get(i).getType());
                tv.setText(multiHeaderDatas.get(i).getBanner_text());
                tv.setPadding((int) space, (int) space, (int) space, (int) space);
                tv.setLayoutParams(paramsText);
                tv.setTextSize(14);
                tv.setTextColor(Color.parseColor(multiHeaderDatas.get(i).getText_color()));

                // A fixed copy of the loop index, because the listeners run after the loop has
                // moved on.
                final int position = i;

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String data = v.getTag().toString();
                        customNotification(v, data, multiHeaderDatas.get(position));
                    }
                });
                layoutmain.addView(tv);

                // The close icon asks for confirmation before hiding and remembering the banner.
                final ImageView imgView2 = new ImageView(this);
                Drawable image = ContextCompat.getDrawable(this, R.drawable.ic_clear);
                if (image != null) {
                    imgView2.setImageDrawable(image);
                }
                imgView2.setPadding((int) space, (int) space, (int) space, 0);
                imgView2.setLayoutParams(paramsImg);

                imgView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideMultiHeaderBannerDialog(layoutmain, position);
                    }
                });
                layoutmain.addView(imgView2);
                mLinearLayoutMultiheader.addView(layoutmain);

            }
        } catch (Exception e) {
            Log.e("catch", "multiHeader: " + e.getMessage());
        }
    }

    /**
     * Maps a banner type to an action: share, rate, a message dialog with the banner text, or a
     * link. For links, redirection "0" shows a snackbar only when offline; any other value opens
     * the banner's link. Unknown types do nothing, and exceptions are swallowed.
     */
    private void customNotification(View v, String data, Data mData) {
        try {
            switch (data) {
                case "share":
                    Share();
                    break;
                case "rate":
                    rate();
                    break;
                case "message":
                    showSimpleDialog(this, this.getResources().getString(R.string.app_name), mData.getBanner_text());
                    break;
                case "link":
                    if (mData.getRedirection().equals("0")) {
                        Log.d("MULT__", "if");
                        if (mConnectionDetector.isConnectingToInternet(DashBoard.this)) {
                            Log.d("MULT__", "if net ");
                        } else {
                            Log.d("MULT__", "if off");
                            Snackbar noInternetSnackbar = Snackbar.make(mLinearLayoutMultiheader, R.string.txt_inapp_no_internet_desc_1, Snackbar.LENGTH_LONG);
                            noInternetSnackbar.show();
                        }
                    } else {
                        Log.d("MULT__", "else");
                        callUrlLink(mData.getLink());
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Confirms hiding a banner row. The positive button, labelled with no_c, only closes the
     * dialog; the negative button, labelled with yes_c, hides the row and records the dismissal.
     */
    private void hideMultiHeaderBannerDialog(final LinearLayout lview, final int position) {
        try {
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.alert_multi_header_dialoge_msg))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.no_c),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                        // Stores the banner's date under the offer_date prefix plus the type, and
                        // true under the type itself. Together these let multiHeader hide it until
                        // its modification date changes. Example: dismissed at date A and later
                        // served with date B, the stored A no longer matches, so it shows again.
                        public void onClick(DialogInterface dialog, int which) {
                            mLinearLayoutMultiheader.removeView(lview);
                            String key = multiHeaderDatas.get(position).getType();
                            SharedPreferenceClass.setString(DashBoard.this, getResources().getString(R.string.offer_date) + key, multiHeaderDatas.get(position).getLast_modified_date());
                            SharedPreferenceClass.setBoolean(DashBoard.this, key, true);
                        }
                    });
            alertDialogBuilder.show();
        } catch (Exception e) {
        }
    }

    /**
     * True for a non-null, non-empty string that is not the literal text "null", so a JSON field
     * holding that text counts as missing.
     */
    public boolean validateString(String log) {
        if (log != null && !log.isEmpty() && log.length() > 0 && !log.equals("null")) {
            return true;
        }
        return false;
    }

    private void callUrlLink(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    private AlertDialog.Builder builder;

    /**
     * Shows a cancelable dialog with the given title and message and an OK button that closes it.
     */
    public void showSimpleDialog(Context mContext, String Title, String Msg) {
        builder = new AlertDialog.Builder(mContext);
        builder.setTitle(Title);
        builder.setMessage(Msg);
        builder.create();
        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Launches the app if its package is installed. Otherwise, when online, tries its link, then
     * its market URI, and shows a snackbar if neither opens; offline, shows the no-internet
     * snackbar.
     */
    private void checkAppIsInstallOrNot(String checkAppInstallOrNot, String appLink) {
        if (appInstalledOrNot(checkAppInstallOrNot)) {
            startActivity(getPackageManager().getLaunchIntentForPackage(checkAppInstallOrNot));
        } else {
            if (mConnectionDetector.isConnectingToInternet(this)) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(appLink));
                if (!MyStartActivity(DashBoard.this, browserIntent)) {
                    browserIntent.setData(Uri.parse("market://details?id=" + checkAppInstallOrNot));
                    if (!MyStartActivity(DashBoard.this, browserIntent)) {
                        mCommonFunction.showSnackBar(findViewById(R.id.main_lay), "Application Not Available");
                    }
                }
            } else {
                mCommonFunction.showSnackBar(findViewById(R.id.main_lay), getString(R.string.no_internet_available));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPreferenceClass.getBoolean(DashBoard.this, "ToggleV", true);
    }

    /**
     * ratingChoice tracks the choice. 0 means no star was tapped, 1 means one to four stars, which
     * sends the feedback email with rateVal, and 2 means five stars, which opens the store page.
     */
    public void rate() {
        // Reset so a star chosen in an earlier dialog does not carry into this one; rateVal is set
        // again by whichever star from one to four is tapped.
        ratingChoice = 0;
        try {
            View rateView = View.inflate(this, R.layout.dialog_say_thanks, null);
            AlertDialog alertDialog = new AlertDialog.Builder(this).setView(rateView).setCancelable(true).create();

            TextView textview_positive = rateView.findViewById(R.id.textview_positive);
            TextView textview_negative = rateView.findViewById(R.id.textview_negative);

            final ImageView star1 = rateView.findViewById(R.id.star1);
            final ImageView star2 = rateView.findViewById(R.id.star2);
            final ImageView star3 = rateView.findViewById(R.id.star3);
            final ImageView star4 = rateView.findViewById(R.id.star4);
            final ImageView star5 = rateView.findViewById(R.id.star5);
            final ImageView imageMain = rateView.findViewById(R.id.img_main);

            Glide.with(getApplicationContext()).asGif().load(R.drawable.rate).into(imageMain);

            star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.star_one);
                    star2.setImageResource(R.drawable.non_fillstar);
                    star3.setImageResource(R.drawable.non_fillstar);
                    star4.setImageResource(R.drawable.non_fillstar);
                    star5.setImageResource(R.drawable.non_fillstar);
                    ratingChoice = 1;
                    rateVal = 1;
                }
            });

            star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.star_one);
                    star2.setImageResource(R.drawable.star_two);
                    star3.setImageResource(R.drawable.non_fillstar);
                    star4.setImageResource(R.drawable.non_fillstar);
                    star5.setImageResource(R.drawable.non_fillstar);
                    ratingChoice = 1;
                    rateVal = 2;
                }
            });

            star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.star_one);
                    star2.setImageResource(R.drawable.star_two);
                    star3.setImageResource(R.drawable.star_three);
                    star4.setImageResource(R.drawable.non_fillstar);
                    star5.setImageResource(R.drawable.non_fillstar);
                    ratingChoice = 1;
                    rateVal = 3;
                }
            });

            star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.star_one);
                    star2.setImageResource(R.drawable.star_two);
                    star3.setImageResource(R.drawable.star_three);
                    star4.setImageResource(R.drawable.star_four);
                    star5.setImageResource(R.drawable.non_fillstar);
                    ratingChoice = 1;
                    rateVal = 4;
                }
            });

            star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    star1.setImageResource(R.drawable.star_one);
                    star2.setImageResource(R.drawable.star_two);
                    star3.setImageResource(R.drawable.star_three);
                    star4.setImageResource(R.drawable.star_four);
                    star5.setImageResource(R.drawable.star_five);
                    ratingChoice = 2;
                }
            });

            textview_positive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With no star tapped, the dialog stays open and a snackbar asks for a rating.
                    if (ratingChoice == 2) {
                        showRateDialog();
                        alertDialog.dismiss();
                    } else if (ratingChoice == 1) {
                        reportBug(getResources().getString(R.string.app_recipient), getResources().getString(R.string.rate_app_feedback), "", rateVal);
                        alertDialog.dismiss();
                    } else {
                        showSnackBar(rateView, "" + getResources().getString(R.string.rate_app_zero_star));
                    }
                }
            });
            textview_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Opens this app's store page by market URI and falls back to the https page when no app
     * handles market links.
     */
    public void showRateDialog() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Does nothing for a null view and swallows the listed exceptions from Snackbar.make or show.
     */
    public void showSnackBar(View view, String s) {
        if (view != null) {
            try {
                Snackbar.make(view, "" + s, Snackbar.LENGTH_SHORT).show();
            } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
            }
        }
    }

    /**
     * Opens an email chooser addressed to the given recipient, with the app name in the subject
     * and a body holding the message, the star rating, the app version, the device and OS details
     * and the network country; a toast appears when no email app exists.
     */
    public void reportBug(String to, String mailSubject, String Body, int rateVal) {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = pInfo.versionName;
        String deviceDetail = Build.MANUFACTURER + " " + Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        int androidVersionInt = Build.VERSION.SDK_INT;
        // The country stays empty when the telephony lookup throws.
        String country = "";
        try {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCode = tm.getNetworkCountryIso();
            Locale loc = new Locale("", countryCode);
            country = loc.getDisplayCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String subject = mailSubject + " : " + getResources().getString(R.string.app_name);
        String[] receiver = {to};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, receiver);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The rating is printed with a ".0" suffix; three stars give "Rating : 3.0".
        intent.putExtra(Intent.EXTRA_TEXT,
                "Your Message :" + "\n"
                        + Body + "\n"
                        + "**** Device Information ****" + "\n"
                        + "\n"
                        + getResources().getString(R.string.app_name) + "\n"
                        + "Rating : " + rateVal + ".0" + "\n"
                        + "Version : " + version + "\n"
                        + "Device Name : " + deviceDetail + "\n"
                        + "Android API : " + androidVersionInt + "\n"
                        + "Android Version : " + androidVersion + "\n"
                        + "Country : " + country);
        try {
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.email_choose_from_client)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getResources().getString(R.string.email_no_client), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Set when contacts access is granted for the view-contacts request; LoadContact.onPostExecute
     * opens MainActivity and clears it.
     */
    boolean openMainAfterLoad = false;

    /**
     * Counts all phone rows and the data rows matching the MIME-type selection off the main
     * thread, then shows the matching count and the share of matching rows as a percentage on the
     * gauge.
     */
    private class LoadContact extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before counting, so the gauge starts from 0 on every reload.
            mSeekArc.setValue(0);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // All phone-number rows, with all columns; this cursor is closed later in
                // onPostExecute.
                cursorLocal = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                totalLocalContact = cursorLocal.getCount() - 1;

                // Data rows matching whereName and whereNameParams, sorted by DATA2; only the row
                // count is used and the cursor is closed here.
                cursorViber = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, whereName, whereNameParams, ContactsContract.Data.DATA2);
                if (cursorViber.getCount() == 0) {
                    viberContactCount = cursorViber.getCount();
                } else {
                    viberContactCount = cursorViber.getCount() - 1;
                }

                viberContactCount = cursorViber.getCount();
                // totalContact is the full phone-row count and the divisor of the percentage.
                totalContact = cursorLocal.getCount();
                cursorViber.close();

            } catch (Exception e) {
                Log.e(TAG, "calculatePercentege: Exception" + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            int percentage;
            // A null cursor means that query never completed, so the matching count is forced to
            // 0.
            if (cursorViber == null) {
                viberContactCount = 0;
            }
            tvTotalRemainingContact.setVisibility(View.VISIBLE);
            tvTextChangeExporting.setVisibility(View.VISIBLE);
            tvTotalRemainingContact.setText("" + viberContactCount);
            // With no matching rows, the gauge shows 0 and the total text shows "0" rather than
            // the phone count.
            if (viberContactCount == 0) {
                percentage = 0;
                mSeekArc.setValue(percentage);
                tvTotalExportContact.setText("0");
                if (cursorLocal != null) {
                    cursorLocal.close();
                }

            } else {
                tvTotalExportContact.setText("" + totalContact);

                cursorLocal.close();
                // Integer division truncates: 45 matching rows out of 200 phone rows give 4500 /
                // 200 = 22, shown as "22%".
                percentage = viberContactCount * 100 / totalContact;
                mSeekArc.setValue(percentage);
            }

            mSeekArcProgress.setText(String.valueOf(percentage) + "%");
            // Opens the main screen once counts are displayed, when a contacts grant from the
            // view-contacts tap asked for it.
            if (openMainAfterLoad) {
                gotoMain();
                openMainAfterLoad = false;
            }
        }
    }
}
