package com.zalneno.VCEDemo.EbizzUtill;

import android.graphics.drawable.Drawable;

/**
 * Null checks used when filling ad views.
 */
public class Util {

    /**
     * True for a null or empty string.
     */
    public boolean checkStringNull(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * True for a null drawable.
     */
    public boolean checkImageNull(Drawable drawable) {
        return drawable == null;
    }
}
