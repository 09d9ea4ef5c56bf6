/*
 * Redirects resource reads. A name or URL path that ends with one of the native-supplied file
 * names is opened from the app's assets, or through NativeBufferInputStream while no application
 * context exists. Any other name falls back to the URLConnection, Class or ClassLoader lookup.
 * Every public entry point reaches the shared check in getAssetStream, with openStream going
 * through getInputStream.
 */
package app.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import app.device.AppContextHolder;
import app.crypto.StringLookup;

public class ResourceStreams {
    public static InputStream getInputStream(URLConnection con) throws IOException {
        URL url = con.getURL();
        if (url == null) {
            return con.getInputStream();
        }
        String urlPath = url.getFile();
        if (urlPath == null) {
            return con.getInputStream();
        }
        // Only the text starting one character past the marker's index is checked, and a path
        // without the marker goes straight to the connection.
        int markerIndex = urlPath.indexOf(StringLookup.lookupPlainString("30960"));
        if (markerIndex == -1) {
            return con.getInputStream();
        }
        // Null here means either that no listed name matched or that opening the asset failed, so
        // the normal connection stream is used.
        InputStream stream = getAssetStream(urlPath.substring(markerIndex + 1));
        if (stream != null) {
            return stream;
        }
        return con.getInputStream();
    }

    public static InputStream openStream(URL url) throws IOException {
        if (url == null) {
            throw new NullPointerException(StringLookup.lookupPlainString("30962"));
        }
        return getInputStream(url.openConnection());
    }

    public static InputStream getClassResourceStream(Class clazz, String name) {
        InputStream stream = getAssetStream(name);
        if (stream != null) {
            return stream;
        }
        return clazz.getResourceAsStream(name);
    }

    /**
     * Load resource files via {@link ClassLoader}
     * @param classLoader {@link ClassLoader} object.
     * @param name Name of resource to open.
     * @return the opened stream, or null if the resource was not found.
     */
    public static InputStream getLoaderResourceStream(ClassLoader classLoader, String name) {
        InputStream stream = getAssetStream(name);
        if (stream != null) {
            return stream;
        }
        return classLoader.getResourceAsStream(name);
    }

    private static InputStream getAssetStream(String name) {
        List<String> ignoredList = IgnoredFilesHolder.getIgnoredFiles();
        // A null list turns redirection off entirely, and every caller uses its default lookup.
        if (null==ignoredList) return null;
        for (String ignoredFile : ignoredList) {
            // The first matching entry decides the result, and the loop ends there whether or not
            // the stream opens.
            if (name.endsWith(ignoredFile)) {
                if (AppContextHolder.get() == null) {
                    // no application context yet: read the resource through NativeBufferInputStream
                    return new NativeBufferInputStream(name);
                }
                AssetManager am = AppContextHolder.get().getAssets();
                InputStream is = null;
                try {
                    // The asset path begins 7 characters past the lowercase match of the lookup
                    // string. If that string is absent, indexOf returns -1 and the path starts at
                    // index 6.
                    int markPos = name.toLowerCase().indexOf(StringLookup.lookupPlainString("30961"));
                    String realPath = name.substring(markPos + 7);
                    is = am.open(realPath);
                } catch (Exception e) {

                }
                // This stays null when substring or am.open threw, which makes callers fall back
                // to their default lookup.
                return is;
            }
        }
        return null;
    }
}
