/*
 * Turns Android permission strings into localized group labels and joins them into one display
 * string for dialogs and toasts. toLabels walks the permissions in order and maps each one through
 * a string switch to a label resource. It adds each label only once, so several permissions in one
 * group yield one entry in first-seen order. Some labels depend on the device SDK level and, for
 * location, on which other permissions are in the same list. joinLabels joins the labels with an
 * ideographic comma, and describePermissions chains the two steps.
 */
package com.vallaria.mhdd.util.permission;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.youxi.zwql.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionTextHelper {

    /**
     * When no permission maps to a label, joinLabels falls back to the unknown-permission text;
     * e.g. [CAMERA, READ_CONTACTS, WRITE_CONTACTS] gives the camera and contacts labels joined by
     * one separator.
     */
    public static String describePermissions(Context context, List<String> permissions) {
        return joinLabels(context, toLabels(context, permissions));
    }

    /**
     * Takes labels already produced by toLabels and does not deduplicate or translate them itself.
     */
    public static String joinLabels(Context context, List<String> labels) {
        // Null and empty lists both give the unknown-permission string, so callers get readable
        // text instead of a blank.
        if (labels == null || labels.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String label : labels) {
            // The separator goes before every label except the first, so ["A", "B", "C"] becomes
            // A、B、C with no trailing separator.
            if (builder.length() != 0) {
                builder.append("、");
            }
            builder.append(label);
        }
        return builder.toString();
    }

    /**
     * Returns a new mutable list; a null context or a null permission list makes it return empty
     * instead of throwing.
     */
    @NonNull
    public static List<String> toLabels(Context context, List<String> permissions) {
        List<String> labels = new ArrayList<>();
        if (context == null) {
            return labels;
        }
        if (permissions == null) {
            return labels;
        }
        // Each element must be non-null, because a switch on a null String throws
        // NullPointerException.
        for (String it : permissions) {
            String label;
            // Each case fetches its label and adds it only if it is not present yet, which keeps
            // the list free of duplicates in first-seen order. The break inside each if/else ends
            // the case, so control never falls into the next group.
            switch (it) {
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.USE_SIP":
                    label = context.getString(R.string.common_permission_phone);
                    // Six telephony permissions share the phone label, so CALL_PHONE and
                    // READ_PHONE_STATE together yield one entry.
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From Android 10 (Q), call-log permissions get their own label; below that
                    // they reuse the phone label, so CALL_PHONE plus READ_CALL_LOG collapses into
                    // a single phone entry.
                    label = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.common_permission_call_logs : R.string.common_permission_phone);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    // Read and write storage share one label.
                    label = context.getString(R.string.common_permission_storage);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Below Android 10 this permission adds no label, so a list holding only it
                    // returns empty and the joined text becomes the unknown-permission string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        label = context.getString(R.string.common_permission_access_media_location);
                        if (labels.contains(label)) {
                            break;
                        } else {
                            labels.add(label);
                            break;
                        }
                    } else {
                        break;
                    }
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The background label is chosen only on Q or later, and only when the whole
                    // input list holds neither fine nor coarse location. E.g.
                    // [ACCESS_BACKGROUND_LOCATION] alone gives the background label, while
                    // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives the plain location
                    // label once. Because the test looks at the full list, all location
                    // permissions in one call get the same label.
                    label = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && !permissions.contains("android.permission.ACCESS_FINE_LOCATION")
                            && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION") ? R.string.common_permission_location_background : R.string.common_permission_location);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    label = context.getString(R.string.common_permission_calendar);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.CAMERA":
                    label = context.getString(R.string.common_permission_camera);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    // Foreground and background body sensor permissions share one label.
                    label = context.getString(R.string.common_permission_body_sensors);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    // GET_ACCOUNTS is grouped with the contacts permissions.
                    label = context.getString(R.string.common_permission_contacts);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    // All five SMS and MMS permissions map to one label.
                    label = context.getString(R.string.common_permission_sms);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.RECORD_AUDIO":
                    label = context.getString(R.string.common_permission_microphone);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.ACTIVITY_RECOGNITION":
                    // Unlike call logs and media location, this label is the same on every SDK
                    // level.
                    label = context.getString(R.string.common_permission_activity_recognition_api29);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    // From here on each special permission has a label of its own, so the contains
                    // check only guards against the same permission appearing twice in the input.
                    label = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    label = context.getString(R.string.common_permission_install_unknown_apps);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.NOTIFICATION_SERVICE":
                    label = context.getString(R.string.common_permission_allow_notifications);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    label = context.getString(R.string.common_permission_display_over_other_apps);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.PACKAGE_USAGE_STATS":
                    label = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.WRITE_SETTINGS":
                    label = context.getString(R.string.common_permission_modify_system_settings);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.PICTURE_IN_PICTURE":
                    label = context.getString(R.string.common_permission_picture_in_picture);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    label = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.BIND_VPN_SERVICE":
                    label = context.getString(R.string.common_permission_vpn);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "com.android.permission.GET_INSTALLED_APPS":
                    label = context.getString(R.string.common_permission_get_installed_apps);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    label = context.getString(R.string.common_permission_allow_notifications_access);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    label = context.getString(R.string.common_permission_alarms_reminders);
                    if (labels.contains(label)) {
                        break;
                    } else {
                        labels.add(label);
                        break;
                    }
                // Permissions not listed above are skipped silently, so they never show up in
                // dialog or toast text.
                default:
                    break;
            }
        }
        // Order follows the first permission of each group in the input, not the order of the
        // cases.
        return labels;
    }
}
