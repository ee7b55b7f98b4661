package com.midelor.photoframe.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo-frame widget as PhotoWidgetFactory stores it: its id, frame name, cropped photo files,
 * and the picked source (uri and file). The path list starts empty, since a record may be saved
 * before any photo is cropped.
 */
public class PhotoWidgetInfo {
    private int widgetId;
    private String widgetName;
    private List<String> filePathList = new ArrayList<>();
    private Uri uri;
    private String sourceFile;

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(String sourceFile) {
        this.sourceFile = sourceFile;
    }
}
