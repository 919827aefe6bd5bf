package com.zalneno.VCEDemo.ViberCE;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalneno.VCEDemo.R;

/**
 * Shows the app's privacy policy as scrollable text; the layout holds the text resource.
 */
public class Privacy_policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
