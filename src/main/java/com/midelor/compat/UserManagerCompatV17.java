/*
 * Takes the two serial-number lookups from the system UserManager. Profiles, creation time and
 * badges keep the single-user answers inherited from the base version.
 */
package com.midelor.compat;

import android.content.Context;
import android.os.UserManager;

/**
 * JELLY_BEAN_MR1 to KITKAT: serial numbers come from UserManager; profiles and badges are
 * Lollipop's.
 */
public class UserManagerCompatV17 extends UserManagerCompatV16 {

    protected UserManager mUserManager;

    UserManagerCompatV17(Context context) {
        // This field is protected because the Lollipop subclass reads it for profiles and creation
        // time.
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    @Override
    public long getSerialNumberForUser(UserHandleCompat user) {
        return mUserManager.getSerialNumberForUser(user.getUser());
    }

    @Override
    public UserHandleCompat getUserForSerialNumber(long serialNumber) {
        return UserHandleCompat.fromUser(mUserManager.getUserForSerialNumber(serialNumber));
    }
}
