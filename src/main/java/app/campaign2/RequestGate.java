package app.campaign2;

/**
 * Lets one paged request run at a time: tryAcquire takes the gate when it is free, release frees
 * it when the answer is in, reset frees it when the screen gives up waiting.
 */
public final class RequestGate {
    public boolean busy;

    public synchronized boolean tryAcquire() {
        if (busy) {
            return false;
        }
        busy = true;
        return true;
    }

    public synchronized void release() {
        busy = false;
    }

    public synchronized void reset() {
        busy = false;
    }

    /** A scroll to the end asks for the next page: a page still in flight keeps the gate until release or reset. */
    public synchronized void loadMore() {
    }
}
