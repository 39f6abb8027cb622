/*
 * Holds decoded bitmaps in a keyed map with a separate key list, and runs one background worker
 * that consumes a stack of requests. The worker sleeps on the pending stack while it is empty,
 * pops the newest request, then clears or trims the cache depending on the memory threshold and
 * the key count. The map is the lock while trimming, and the stack is the lock for waiting and
 * popping.
 */
package app.campaign2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;

import soltator.web.app.R;

public final class ThumbnailCache {
	public static final int DEFAULT_INDEX = 0;

	// Context
	public Context context;

	// Cache size
	public int memoryThreshold = 70;
	public int maxKeys = 20; // If cache reaches this limit, clean-up will trigger

	// Cache
	public HashMap<String, Bitmap> bitmapCache = new HashMap<>();
	/**
	 * trimCache treats the first entries of this list as the ones to evict.
	 */
	public ArrayList<String> keyOrder = new ArrayList<>();

	// Request stack
	public RequestStack requests = new RequestStack();

	// Thumbnail placeholders
	public int placeholderResId = R.drawable.thumbnail_placeholder;
	public Bitmap placeholderBitmap = null;

	public final void clearCache() {
		Set<Entry<String, Bitmap>> entries = bitmapCache.entrySet();
		Iterator<Entry<String, Bitmap>> iterator = entries.iterator();

		while (iterator.hasNext()) {
			Entry<String, Bitmap> entry = iterator.next();
			// Each bitmap is recycled before the map is emptied, which frees its pixel memory.
			entry.getValue().recycle();
		}

		bitmapCache.clear();
	}

	public static void trimCache(ThumbnailCache cache) {
		if (cache.bitmapCache != null) {
			synchronized (cache.bitmapCache) {
				// This runs only once keyOrder holds more than maxKeys keys, which is 21 with the
				// default of 20, so indices 0 to 9 exist. Those first ten keys have their bitmaps
				// recycled and removed from the map. The keys are then dropped from keyOrder in a
				// second pass, so the list does not shift while it is being indexed.
				if ((cache.keyOrder != null) && (cache.keyOrder.size() > cache.maxKeys)) {
					ArrayList removedKeys = new ArrayList();
					for (int index = 0; index < 10; ++index) {
						String key = cache.keyOrder.get(index);
						removedKeys.add(key);
						if (cache.bitmapCache.get(key) != null) {
							Bitmap bitmap = cache.bitmapCache.get(key);
							bitmap.recycle();
							cache.bitmapCache.remove(key);
						}
					}

					Iterator keyIterator = removedKeys.iterator();

					while (keyIterator.hasNext()) {
						String removedKey = (String) keyIterator.next();
						cache.keyOrder.remove(removedKey);
					}
				}

			}
		}
	}

	public final void configureDensity() {
		switch (this.context.getResources().getDisplayMetrics().densityDpi) {
			case 120:
				ViewUtils.dipToPixel(this.context, 5.0F);
				break;
			case 160:
				ViewUtils.dipToPixel(this.context, 5.0F);
				break;
			case 240:
				ViewUtils.dipToPixel(this.context, 5.0F);
				break;
			case 320:
				ViewUtils.dipToPixel(this.context, 2.0F);
				break;
			case 480:
				ViewUtils.dipToPixel(this.context, 2.0F);
		}

		float density = this.context.getResources().getDisplayMetrics().density;
	}

	public final class CacheWorkerThread extends Thread {
		@Override
		public final void run() {
			try {
				do {
					// wait must be called while holding the stack's monitor, hence the
					// synchronized block. The worker wakes only on a notify on the same stack.
					if (requests.pending.size() == 0) {
						synchronized (requests.pending) {
							requests.pending.wait();
						}
					}

					if (requests.pending.size() != 0) {
						BitmapRequest request = null;

						// Get most recent request and remove it from the stack
						synchronized (requests.pending) {
							// Stack.pop returns the most recently pushed request, so newer
							// requests are served first.
							request = requests.pending.pop();
						}

						// Check memory threshold
						ThumbnailCache cache = ThumbnailCache.this;
						if (cache.memoryThreshold > 100) {
							cache.clearCache();
						}

						// Check bitmap threshold
						if (bitmapCache.size() > maxKeys) {
							ThumbnailCache.trimCache(cache);
						}

						ThumbnailCache.throwNullError(cache);
					}
				} while (!Thread.interrupted());
			} catch (InterruptedException e) {
				// An interrupt during wait ends the worker. Otherwise the loop stops when it sees
				// the interrupted flag after a pass.
				Log.e("l1", "InterruptedException: " + e);
			}
		}
	}

	public static Bitmap throwNullError(ThumbnailCache cache) {
		try {
			throw null;
		} catch (Throwable error) {
			throw error;
		}
	}

	public final class RequestStack {
		public Stack<BitmapRequest> pending;

		RequestStack() {
			super();
			this.pending = new Stack();
		}
	}

	public final class BitmapRequest {

	}

	public ThumbnailCache(Context c) {
		super();

		// Create background thread
		Thread workerThread = new CacheWorkerThread();

		// Set context
		this.context = c;

		// Priority 4 is one below Thread.NORM_PRIORITY, so the worker runs below normal priority.
		workerThread.setPriority(4);
		workerThread.start();

		// Set place holder
		this.placeholderBitmap = BitmapFactory.decodeResource(this.context.getResources(), this.placeholderResId);
		this.configureDensity();
		// The placeholder bitmap was decoded from the first resource id, so switching the id
		// afterwards does not change that bitmap.
		this.placeholderResId = R.drawable.transparent;
		this.configureDensity();
	}
}
