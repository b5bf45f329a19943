/*
 * Selectable image entry made of a path and a chosen flag; the flag starts true, so a new entry
 * counts as chosen until setChoose(false) is called.
 */
package com.eldania.forum.entity.photo;

public class SelectImageEntity {
    private String path;
    private boolean isChoose = true;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
