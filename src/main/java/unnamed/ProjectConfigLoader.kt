package unnamed

import com.blizzard.tool.network.response.IResponse

/** Asks the app's server for the project config; `done` runs once the server has sent it. */
object ProjectConfigLoader {
    const val PATH = "api/project/config"

    fun request(done: () -> Unit) {
        RequestClient.send(RequestInfo(RequestInfo.GET, PATH), String::class.java, object : IResponse<String> {
            override fun onSuccess(data: String?) {
                done()
            }

            override fun onFailure(code: String?, msg: String?) {
                LogUtil.log("$code $msg", "ProjectConfigLoader")
            }
        })
    }
}
