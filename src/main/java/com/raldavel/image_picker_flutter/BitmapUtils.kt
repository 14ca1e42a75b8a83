/*
 * Downscales a bitmap toward a target size and encodes it as JPEG bytes.
 */
package com.raldavel.image_picker_flutter

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.ranges.coerceAtLeast

fun Bitmap.compress(minWidth: Int, minHeight: Int): ByteArray {
    val baos = ByteArrayOutputStream()
    val outWidth: Int = width
    val outHeight: Int = height
    // Uses the larger axis ratio, so 4000x3000 with targets of 1000x1000 gives 4, which yields
    // 1000x750. Ratios below 1 become 1, so images are never enlarged.
    val inSampleSize = Math.max(
        outWidth * 1f / minWidth,
        outHeight * 1f / minHeight
    ).coerceAtLeast(1f)

    val outBitmap = Bitmap.createScaledBitmap(
        this,
        (outWidth / inSampleSize).toInt(),
        (outHeight / inSampleSize).toInt(),
        true
    )
    outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    return baos.toByteArray()
}
