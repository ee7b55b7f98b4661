/*
 * Reads the remaining user queries from the platform. Profiles come from UserManager and are
 * wrapped one by one. Creation time comes from UserManager on Marshmallow and later. Icons and
 * labels get their profile badge from the package manager.
 */
package com.midelor.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lollipop and up: work profiles and their badges.
 */
public class UserManagerCompatVL extends UserManagerCompatV17 {

    private final PackageManager mPm;

    UserManagerCompatVL(Context context) {
        super(context);
        mPm = context.getPackageManager();
    }

    @Override
    public List<UserHandleCompat> getUserProfiles() {
        List<UserHandle> users = mUserManager.getUserProfiles();
        List<UserHandleCompat> profiles = new ArrayList<>(users.size());
        for (UserHandle user : users) {
            profiles.add(UserHandleCompat.fromUser(user));
        }
        return profiles;
    }

    @Override
    public long getUserCreationTime(UserHandleCompat userHandle) {
        // getUserCreationTime exists only from API 23, so Lollipop devices report 0, as the
        // single-user version does.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? mUserManager.getUserCreationTime(userHandle.getUser()) : 0;
    }

    @Override
    public Drawable getBadgedDrawableForUser(Drawable unbadged, UserHandleCompat user) {
        return mPm.getUserBadgedIcon(unbadged, user.getUser());
    }

    @Override
    public CharSequence getBadgedLabelForUser(CharSequence label, UserHandleCompat user) {
        return mPm.getUserBadgedLabel(label, user.getUser());
    }
}
