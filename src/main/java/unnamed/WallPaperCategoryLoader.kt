/*
 * Fetches one type's wallpaper categories with a GET to the categories path and parses the
 * returned JSON text into category beans for the success callback; a failed request passes on the
 * server's message instead.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.blizzard.tool.network.response.IResponse
import com.renrilin.wallpaper.bean.WallPaperCategoryBean

/** The wallpaper categories of one type from the app's server. */
class WallPaperCategoryLoader {
    fun fetchCategories(type: Int, success: (List<WallPaperCategoryBean>?) -> Unit, failure: (String) -> Unit) {
        val request = RequestInfo(RequestInfo.GET, PATH).param("type", type)
        RequestClient.send(request, String::class.java, object : IResponse<String> {
            override fun onSuccess(data: String?) {
                success(JSON.parseArray(data, WallPaperCategoryBean::class.java))
            }

            override fun onFailure(code: String?, msg: String?) {
                // A missing message becomes an empty string, so the failure callback never
                // receives null.
                failure(msg ?: "")
            }
        })
    }

    companion object {
        const val PATH = "api/wallpaper/categories"
    }
}
