package unnamed

import com.renrilin.wallpaper.utils.MMVK

/**
 * Whether the new-user guide is shown as an ad dialog (else as a guide page); a stored flag.
 */
object GuideAdSwitch {
    const val KEY_GUIDE_AD = "guide_ad_enabled"

    fun isEnabled(): Boolean = MMVK.getBoolean(KEY_GUIDE_AD)
}
