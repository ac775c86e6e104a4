/*
 * Shrinks a bitmap to fit a byte budget as JPEG.
 */
package common.kit.share.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapUtils {
    /** The bitmap as JPEG bytes no larger than maxBytes: the quality drops first, then the size halves. */
    fun compress(bitmap: Bitmap, maxBytes: Int): ByteArray {
        var bmp = bitmap
        var quality = 100
        while (true) {
            val out = ByteArrayOutputStream()
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= maxBytes) {
                return out.toByteArray()
            }
            // Quality steps through 100, 90, … down to 10, which makes ten tries. After that,
            // quality stays at 10 and each further try halves both sides, for example 200×200 to
            // 100×100, down to no less than 1 pixel.
            if (quality > 10) {
                quality -= 10
            } else {
                bmp = Bitmap.createScaledBitmap(bmp, maxOf(1, bmp.width / 2), maxOf(1, bmp.height / 2), true)
            }
        }
    }
}
