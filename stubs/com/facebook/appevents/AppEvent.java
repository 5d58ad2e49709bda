// Stand-in for the Facebook SDK's app event (com.facebook.android:facebook-core), which this build does not ship:
// an event's JSON, whether it was logged implicitly, and the checksum taken of its JSON when it was logged.
package com.facebook.appevents;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class AppEvent {
    private final JSONObject jsonObject;
    private final boolean isImplicit;
    private final String checksum;

    public AppEvent(JSONObject jsonObject, boolean isImplicit, String checksum) {
        this.jsonObject = jsonObject;
        this.isImplicit = isImplicit;
        this.checksum = checksum;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean isImplicit() {
        return isImplicit;
    }

    /** True while the event's JSON still has the MD5 checksum it was logged with. */
    public boolean isChecksumValid() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(jsonObject.toString().getBytes());
            // A null checksum gives false in this stub, unlike the Facebook SDK, which counts an
            // event with no checksum as valid.
            return String.format("%032x", new BigInteger(1, digest)).equals(checksum);
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}
