// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

import android.os.Parcel;
import android.os.Parcelable;

public class Group implements Parcelable {
    private final int address;
    private final String meshUuid;
    private String name = "Mesh Group";
    /** The kind of devices the group holds, as the app numbers it. */
    private int groupType;
    private int id;

    public Group(int address, String meshUuid) {
        this.address = address;
        this.meshUuid = meshUuid;
    }

    public int getAddress() { return address; }
    public String getMeshUuid() { return meshUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getGroupType() { return groupType; }
    /** Row id of the group in the library's database; the stand-in keeps no database, so it stays 0. */
    public int getId() { return id; }
    public void setGroupType(int groupType) { this.groupType = groupType; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(address);
        dest.writeString(meshUuid);
        dest.writeString(name);
        dest.writeInt(groupType);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            Group g = new Group(in.readInt(), in.readString());
            g.name = in.readString();
            g.groupType = in.readInt();
            return g;
        }

        @Override
        public Group[] newArray(int size) { return new Group[size]; }
    };
}
