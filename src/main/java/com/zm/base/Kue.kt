/*
 * Hands out the application as a context; it works once BaseApplication.onCreate has set it.
 */
package com.zm.base

import android.content.Context

object Kue {
    fun get(): Context = BaseApplication.app

    fun getContext(): Context = get()
}
