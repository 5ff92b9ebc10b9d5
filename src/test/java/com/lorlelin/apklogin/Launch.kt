/*
 * Renders the launcher activity to an image file for a quick visual check; native graphics mode
 * makes draw produce real pixels.
 */
package com.lorlelin.apklogin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Starts the app as a launcher does and saves its screen as a PNG: `mvn test -Dtest=Launch`. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    // The launcher intent names whichever activity the manifest marks as the entry point; the !!
    // fails the run if there is none.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    // setup() drives the activity through create, start, resume and visible, so the decor view is
    // measured and laid out before its size is read.
    val view = Robolectric.buildActivity(activityClass, intent).setup().get().window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/launch.png").absoluteFile
    // PNG is lossless, so the quality of 100 has no effect; the relative path resolves against the
    // working directory, putting the file in Maven's target folder.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screen of ${activityClass.simpleName}: $file")
  }
}
