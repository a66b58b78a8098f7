/*
 * Holds a mesh Group with two boolean flags, select and historySelect, and carries all three
 * across Android Parcels. writeToParcel writes the group, then select, then historySelect as one
 * byte each. The Parcel constructor must read them back in exactly that order, because swapping
 * the reads would silently put one flag's value into the other.
 */
package com.quavoto.smartlight.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import no.nordicsemi.android.mesh.Group;

public class GroupProcessBean implements Parcelable {
    private Group group;
    //是否被选中
    private boolean select;
    //是否是历史被选中的
    private boolean historySelect;

    /**
     * Both flags start false here.
     */
    public GroupProcessBean(Group group) {
        this.group = group;
    }

    public GroupProcessBean(Group group, boolean select, boolean historySelect) {
        this.group = group;
        this.select = select;
        this.historySelect = historySelect;
    }

    public GroupProcessBean(Parcel in) {
        group = in.readParcelable(Group.class.getClassLoader());
        select = in.readByte() != 0;
        // This second byte is historySelect only because writeToParcel writes select first. Any
        // nonzero byte counts as true.
        historySelect = in.readByte() != 0;
    }

    public static final Creator<GroupProcessBean> CREATOR = new Creator<GroupProcessBean>() {
        @Override
        public GroupProcessBean createFromParcel(Parcel in) {
            return new GroupProcessBean(in);
        }

        @Override
        public GroupProcessBean[] newArray(int size) {
            return new GroupProcessBean[size];
        }
    };

    public Group getGroup() {
        return group;
    }

    public boolean isHistorySelect() {
        return historySelect;
    }

    public boolean isSelect() {
        return select;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setHistorySelect(boolean historySelect) {
        this.historySelect = historySelect;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(group, flags);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (historySelect ? 1 : 0));
    }
}
