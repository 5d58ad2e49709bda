package app.remoteconfig

import android.app.Application
import cl.NetworkCache
import hk.RestServerInterface

/**
 * The articles the app shows, fetched through the REST service and kept in the network cache it
 * shares with the data module.
 */
class ArticleRepository(
    val application: Application,
    val api: RestServerInterface,
    val networkCache: NetworkCache,
)

/**
 * The user's state, one instance for the whole app.
 */
class UserRepository

/**
 * Data shared by every screen, one instance for the whole app.
 */
class CommonRepository
