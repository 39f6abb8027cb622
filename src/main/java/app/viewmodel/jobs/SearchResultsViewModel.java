package app.viewmodel.jobs;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h_2$a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dispatch2.ResultsFunction;
import paging.LivePagedListBuilder;
import paging.PagedList;
import workstate.WorkStateSource;

public final class SearchResultsViewModel extends ViewModel {

    public final MediatorLiveData results;
    public final h_2$a pagedResults;

    public SearchResultsViewModel() {

        // The same five-thread pool is passed twice to LivePagedListBuilder below.
        ExecutorService executorService = Executors.newFixedThreadPool(5);
        WorkStateSource workStateSource = new WorkStateSource();

        MutableLiveData resultProducer = workStateSource.items;

        ResultsFunction resultsFunction = new ResultsFunction(2);
        MediatorLiveData mediator = new MediatorLiveData<>();
        // Whenever workStateSource.items changes, the mediator is updated through resultsFunction.
        mediator.addSource(resultProducer, new androidx.lifecycle.b1_2(resultsFunction, mediator));
        this.results = mediator;

        PagedList.Config config = new PagedList.Config(10, 10, 10, false);
        pagedResults = new LivePagedListBuilder(executorService, workStateSource, config, executorService).data;
    }
}
