package com.mg.framework.api;

/**
 * What a user may use: the names of the subsystems permitted to the user.
 */
public class UserProfile {

    private final String[] permittableSubsystems;

    public UserProfile(String... permittableSubsystems) {
        this.permittableSubsystems = permittableSubsystems.clone();
    }

    /**
     * Returns a copy, so callers may change the array.
     */
    public String[] getPermittableSubsystems() {
        return permittableSubsystems.clone();
    }

}
