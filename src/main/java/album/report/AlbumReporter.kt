/*
 * Sends one stack-room report event, picked by an integer type, and then opens the article detail
 * page with the album id.
 */
package album.report

import app.route.core.nav.PageRouter
import com.zm.datareport.BigDataReportV2Help

object AlbumReporter {
    /**
     * 跳转文章详情
     */
    fun reportAndOpenAlbum(
        type: Int,
        albumid: Long,
        category_id: Long = 0L
    ) {
        // Any type other than 0, 1 or 2 sends no event, but the page below still opens.
        when (type) {
            0 -> {
                BigDataReportV2Help.reportStackRoomEvent("ba_c", albumid.toString())
            }

            1 -> {
                // In this branch type is always 1, so this argument is always "1". If category_id
                // is not given, it defaults to 0L and is sent as "0".
                BigDataReportV2Help.reportStackRoomEvent(
                    "pr_c",
                    type.toString(),
                    category_id.toString(),
                    albumid.toString()
                )
            }

            2 -> {
                BigDataReportV2Help.reportStackRoomEvent(
                    "af_c",
                    category_id.toString(),
                    albumid.toString()
                )
            }
        }
        PageRouter.open("/module_walk/article_detail_page", mapOf("albumId" to albumid))
    }
}
