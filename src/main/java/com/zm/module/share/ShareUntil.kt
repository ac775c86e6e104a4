/*
 * Share helpers: one reads an image file whole, the other names each share request uniquely.
 */
package com.zm.module.share

import java.io.File
import java.io.IOException
import java.util.UUID

object ShareUntil {
    /** The bytes of the image file at path, null when it can't be read. */
    fun loadImageBytes(path: String): ByteArray? =
        try {
            // Any IOException, a missing file included, gives null instead.
            File(path).readBytes()
        } catch (e: IOException) {
            null
        }

    /** A transaction name unique to each call, starting with type. */
    fun buildTransaction(type: String) = type + UUID.randomUUID()
}
