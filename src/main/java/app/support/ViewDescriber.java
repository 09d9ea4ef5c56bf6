/*
 * Builds a short text label for a View from its simple class name, its tag when the tag is a
 * String, and the entry part of its resource name. Each part is prefixed or replaced by a fixed
 * string from StringLookup.
 */
package app.support;

import android.content.res.Resources;
import android.view.View;

import app.crypto.StringLookup;

public class ViewDescriber {

    public static String describeView(View view) {
        String clazz = getClass(view);
        String tag = getTag(view);
        String tagDesc = tag != null ? new StringBuilder(StringLookup.lookupSecureString("7388")).append(tag).toString() : StringLookup.lookupSecureString("7387");
        String resourceId = getResourceId(view);
        String resourceIdDesc = !resourceId.isEmpty() ? new StringBuilder(StringLookup.lookupSecureString("7389")).append(resourceId).toString() : StringLookup.lookupSecureString("7387");

        return clazz + tagDesc + resourceIdDesc;
    }

    public static String getClass(View view) {
        return view.getClass().getSimpleName();
    }

    public static String getResourceId(View view) {
        int id = view.getId();

        // Negative ids, including View.NO_ID (-1), skip the resource lookup and fall through to
        // the fallback string.
        if (id > -1) {
            try {
                String[] resource = view.getResources().getResourceName(id).split(StringLookup.lookupSecureString("7390"));

                // Only a split into exactly two parts is used; any other count, or a missing
                // resource, falls through to the fallback string.
                if (resource.length == 2) {
                    return resource[1];
                }
            } catch (Resources.NotFoundException nfe) {
                /* Ignore */
            }
        }

        return StringLookup.lookupSecureString("7391");
    }

    public static String getTag(View view) {
        // Non-string tags, null included, are treated as no tag.
        if (view.getTag() instanceof String) {
            return (String) view.getTag();
        }

        return null;
    }
}
