/*
 * Builds lists of runtime permissions that are still denied and asks the system for them, split
 * into first, second and third groups. Each group has a "prompted" boolean flag kept in the
 * default MMKV store. Each request method checks the relevant flag and each permission through
 * ContextCompat, and collects the missing ones. It returns true when the list is empty; otherwise
 * it starts ActivityCompat.requestPermissions and returns false. The answer reaches the activity's
 * permission callback under code 9, 10 or 11, depending on the method. No request method sets a
 * flag itself, so callers use the set...Prompted methods to stop a group being asked again.
 */
package com.valmelor.android.wifimaster.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valmelor.android.common.ByteStringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理类
 */
public class PermissionUtils {
    /**
     * TAG
     */
    static private final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by requestDefaultPermissions and requestAllPermissions, so the activity's callback
     * cannot tell those two requests apart by code alone.
     */
    public static final int REQUEST_CODE_DEFAULT = 9;

    /**
     * Writes true under a decoded key in the default MMKV instance; the value survives restarts,
     * and no method here ever writes false.
     */
    public static void setThirdGroupPrompted() {
        MMKV.defaultMMKV().encode(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Any result other than PERMISSION_GRANTED counts as missing, so a denied permission returns
     * true.
     */
    public static boolean isPermissionMissing(Activity activity, String permission) {
        return (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 动态申请第一组与第三组中尚未提示过的权限
     *
     * @param activity 上下文对象
     * @return 无需申请时返回 true，否则发起申请并返回 false。
     */
    public static boolean requestDefaultPermissions(Activity activity) {
        // A permission is added only when its group is unprompted and it is still denied; once
        // isFirstGroupPrompted returns true, the first three checks add nothing even if those
        // permissions stay denied.
        List<String> permissionList = new ArrayList<>();
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unlike the third-group check in requestAllPermissions, this one has no SDK-level
        // condition.
        if (!isThirdGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + permissionList.size());
        // An empty list means every candidate is granted or its group was already prompted, so the
        // caller can carry on at once.
        if (permissionList.size() == 0) {
            return true;
        }
        // The request is asynchronous: false only means a system dialog was started, and the
        // outcome arrives in the activity's onRequestPermissionsResult with code 9.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]),
                PermissionUtils.REQUEST_CODE_DEFAULT);
        return false;
    }

    /**
     * Defaults to false when nothing has been stored, so on a fresh install the first group is
     * eligible.
     */
    public static boolean isFirstGroupPrompted() {
        return MMKV.defaultMMKV().decodeBool(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public static void setFirstGroupPrompted() {
        MMKV.defaultMMKV().encode(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Gathers four first-group checks, two second-group checks and one third-group check into a
     * single request under code 9.
     */
    public static boolean requestAllPermissions(Activity activity) {
        List<String> permissionList = new ArrayList<>();

        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (!isSecondGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isSecondGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The third group is only considered below API 29 (Q): on API 30 it is skipped whatever
        // its flag, while on API 28 it is added if unprompted and denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isThirdGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + permissionList.size());
        if (permissionList.size() == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]),
                PermissionUtils.REQUEST_CODE_DEFAULT);
        return false;
    }

    /**
     * Defaults to false when nothing has been stored, so the third group stays eligible until a
     * flag is written.
     */
    public static boolean isThirdGroupPrompted() {
        return MMKV.defaultMMKV().decodeBool(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    // 请求码
    public static final int REQUEST_CODE_SECOND_GROUP = 10;  // 第二组权限的请求码
    public static final int REQUEST_CODE_FIRST_GROUP = 11;  // 第一组权限的请求码

    /**
     * 判断给定的一组权限中是否有任何一个缺失（未授权）。
     *
     * @param activity    当前活动（Activity）的上下文。
     * @param permissions 要检查的权限数组。
     * @return 如果有任何一权限缺失则返回 true，否则返回 false。
     */
    public static boolean isAnyPermissionMissing(Activity activity, String[] permissions) {
        // Returns at the first denied permission; an empty array returns false, and a null array
        // throws a NullPointerException at iteration.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否缺少第二组中的权限。
     *
     * @param activity 当前活动上下文。
     * @return 若缺少该权限返回 true，否则返回 false。
     */
    public static boolean isSecondGroupPermissionMissing(Activity activity) {
        // Checks one decoded permission only, not every second-group entry, and ignores the
        // prompted flag.
        return ContextCompat.checkSelfPermission(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED;
    }

/**
 * 标记第二组权限已提示过，持久化到MMKV中。
 */
public static void setSecondGroupPrompted() {
    MMKV.defaultMMKV().encode(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), true);
}
    /**
     * 动态申请第二组权限的方法。
     *
     * @param activity Activity 用于调用权限请求的上下文。
     * @return 无需申请时返回 true，否则发起申请并返回 false。
     */
    public static boolean requestSecondGroupPermissions(Activity activity) {
        // Two checks gated by the second group's flag; once isSecondGroupPrompted returns true,
        // neither adds anything.
        List<String> permissionList = new ArrayList<>();
        if (!isSecondGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isSecondGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{})+ permissionList.size());

        // If nothing is missing, no dialog is shown and the caller gets true straight away.
        if (permissionList.isEmpty()) {
            return true;
        }

        // Code 10 lets the activity's callback tell this request apart from codes 9 and 11.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), REQUEST_CODE_SECOND_GROUP);
        return false;
    }

    /**
     * 检查第二组权限是否已经被提示过。
     *
     * @return 如果提示过返回 true，否则返回 false。
     */
    public static boolean isSecondGroupPrompted() {
        // Defaults to false, so until something is stored, every request method includes the
        // second group's checks.
        return MMKV.defaultMMKV().decodeBool(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
    /**
     * 检查是否缺少第一组中的权限。
     *
     * @param activity 当前活动上下文。
     * @return 若缺少该权限返回 true，否则返回 false。
     */
    public static boolean isFirstGroupPermissionMissing(Activity activity) {
        // Like the second-group variant, this checks one decoded permission and ignores the first
        // group's flag.
        return ContextCompat.checkSelfPermission(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 动态申请第一组权限的方法。
     *
     * @param activity Activity 用于调用权限请求的上下文。
     * @return 无需申请时返回 true，否则发起申请并返回 false。
     */
    public static boolean requestFirstGroupPermissions(Activity activity) {
        List<String> permissionList = new ArrayList<>();
        // Four checks gated by the first group's flag; none add anything once isFirstGroupPrompted
        // returns true.
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isFirstGroupPrompted() && isPermissionMissing(activity, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            permissionList.add(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{})+ permissionList.size());

        if (permissionList.isEmpty()) {
            return true;
        }

        // Passing new String[0] lets toArray allocate an array of the right size; code 11
        // identifies this group in the callback.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), REQUEST_CODE_FIRST_GROUP);
        return false;
    }


}
