package com.midelor.compat;

import android.content.Intent;
import android.os.Build;
import android.os.UserHandle;

import com.midelor.util.Utilities;

/**
 * This class encapsulates a {@link UserHandle}. If the device does not
 * support multiple users, then the functions in this class are no-ops.
 */
public class UserHandleCompat {

    private UserHandle mUser;

    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    /**
     * Used below JELLY_BEAN_MR1, where mUser stays null; toString, equals and hashCode never read
     * it on those versions.
     */
    private UserHandleCompat() {}

    public static UserHandleCompat myUserHandle() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                new UserHandleCompat(android.os.Process.myUserHandle()) : new UserHandleCompat();
    }

    /**
     * Returns a UserHandleCompat for the UserHandle, if not null, otherwise returns null.
     */
    public static UserHandleCompat fromUser(UserHandle user) {
        return user == null ? null : new UserHandleCompat(user);
    }

    public UserHandle getUser() {
        return mUser;
    }

    @Override
    public String toString() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? mUser.toString() : "";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserHandleCompat)) return false;
        // Below JELLY_BEAN_MR1 every instance counts as equal, and hashCode returns 0 to stay
        // consistent with that.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? mUser.equals(((UserHandleCompat) o).mUser) : true;
    }

    @Override
    public int hashCode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? mUser.hashCode() : 0;
    }

    public void addToIntent(Intent intent, String key) {
        // Adds no extra before Lollipop or when mUser is null.
        if (Utilities.ATLEAST_LOLLIPOP && mUser != null) {
            intent.putExtra(key, mUser);
        }
    }
}
