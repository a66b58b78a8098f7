/*
 * Carries one user's record within a mesh: an int id, name fields, an email, a password, a create
 * time kept as a string, and int role, status and lock values. Each field has a plain getter and
 * setter, with no validation of format or range. toString renders all ten fields for logging.
 */
package com.quavoto.smartlight.base.api.model;

import java.io.Serializable;

public class MeshUser implements Serializable {

    /**
     * Kept as a plain String and returned as stored by getPassword.
     */
    private String password;
    private int activeStatus;
    /**
     * Kept as a String; nothing here parses or checks it as a date.
     */
    private String createTime;
    private String nickname;
    private int id;//用户id
    private String email;
    private String username;
    private String meshName;
    /**
     * roleType and adminLock are ints that read 0 until set; their setters accept any int.
     */
    private int roleType;
    private int adminLock;

    public int getActiveStatus() {
        return activeStatus;
    }

    public int getAdminLock() {
        return adminLock;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getMeshName() {
        return meshName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getUsername() {
        return username;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAdminLock(int adminLock) {
        this.adminLock = adminLock;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeshName(String meshName) {
        this.meshName = meshName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Prints all ten fields in declaration order, password included, and quotes each String field.
     */
    @Override
    public String toString() {
        return "MeshUser{" +
                "password='" + password + '\'' +
                ", activeStatus=" + activeStatus +
                ", createTime='" + createTime + '\'' +
                ", nickname='" + nickname + '\'' +
                ", id=" + id +
                ", email='" + email + '\'' +
                ", username='" + username + '\'' +
                ", meshName='" + meshName + '\'' +
                ", roleType=" + roleType +
                ", adminLock=" + adminLock +
                '}';
    }
}
