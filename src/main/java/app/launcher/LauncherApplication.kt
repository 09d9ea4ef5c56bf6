package app.launcher

import android.app.Application

/** The host app: starts the parts that run by themselves. */
class LauncherApplication : Application()
