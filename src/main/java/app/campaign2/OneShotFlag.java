/*
 * Gate that lets one caller through per reset, using an atomic compare-and-set on a flag that
 * starts true.
 */
package app.campaign2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotFlag {
	public final AtomicBoolean flag = new AtomicBoolean(true);

	public final void reset() {
		this.flag.set(true);
	}

	public final boolean tryAcquire() {
		return this.flag.compareAndSet(true, false);
	}
}
