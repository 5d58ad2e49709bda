package nk

/** Kind of failure a view model reports; each has its own error dialog. */
enum class ErrorType { NETWORK, API, SERVER_OUTAGE }
