/*
 * Gives each background task a one-shot lifecycle. start claims the operation, registers it with
 * the owner on the calling thread and hands runWork to the executor. runWork then calls work(),
 * records the result or a ViewerException, marks completion, tells the owner and dispatches the
 * removed signal, in that order. Cancellation is only a flag that work() must poll, and the key
 * that subclasses pass to model changes comes from provideKey.
 */
package co.za.tortania.supergroupir.library.operation;

import co.za.tortania.supergroupir.ViewerException;
import co.za.tortania.supergroupir.ViewerExceptionCode;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ModificationKey;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A piece of work that runs once on an executor. It registers with its owner when started, and
 * when the work has ended it completes with the owner and then dispatches the removed signal.
 */
public abstract class Operation<T> {

    /**
     * Thrown by start when the operation has already been started once, whether or not that run
     * has ended.
     */
    public static class DoubleStartException extends Exception {
        private static final long serialVersionUID = 1L;

        public DoubleStartException() {
            super("The operation has already been started");
        }
    }

    protected final OperationOwner _owner;
    private final boolean _isStateChanging;
    /**
     * A random UUID for each instance, used to name the operation in the error log.
     */
    private final String _id = UUID.randomUUID().toString();
    /**
     * Atomic, so that two threads calling start at the same time cannot both pass the check.
     */
    private final AtomicBoolean _started = new AtomicBoolean(false);
    private final SignalFactory.SignalImpl<Operation<T>> _removedSignal = new SignalFactory.SignalImpl<>();
    private volatile ModificationKey _key;
    private volatile boolean _cancelled = false;
    /**
     * These fields are written on the worker thread and read from others. Because _complete is
     * written after _result and _error, a reader that sees isComplete() true also sees them.
     */
    private volatile boolean _complete = false;
    private volatile T _result;
    private volatile ViewerException _error;

    protected Operation(OperationOwner owner, boolean isStateChanging) {
        _owner = owner;
        _isStateChanging = isStateChanging;
    }

    public String getId() {
        return _id;
    }

    public boolean isStateChanging() {
        return _isStateChanging;
    }

    public void provideKey(ModificationKey key) {
        // Stored only for getKey(), which returns null if this was never called.
        _key = key;
    }

    protected ModificationKey getKey() {
        return _key;
    }

    public void start(Executor executor) throws DoubleStartException {
        if (_started.getAndSet(true)) {
            throw new DoubleStartException();
        }
        try {
            _owner.registerOperation(this);
        } catch (IllegalArgumentException e) {
            // the owner refused it, so it is not started
            _started.set(false);
            // Only a refusal resets the flag, so a refused operation can be started again; any
            // other exception leaves it marked as started.
            throw e;
        }
        // Registration happens before the work is queued, so the owner always knows of the
        // operation before operationComplete can reach it.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runWork();
            }
        });
    }

    private void runWork() {
        try {
            _result = work();
        } catch (ViewerException e) {
            _error = e;
        } catch (Exception e) {
            // Any other exception is wrapped as UNKNOWN_ERROR with the original kept as its cause,
            // while a ViewerException from work keeps its own code.
            _error = new OperationException(ViewerExceptionCode.UNKNOWN_ERROR, "Operation failed: " + e.getMessage(), e);
        }
        if (_error != null) {
            DpsLog.w(DpsLogCategory.OPERATION, _error, "%s %s ended with an error", getClass().getSimpleName(), _id);
        }
        // Set before the owner is told, so isComplete() is already true inside operationComplete.
        _complete = true;
        _owner.operationComplete(this);
        _removedSignal.dispatch(this);
    }

    /**
     * Runs on the executor's thread. Long work should check isCancelled() and stop early.
     */
    protected abstract T work() throws Exception;

    public void cancel() {
        // Only sets the flag, so a run that has finished, or a work() that never polls, is
        // unaffected.
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }

    public T getResult() {
        return _result;
    }

    public ViewerException getError() {
        return _error;
    }

    public boolean isComplete() {
        return _complete;
    }

    /**
     * Dispatched on the worker thread after the owner has been told the operation is complete.
     */
    public Signal<Operation<T>> getRemovedSignal() {
        return _removedSignal;
    }
}
