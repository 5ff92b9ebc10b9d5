package com.lorlelin.apklogin

import android.app.Application
import android.webkit.WebView
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal

class App : Application(){
  override fun onCreate() {
    super.onCreate()

    // Web content debugging is set before any other setup, so WebViews made later in this process
    // can be inspected in debug builds.
    initWebContentDebugMode()

    // Firebase and OneSignal notifications
    FirebaseApp.initializeApp(this)
    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
    // The context is passed before the app id is set and before the permission prompt below.
    OneSignal.initWithContext(this)
    OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

    requestNotificationPermission()
  }

  private fun requestNotificationPermission() {
    OneSignal.promptForPushNotifications()
  }

  private fun initWebContentDebugMode(){
    WebView.setWebContentsDebuggingEnabled (BuildConfig.DEBUG)
  }
}
