package sony.wena.models.entity.device

/**
 * 通知情報。
 */
interface DeviceNotification
