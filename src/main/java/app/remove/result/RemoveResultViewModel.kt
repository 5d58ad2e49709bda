package app.remove.result

import android.content.Context
import androidx.lifecycle.ViewModel
import app.remoteconfig.ArticleRepository
import app.remoteconfig.SubscriptionRepository
import app.remoteconfig.UserRepository
import hk.RestServerInterface

/**
 * View model of the remove-result screen, built by Koin from the data layer.
 */
class RemoveResultViewModel(
    val userRepository: UserRepository,
    val subscriptionRepository: SubscriptionRepository,
    val context: Context,
    val api: RestServerInterface,
    val articleRepository: ArticleRepository,
) : ViewModel()
