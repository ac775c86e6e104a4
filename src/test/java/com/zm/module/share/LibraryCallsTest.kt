/*
 * Checks two calls that other parts of the app make. Sharing a web page must start an intent to
 * the share target's package with the address, the title and a thumbnail of at most 32 KB.
 * Reporting an album click must log one BigDataReport line for each known type and open the album
 * page.
 */
package com.zm.module.share

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import album.report.AlbumReporter
import com.zm.base.MainActivity
import com.zm.module.walk.ArticleDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Random

/** Calls that other parts of the app make. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryCallsTest {

    @Test
    fun shareHandsThePageAndASmallThumbnailToWeChat() {
        // WeChat itself is absent: a stand-in package bears the signature that the SDK checks.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature.get(null) as String))
        })
        val random = Random(1)
        // A fixed seed gives the same random pixels on every run. Noise compresses badly, so the
        // PNG is over 32 KB and the share has to shrink it.
        val noise = IntArray(200 * 200) { Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) }
        val image = File(app.cacheDir, "share.png")
        image.outputStream().use { Bitmap.createBitmap(noise, 200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(image.length() > 32 * 1024)

        // Runs the share on this thread; the intent it starts is read back from the application's
        // shadow.
        ShareWebpageRunnable("https://example.org/page", "标题", "描述", image.path).run()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        assertEquals("https://example.org/page", sent.getStringExtra("_wxwebpageobject_webpageUrl"))
        assertEquals("标题", sent.getStringExtra("_wxobject_title"))
        // The thumbnail has to be non-empty and at most 32 KB, even though the source file is
        // larger.
        assertTrue(sent.getByteArrayExtra("_wxobject_thumbdata")!!.size in 1..32 * 1024)
    }

    @Test
    fun albumClickIsReportedByTypeAndTheAlbumOpens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clears the log, reports and opens the album, and idles. It then checks that the top page
        // shows the album id and returns the report lines joined by commas.
        fun open(type: Int, albumId: Long): String {
            ShadowLog.clear()
            AlbumReporter.reportAndOpenAlbum(type, albumId, 5)
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.supportFragmentManager.fragments.last() as ArticleDetailFragment
            assertEquals("albumId=$albumId", (page.requireView() as TextView).text)
            return ShadowLog.getLogsForTag("BigDataReport").joinToString { it.msg }
        }
        // Type 0 logs the id alone. Type 1 logs 1, the third argument 5 and the id. Type 2 logs 5
        // and the id. Type 3 logs nothing, though the album still opens.
        assertEquals("ba_c,11", open(0, 11))
        assertEquals("pr_c,1,5,12", open(1, 12))
        assertEquals("af_c,5,13", open(2, 13))
        assertEquals("", open(3, 14))
    }
}
