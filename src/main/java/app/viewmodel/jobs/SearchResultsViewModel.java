/*
 * Builds two LiveData views over one WorkStateSource. The first is results, a mediator fed from
 * the source's items through a ResultsFunction. The second is pagedResults, a paged list loaded
 * from the same source on a private thread pool that is shut down when the view model is cleared.
 */
package app.viewmodel.jobs;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dispatch2.ResultsFunction;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import workstate.WorkStateSource;

public final class SearchResultsViewModel extends ViewModel {

    public final MediatorLiveData results;
    public final LiveData pagedResults;
    private final ExecutorService executorService;

    public SearchResultsViewModel() {

        // The five-thread pool fetches the pages for LivePagedListBuilder below.
        executorService = Executors.newFixedThreadPool(5);
        WorkStateSource workStateSource = new WorkStateSource();

        MutableLiveData resultProducer = workStateSource.items;

        ResultsFunction resultsFunction = new ResultsFunction(2);
        MediatorLiveData mediator = new MediatorLiveData<>();
        // A MediatorLiveData watches its sources only while it is itself observed, so results
        // emits nothing until something observes it.
        mediator.addSource(resultProducer, new androidx.lifecycle.b1_2(resultsFunction, mediator));
        this.results = mediator;

        // Page size, prefetch distance and initial load hint are all 10, so the first load fetches
        // one page and the next page is requested within 10 items of the end; with placeholders
        // off, the list holds only loaded items.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(10).setInitialLoadSizeHint(10).setEnablePlaceholders(false).build();
        pagedResults = new LivePagedListBuilder(workStateSource, config).setFetchExecutor(executorService).build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown refuses new page fetches but lets queued ones finish, so the pool's threads end
        // with the view model.
        executorService.shutdown();
    }
}
