package com.quavoto.smartlight.widgets.popWindow;

/**
 * Row model for the check lists (DoubleListSingleChoosePopWindow, OneListPopWindow and the
 * selection dialogs): the text shown and whether the row is checked. Rows start unchecked unless
 * the constructor says otherwise.
 */
public class StringCheckBean {
    private String stringContent;
    private boolean isChecked;

    public StringCheckBean(String stringContent) {
        this.stringContent = stringContent;
    }

    public StringCheckBean(String stringContent, boolean isChecked) {
        this.stringContent = stringContent;
        this.isChecked = isChecked;
    }

    public String getStringContent() {
        return stringContent;
    }

    public void setStringContent(String stringContent) {
        this.stringContent = stringContent;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
