package app.viewmodel.jobs;

import android.support.v4.media.a_2;

import app.campaign2.ContentWidgetListener;
import app.campaign2.Result;

import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.viewModels.MainViewModel;

/**
 * Hands the app-launch campaign widget fetched for the main screen to the view model's
 * contentWidgets, or reports that there is none.
 */
public final class LaunchWidgetCallback implements ContentWidgetListener {
    public final MainViewModel viewModel;

    public LaunchWidgetCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoadFailed() {
        a_2.p("No Campaign available", null, viewModel.contentWidgets);
    }

    @Override
    public void onWidgetLoaded(ContentWidget widgetContent) {
        viewModel.contentWidgets.postValue(new Result.Success<>(widgetContent));
    }
}
