/*
 * Application subclass that keeps a JSON config read from an asset, falling back to an empty
 * object.
 */
package com.calvira.downvideodownloaderer.view;

import android.app.Application;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Application base that holds the optional config asset.
 */
public class BaseApplication extends Application {
    /**
     * Starts as an empty object, so readers never see null, even if loadConfig is never called.
     */
    public JSONObject config = new JSONObject();

    /**
     * Reads assets/assetName as JSON; a missing or bad file leaves an empty config. It runs before
     * onCreate, so it reads only assets.
     */
    public void loadConfig(String assetName) {
        try (InputStream in = getAssets().open(assetName)) {
            // The \A delimiter makes the Scanner return the whole stream as one token; an empty
            // asset makes next throw, and the catch leaves the config empty.
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            config = new JSONObject();
        }
    }
}
