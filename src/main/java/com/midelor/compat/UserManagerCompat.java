/*
 * Gives launcher code one API for user profiles, serial numbers, creation times and badged icons
 * and labels across Android versions. Callers get an instance from getInstance and use only the
 * abstract methods, which are implemented by the version-specific subclasses.
 */
package com.midelor.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.midelor.util.Utilities;

import java.util.List;

public abstract class UserManagerCompat {

    protected UserManagerCompat() {}

    /**
     * Lollipop and later gets the VL implementation, API 17 to 20 gets V17, and anything older
     * gets V16. A new object is built on each call, and only the VL and V17 constructors receive
     * the context.
     */
    public static UserManagerCompat getInstance(Context context) {
        if (Utilities.ATLEAST_LOLLIPOP) {
            return new UserManagerCompatVL(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return new UserManagerCompatV17(context);
        } else {
            return new UserManagerCompatV16();
        }
    }

    public abstract List<UserHandleCompat> getUserProfiles();

    public abstract long getSerialNumberForUser(UserHandleCompat user);

    public abstract UserHandleCompat getUserForSerialNumber(long serialNumber);

    public abstract long getUserCreationTime(UserHandleCompat userHandle);

    public abstract Drawable getBadgedDrawableForUser(Drawable unbadged, UserHandleCompat user);
    public abstract CharSequence getBadgedLabelForUser(CharSequence label, UserHandleCompat user);
}
