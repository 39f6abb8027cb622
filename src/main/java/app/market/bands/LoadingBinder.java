package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultCallback;
import app.market2.ViewTypeIdAdapter;

import com.soltator.elbevik.BinderLoadCallback;
import com.soltator.elbevik.R$layout;

import java.io.IOException;

// Binder that shows a loading row and reports success to its callback once bound.
public final class LoadingBinder extends AbstractBinder {

	/**
	 * This is the constructor's callback. It is not the listener passed to execute.
	 */
	public ResultCallback callback;

	public LoadingBinder(ViewTypeIdAdapter cont, BinderLoadCallback loadCallback) {
		super(cont);
		this.callback = loadCallback;
	}

	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		View loadingView = LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.market_loading, viewGroup, false);
		LoadingViewHolder holder = new LoadingViewHolder(loadingView);

		return holder;
	}

	/**
	 * This always reports an error to the given listener. Success is reported only through the
	 * constructor callback, when the row is bound.
	 */
	@Override public final synchronized void load(ResultCallback listener) throws IOException {
		listener.onError();
	}

	/**
	 * This fires on every bind, so a row that is rebound reports success again.
	 */
	@Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		LoadingViewHolder loadingHolder = (LoadingViewHolder) viewHolder;
		callback.onSuccess();
	}

	public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

		public LoadingViewHolder(View view) {
			super(view);
		}
	}
}
