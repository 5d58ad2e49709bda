package app.state

/** Screen status a view model reports; each value has its activity callback. */
enum class Status { SUCCESSFULLY, DISMISS, OPEN_IMAGE, OPEN_EDITOR, OPEN_ADS, SHOW_ADS }
