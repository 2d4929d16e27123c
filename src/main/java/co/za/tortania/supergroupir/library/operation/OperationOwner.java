package co.za.tortania.supergroupir.library.operation;

/**
 * Keeps track of the operations started against it; Operation.start registers and the end of the
 * run completes.
 */
public interface OperationOwner {
    /**
     * Called on the thread that starts the operation. Throwing IllegalArgumentException refuses it.
     */
    void registerOperation(Operation<?> operation);

    /**
     * Called on the worker thread once the operation's work has ended.
     */
    void operationComplete(Operation<?> operation);
}
