/*
 * Declares three view models that take no dependencies; each viewModel definition yields one
 * instance per ViewModelStoreOwner that asks for it.
 */
package di

import app.base.BaseViewModel
import app.remove.result.ResultViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import splash.SplashViewModel

object ViewModelModules {
    @JvmField
    val viewModelModule = module {
        viewModel { BaseViewModel() }
        viewModel { SplashViewModel() }
        viewModel { ResultViewModel() }
    }
}
