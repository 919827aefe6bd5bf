package com.zalneno.VCEDemo.ViberCE;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Small helpers shared by the screens: the connectivity check and a short snackbar.
 */
public class CommonFunction {

    public boolean check_internet(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }

    public void showSnackBar(View view, String s) {
        Snackbar.make(view, s, Snackbar.LENGTH_SHORT).show();
    }
}
