/*
 * Pairs a mesh Group with a flag saying whether it is in the current group, and makes the pair
 * Parcelable so it can be passed through Android Parcels. The Parcel constructor reads the group
 * and then one byte for the flag, the same order writeToParcel writes them, so a change to one
 * side must be copied to the other.
 */
package com.quavoto.smartlight.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import no.nordicsemi.android.mesh.Group;

public class DeviceGroup implements Parcelable {
    private Group group;
    private boolean isInCurrentGroup;

    /**
     * With this constructor the flag stays at its default of false.
     */
    public DeviceGroup(Group group) {
        this.group = group;
    }

    public DeviceGroup(Group group, boolean isInCurrentGroup) {
        this.group = group;
        this.isInCurrentGroup = isInCurrentGroup;
    }

    public DeviceGroup(Parcel in) {
        group = in.readParcelable(Group.class.getClassLoader());
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isInCurrentGroup = in.readByte() != 0;
    }

    public static final Creator<DeviceGroup> CREATOR = new Creator<DeviceGroup>() {
        @Override
        public DeviceGroup createFromParcel(Parcel in) {
            return new DeviceGroup(in);
        }

        @Override
        public DeviceGroup[] newArray(int size) {
            return new DeviceGroup[size];
        }
    };

    public Group getGroup() {
        return group;
    }

    public boolean isInCurrentGroup() {
        return isInCurrentGroup;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setInCurrentGroup(boolean inCurrentGroup) {
        isInCurrentGroup = inCurrentGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(group, flags);
        dest.writeByte((byte) (isInCurrentGroup ? 1 : 0));
    }
}
