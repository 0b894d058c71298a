/*
 * The signed-in account as the user agent keeps it: the account's guid and its owner's name.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

public class User {
    private final String userGuid;
    private final String profileName;

    public User(String userGuid, String profileName) {
        this.userGuid = userGuid;
        this.profileName = profileName;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getProfileName() {
        return profileName;
    }
}
