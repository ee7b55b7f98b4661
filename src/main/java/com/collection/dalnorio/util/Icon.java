package com.collection.dalnorio.util;

/**
 * One cell of the HuaRong-Road board: the drawable shown and its label.
 */
public class Icon {
    private final int iId;
    private final String iName;

    public Icon(int iId, String iName) {
        this.iId = iId;
        this.iName = iName;
    }

    public int getiId() {
        return iId;
    }
}
