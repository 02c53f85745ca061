/*
 * Answers whether Android runtime permissions are held. verifyPermissions reads the result codes
 * returned by a permission request, while the two hasSelfPermission overloads ask the activity
 * directly, but only when isMNC reports API level M or later; on older levels they report true
 * without checking anything.
 */
package eci.com.neologicx.eci.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PermissionUtil {

    public static boolean verifyPermissions(int[] grantResults) {
        boolean result = true;
        // Verify that each required permission has been granted, otherwise return false.
        for (int permission : grantResults) {
            // Returns false at the first code that is not granted; an empty array never enters the
            // loop and returns true.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                result = false;
                return result;
            } else {
                result = true;
            }
        }
        return result;
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasSelfPermission(Activity activity, String[] permissions) {
        boolean result = true;
        // An empty permissions array also yields true.
        if (isMNC()) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return result;

    }


    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasSelfPermission(Activity activity, String permission) {
        boolean result = true;
        if (isMNC()) {
            result = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        return result;

    }

    public static boolean isMNC() {
        // Runtime permission checks exist only from M onward, so this gates every
        // checkSelfPermission call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            return true;
        }
    }
}
