/*
 * Static helpers for an Android app. They keep Base64 byte values and flattened JSON in the
 * default SharedPreferences, copy and delete files, and read device, carrier and package details,
 * several of which are pushed into NativeBridge. They also request permissions and check the
 * developer setting through reflection, and show a passphrase dialog whose outcome is reported
 * back through NativeBridge.onPassphraseResult. Most methods get their Context from
 * AppContextHolder; some of them fall back to looked-up default strings when it is null. The
 * passphrase dialog shares the static activitiesWithPromptForPassphrase set, which is only touched
 * on the main thread.
 */
package app.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.device2.ActivityHooks;
import app.device2.NativeBridge;
import app.crypto.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {
  private static final String NO_CARRIER =
      StringLookup.lookupSecureString("30861");
  private static String APP_SETTINGS_DEFAULT = null;
  static {
    // The default value is a Base64 encoding of a looked-up string's bytes in the platform
    // charset. getBytesPreference decodes it back to those bytes when there is no context or the
    // key is absent.
    APP_SETTINGS_DEFAULT = Base64.encodeToString(
        StringLookup.lookupPlainString("30862").getBytes(), Base64.DEFAULT);
  }

  /**
   * Reads the Base64 string written by putBytesPreference; both use Base64.DEFAULT, so the two
   * stay compatible. With no context or no stored key, it returns the decoded default bytes.
   */
  public static byte[] getBytesPreference(String key) {
    byte[] returnVal;

    Context context = AppContextHolder.get();

    if (context == null) {
      returnVal = Base64.decode(APP_SETTINGS_DEFAULT, Base64.DEFAULT);
    }
    else {
      SharedPreferences sharedPreferences =
          PreferenceManager.getDefaultSharedPreferences(context);

      returnVal =
          Base64.decode(sharedPreferences.getString(key,
              APP_SETTINGS_DEFAULT), Base64.DEFAULT);
    }

    return returnVal;
  }

  /**
   * Works depth-first: children are removed before their directory, because File.delete fails on a
   * non-empty directory. Results for the children are ignored, and only the result of deleting f
   * itself is returned.
   */
  public static boolean deleteRecursively(File f) {
    if (f == null) {
      return false;
    }

    if (f.isDirectory()) {
      for (File child : f.listFiles()) {
        deleteRecursively(child);
      }
    }
    return f.delete();
  }

  public static void writeStreamToFile(FileInputStream input, File destination)
      throws IOException {
    // copyStreams closes both streams, so the caller's input stream is closed when this returns.
    copyStreams(input, new FileOutputStream(destination));
  }

  public static String bundleToJson(Bundle bundle) {
    // JSONObject.wrap exists only from API 19, so older devices get null instead of JSON.
    if (Build.VERSION.SDK_INT < 19) {
      return null;
    } else {
      JSONObject json = new JSONObject();

      for (String key: bundle.keySet()) {
        try {
          json.put(key, JSONObject.wrap(bundle.get(key)));
        } catch(JSONException e) {
        }
      }

      return json.toString();
    }
  }

  public static void copyFile(File sourceFile, File destFile) throws IOException {
    // Any existing destination is removed, and its parent directories are created, before copying;
    // copyStreams closes both streams afterwards.
    destFile.delete();
    destFile.getParentFile().mkdirs();
    copyStreams(new FileInputStream(sourceFile), new FileOutputStream(destFile));
  }

  public static String getAndroidId() {
    Context context = AppContextHolder.get();
    String defaultString = StringLookup.lookupPlainString("30866");
    // Reads a secure setting named by a looked-up string. The looked-up default is used both when
    // there is no context and when the setting is null, so the result is never null.
    String retVal = context != null ?
        Settings.Secure.getString(context.getContentResolver(),
            StringLookup.lookupPlainString("30867")) :
            defaultString;

    return retVal != null ? retVal : defaultString;
  }

  public static String getDeviceInfo() {
    // Builds one string from a looked-up opening, then a looked-up label before each NativeBridge
    // value in a fixed order, then a looked-up closing.
    String retVal = StringLookup.lookupPlainString("30868");

    retVal +=
        StringLookup.lookupPlainString("30869") + NativeBridge.getDeviceManufacturer();
    retVal +=
        StringLookup.lookupPlainString("30870") + NativeBridge.getDeviceBrand();
    retVal +=
        StringLookup.lookupPlainString("30871") + NativeBridge.getDeviceModel();
    retVal +=
        StringLookup.lookupPlainString("30872") + NativeBridge.getDeviceProduct();
    retVal +=
        StringLookup.lookupPlainString("30873") + NativeBridge.getScreenWidth() +
        StringLookup.lookupPlainString("30874") + NativeBridge.getScreenHeight();
    retVal +=
        StringLookup.lookupPlainString("30875") + NativeBridge.getSdkVersion();
    retVal +=
        StringLookup.lookupPlainString("30876") + NativeBridge.getCpuAbi();
    retVal +=
        StringLookup.lookupPlainString("30877") + NativeBridge.getDeviceHardware();
    retVal +=
        StringLookup.lookupPlainString("30878") + NativeBridge.getBuildFingerprint();
    retVal +=
        StringLookup.lookupPlainString("30879") + NativeBridge.getLocale();
    retVal +=
        StringLookup.lookupPlainString("30880") +
            NativeBridge.getTimeZone();
    retVal +=
        StringLookup.lookupPlainString("30881") + NativeBridge.getAppVersion();
    retVal +=
        StringLookup.lookupPlainString("30882") + NativeBridge.getTotalMemory();
    retVal +=
        StringLookup.lookupPlainString("30883");

    return retVal;
  }

  public static String getManufacturer() {
    String returnVal = Build.MANUFACTURER;

    if (returnVal == null) {
      returnVal = StringLookup.lookupPlainString("30884");
    }

    // toLowerCase uses the default locale; a null Build.MANUFACTURER is replaced by a looked-up
    // default first.
    return returnVal.toLowerCase();
  }

  /**
   * Builds an intent for a sibling activity class and copies the current intent onto it. For
   * example, class "x.MainHost" with suffix "Host" targets "x.MainHost" minus "Host", which is
   * "x.Main". A name without the suffix targets the same class. An unknown class name yields null.
   */
  public static Intent createIntentForBaseActivity(Activity activity,
      String suffix) {
    Intent originalIntent = activity.getIntent();
    String className = activity.getClass().getName();

    // Target the activity class whose name lacks the given suffix.
    if (className.endsWith(suffix)) {
      className = className.substring(0, className.length() - suffix.length());
    }

    Intent newIntent = null;

    try {
      newIntent = new Intent(activity, Class.forName(className));

      if (originalIntent != null) {
        Uri data = originalIntent.getData();

        // Intent.setData and setType each clear the other, so only one is carried over; the type
        // is copied only when there is no data URI.
        if (data != null) {
          newIntent.setData(data);
        } else {
          newIntent.setType(originalIntent.getType());
        }
        newIntent.putExtras(originalIntent);
        newIntent.setClipData(originalIntent.getClipData());
        newIntent.setAction(originalIntent.getAction());
        newIntent.setSourceBounds(originalIntent.getSourceBounds());

        if (originalIntent.getPackage() != null) {
          newIntent.setPackage(originalIntent.getPackage());
        }
        if (originalIntent.getSelector() != null) {
          newIntent.setSelector(originalIntent.getSelector());
        }

        Set<String> categories = originalIntent.getCategories();

        // A launcher intent gets PREVIOUS_IS_TOP and REORDER_TO_FRONT instead of its own flags, so
        // an existing instance of the target is brought forward; any other intent keeps its
        // original flags.
        if (categories != null &&
            categories.contains("android.intent.category.LAUNCHER")) {
          newIntent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
          newIntent.setFlags(originalIntent.getFlags());
        }
      }
    } catch (ClassNotFoundException ignored) {
    }

    return newIntent;
  }

  public static void putBytesPreference(String key, byte[] value) {
    Context context = AppContextHolder.get();

    // Without a context, the value is dropped silently. apply writes asynchronously, but
    // getBytesPreference sees the new value right away.
    if (context == null) {
      return;
    }
    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context);

    SharedPreferences.Editor editor = sharedPreferences.edit();

    editor.putString(key, Base64.encodeToString(value, Base64.DEFAULT));
    editor.apply();
  }

  public static List<String> getInstalledPackageNames() {
    // Collects only package names from the installed-application list; this needs AppContextHolder
    // to hold a context.
    List<ApplicationInfo> packages =
        AppContextHolder.get().getPackageManager().getInstalledApplications(
            PackageManager.GET_META_DATA);
    List<String> packageNames = new ArrayList<>();

    for (ApplicationInfo packageInfo : packages) {
      packageNames.add(packageInfo.packageName);
    }

    return packageNames;
  }

  public static boolean isOreoOrNewer() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O; // 26
  }

  public static String getApplicationSourcePath(String packageName) {
    PackageManager pm = AppContextHolder.get().getPackageManager();

    try {
      // Returns the installed APK path. An unknown package gives a looked-up fallback string, not
      // null.
      return pm.getApplicationInfo(packageName,
          PackageManager.GET_META_DATA).sourceDir;
    }
    catch (PackageManager.NameNotFoundException e) {
      return StringLookup.lookupPlainString("30865");
    }
  }

  /**
   * Copies the content of the input stream to the output stream. Always
   * closes the streams.
   *
   * @throws IOException
   */
  public static void copyStreams(FileInputStream input,
      FileOutputStream output) throws IOException {
    if (input == null || output == null) {
      return;
    }
    try {
      // Copies in 2048-byte chunks until read returns -1. Close failures are swallowed in the
      // finally block, so an IOException from the copy is what reaches the caller.
      byte[] data = new byte[2048];
      int count;
      while ((count = (input.read(data, 0, data.length))) != -1) {
        output.write(data, 0, count);
      }
      output.flush();
    } finally {
      try {
        input.close();
      } catch (Exception e) {
      }
      try {
        output.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Holds one WeakReference per activity that is showing a passphrase dialog, so finished
   * activities can still be collected. It is created lazily and only read or changed on the main
   * thread: in the posted runnable and in the dialog callbacks.
   */
  private static Set<WeakReference<Activity>> activitiesWithPromptForPassphrase =
      null;

  /**
   * Returns true at once; the answer arrives later through
   * NativeBridge.onPassphraseResult(success, text, ud), with ud passed back unchanged. If no
   * current activity exists when the runnable runs, nothing is reported. An empty subject name is
   * replaced by a looked-up default.
   */
  public static boolean promptForPassphrase(String subjectIdName, long ud) {
    final long finalUserData = ud;
    final String finalSubjectIdName = subjectIdName.length() > 0 ?
        subjectIdName :
        StringLookup.lookupPlainString("30887");
    // Posting to the main looper moves the activity lookup, the set access and the dialog creation
    // onto the UI thread, whatever thread the caller uses.
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override public void run() {
        final Activity originalRunningActivity =
            ActivityHooks.getCurrentActivity();

        if (originalRunningActivity ==  null) {
          return;
        }

        final WeakReference<Activity> weakUsedActivity =
            new WeakReference<Activity>(originalRunningActivity);

        // Only let one alert dialog per activity be presented.
        if (activitiesWithPromptForPassphrase == null) {
          activitiesWithPromptForPassphrase = new HashSet<WeakReference<Activity>>();
        }
        else {
          Iterator<WeakReference<Activity>> iter =
              activitiesWithPromptForPassphrase.iterator();

          while (iter.hasNext()) {
            WeakReference<Activity> activity = iter.next();

            // WeakReference compares by identity, so a new reference to the same activity would
            // not match in the set. The loop therefore compares referents, and it prunes cleared
            // entries along the way.
            if (activity.get() == null) {
              // Get rid of this activity because it is no longer valid.
              iter.remove();
            }
            else if (activity.get() == weakUsedActivity.get()) {
              // A prompt is already shown in this activity; reply with failure.
              NativeBridge.onPassphraseResult(false,
                  StringLookup.lookupPlainString("30796"), finalUserData);
              return;
            }
          }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(originalRunningActivity);
        builder.setTitle(StringLookup.lookupPlainString("30797"));
        builder.setMessage(finalSubjectIdName +
            StringLookup.lookupPlainString("30798"));

        // Set up the input
        final EditText input = new EditText(originalRunningActivity);
        // Specify the type of input expected; this, for example, sets the input
        // as a password, and will mask the text
        input.setInputType(InputType.TYPE_CLASS_TEXT |
            InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);

        // Set up the buttons
        DialogInterface.OnClickListener affirmativeListener =
            new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Each listener reports only while this exact reference is still in the set, and
            // removes it after reporting, so a dialog gives a single result. A positive click
            // reports true, and the dismiss that follows finds nothing. A negative click reports,
            // and the cancel and dismiss that follow find nothing. A back press reports through
            // onCancel, and the later onDismiss stays silent.
            if (activitiesWithPromptForPassphrase.contains(weakUsedActivity)) {
              NativeBridge.onPassphraseResult(true,
                  input.getText().toString(), finalUserData);
              activitiesWithPromptForPassphrase.remove(weakUsedActivity);
            }
          }
        };
        builder.setPositiveButton(StringLookup.lookupPlainString("30799"),
            affirmativeListener);

        DialogInterface.OnClickListener negativeListener =
            new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (activitiesWithPromptForPassphrase.contains(weakUsedActivity)) {
              NativeBridge.onPassphraseResult(false,
                  StringLookup.lookupPlainString("30791"), finalUserData);
              activitiesWithPromptForPassphrase.remove(weakUsedActivity);
            }
            dialog.cancel();
          }
        };
        builder.setNegativeButton(StringLookup.lookupPlainString("30800"),
            negativeListener);

        AlertDialog dialog = builder.create();

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
          @Override
          public void onCancel(DialogInterface dialog)
          {
            if (activitiesWithPromptForPassphrase.contains(weakUsedActivity)) {
              NativeBridge.onPassphraseResult(false,
                  StringLookup.lookupPlainString("30792"), finalUserData);
              activitiesWithPromptForPassphrase.remove(weakUsedActivity);
            }
          }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
          @Override
          public void onDismiss(DialogInterface dialog)
          {
            if (activitiesWithPromptForPassphrase.contains(weakUsedActivity)) {
              NativeBridge.onPassphraseResult(false,
                  StringLookup.lookupPlainString("30794"), finalUserData);
              activitiesWithPromptForPassphrase.remove(weakUsedActivity);
            }
          }
        });
        // The reference is added before show so that every listener, and any later prompt for this
        // activity, can find it.
        activitiesWithPromptForPassphrase.add(weakUsedActivity);
        dialog.show();
      }});

    return true;
  }

  public static boolean isQOrNewer() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; // 29
  }

  public static boolean isDevelopmentSettingsEnabled() {
    Context context = AppContextHolder.get();
    boolean result = false;

    // From API 26, a PackageManager method named by a looked-up string is called by reflection;
    // any failure is logged and the result stays false.
    if (DeviceUtils.isOreoOrNewer()) {
      PackageManager packageManager = context.getPackageManager();
      try {
        Method getDevelopmentSettingsEnabledMethod =
            PackageManager.class.getMethod(
            StringLookup.lookupPlainString("30891"));
        result = (Boolean)getDevelopmentSettingsEnabledMethod.invoke(
            packageManager);
      } catch (Exception ex) {
        ErrorLogger.logException(ex, false);
      }
    } else {
      String manufacturer = Build.MANUFACTURER;

      // Before API 26, devices whose manufacturer matches a looked-up name are not checked and
      // return false. On other devices, a setting named by a looked-up string is read from
      // Settings.Secure below API 17 and from Settings.Global from API 17; the value 1 means true
      // and a missing setting counts as 0.
      if (!StringLookup.lookupPlainString("30892").
          equalsIgnoreCase(manufacturer)) {
        String settingName = StringLookup.lookupPlainString("30893");
        //noinspection deprecation
        result = Build.VERSION.SDK_INT < 17 ?
            Settings.Secure.getInt(context.getContentResolver(),
                settingName, 0) ==
                    1 :
                        Settings.Global.getInt(
                            context.getContentResolver(),
                            settingName, 0) ==
                                1;
      }
    }

    return result;
  }

  public static void requestPermissionsViaClass(String basePackageName,
      Activity activity, String[] permissions) {
    try {
      // Loads a class named basePackageName plus a looked-up suffix and calls a static method,
      // named by a looked-up string, with (Activity, String[], int). The request code is fixed at
      // 6547. Any failure, including a missing class or method, is logged instead of thrown.
      final int requestCode = 6547;
      Class<?> utilClass =
          Class.forName(basePackageName +
              StringLookup.lookupPlainString("30863"));
      Method requestPermissionsMethod =
          utilClass.getMethod(
              StringLookup.lookupPlainString("30864"), Activity.class, String[].class, int.class);
      requestPermissionsMethod.invoke(null, activity, permissions,
          requestCode);
    } catch (Exception ex) {
      ErrorLogger.logException(ex, false);
    }
  }

  public static void reportAndroidId() {
    // getAndroidId falls back to a default, so NativeBridge always receives a non-null value.
    String androidId = DeviceUtils.getAndroidId();
    NativeBridge.setAndroidId(androidId);
  }

  public static void saveJsonToPreferences(JSONObject json, Context context) {
    // Uses a looked-up default prefix for the prefixed copies.
    saveJsonToPreferences(json, context,
        StringLookup.lookupPlainString("30888"));
  }

  /**
   * Each JSON entry is always stored under prefix + key. It is also stored under the bare key when
   * that key looks unset, judged by a sentinel for each type: null for strings, false for
   * booleans, and -1 for ints and floats. An existing false or -1 is therefore overwritten. For
   * example, with prefix "p_" and {"a":3} and no stored "a", both p_a=3 and a=3 are written; with
   * a stored a=5, only p_a is written.
   */
  public static void saveJsonToPreferences(JSONObject json, Context context,
      String prefix) {
      SharedPreferences settings =
              PreferenceManager.getDefaultSharedPreferences(context);
      SharedPreferences.Editor editor = settings.edit();
      Iterator<String> frameworkJsonKeys = json.keys();

      while (frameworkJsonKeys.hasNext()) {
        String key = frameworkJsonKeys.next();
        try {
          Object value = json.get(key);
          String keyInPrefixForm = prefix + key;

          if (value instanceof String) {
            editor.putString(keyInPrefixForm, (String)value);

            // Also store the value under the bare key if that is not set yet.
            if (settings.getString(key, null) == null) {
              editor.putString(key, (String)value);
            }
          } else if (value instanceof Boolean) {
            editor.putBoolean(keyInPrefixForm, (Boolean)value);
            if (!settings.getBoolean(key, false)) {
              editor.putBoolean(key, (Boolean)value);
            }
          } else if (value instanceof Integer) {
            editor.putInt(keyInPrefixForm, (Integer)value);
            if (settings.getInt(key, -1) == -1) {
              editor.putInt(key, (Integer)value);
            }
          } else if (value instanceof Float) {
            editor.putFloat(keyInPrefixForm, (Float)value);
            if (settings.getFloat(key, -1) == -1) {
              editor.putFloat(key, (Float)value);
            }
          } else {
            editor.putString(keyInPrefixForm, value.toString());
            if (settings.getString(key, null) == null) {
              editor.putString(key, value.toString());
            }
          }
        } catch (JSONException e) {
          ErrorLogger.logException(e, false);
        }
      }

      // All puts go into one editor and are applied together once every key has been handled.
      editor.apply();
  }

  public static String getNetworkOperatorOrDefault() {
    Context context = AppContextHolder.get();
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
        StringLookup.lookupPlainString("30885"));
    String result = StringLookup.lookupPlainString("30886");

    if (telephonyManager == null) {
      return result;
    }

    // getNetworkOperator returns the numeric MCC+MNC code. An empty value keeps the looked-up
    // default, as does a missing telephony service; a null context is not checked here.
    String value = telephonyManager.getNetworkOperator();

    if (!TextUtils.isEmpty(value)) {
      result = value;
    }

    return result;
  }

  public static void reportCarrierInfo() {
    Context context = AppContextHolder.get();
    TelephonyManager telephonyManager = context == null ? null :
      (TelephonyManager) context.getSystemService(StringLookup.lookupPlainString("30889"));
    String defaultCarrierInfo = StringLookup.lookupPlainString("30890");

    // Without a context or telephony service, both NativeBridge fields get the looked-up default.
    // Otherwise the operator code and the operator name each fall back to the default
    // independently when empty.
    if (telephonyManager == null) {
      NativeBridge.setNetworkOperator(defaultCarrierInfo);
      NativeBridge.setNetworkOperatorName(defaultCarrierInfo);
      return;
    }

    String simCarrierInfo = telephonyManager.getNetworkOperator();

    if (TextUtils.isEmpty(simCarrierInfo)) {
      simCarrierInfo = defaultCarrierInfo;
    }

    NativeBridge.setNetworkOperator(simCarrierInfo);

    simCarrierInfo = telephonyManager.getNetworkOperatorName();

    if (TextUtils.isEmpty(simCarrierInfo)) {
      simCarrierInfo = defaultCarrierInfo;
    }

    NativeBridge.setNetworkOperatorName(simCarrierInfo);
  }

  public static boolean isPackageInstalled(String packagename) {
    final PackageManager pm = AppContextHolder.get().getPackageManager();

    if (packagename == null) {
      return false;
    }

    // getPackageInfo with flags 0 throws NameNotFoundException for a package that is not
    // installed, which gives false; any other outcome counts as installed.
    try {
      pm.getPackageInfo(packagename, 0);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }

    return true;
  }

  public static Bundle addJsonToBundle(Bundle bundle, String text) {
    if (bundle == null) {
      return bundle;
    }

    try {
      // The constructor throws before any put when the text is not valid JSON, so the bundle is
      // returned unchanged. Each value is stored as its string form, whatever its JSON type.
      JSONObject jsonResponseData = new JSONObject(text);
      Iterator<String> jsonKeys = jsonResponseData.keys();

      while (jsonKeys.hasNext()) {
        String key = jsonKeys.next();

        bundle.putString(key, jsonResponseData.getString(key));
      }
    } catch (JSONException ignored) {
    }

    return bundle;
  }

  /**
   * Joins entries as key="value" pairs separated by ", ", in the map's iteration order; for
   * example {a=1, b=2} gives a="1", b="2". An empty map gives an empty string.
   */
  public static <T, U> String mapToString(Map<T, U> map) {
    StringBuilder mapAsString = new StringBuilder();

    for (Iterator<Map.Entry<T, U>> iter = map.entrySet().iterator(); iter.hasNext();) {
      Map.Entry<T, U> entry = iter.next();
      mapAsString.append(entry.getKey());
      mapAsString.append('=').append('"');
      mapAsString.append(entry.getValue());
      mapAsString.append('"');

      if (iter.hasNext()) {
        mapAsString.append(',').append(' ');
      }
    }

    return mapAsString.toString();
  }
}
