/*
 * Holds one notice as six strings that are set in the constructor and read through getters. It is
 * Serializable, which lets it travel as an Intent extra, as the remark test does.
 */
package com.torneVik.model;

import java.io.Serializable;

public class CricularData implements Serializable {

    /**
     * There are no setters, and the constructor does not check for null, so any field may be null.
     */
    String id, title, date, desription, std, gvnBy;

    public CricularData(String id, String title, String date, String desription, String std, String gvnBy) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.desription = desription;
        this.std = std;
        this.gvnBy = gvnBy;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDesription() {
        return desription;
    }

    public String getStd() {
        return std;
    }

    public String getGvnBy() {
        return gvnBy;
    }
}
