// Stand-in for the Facebook SDK's on-device event service's event types.
package app.events

class EventService {
    enum class Type(val value: String) {
        CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS")
    }
}
