package com.zalneno.VCEDemo.Service;

/**
 * The app's web API. Nothing calls it yet, so it declares nothing.
 */
public interface ApiServices {
}
