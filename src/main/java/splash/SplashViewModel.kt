/*
 * Runs the splash screen's startup load and exposes its progress as two state flows the screen can
 * collect: isLoading is true only while the remote config fetch runs, and isReady turns true once
 * that fetch has returned.
 */
package splash

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remoteconfig.RemoteConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady

    /** Loads the remote config while the progress shows, then marks the app ready. */
    fun check(activity: Activity) {
        viewModelScope.launch {
            _isLoading.value = true
            RemoteConfigRepository.fetch()
            _isLoading.value = false
            _isReady.value = true
        }
    }
}
