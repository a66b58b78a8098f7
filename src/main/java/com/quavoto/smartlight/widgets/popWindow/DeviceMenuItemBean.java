package com.quavoto.smartlight.widgets.popWindow;

/**
 * Row model for DevicePopWindow: a store (menu name and mesh id) or a group (menu name, group
 * address and group type). isSelected marks the current row.
 */
public class DeviceMenuItemBean {
    private String menu;
    private int address;
    private int id;
    private int groupType;
    private boolean isSelected;

    /** A store row: its name and mesh id. */
    public DeviceMenuItemBean(String menu, boolean isSelected, int id) {
        this.menu = menu;
        this.isSelected = isSelected;
        this.id = id;
    }

    /** A group row: its name and group address. */
    public DeviceMenuItemBean(String menu, int address, boolean isSelected) {
        this.menu = menu;
        this.address = address;
        this.isSelected = isSelected;
    }

    public DeviceMenuItemBean(String menu, int address, boolean isSelected, int groupType) {
        this(menu, address, isSelected);
        this.groupType = groupType;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public int getGroupType() {
        return groupType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "DeviceMenuItemBean{menu='" + menu + "', address=" + address + ", id=" + id
                + ", groupType=" + groupType + ", isSelected=" + isSelected + "}";
    }
}
