package app.campaign2;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Helper used to create different types of views models.
 */
public final class ViewModelHelper
{
	public static ViewModelHelper instance;

	/**
	 * The instance is created on first call and reused for every later call.
	 */
	public static ViewModelHelper getInstance()
	{
		if (null == instance)
			instance = new ViewModelHelper();
		return instance;
	}

	/***
	 * @param activity FragmentActivity
	 * @param viewModel the view model class
	 * @return ViewModel
	 */
	public static ViewModel getViewModel(final FragmentActivity activity,
										 final Class viewModel)
	{
		// The provider is scoped to the activity, so repeated calls for the same class return the
		// same view model while that activity lives.
		final ViewModelProvider vmp =
			new ViewModelProvider(activity);
		return vmp.get(viewModel);
	}
}
