/*
 * Groups images under a display name. With the one-argument constructor the list stays null, so
 * getImages returns null until the first addImage creates it.
 */
package com.lanbetec.imageselector.entry;

import java.util.ArrayList;

/**
 * A named group of images: a directory, or the all-items group.
 */
public class Folder {

    private String name;
    private ArrayList<Image> images;

    public Folder(String name) {
        this.name = name;
    }

    public Folder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void addImage(Image image) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
    }
}
