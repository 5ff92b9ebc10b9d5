/*
 * Checks that starting the app under Robolectric, which creates the Application, sets up the
 * default Firebase app and gives OneSignal the app id from BuildConfig. OneSignal's private
 * delayed-init accessors are reached through reflection, and waitFor polls because that state is
 * filled in asynchronously.
 */
package com.lorlelin.apklogin

import com.google.firebase.FirebaseApp
import com.lorlelin.apklogin.activity.waitFor
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
  @Test
  fun startSetsUpFirebaseAndOneSignal() {
    assertEquals(FirebaseApp.DEFAULT_APP_NAME, FirebaseApp.getInstance().name)
    // Offline, OneSignal holds the app id in its delayed init until its remote params arrive.
    val delayedInit = OneSignal::class.java.getDeclaredMethod("getDelayedInitParams").apply { isAccessible = true }
    waitFor { delayedInit.invoke(null) != null }
    val params = delayedInit.invoke(null)
    val appId = params.javaClass.getDeclaredMethod("getAppId").apply { isAccessible = true }
    assertEquals(BuildConfig.ONESIGNAL_APP_ID, appId.invoke(params))
  }
}
