package com.midelor;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

/**
 * Index letters for app titles: a title's first letter, or for a Chinese title the first letter of
 * its pinyin.
 */
public class WordLocaleUtils {

    private static WordLocaleUtils sInstance;

    private Transliterator mToLatin;

    private WordLocaleUtils() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
    }

    public static synchronized WordLocaleUtils getIntance() {
        if (sInstance == null) {
            sInstance = new WordLocaleUtils();
        }
        return sInstance;
    }

    /**
     * "#" for an empty title; a character with no Latin form is returned as it is.
     */
    public String getFirstLetter(String title) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
            return "#";
        }
        String first = title.trim().substring(0, 1);
        if (mToLatin != null) {
            String latin = mToLatin.transliterate(first).trim();
            if (!latin.isEmpty()) {
                return latin.substring(0, 1);
            }
        }
        return first;
    }
}
