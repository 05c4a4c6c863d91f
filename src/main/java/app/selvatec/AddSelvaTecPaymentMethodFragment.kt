/*
 * Shows a SelvaTec page in a WebView under a toolbar with a progress bar, and drives it from an
 * AddSelvaTecPaymentMethodViewModel. Assigning viewModel, directly or through setViewModel, runs
 * ViewModelProperty.afterChange. That subscribes the fragment to the model's streams and asks the
 * model to load the page for the route in the "ARG_TYPE" argument. The URL arrives through the
 * model's initial state, and page progress goes from the WebChromeClient into the model and back
 * out to the progress bar. The page signals completion through the JavaScript bridge, results pop
 * the back stack or step the WebView back, and errors open a dialog.
 */
package app.selvatec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.contract.ResettableValue
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.BindingFragment
import app.webview.FragmentAddSelvatecPaymentMethodBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.appbar.MaterialToolbar
import extensions.setVisibleOrGone
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import lifecycle.collectObservable
import lifecycle.collectSingle
import app.navigation.findNavigator

/**
 * Hosts the SelvaTec page in a WebView. Nothing loads until a viewModel is assigned.
 */
internal class AddSelvaTecPaymentMethodFragment : BindingFragment<FragmentAddSelvatecPaymentMethodBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddSelvatecPaymentMethodBinding =
        FragmentAddSelvatecPaymentMethodBinding::inflate

    /**
     * Read at most once, on first use by createToolbar or afterChange; the `!!` throws if the
     * arguments lack "ARG_TYPE".
     */
    private val args by lazy { loadArgs() }
    /**
     * Every assignment, even of the same instance, binds the streams again and requests the URL
     * again; assigning null stores it and then throws from afterChange.
     */
    internal var viewModel: AddSelvaTecPaymentMethodViewModel? by ViewModelProperty(null, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        val insetController = EdgeToEdgeController(window)
        // The app bar takes the top inset and the root view the bottom inset, so content stays
        // clear of the system bars once updateSystemUiFlags applies them.
        insetController.fit(binding.toolbarBinding.appBarLayout) { InsetsMode.Top }
        insetController.fit(view) { InsetsMode.Bottom }
        insetController.updateSystemUiFlags()
        val webView = binding.selvaTecWebView
        setupWebView(webView)
    }

    override fun createToolbar(): MaterialToolbar {
        val toolbar = binding.toolbarBinding.toolbarLayout.toolbar
        // The when must cover every route type, so a new PaymentMethodRoute subtype needs a title
        // here.
        val title = when (args) {
            is PaymentMethodRoute.Card -> getString(AppResourceIds.payment_method_selvatec_add_title_card)
            is PaymentMethodRoute.SepaDebit -> getString(AppResourceIds.payment_method_selvatec_add_title_sepa_debit)
        }
        toolbar.title = title
        return toolbar
    }

    private fun bindViewModel(viewModel: AddSelvaTecPaymentMethodViewModel) {
        // Only the first initial state is used, so the page URL is loaded once per binding.
        collectSingle(viewModel.observeInitialState()) { loadUrlFromState(it) }
        collectObservable(viewModel.observeLoading()) { bindProgressVisibility(it) }
        collectObservable(viewModel.observeProgress()) { bindProgress(it) }
        // With SelvaTecAddPaymentViewModel this fires on the first UpdateFailed result and the
        // next line on the first UpdateCancelled; whichever arrives first pops this screen.
        collectSingle(viewModel.firstBackPressed()) { onPaymentMethodsRefreshed(it) }
        collectSingle(viewModel.firstLoadSelvaTecUrl()) { onPaymentMethodsCompleted(it) }
        // Each emission steps the WebView back one page instead of leaving the screen.
        collectObservable(viewModel.observeCompletion()) { goBackInWebView(it) }
        collectObservable(viewModel.observeErrors()) { showError(it) }
    }

    private fun loadUrlFromState(state: ResettableValue) {
        // The cast throws if the state value is not a String; reset is called only after the load
        // has been started.
        binding.selvaTecWebView.loadUrl(state.value as String)
        state.reset()
    }

    private fun bindProgressVisibility(isVisible: Boolean) {
        binding.toolbarBinding.appProgressBar.setVisibleOrGone(isVisible)
    }

    private fun bindProgress(progress: Int) {
        // The bar leaves indeterminate mode first, because a ProgressBar ignores progress values
        // while indeterminate.
        binding.toolbarBinding.appProgressBar.isIndeterminate = false
        binding.toolbarBinding.appProgressBar.progress = progress
    }

    private fun onPaymentMethodsRefreshed(it: Unit) {
        val navigator = findNavigator()
        navigator.popBackStack()
    }

    private fun onPaymentMethodsCompleted(it: Unit) {
        val navigator = findNavigator()
        navigator.popBackStack()
    }

    private fun goBackInWebView(it: Unit) {
        binding.selvaTecWebView.goBack()
    }

    private fun showError(message: TextRef) {
        // Once the fragment is detached there is no context, so the error is dropped without a
        // dialog.
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setMessage(message.resolve(context))
            .setPositiveButton(AppResourceIds.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun loadArgs(): PaymentMethodRoute {
        return requireArguments().getParcelable("ARG_TYPE")!!
    }

    private fun setupWebView(webView: WebView) {
        // The page needs JavaScript for the completion bridge and DOM storage for its own scripts.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The SelvaTec page calls this bridge once the payment method has been added
        webView.addJavascriptInterface(SelvatecCompletionBridge(::onSelvaTecComplete), "SelvatecCompletionJSBridge")
        // A WebViewClient without overrides keeps link navigation inside this WebView rather than
        // handing URLs to another app.
        webView.webViewClient = PaymentWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The safe call skips progress reports while no view model is assigned.
                viewModel?.updateProgress(newProgress)
            }
        }
    }

    private fun onSelvaTecComplete() {
        // Runs on the WebView's JavaScript thread, not the main thread, and throws if no view
        // model has been assigned yet.
        viewModel!!.notifyComplete()
    }

    private class PaymentWebViewClient : WebViewClient()

    private class ViewModelProperty(
        initialValue: AddSelvaTecPaymentMethodViewModel?,
        private val fragment: AddSelvaTecPaymentMethodFragment,
    ) : ObservableProperty<AddSelvaTecPaymentMethodViewModel?>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: AddSelvaTecPaymentMethodViewModel?,
            newValue: AddSelvaTecPaymentMethodViewModel?,
        ) {
            // Because afterChange runs after the field is written, a null is already stored when
            // this throws.
            if (newValue == null) {
                throw IllegalArgumentException("ViewModel must not be null")
            }
            // Streams are bound before the load is requested, so the model's first results have a
            // subscriber.
            fragment.bindViewModel(newValue)
            newValue.loadSelvaTecUrl(fragment.args)
        }
    }
}

/** The view model as the screen hands it over. */
internal fun AddSelvaTecPaymentMethodFragment.setViewModel(viewModel: AddSelvaTecPaymentMethodViewModel) {
    // Goes through the delegate, so it binds and loads exactly like a direct assignment.
    this.viewModel = viewModel
}
