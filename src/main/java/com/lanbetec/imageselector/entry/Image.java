/*
 * Carries one media-store item. Its path, time, name, length and Uri are fixed at construction.
 * The video, selection and selection-position flags are set later by the picker.
 */
package com.lanbetec.imageselector.entry;

import android.net.Uri;

/**
 * One picture or video of the media store, with its selection state in the picker.
 */
public class Image {

    private String path;
    private long time;
    private String name;
    private long length;
    private Uri uri;
    private boolean isVideo;
    private boolean selected;
    /**
     * The caller sets this, and nothing here keeps it in step with selected.
     */
    private int selectedPosition;

    public Image(String path, long time, String name, long length, Uri uri) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.length = length;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * A video's duration in ms.
     */
    public long getLength() {
        return length;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
