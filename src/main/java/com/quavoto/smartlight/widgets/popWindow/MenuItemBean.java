/*
 * Holds one menu row: its text, an optional mesh id, an image resource id and flags for a divider,
 * a current marker and a checked tick. Each constructor fills only the fields it takes, so the
 * rest keep Java defaults: null, 0 or false.
 */
package com.quavoto.smartlight.widgets.popWindow;

public class MenuItemBean {
    private String menu;
    /**
     * Set only through constructors; nothing in this class reads it back.
     */
    private String meshInfoId;
    /**
     * MenuPopWindow applies only positive ids, so the 0 left by constructors without an image id
     * means no image is set.
     */
    private int imageId;
    private boolean dividerVisible;
    private boolean current;
    private boolean isChecked;


    public MenuItemBean(String menu, int imageId) {
        this.menu = menu;
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getMenu() {
        return menu;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public MenuItemBean(String menu, boolean dividerVisible) {
        this.menu = menu;
        this.dividerVisible = dividerVisible;
    }

    public MenuItemBean(String menu,String meshInfoId, boolean dividerVisible) {
        this.menu = menu;
        this.meshInfoId = meshInfoId;
        this.dividerVisible = dividerVisible;
    }

    /**
     * Fills every field except imageId, which stays 0.
     */
    public MenuItemBean(String menu, String  meshInfoId,boolean dividerVisible, boolean current, boolean isChecked) {
        this.menu = menu;
        this.meshInfoId = meshInfoId;
        this.dividerVisible = dividerVisible;
        this.current = current;
        this.isChecked = isChecked;
    }

    public MenuItemBean(String menu, int imageId, boolean dividerVisible ) {
        this.menu = menu;
        this.imageId = imageId;
        this.dividerVisible = dividerVisible;
    }

}
