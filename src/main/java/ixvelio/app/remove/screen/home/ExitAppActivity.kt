/*
 * Shows the exit screen briefly, then closes this activity together with every activity beneath it
 * in its task.
 */
package ixvelio.app.remove.screen.home

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import app.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

class ExitAppActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_exit_app)
        // The coroutine is bound to the lifecycle, so the closing step is cancelled if the
        // activity is destroyed during the wait.
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(1000)
            finishAffinity()
        }
    }
}
