package com.zalneno.VCEDemo.model;

/**
 * Response type of the web data call. Nothing reads it yet.
 */
public class WebDataGetSet {
}
