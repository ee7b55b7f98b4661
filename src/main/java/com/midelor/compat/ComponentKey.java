/*
 * Identifies an app component together with its user, for use as a hash key and in Parcels. equals
 * and hashCode both combine the component name with the user, and a null user matches only another
 * null user. writeToParcel stores the platform UserHandle, and CREATOR rebuilds the wrapper from
 * it with UserHandleCompat.fromUser.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

/**
 * An app's component for one user; equal keys name the same app of the same user.
 */
public class ComponentKey implements Parcelable {

    public final ComponentName componentName;
    public final UserHandleCompat user;

    public ComponentKey(ComponentName componentName, UserHandleCompat user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) return false;
        ComponentKey other = (ComponentKey) o;
        return componentName.equals(other.componentName)
                && (user == null ? other.user == null : user.equals(other.user));
    }

    @Override
    public int hashCode() {
        // Equal keys give equal hashes: 31 times the component's hash, plus the user's hash or 0
        // when there is no user.
        return componentName.hashCode() * 31 + (user == null ? 0 : user.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(componentName, flags);
        dest.writeParcelable(user == null ? null : user.getUser(), flags);
    }

    public static final Creator<ComponentKey> CREATOR = new Creator<ComponentKey>() {
        @Override
        public ComponentKey createFromParcel(Parcel in) {
            ComponentName cn = in.readParcelable(ComponentName.class.getClassLoader());
            UserHandle user = in.readParcelable(UserHandle.class.getClassLoader());
            return new ComponentKey(cn, UserHandleCompat.fromUser(user));
        }

        @Override
        public ComponentKey[] newArray(int size) {
            return new ComponentKey[size];
        }
    };
}
