// Stand-in for the analytics service's report helper (its server is not here): it logs each event with its fields.
package com.zm.datareport

import android.util.Log

object BigDataReportV2Help {
    fun reportStackRoomEvent(event: String, vararg fields: String) {
        Log.i("BigDataReport", (listOf(event) + fields).joinToString(","))
    }
}
