// Replacement for the permission helper's listener (its 2.x API is not served): what ui.FirstScreen implements.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
