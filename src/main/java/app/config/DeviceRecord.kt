package app.config

/** The device fields a request carries: [DeviceInfo] under this name. */
typealias DeviceRecord = DeviceInfo
