/*
 * One pop-up menu entry: a title, plus a selected flag that can change, which PopUpWindowAdapter
 * reads to pick the colour.
 */
package com.torneVik.model;

public class PopWindowData {

    String title;
    boolean selected;

    public PopWindowData(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
