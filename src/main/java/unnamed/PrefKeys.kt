package unnamed

import com.blankj.utilcode.util.AppUtils

/**
 * Key suffixes: once-per-version flags end in the app's version code.
 */
object PrefKeys {
    fun suffix(): String = "_v" + AppUtils.getAppVersionCode()
}
