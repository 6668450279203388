/*
 * Base PermissionCallback whose onPartialGranted does nothing, so subclasses may skip it.
 */
package com.vallaria.mhdd.util.permission;

import java.util.List;

public abstract class PermissionCallbackAdapter implements PermissionRequester.PermissionCallback {


    @Override
    public void onPartialGranted(List<String> deniedList) {

    }
}
