/*
 * Holds the parsed config in one shared instance. The getters read it with opt* calls, so before
 * init, or for a missing key, they give empty text or 0.
 */
package com.welbelix.fusionsdk.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fusion config: the channel's name, the game's fusion ID and the channel's params, read from
 * the JSON asset CONFIG_ASSET at app start.
 */
public class FusionConfigParamsHelper {
    public static final String CONFIG_ASSET = "fusion_config.json";
    private static final FusionConfigParamsHelper INSTANCE = new FusionConfigParamsHelper();

    private JSONObject config = new JSONObject();
    private JSONObject params = new JSONObject();

    public static FusionConfigParamsHelper getInstance() {
        return INSTANCE;
    }

    public void init(String configJson) throws JSONException {
        JSONObject parsed = new JSONObject(configJson);
        // Read before either field is set, so a config without a params object throws and leaves
        // both fields as they were.
        params = parsed.getJSONObject("params");
        config = parsed;
    }

    public String getSDKName() {
        return config.optString("sdkName");
    }

    /**
     * Gives 0 when gameId is missing or not a number.
     */
    public int getGameID() {
        return config.optInt("gameId");
    }

    public String getSDKParam(String key) {
        return params.optString(key);
    }
}
