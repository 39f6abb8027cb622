/*
 * Shows a fixed number of rows, all inflated from one layout, and marks one of them by its
 * background. The row at selectedPosition gets the selected drawable and every other row gets the
 * default one. No notify method is called here, so after changing selectedPosition the caller must
 * refresh the rows for the new backgrounds to show.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class BackgroundAdapter extends RecyclerView.Adapter {
   public int itemLayoutRes;
   public int selectedBackgroundRes;
   public int defaultBackgroundRes;
   public int itemCount;
   /**
    * Starts at 0, so the first row is highlighted until it is changed. A value outside 0 to
    * itemCount-1 leaves no row highlighted.
    */
   public int selectedPosition = 0;

   public BackgroundAdapter(int itemLayoutRes, int selectedBackgroundRes, int defaultBackgroundRes, int itemCount) {
      this.itemLayoutRes = itemLayoutRes;
      this.selectedBackgroundRes = selectedBackgroundRes;
      this.defaultBackgroundRes = defaultBackgroundRes;
      this.itemCount = itemCount;
   }

   @Override
   public final int getItemCount() {
      return this.itemCount;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ItemViewHolder itemHolder = (ItemViewHolder)holder;
      if (position == this.selectedPosition) {
         itemHolder.itemView.setBackgroundResource(this.selectedBackgroundRes);
      } else {
         itemHolder.itemView.setBackgroundResource(this.defaultBackgroundRes);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // With attachToRoot false, parent only supplies layout params; RecyclerView attaches the row
      // itself.
      return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutRes, parent, false));
   }

   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public ItemViewHolder(View itemView) {
         super(itemView);
      }
   }
}
