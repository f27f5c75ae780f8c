/*
 * Declares a callback taking a permission request code, permission names and grant results.
 */
package com.mellanix.hindispeech;

class PermissionResultListener {

    public PermissionResultListener() {
    }

    public void onPermissionResult(int permissionRequest, String[] permissionsList, int[] grantResults) {
        throw null;
    }


}
