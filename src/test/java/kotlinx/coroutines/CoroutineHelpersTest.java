/*
 * Calls the coroutine helpers CoroutineBuilders and JobUtils from Java: a launch on the unconfined
 * dispatcher, withContext inside runBlocking, and a handle attached to a job.
 */
package kotlinx.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class CoroutineHelpersTest {
    @Test
    public void launchWithDefaultContextAndStartRunsTheBlockInTheScope() {
        AtomicBoolean ran = new AtomicBoolean();
        // Mask 3 (bits 0 and 1) asks for the defaults of the two null arguments, the context and
        // start mode the test name refers to.
        Job job = CoroutineBuilders.launchCoroutine$default(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()),
                null, null, (scope, continuation) -> {
                    ran.set(true);
                    return Unit.INSTANCE;
                }, 3, null);
        // The unconfined dispatcher runs the block at once in the calling thread, so both checks
        // hold with no waiting.
        assertTrue(ran.get());
        assertTrue(job.isCompleted());
    }

    @Test
    public void withContextReturnsTheBlocksValue() throws InterruptedException {
        // runBlocking holds this thread until its block ends; the 42 computed on the default
        // dispatcher comes back through withContext as the whole result.
        Object value = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                CoroutineBuilders.withContext(Dispatchers.getDefault(), (inner, c) -> 42, continuation));
        assertEquals(42, value);
    }

    @Test
    public void attachedHandleIsDisposedWhenTheJobCompletes() {
        CompletableJob job = JobUtils.jobOf$default(null, 1, null);
        AtomicBoolean disposed = new AtomicBoolean();
        JobUtils.attachJob(job, () -> disposed.set(true));
        assertTrue(job.isActive());
        // The check follows directly with no waiting, so the test expects the attached handle to
        // be disposed inside complete().
        job.complete();
        assertTrue(disposed.get());
    }
}
