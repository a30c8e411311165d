/*
 * Holds the string identifiers of five badges as constants, so callers can refer to badge ids by
 * name.
 */
package com.garmerex.arc.lib;

public class BadgesId {
    public static final String WELCOME = "986219";
    public static final String SHARE = "986291";
    public static final String BLOOD_SELFIE = "986321";
    public static final String JOIN_TEAM = "986339";
    public static final String RECRUIT_TEAM = "986345";
}
