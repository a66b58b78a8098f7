package com.quavoto.greendao.table;

/**
 * The signed-in account kept on the phone (table USER).
 */
public class User {

    private Long id;
    private String userId;
    private String email;
    private String userName;
    private String name;
    private String pwd;

    public User(Long id, String userId, String email, String userName, String name, String pwd) {
        this.id = id;
        this.userId = userId;
        this.email = email;
        this.userName = userName;
        this.name = name;
        this.pwd = pwd;
    }

    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return this.pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
