/*
 * Waits on a Task from a coroutine by attaching TaskResultForwarder as a completion listener, and
 * checks all three outcomes. A result resumes the coroutine with the value, a failure rethrows the
 * task's exception, and a cancelled task cancels the waiting coroutine.
 */
package app.remove.tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskResultForwarderTest {
    /**
     * Suspends until the forwarder resumes the continuation from the task's completion listener.
     */
    private suspend fun await(task: Task<Any?>): Any? = suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(DirectExecutor.INSTANCE, TaskResultForwarder<Any?>(continuation))
    }

    @Test
    fun waitingCoroutineGetsTheTasksResultErrorOrCancellation() = runBlocking {
        val done = TaskCompletionSource<Any?>()
        // UNDISPATCHED runs await up to its suspension right away, so the listener is attached
        // while the task is still pending and setResult then completes it.
        val result = async(start = CoroutineStart.UNDISPATCHED) { await(done.task) }
        done.setResult("ok")
        assertEquals("ok", result.await())

        val error = IOException("offline")
        assertEquals("offline", runCatching { await(Tasks.forException(error)) }.exceptionOrNull()?.message)
        val cancelled = async { await(Tasks.forCanceled()) }
        // A cancelled task makes await fail and leaves the deferred itself cancelled.
        assertTrue(runCatching { cancelled.await() }.isFailure && cancelled.isCancelled)
    }
}
