/*
 * Keeps a named map of event-log property values, accepting entries only while a running count
 * stays at or below MAX_PROPERTIES and logging a warning for each key that is skipped. The count
 * starts from a caller-supplied value rather than zero, so earlier additions reduce the room left
 * here.
 */
package app.crash.report;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.crypto.StringLookup;

import lr.EventLog;

public class PropertyGroup {
  static final String TAG = StringLookup.lookupSecureString("6969");

  final static int INITIAL_CAPACITY = 100;
  final static int MAX_PROPERTIES = 500;

  private final String name;
  final String namespace = StringLookup.lookupSecureString("6970");

  private final Map<String, EventLog.PropertyGroup.Value> properties = new HashMap<>();
  /**
   * Counts every accepted entry, including duplicate keys whose put only replaces a value, on top
   * of the starting count.
   */
  private int count;

  PropertyGroup(String name, Map<String, EventLog.PropertyGroup.Value> keyValuePairs, int currentCount) {
    this.name = name;
    this.count = currentCount;
    checkProperties(keyValuePairs);
  }

  /**
   * Returns this property group's current property count
   */
  int getCount() {
    return count;
  }

  /**
   * Adds the properties while the count stays within MAX_PROPERTIES
   */
  public void checkProperties(Map<String, EventLog.PropertyGroup.Value> keyValuePairs) {
    for (Map.Entry<String, EventLog.PropertyGroup.Value> entry : keyValuePairs.entrySet()) {
      int newCount = count + 1;
      // With count at 499 the next entry makes 500 and is stored; the one after gives 501 and is
      // skipped, and later entries are still checked.
      if (newCount > MAX_PROPERTIES) {
        String msg = StringLookup.lookupSecureString("6971") + entry.getKey();
        Log.w(StringLookup.lookupSecureString("6972"), msg);
      } else {
        count = newCount;
        properties.put(entry.getKey(), entry.getValue());
      }
    }
  }

  /**
   * Returns the name of the property group
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the properties of the current property group
   */
  public Map<String, EventLog.PropertyGroup.Value> getProperties() {
    // Returns the live map, so changes made by a caller bypass the count limit.
    return properties;
  }

}
