/*
 * Reads WebView cookies through CookieManager and clears the loyalty sign-in cookies for the site
 * and for a second fixed domain. Clearing builds a list of candidate cookie URLs from a fixed site
 * URL, then walks it recursively, expiring each cookie name found on each URL, with every
 * setCookie callback starting the next step. When the list is used up, the store is flushed and
 * authorisation is checked again. An unexpected URL shape, a stack overflow or a surviving auth
 * cookie falls back to removing all cookies and is logged to Crashlytics.
 */
package com.garmerex.arc.lib.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CookieHelper {

    private static final String LOYALTY_AUTH_COOKIE_NAME = "RCB_AUTH";

    private static final String URL_REGEX = "(https?://)?([^/]*?)\\.redcrossblood\\.([^/]*)";
    private static final String URL_COMMON_COMPONENT = "redcrossblood";

    private static final String CROWDTWIST_COOKIE_DOMAIN = "crowdtwist.com";

    /**
     * @param url URL to retrieve cookies for
     * @return Map of all cookies for a given URL
     */
    public static Map<String, String> getCookiesMap(String url) {
        return getCookiesMap(url, CookieManager.getInstance());
    }

    /**
     * Splits the cookie string on ';' and each entry on '='. An entry is kept only when that gives
     * exactly two parts, so an empty value or a value containing '=' is left out. Names are
     * trimmed but values are not, and a later duplicate name overwrites an earlier one. Returns
     * null, not an empty map, when there are no cookies for the URL.
     */
    public static Map<String, String> getCookiesMap(String url, CookieManager cookieManager) {
        Map<String, String> map = null;
        String cookies = cookieManager.getCookie(url);
        if (cookies != null) {
            String[] entries = cookies.split(";");
            map = new HashMap<>();
            for (String entry : entries) {
                String[] keyValue = entry.split("=");
                if (keyValue.length == 2) {
                    map.put(keyValue[0].trim(), keyValue[1]);
                }
            }
        }
        return map;
    }

    /**
     * Uses the same parsing rule as getCookiesMap but keeps only the names, in order and with
     * duplicates, or returns null when there are no cookies.
     */
    private static ArrayList<String> getCookieKeys(String url, CookieManager cookieManager) {
        ArrayList<String> keys = null;
        String cookies = cookieManager.getCookie(url);
        if (cookies != null) {
            String[] entries = cookies.split(";");
            keys = new ArrayList<>();
            for (String entry : entries) {
                String[] keyValue = entry.split("=");
                if (keyValue.length == 2) {
                    keys.add(keyValue[0].trim());
                }
            }
        }
        return keys;
    }

    public static boolean isUserAuthorisedLoyalty() {
        return isUserAuthorisedLoyalty(CookieManager.getInstance());
    }

    /**
     * True only when the site has cookies and the auth cookie has a non-empty value; a null map,
     * an empty map or a blank value all count as signed out.
     */
    private static boolean isUserAuthorisedLoyalty(CookieManager cookieManager) {
        Map<String, String> cookieMap = getCookiesMap("https://www.redcrossblood.org/", cookieManager);
        return cookieMap != null &&
                !cookieMap.isEmpty() &&
                !TextUtils.isEmpty(cookieMap.getOrDefault(LOYALTY_AUTH_COOKIE_NAME, ""));
    }

    public static void clearLoyaltyAuthenticationCookies() {
        CookieManager cookieManager = CookieManager.getInstance();

        String inputURL = "https://www.redcrossblood.org/";
        Pattern pattern = Pattern.compile(URL_REGEX);
        Matcher matcher = pattern.matcher(inputURL);

        if (matcher.find()) {
            String scheme = matcher.group(1);
            String prefix = Objects.requireNonNull(matcher.group(2));
            String domain = Objects.requireNonNull(matcher.group(3));

            if (scheme != null &&
                    !scheme.equalsIgnoreCase("https://") &&
                    !scheme.equalsIgnoreCase("http://")) {
                logError("Attempted URL: https://www.redcrossblood.org/", new IllegalStateException("Incorrect URL schema when trying to clear loyalty cookies; falling back to clearing all cookies"));
                cookieManager.removeAllCookies(value -> {
                    cookieManager.flush();
                });
            } else {
                ArrayList<String> potentialUrls = new ArrayList<>();
                List<String> protocols = Arrays.asList("http://", "https://");
                // 'org' is always included, and another top-level is added only when it differs,
                // so the fixed input gives a single entry.
                ArrayList<String> tlds = new ArrayList<>();
                tlds.add("org");
                if (!domain.equalsIgnoreCase("org")) {
                    tlds.add(domain);
                }

                // Each protocol and top-level pair adds six URLs: the bare site name, the site
                // with a leading dot, the prefixed host, the dot-prefixed host, and the second
                // domain bare and dotted. Two protocols and one top-level give twelve URLs.
                protocols.forEach(protocol -> tlds.forEach(tld -> {
                    potentialUrls.add(protocol + URL_COMMON_COMPONENT + "." + tld);
                    potentialUrls.add(protocol + ".redcrossblood." + tld);
                    potentialUrls.add(protocol + prefix + ".redcrossblood." + tld);
                    potentialUrls.add(protocol + "." + prefix + ".redcrossblood." + tld);

                    potentialUrls.add(protocol + CROWDTWIST_COOKIE_DOMAIN);
                    potentialUrls.add(protocol + "." + CROWDTWIST_COOKIE_DOMAIN);
                }));

                // The recursion consumes potentialUrls in place; a StackOverflowError from it is
                // caught here and turned into a full wipe.
                try {
                    clearLoyaltyAuthenticationCookies(cookieManager, potentialUrls);
                } catch (StackOverflowError stackOverflowError) {
                    logError("Exceeded recursion depth when attempting to clear cookies; falling back to clearing all cookies",
                            stackOverflowError);
                    cookieManager.removeAllCookies(value -> {
                        cookieManager.flush();
                    });
                }
            }
        } else {
            logError("Attempted URL: https://www.redcrossblood.org/", new IllegalStateException("Unable to work out the correct domain to clear loyalty cookies; falling back to clearing all cookies"));
            cookieManager.removeAllCookies(value -> cookieManager.flush());
        }
    }

    /**
     * Runs at the start of each URL. It re-reads the cookie names from the site URL and from the
     * dot-prefixed second domain on every call, so names that earlier URLs removed drop out. If it
     * finds names, it hands off to the indexed overload. If it finds none, it drops the head URL
     * and recurses synchronously.
     */
    private static void clearLoyaltyAuthenticationCookies(CookieManager cookieManager,
                                                          ArrayList<String> urls) {
        if (urls.isEmpty()) {
            cookieManager.flush();
            checkLoyaltyCookiesCleared(cookieManager);
        } else {
            ArrayList<String> cookieKeys = getCookieKeys("https://www.redcrossblood.org/", cookieManager);
            ArrayList<String> crowdtwistKeys = getCookieKeys("https://" + "." + CROWDTWIST_COOKIE_DOMAIN, cookieManager);
            ArrayList<String> keys = new ArrayList<>();
            if (cookieKeys != null) {
                keys.addAll(cookieKeys);
            }
            if (crowdtwistKeys != null) {
                keys.addAll(crowdtwistKeys);
            }
            if (!keys.isEmpty()) {
                clearLoyaltyAuthenticationCookies(cookieManager, urls, keys, 0);
            } else {
                urls.remove(0);
                clearLoyaltyAuthenticationCookies(cookieManager, urls);
            }
        }
    }

    /**
     * Expires one name on the head URL by setting it to an empty value with Max-Age=-1, and
     * continues only from the setCookie callback; cookieKeys is non-empty because the caller
     * checks it. After the last index the head URL is removed and control returns to the
     * two-argument overload. For example, twelve URLs with an unchanging set of three names take
     * thirty-six setCookie calls.
     */
    private static void clearLoyaltyAuthenticationCookies(CookieManager cookieManager,
                                                          ArrayList<String> urls,
                                                          ArrayList<String> cookieKeys,
                                                          int cookiesIndex) {
        if (urls.isEmpty()) {
            cookieManager.flush();
            checkLoyaltyCookiesCleared(cookieManager);
        } else {
            cookieManager.setCookie(urls.get(0), cookieKeys.get(cookiesIndex).concat("=; Path=/; Max-Age=-1;"), value -> {
                int newCookiesIndex = cookiesIndex + 1;
                if (newCookiesIndex == cookieKeys.size()) {
                    urls.remove(0);
                    clearLoyaltyAuthenticationCookies(cookieManager, urls);
                } else {
                    clearLoyaltyAuthenticationCookies(cookieManager, urls, cookieKeys, newCookiesIndex);
                }
            });
        }
    }

    /**
     * Runs after the final flush; if the auth cookie still has a value, it logs this and removes
     * every cookie as a last resort.
     */
    private static void checkLoyaltyCookiesCleared(CookieManager cookieManager) {
        if (isUserAuthorisedLoyalty(cookieManager)) {
            logError("Cleared cookies using URL https://www.redcrossblood.org/", new IllegalStateException("User still authorised after clearing authorisation cookies; falling back to clearing all cookies"));
            cookieManager.removeAllCookies(value -> cookieManager.flush());
        }
    }

    /**
     * Logs the message first so that it accompanies the exception recorded right after it in
     * Crashlytics.
     */
    private static void logError(String message, Throwable throwable) {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.log(message);
        firebaseCrashlytics.recordException(throwable);
    }

}
