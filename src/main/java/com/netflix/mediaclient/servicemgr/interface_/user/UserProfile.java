/*
 * One profile of the signed-in account: its guid, player id (ucid), name, avatar and public
 * handle, whether it is a kids or PIN-locked profile, its languages and its gamer access token.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

public class UserProfile {
    private final String profileGuid;
    private final String ucid;
    private final String profileName;
    private final String avatarUrl;
    private final String fullHandle;
    private final boolean kidsProfile;
    private final boolean profilePinLocked;
    private final String primaryLanguage;
    private String gamePreferredLanguage;
    private String gamerAccessToken;
    private HandleConfiguration handleConfiguration;

    public UserProfile(String profileGuid, String ucid, String profileName, String avatarUrl,
                       String fullHandle, boolean kidsProfile, boolean profilePinLocked,
                       String primaryLanguage, String gamerAccessToken) {
        this.profileGuid = profileGuid;
        this.ucid = ucid;
        this.profileName = profileName;
        this.avatarUrl = avatarUrl;
        this.fullHandle = fullHandle;
        this.kidsProfile = kidsProfile;
        this.profilePinLocked = profilePinLocked;
        this.primaryLanguage = primaryLanguage;
        this.gamerAccessToken = gamerAccessToken;
    }

    public String getProfileGuid() {
        return profileGuid;
    }

    /** The player id of this profile. */
    public String getUcid() {
        return ucid;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** The public handle, null when the profile has none yet. */
    public String getFullHandle() {
        return fullHandle;
    }

    public boolean isKidsProfile() {
        return kidsProfile;
    }

    public boolean isProfilePinLocked() {
        return profilePinLocked;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public void setGamePreferredLanguage(String gamePreferredLanguage) {
        this.gamePreferredLanguage = gamePreferredLanguage;
    }

    public String getGamerAccessToken() {
        return gamerAccessToken;
    }

    public void setGamerAccessToken(String gamerAccessToken) {
        this.gamerAccessToken = gamerAccessToken;
    }

    /** The handle rules the server gave for this profile; null when it gave none. */
    public HandleConfiguration getHandleConfiguration() {
        return handleConfiguration;
    }

    public void setHandleConfiguration(HandleConfiguration handleConfiguration) {
        this.handleConfiguration = handleConfiguration;
    }
}
