/*
 * Posts a reward request to the server and publishes the outcome. A granted reward goes to one
 * Live, and the failure message goes to the other. RequestClient delivers both outcomes on the
 * main thread.
 */
package unnamed

import com.blizzard.tool.base.live.Live
import com.blizzard.tool.network.response.IResponse
import com.renrilin.stepaward.module.main.bean.NewPeopleReward

/** The timed red packet's reward from the app's server. */
class RedPackageRepository {
    private val newPeopleRewardLive = Live<NewPeopleReward>()
    private val countdownLive = Live<String>()

    // The reward granted
    fun getNewPeopleRewardLive(): Live<NewPeopleReward> = newPeopleRewardLive

    // The server's message when no reward was granted; the page then shows its result panel
    fun getCountdownLive(): Live<String> = countdownLive

    /**
     * Joins the non-empty parts with single spaces, so ("Cash", null, "", "0.3") gives "Cash 0.3"
     * and all-empty input gives "".
     */
    fun buildRewardSummary(title: String?, subTitle: String?, desc: String?, amount: String?): String =
        listOf(title, subTitle, desc, amount).filter { !it.isNullOrEmpty() }.joinToString(" ")

    fun requestReward(type: Int, summary: String, extra: Int) {
        // This is not a GET, so RequestInfo.getUrl leaves these params out of the query string.
        val request = RequestInfo(RequestInfo.POST, PATH)
            .param("type", type)
            .param("summary", summary)
            .param("extra", extra)
        RequestClient.send(request, NewPeopleReward::class.java, object : IResponse<NewPeopleReward> {
            override fun onSuccess(data: NewPeopleReward?) {
                // A successful reply with no data updates nothing, so observers hear no result at
                // all.
                data?.let { newPeopleRewardLive.value = it }
            }

            override fun onFailure(code: String?, msg: String?) {
                // A null server message becomes "", so observers always receive a value when the
                // request fails.
                countdownLive.value = msg ?: ""
            }
        })
    }

    companion object {
        const val PATH = "api/red-packet/reward"
    }
}
