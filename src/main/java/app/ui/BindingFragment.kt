/*
 * Base fragment that inflates a view binding, configures an optional toolbar and shows snackbars.
 * Subclasses supply bindingInflater and may override createToolbar or injectedToolbar, as well as
 * onViewBound. The binding and the current snackbar live only from onCreateView until
 * onDestroyView.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.brand.GoogleBrand
import app.callbacks.MessageBlock
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.feedback.makeSnackbar
import com.google.android.material.snackbar.Snackbar
import extensions.hideKeyboard

abstract class BindingFragment<B : ViewBinding> : Fragment() {
    /**
     * Throws if read before onCreateView or after onDestroyView, for example from a callback that
     * outlives the view.
     */
    val binding: B get() = _binding!!
    private var _binding: B? = null

    /** The binding under the name some fragments read it by. */
    val boundView: B get() = binding
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up before onViewBound, so subclass code there already sees it
        // configured.
        createToolbar()?.let(::setupToolbar)
        consumeTouchEvents(view)
        onViewBound()
    }

    override fun onDestroyView() {
        // The snackbar and binding are released before super.onDestroyView() so they don't outlive
        // the view.
        dismissSnackbar()
        snackbar = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * By default the snackbar stays until dismissed and shows both the default action text and a
     * dismiss action.
     */
    fun showSnackbar(
        text: TextRef,
        parentView: View? = view,
        anchorView: View? = null,
        actionText: TextRef? = TextRef.CREATOR.ofResource(AppResourceIds.defaultSnackbarAction),
        actionOnClick: MessageBlock? = null,
        duration: Int = Snackbar.LENGTH_INDEFINITE,
        withDismissAction: Boolean = true,
        backgroundTint: Int = 2,
    ) {
        // Only one snackbar is kept, so any earlier one is dismissed before it is replaced.
        dismissSnackbar()
        snackbar = makeSnackbar(
            text,
            parentView,
            anchorView,
            duration,
            actionText,
            actionOnClick,
            withDismissAction,
            backgroundTint,
        )
        snackbar?.show()
    }

    /** Shows the message in a snackbar, the sub-message (if any) on a line below it. */
    fun showMessage(message: TextRef, subMessage: TextRef? = null) {
        // With a sub-message, both texts are resolved at once into a single string joined by a
        // newline; requireContext throws if the fragment is detached.
        showSnackbar(
            if (subMessage == null) message
            else TextRef.ofString(message.resolve(requireContext()) + "\n" + subMessage.resolve(requireContext()))
        )
    }

    /** Shows an error text in a snackbar. */
    fun showTextError(text: TextRef) = showMessage(text)

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    protected open fun createToolbar(): Toolbar? = injectedToolbar

    /** The toolbar a subclass hands over as a property; createToolbar returns it. */
    protected open val injectedToolbar: Toolbar? get() = null
    protected open fun onViewBound() {}

    private fun consumeTouchEvents(view: View) {
        // Returning true consumes every touch that reaches the root, so touches don't fall through
        // to views behind this fragment.
        view.setOnTouchListener { v, event -> true }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.apply {
            setNavigationContentDescription(AppResourceIds.navigateUpDescription)
            setNavigationIcon(GoogleBrand.backIcon)
            setNavigationOnClickListener {
                requireView().hideKeyboard()
                // The keyboard is hidden before back is dispatched, so it doesn't stay open on the
                // previous screen.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }
}
