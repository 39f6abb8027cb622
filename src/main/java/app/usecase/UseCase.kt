package app.usecase

abstract class UseCase<Q : UseCase.Params, P>(
        params: Q?
) {

    /**
     * Left null, both success and error results are silently dropped.
     */
    var callback: Callback<P>? = null

    interface Params       // The params to pass into the use case.

    interface Callback<R> {

        fun onSuccess(value: ShopAlternativeUseCase.ShopAlternativeResult)

        fun onError(t: Throwable)

    }

}
