package app.checkout

import app.payment6.AddPaypalPaymentMethodAction
import app.payment6.AppComponent
import app.payment6.PayPalTokenizer
import app.payment6.PaypalTokenizer

/**
 * Kotlin copy of FragmentComponent.java (the component was never generated): builds the
 * AddPaypalViewModel from the app component and the saved state of the screen.
 */
class FragmentComponent private constructor(
    private val dependencies: AppComponent,
    private val module: SavedStateWrapper,
) {

    /** A new view model on every call. */
    fun addPaypalViewModel(): AddPaypalViewModel = AddPaypalViewModelImpl(
        createPaypalClientTokenAction = dependencies.createPaypalClientTokenAction(),
        startPaypalFlowAction = PayPalTokenizer(),
        completePaypalFlowAction = PaypalTokenizer(),
        addPaypalPaymentMethodAction = AddPaypalPaymentMethodAction.of(dependencies.paymentMethodRepository()),
        savedStateHandle = module.handle,
    )

    class Builder internal constructor() {
        private var dependencies: AppComponent? = null
        private var module: SavedStateWrapper? = null

        fun bootstrapChecker(dependencies: AppComponent) = apply { this.dependencies = dependencies }

        fun savedStateWrapper(module: SavedStateWrapper) = apply { this.module = module }

        fun build() = FragmentComponent(
            checkNotNull(dependencies) { "AppComponent must be set" },
            checkNotNull(module) { "SavedStateWrapper must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
