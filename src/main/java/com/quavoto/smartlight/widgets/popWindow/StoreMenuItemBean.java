package com.quavoto.smartlight.widgets.popWindow;

/**
 * Row model for StorePopWindow: the name shown, whether it is the selected row (bold with the
 * currentSelect marker) and the id behind it (a store's mesh id or a store group code).
 */
public class StoreMenuItemBean {
    private String menu;
    private boolean isSelected;
    private String id;

    public StoreMenuItemBean(String menu, boolean isSelected, String id) {
        this.menu = menu;
        this.isSelected = isSelected;
        this.id = id;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
