/*
 * Reads the bundled strategy file on every call, picks the slot's array and turns it into a linked
 * AdStrategy chain. The head of the chain, or a failure message, goes to the callback. All of it
 * runs synchronously on the caller's thread, and a file or JSON error becomes onStrategyFailed
 * with the exception's message.
 */
package com.alvator.adslib.strategy;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * AdStrategyLoader
 * 从应用自带的配置文件 (assets/ad_strategy.json) 读取广告位的策略链。
 * The file maps each slot id to its strategies in fallback order:
 * {"slotId": [{"appId": "...", "posId": "..."}, ...]}
 */
public class AdStrategyLoader {

    private static final String STRATEGY_FILE = "ad_strategy.json";

    public static void load(Context context, String slotId, StrategyCallback callback) {
        try {
            JSONArray chain = readSettings(context).optJSONArray(slotId);
            // A missing key and an empty array fail in the same way, with a message naming the
            // slot.
            if (chain == null || chain.length() == 0) {
                callback.onStrategyFailed("no ad strategy for slot " + slotId);
                return;
            }
            AdStrategy strategy = null;
            // The chain is built from the last entry backwards so that each new link can point at
            // the one after it. For [A, B], B is made with next null, then A with next B, and A is
            // returned.
            for (int i = chain.length() - 1; i >= 0; i--) {
                // An entry that is not an object, or lacks appId or posId, throws JSONException
                // and fails the whole load rather than being skipped.
                JSONObject item = chain.getJSONObject(i);
                strategy = new AdStrategy(item.getString("appId"), item.getString("posId"), strategy);
            }
            callback.onStrategyLoaded(strategy);
        } catch (IOException | JSONException e) {
            callback.onStrategyFailed(e.getMessage());
        }
    }

    private static JSONObject readSettings(Context context) throws IOException, JSONException {
        InputStream in = context.getAssets().open(STRATEGY_FILE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // The whole file is read into memory and decoded as UTF-8 before it is parsed.
        return new JSONObject(out.toString("UTF-8"));
    }
}
