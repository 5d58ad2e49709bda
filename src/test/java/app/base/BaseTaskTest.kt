/*
 * Builds a BitmapSubscriptionTask and checks two things its constructor settles: the handler's
 * folder exists as a directory, and the task's subscription flag follows the purchase flag. The
 * @After hook clears that flag so no later test starts as purchased.
 */
package app.base

import app.remoteconfig.BitmapHandler
import app.remoteconfig.SubscriptionRepository
import dk.BitmapSubscriptionTask
import hk.ServiceCall
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import purchase.Tresure

@RunWith(RobolectricTestRunner::class)
class BaseTaskTest {
    @After
    fun unpaid() = Tresure.setPurchasedForTest(false)

    @Test
    fun bitmapSubscriptionTaskInitialisesOnConstruction() {
        val handler = BitmapHandler()
        val call = object : ServiceCall {}
        val task = BitmapSubscriptionTask(handler, SubscriptionRepository(), RuntimeEnvironment.getApplication(), call)
        assertTrue(handler.folder.isDirectory)
        assertFalse(task.isSubscribed)
        // A fresh task is built after the flag flips; the first task is not checked again.
        Tresure.setPurchasedForTest(true)
        assertTrue(BitmapSubscriptionTask(handler, SubscriptionRepository(), RuntimeEnvironment.getApplication(), call).isSubscribed)
    }
}
