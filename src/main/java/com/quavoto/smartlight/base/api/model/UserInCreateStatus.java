/*
 * Holds two int counts, newUser and total, with getters and setters. Both read 0 until set, and
 * nothing keeps newUser at or below total.
 */
package com.quavoto.smartlight.base.api.model;

import java.io.Serializable;

public class UserInCreateStatus implements Serializable {

    private int newUser;
    private int total;

    public int getNewUser() {
        return newUser;
    }

    public int getTotal() {
        return total;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
