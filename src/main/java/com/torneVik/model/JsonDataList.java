/*
 * Pairs a JSON record with its time-ago text, already formatted, for StudentListSmallAdapter to
 * show.
 */
package com.torneVik.model;

import org.json.JSONObject;

public class JsonDataList {

    JSONObject jsonObject;
    String timeAgo;

    public JsonDataList(JSONObject jsonObject, String timeAgo) {
        this.jsonObject = jsonObject;
        this.timeAgo = timeAgo;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getTimeAgo() {
        return timeAgo;
    }
}
