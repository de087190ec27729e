package unnamed

import android.util.Log
import com.alibaba.fastjson.JSON
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean
import com.renrilin.wallpaper.utils.MMVK

/**
 * Hands the tapped list over to the detail pages, keeps the wallpaper chosen for the WeChat show
 * (also stored, the accessibility service reads it) and the home screen's two category ids.
 */
object ListHelper {
    const val KEY_CURRENT_RECORD = "list_current_record"
    const val KEY_FIRST_CATEGORY = "list_first_category_id"
    const val KEY_SECOND_CATEGORY = "list_second_category_id"

    private var cachedList: List<RecordsBean>? = null
    private var currentRecord: RecordsBean? = null
    var firstCategoryId = 0
        private set
    var secondCategoryId = 0
        private set
    var applyType = 0
        private set

    @JvmStatic
    fun prepare(records: List<RecordsBean>) {
        cachedList = ArrayList(records)
    }

    @JvmStatic
    fun setRecords(records: List<RecordsBean>) = prepare(records)

    /** A copy of the handed-over list (the caller drops items from it), or null. */
    @JvmStatic
    fun getCachedList(): MutableList<RecordsBean>? = cachedList?.let { ArrayList(it) }

    @JvmStatic
    fun setCurrentRecord(record: RecordsBean?) {
        currentRecord = record
        if (record != null) MMVK.putString(KEY_CURRENT_RECORD, JSON.toJSONString(record))
    }

    @JvmStatic
    fun getWallpaper(): RecordsBean? = currentRecord
        ?: MMVK.getString(KEY_CURRENT_RECORD)?.let { JSON.parseObject(it, RecordsBean::class.java) }

    @JvmStatic
    fun saveFirstCategoryId(id: Int) {
        firstCategoryId = id
        MMVK.putInt(KEY_FIRST_CATEGORY, id)
    }

    @JvmStatic
    fun saveSecondCategoryId(id: Int) {
        secondCategoryId = id
        MMVK.putInt(KEY_SECOND_CATEGORY, id)
    }

    /** Where the user chose to apply a wallpaper (1 home, 2 lock screen, 3 both). */
    @JvmStatic
    fun recordApplyType(type: Int) {
        applyType = type
        Log.d("ListHelper", "apply type $type")
    }

    @JvmStatic
    fun trackSelect(type: Int) = recordApplyType(type)
}
