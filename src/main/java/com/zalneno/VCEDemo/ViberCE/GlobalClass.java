package com.zalneno.VCEDemo.ViberCE;

import android.app.ProgressDialog;

/**
 * Holds the app's progress dialog.
 */
public class GlobalClass {
    static ProgressDialog progressDialog;

    /**
     * Dismisses the progress dialog if one is showing; otherwise does nothing.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
