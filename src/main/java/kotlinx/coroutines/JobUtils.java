/*
 * Static forwards to the job helpers: attachJob disposes a handle when the job completes, and
 * jobOf creates a completable job under an optional parent.
 */
package kotlinx.coroutines;

public final class JobUtils {
    public static final DisposableHandle attachJob(Job job, DisposableHandle handle) {
        return JobKt__JobKt.disposeOnCompletion(job, handle);
    }

    public static final CompletableJob jobOf(Job job) {
        return JobKt__JobKt.Job(job);
    }

    public static CompletableJob jobOf$default(Job job, int mask, Object handler) {
        // Bit 0 of mask drops the passed job, so the new job has no parent.
        return JobKt__JobKt.Job((mask & 1) != 0 ? null : job);
    }
}
