package ixvelio.app.remove.util

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Started from the splash until the first launch is over; it keeps no work of its own. */
class AliveMonitorService : Service() {
    /**
     * The service offers no binding; it is only started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * If the system kills the process, this service is not recreated.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
