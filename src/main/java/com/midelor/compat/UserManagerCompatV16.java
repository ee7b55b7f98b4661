/*
 * Answers user queries for a single-user device. The profile list holds only the current user, and
 * every serial number and creation time is 0. Any serial maps back to the current user, and icons
 * and labels come back without badges.
 */
package com.midelor.compat;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Before JELLY_BEAN_MR1 there is one user and no UserManager: serial 0 is that user.
 */
public class UserManagerCompatV16 extends UserManagerCompat {

    UserManagerCompatV16() {
    }

    @Override
    public List<UserHandleCompat> getUserProfiles() {
        // Capacity 1, as the list only ever holds the current user.
        List<UserHandleCompat> profiles = new ArrayList<>(1);
        profiles.add(UserHandleCompat.myUserHandle());
        return profiles;
    }

    @Override
    public long getSerialNumberForUser(UserHandleCompat user) {
        return 0;
    }

    @Override
    public UserHandleCompat getUserForSerialNumber(long serialNumber) {
        return UserHandleCompat.myUserHandle();
    }

    @Override
    public long getUserCreationTime(UserHandleCompat userHandle) {
        return 0;
    }

    @Override
    public Drawable getBadgedDrawableForUser(Drawable unbadged, UserHandleCompat user) {
        return unbadged;
    }

    @Override
    public CharSequence getBadgedLabelForUser(CharSequence label, UserHandleCompat user) {
        return label;
    }
}
