package app.market;

import android.content.Context;

public final class RegionBrowserInjectListener2 implements d.b_2 {
    public final RegionPageDetailBaseActivity owner;

    public RegionBrowserInjectListener2(RegionPageDetailBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        owner.injectActivity();
    }
}
