/*
 * Static helpers: one switches the app's language by rewriting the resource configuration, and the
 * other computes the keyed hash that the voter search sends as its pass key.
 */
package eci.com.neologicx.eci.mychunav;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
    /**
     * Switches the locale of the resources loaded afterwards: "Hindi" gives hi, anything else en.
     */
    public static void changeLocale(Activity activity, String langName) {
        Locale locale = new Locale("Hindi".equalsIgnoreCase(langName) ? "hi" : "en");
        Locale.setDefault(locale);
        // Both the activity's and the application's resources are updated, so strings looked up
        // through either context follow the new locale.
        for (Resources resources : new Resources[]{activity.getResources(),
                activity.getApplicationContext().getResources()}) {
            // A copy is changed and then applied, rather than the live configuration object being
            // edited in place.
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * The voter search pass key: HMAC-SHA256 of text under key, as lower-case hex.
     */
    public static String GetHash(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
                // Each byte becomes two hex digits, so the 32-byte digest yields 64 characters;
                // %02x keeps leading zeros, e.g. byte 0x0a becomes 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
