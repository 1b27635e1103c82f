/*
 * Callback pair for a JSON-array reply: the parsed array, or an error text.
 */
package com.torneVik.api;

import org.json.JSONArray;

public interface APIResponseArray {

    void onSuccessArray(JSONArray response);

    void onFailureArray(String err);
}
