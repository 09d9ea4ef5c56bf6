package app.device.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.device.hashing.HashUtil;
import app.device.encoding.Base64Util;
import app.crypto.StringLookup;
import app.device.UriUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizedMessageHelper {

    private static final String DEFAULT_MESSAGE_KEY = StringLookup.lookupConstant("31060");
    private static final String SHORT_MESSAGE_KEY = StringLookup.lookupConstant("31061");

    /**
     * Reads the system configuration, not the context's; context only gates a null return. On API
     * 24 and up the first entry of the locale list is used, and an empty list gives null.
     */
    private static Locale getCurrentLocale(Context context) {
        if (context == null) {
            return null;
        }

        Resources systemResources = Resources.getSystem();
        if (systemResources == null) {
            return null;
        }

        Configuration configuration = systemResources.getConfiguration();
        if (configuration == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            if (locales != null && locales.size() != 0) {
                return locales.get(0);
            }

            return null;
        }

        return configuration.locale;
    }

    /**
     * Returns two strings, the default and short message for the current locale, or null when
     * input, decoding, locale or JSON lookup fails at any step.
     */
    public static String[] getLocalizedMessage(Context context, String messagesStr) {
        if (UriUtils.isNullOrEmpty(messagesStr)) {
            return null;
        }

        if (context == null) {
            return null;
        }

        // messagesStr is an encoded JSON string of messages keyed by locale
        byte[] messagesBytes = Base64Util.decode(messagesStr, null);
        if (messagesBytes == null) {
            return null;
        }

        // json string with messages after decoding
        String messagesJsonStr = new String(messagesBytes, StandardCharsets.UTF_8);
        if (UriUtils.isNullOrEmpty(messagesJsonStr)) {
            return null;
        }
        messagesJsonStr = HashUtil.normalize(messagesJsonStr);
        messagesJsonStr = messagesJsonStr.intern();

        Locale systemLocale = getCurrentLocale(context);
        if (systemLocale == null) {
            return null;
        }

        String locale = systemLocale.getLanguage();
        if (UriUtils.isNullOrEmpty(locale)) {
            return null;
        }

        String locale_country = systemLocale.getCountry();

        try {
            JSONObject messagesObj = new JSONObject(messagesJsonStr);
            String messageJsonStr = null;

            // Tried in order: language plus separator plus country, then language alone, then
            // language with a trailing underscore. With language "en" and country "US" the first
            // key is "en" plus separator plus "us". An empty value counts as missing.
            String key = locale.toLowerCase() + StringLookup.lookup("31062") + locale_country.toLowerCase();
            if (messagesObj.has(key)) {
                messageJsonStr = messagesObj.getString(key);
            }
            if (UriUtils.isNullOrEmpty(messageJsonStr)) {
                // check en
                key = locale.toLowerCase();
                if (messagesObj.has(key)) {
                    messageJsonStr = messagesObj.getString(key);
                }
                if (UriUtils.isNullOrEmpty(messageJsonStr)) {
                    // check en_
                    key = locale.toLowerCase() + "_";
                    if (messagesObj.has(key)) {
                        messageJsonStr = messagesObj.getString(key);
                    }
                    if (UriUtils.isNullOrEmpty(messageJsonStr)) {
                        return null;
                    }
                }
            }

            // Both fields are required; a missing one throws JSONException and yields null.
            JSONObject messageObj = new JSONObject(messageJsonStr);
            return new String[] {
                    messageObj.getString("default"),
                    messageObj.getString(StringLookup.lookup("31063"))
            };
        } catch (JSONException e) {
            return null;
        }
    }
}
