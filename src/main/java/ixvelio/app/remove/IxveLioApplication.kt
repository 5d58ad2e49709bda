/*
 * When the process's Application is created, it keeps that instance in a static field and starts
 * the app-wide Koin container with four module sets.
 */
package ixvelio.app.remove

import android.app.Application
import di.ApiModules
import di.CoreModules
import di.DataModules
import di.ViewModelModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class IxveLioApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: IxveLioApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Set before startKoin, so instance is ready before any Koin definition is created;
        // reading it before onCreate throws UninitializedPropertyAccessException.
        instance = this
        startKoin {
            androidContext(this@IxveLioApplication)
            // The four module sets are registered together in one startKoin call.
            modules(ViewModelModules.viewModelModule, CoreModules.coreModule, ApiModules.apiModule, DataModules.dataModule)
        }
    }
}
