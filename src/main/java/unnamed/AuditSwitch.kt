package unnamed

/**
 * Review (audit) mode: on for an audit channel or device.
 */
object AuditSwitch {
    fun isAuditMode(): Boolean = ChannelCheck.isAuditChannel() || ChannelCheck.isAuditDevice()
}
