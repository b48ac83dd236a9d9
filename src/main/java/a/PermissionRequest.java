/*
 * The first missing grant sends the whole array, granted ones included, to the system dialog and
 * returns. onGranted never runs from here after that, so the activity's result handler, matched by
 * requestCode, decides what follows.
 */
package a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a set of permissions and runs the given work once all of them are granted. The answer
 * to a request comes back to the activity with the request code.
 */
public class PermissionRequest {
    private final String[] permissions;
    private final Runnable onGranted;
    private final int requestCode;

    public PermissionRequest(String[] permissions, Runnable onGranted, int requestCode) {
        this.permissions = permissions;
        this.onGranted = onGranted;
        this.requestCode = requestCode;
    }

    public void request(Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        // Reached only when every permission is already granted, or when the array is empty.
        onGranted.run();
    }
}
