/*
 * Callback pair for a JSON-object reply: the parsed object, or an error text.
 */
package com.torneVik.api;

import org.json.JSONObject;

public interface APIResponse {

    void onSuccess(JSONObject response);

    void onFailure(String err);
}
