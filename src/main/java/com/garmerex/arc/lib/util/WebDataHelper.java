/*
 * Reads, checks and clears the WebView's cookies for the loyalty site. Cookie strings from
 * CookieManager are parsed into name/value maps or name lists, and a user counts as signed in when
 * the RCB_AUTH cookie has a non-empty value. Sign-out builds a list of scheme and domain variants
 * from a fixed base URL. It then expires every cookie name on each variant through a chain of
 * setCookie callbacks, one request at a time. Finally it re-checks the auth cookie and falls back
 * to removing all cookies, with errors and fallbacks reported to Crashlytics as non-fatal
 * exceptions.
 */
package com.garmerex.arc.lib.util;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebDataHelper {
    private static final String LOYALTY_AUTH_COOKIE_NAME = "RCB_AUTH";
    private static final String CROWDTWIST_COOKIE_DOMAIN = "crowdtwist.com";
    
    private static final String URL_REGEX = "(https?://)?([^/]*?)\\.redcrossblood\\.([^/]*)";
    private static final String URL_COMMON_COMPONENT = "redcrossblood";

    public static void saveCookies() {
        // force persistence of all current cookies in the 'WebView' to storage
        CookieManager.getInstance().flush();
    }

    public static Map<String, String> getCookiesMap(String url) {
        return getCookiesMap(url, CookieManager.getInstance());
    }

    /**
     * Splits the cookie string on ';' and each entry on '=', keeping only entries with exactly two
     * parts. So "a=1; b=" yields {a=1}, because split drops the empty trailing part, and a value
     * containing '=' is left out. Keys are trimmed but values are not, a later duplicate name
     * overwrites an earlier one, and the result is null when the manager has no cookies for the
     * URL.
     */
    public static Map<String, String> getCookiesMap(String url, CookieManager cookieManager) {
        String cookies = cookieManager.getCookie(url);
        
        if (cookies == null) return null;
        String[] cookiesArray = cookies.split(";");
        Map<String, String> cookiesMap  = new HashMap<>();
        
        for (String cookie : cookiesArray) {
            String[] cookieKeyAndValue = cookie.split("=");
            if(cookieKeyAndValue.length == 2) {
                String key = cookieKeyAndValue[0];
                String value = cookieKeyAndValue[1];

                cookiesMap.put(key.trim(), value);
            }
        }
        
        return cookiesMap;
    }

    /**
     * Same parsing as getCookiesMap, but keeps only the trimmed names, in order and with
     * duplicates; null when there are no cookies for the URL.
     */
    private static ArrayList<String> getCookieKeys(String url, CookieManager cookieManager) {
        String cookies = cookieManager.getCookie(url);

        if(cookies == null) {
            return null;
        }

        String[] cookiesArray = cookies.split(";");
        ArrayList<String> cookiesKeys  = new ArrayList<>();

        for (String cookie : cookiesArray) {
            String[] cookieKeyAndValue = cookie.split("=");
            if(cookieKeyAndValue.length == 2) {
                String key = cookieKeyAndValue[0];

                cookiesKeys.add(key.trim());
            }
        }

        return cookiesKeys;
    }
    
    public static boolean isUserAuthorisedLoyalty() {
        return isUserAuthorisedLoyalty(CookieManager.getInstance());
    }

    /**
     * True only when the base URL has an RCB_AUTH entry with a non-empty value; a null or empty
     * map, a missing cookie, or "RCB_AUTH=" (dropped by the parser) all give false.
     */
    private static boolean isUserAuthorisedLoyalty(CookieManager cookieManager) {
        Map<String, String> cookiesMap = getCookiesMap("https://www.redcrossblood.org/", cookieManager);

        if(cookiesMap == null || cookiesMap.isEmpty()) {
            return false;
        }

        String loyaltyCookieValue = cookiesMap.getOrDefault(LOYALTY_AUTH_COOKIE_NAME, "");

        return !TextUtils.isEmpty(loyaltyCookieValue);
    }

    /**
     * Entry point for sign-out: the regex split decides which domains are targeted, and every
     * branch that cannot build that list wipes all cookies and web storage instead.
     */
    public static void clearLoyaltyAuthenticationWebviewData() {
        CookieManager cookieManager = CookieManager.getInstance();

        String baseUrl = "https://www.redcrossblood.org/";

        Pattern urlRegEx = Pattern.compile(URL_REGEX);
        Matcher urlMatcher = urlRegEx.matcher(baseUrl);

        if(urlMatcher.find()) {
            String urlSchema = urlMatcher.group(1);
            String urlPrefix = Objects.requireNonNull(urlMatcher.group(2));
            String urlSuffix = Objects.requireNonNull(urlMatcher.group(3));

            if(urlSchema != null && !urlSchema.equalsIgnoreCase("https://") && !urlSchema.equalsIgnoreCase("http://")) {
                logError(
                        "Attempted URL: " + baseUrl,
                        new IllegalStateException("Incorrect URL schema when trying to clear loyalty cookies; falling back to clearing all cookies")
                );

                cookieManager.removeAllCookies(success -> cookieManager.flush());
                WebStorage.getInstance().deleteAllData();

                return;
            }

            ArrayList<String> allDomains = new ArrayList<>();

            List<String> prefixSchemas = Arrays.asList("http://", "https://");
            // Starts with "org" and adds the URL's own suffix only when it differs, so with the
            // fixed base URL there is one suffix and the loop below yields 2 schemes × 1 suffix ×
            // 6 forms = 12 domains.
            ArrayList<String> suffixSchemas = new ArrayList<>(Arrays.asList("org"));

            if(!urlSuffix.equalsIgnoreCase("org")) {
                suffixSchemas.add(urlSuffix);
            }

            // Each domain is added both as is and prefixed with a period (.)
            prefixSchemas.forEach(
                    prefixSchema -> suffixSchemas.forEach(
                            suffixType -> {

                                // Add the base domain
                                allDomains.add(prefixSchema + URL_COMMON_COMPONENT + "." + suffixType);

                                // Add the same prefixed with a '.'
                                allDomains.add(prefixSchema + "." + URL_COMMON_COMPONENT + "." + suffixType);

                                // Add the domain including the URL's subdomain
                                allDomains.add(prefixSchema + urlPrefix + "." + URL_COMMON_COMPONENT + "." + suffixType);

                                // Add the same prefixed with a '.'
                                allDomains.add(prefixSchema + "." + urlPrefix + "." + URL_COMMON_COMPONENT + "." + suffixType);

                                // Add CrowdTwist domain that stores another chunk of authorisation cookies
                                allDomains.add(prefixSchema + CROWDTWIST_COOKIE_DOMAIN);

                                // Add the same prefixed with a '.'
                                allDomains.add(prefixSchema + "." + CROWDTWIST_COOKIE_DOMAIN);
                            }
                    )
            );

            // Expire every cookie key on each domain in turn, one asynchronous request at a time,
            // then check that the loyalty authorisation is gone
            try {
                // This call only issues the first request; the rest of the chain runs from
                // setCookie callbacks and consumes allDomains as it goes.
                clearLoyaltyAuthenticationWebviewData(cookieManager, allDomains);
            } catch(StackOverflowError e) {
                logError("Exceeded recursion depth when attempting to clear cookies; falling back to clearing all cookies", e);

                cookieManager.removeAllCookies(success -> cookieManager.flush());
                WebStorage.getInstance().deleteAllData();
            }
        } else {
            logError(
                    "Attempted URL: " + baseUrl,
                    new IllegalStateException("Unable to work out the correct domain to clear loyalty cookies; falling back to clearing all cookies")
            );

            cookieManager.removeAllCookies(success -> cookieManager.flush());
            WebStorage.getInstance().deleteAllData();
        }
    }

    /**
     * Called once per remaining domain: re-reads cookie names from the base URL and from the
     * second cookie domain, then expires all of them on domains.get(0) before removing that
     * domain. If neither URL has any cookie, the head domain is dropped without a request. The
     * list is mutated in place; once it is empty, cookies are flushed and the auth cookie is
     * re-checked.
     */
    private static void clearLoyaltyAuthenticationWebviewData(CookieManager cookieManager, ArrayList<String> domains) {
        if(domains.isEmpty()) {
            cookieManager.flush();
            checkLoyaltyCookiesCleared(cookieManager);
            return;
        }

        ArrayList<String> redCrossBloodCookies = getCookieKeys("https://www.redcrossblood.org/", cookieManager);
        ArrayList<String> crowdTwistCookies = getCookieKeys("https://." + CROWDTWIST_COOKIE_DOMAIN, cookieManager);

        ArrayList<String> allCookies = new ArrayList<>();

        if(redCrossBloodCookies != null) {
            allCookies.addAll(redCrossBloodCookies);
        }

        if(crowdTwistCookies != null) {
            allCookies.addAll(crowdTwistCookies);
        }

        // A name found on both URLs appears twice and is simply expired twice.
        if(!allCookies.isEmpty()) {
            clearLoyaltyAuthenticationWebviewData(cookieManager, domains, allCookies, 0);
        } else {
            domains.remove(0);
            clearLoyaltyAuthenticationWebviewData(cookieManager, domains);
        }
    }

    /**
     * Expires cookieKeys[key] on the head domain, and the callback advances key. After the last
     * name it drops the head domain and returns to the per-domain overload, which re-reads names.
     * Callers pass a non-empty cookieKeys and start at 0.
     */
    private static void clearLoyaltyAuthenticationWebviewData(CookieManager cookieManager, ArrayList<String> domains, ArrayList<String> cookieKeys, int key) {
        if(domains.isEmpty()) {
            cookieManager.flush();
            checkLoyaltyCookiesCleared(cookieManager);
            return;
        }

        // An empty value with a non-positive Max-Age makes the cookie expire at once; Path=/
        // targets the root path.
        String keyValue = cookieKeys.get(key) + "=; Path=/; Max-Age=-1;";

        // The next step starts only inside this callback, whatever the success flag, so requests
        // never overlap and each domain's names finish before the next domain begins.
        cookieManager.setCookie(domains.get(0), keyValue, success -> {

            int nextKey = key + 1;

            if(nextKey == cookieKeys.size()) {
                // If no more cookies keys to remove
                domains.remove(0);
                clearLoyaltyAuthenticationWebviewData(cookieManager, domains);

            } else {

                clearLoyaltyAuthenticationWebviewData(cookieManager, domains, cookieKeys, nextKey);
            }

        });
    }

    /**
     * Runs after the whole chain; web storage is deleted whether or not the fallback fires.
     */
    private static void checkLoyaltyCookiesCleared(CookieManager cookieManager) {
        // If the user still appears authorised, log it and fall back to removing all cookies
        if(isUserAuthorisedLoyalty(cookieManager)) {

            String baseUrl = "https://www.redcrossblood.org/";

            logError(
                    "Cleared cookies using URL " + baseUrl,
                    new IllegalStateException("User still authorised after clearing authorisation cookies; falling back to clearing all cookies")
            );

            // removeAllCookies is asynchronous, so flush runs in its callback once removal
            // completes.
            cookieManager.removeAllCookies(success -> cookieManager.flush());
        }

        // Also clear web storage
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * The log line is written before the exception so Crashlytics attaches it to that non-fatal
     * report.
     */
    private static void logError(String additionalInfo, Throwable throwable) {
        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        crashlytics.log(additionalInfo);
        crashlytics.recordException(throwable);
    }

}
