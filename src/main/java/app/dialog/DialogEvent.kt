package app.dialog

/** A view model's request to show or close the screen's simple dialog. */
sealed class DialogEvent {
    /**
     * Title and message may both be null.
     */
    class Show(val title: String?, val message: String?) : DialogEvent()

    /**
     * Dismiss carries no data, so one object serves every request.
     */
    object Dismiss : DialogEvent()
}
