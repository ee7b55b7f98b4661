/*
 * Process-wide static storage shared by WellKnownView's network thread, its asset-zip loader and
 * its UI code. The fetch fills content, note, pictureURL and bitmap. The zip fills zipBitmap and
 * the text and picture spacing values.
 */
package com.dalnorio.lib.wellknown;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class WellKnownInfo {

    public static String content;

    public static String note;

    public static String pictureURL;


    /**
     * Assigned from content only while still null, so later fetches keep the first chosen text.
     */
    public static String selectedContent;

    public static String selectedNote;

    public static String selectedPictureURL;

    public static Bitmap bitmap;

    public static ArrayList<String> dates = new ArrayList<>();

    public static ArrayList<String> contents = new ArrayList<>();

    public static ArrayList<String> collectedContent = new ArrayList<>();

    public static Bitmap zipBitmap;

    /**
     * Read from the zip's JSON; the spacing values are treated as dp and contentSize as sp when
     * applied.
     */
    public static int contentSize;

    public static int contentColor;

    public static int contentLeft;

    public static int contentRight;

    public static int contentTop;

    public static int contentBottom;

    public static int pictureLeft;

    public static int pictureRight;

    public static int pictureTop;

    public static int pictureBottom;
}
