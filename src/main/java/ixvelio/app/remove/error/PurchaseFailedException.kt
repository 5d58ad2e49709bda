package ixvelio.app.remove.error

/** A purchase flow for a product could not be started. */
class PurchaseFailedException(message: String) : Exception(message)

/** A legacy (SkuDetails) purchase flow could not be started. */
class LegacyPurchaseFailedException(message: String) : Exception(message)
