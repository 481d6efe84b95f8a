package com.mg.framework.api;

/**
 * The connection a user works over, with the profile of that user.
 */
public class WorkingConnection {

    private final UserProfile userProfile;

    public WorkingConnection(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

}
