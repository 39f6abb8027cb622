/*
 * Runnable that makes one view change on the owner activity, chosen by action. Action 0 hides the
 * shipping info view, 1 shows the loading bar and any other value hides the loading bar.
 */
package app.market;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final MixedCasePageActivity owner;

    public ViewActionRunnable(MixedCasePageActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.shippingInfoView.setVisibility(8);
                return;
            case 1:
                this.owner.loadingBar.show();
                return;
            default:
                this.owner.loadingBar.hide();
                return;
        }
    }
}
