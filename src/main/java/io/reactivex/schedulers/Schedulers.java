/*
 * Holds the process-wide default schedulers and exposes the computation and io ones. Each
 * init-backed field is built once during class initialization by handing a Callable to an
 * RxJavaPlugins init method, which lets an installed init hook supply a replacement; otherwise the
 * Callable's holder instance is used. The public getters then pass the stored scheduler through
 * RxJavaPlugins again, so a runtime hook can change what callers get on each call.
 */
package io.reactivex.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class Schedulers {

    /**
     * Returns COMPUTATION unless a computation hook set in RxJavaPlugins maps it to another
     * scheduler.
     */
    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(IO);
    }

    /**
     * Each init call may run its Callable while this class initializes, which is when the matching
     * holder class loads; an init hook that never calls the Callable leaves that holder unloaded.
     */
    static final Scheduler SINGLE = RxJavaPlugins.initSingleScheduler(
            new SingleTask());

    static final Scheduler COMPUTATION = RxJavaPlugins.initComputationScheduler(
            new ComputationTask());

    static final Scheduler IO = RxJavaPlugins.initIoScheduler(
            new IoTask());

    /**
     * Taken straight from TrampolineScheduler, with no init hook applied.
     */
    static final Scheduler TRAMPOLINE = TrampolineScheduler.instance();

    static final Scheduler NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(
            new NewThreadTask());

    // Each holder creates its default scheduler lazily, on first access.
    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static final class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }

    /**
     * Each task only returns its holder's instance, so repeated calls yield the same scheduler
     * object.
     */
    static final class SingleTask implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.instance;
        }
    }

    static final class ComputationTask implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    static final class IoTask implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    static final class NewThreadTask implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }
}
