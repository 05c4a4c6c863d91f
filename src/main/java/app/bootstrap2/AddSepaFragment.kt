/*
 * Runs a form of name, email and IBAN fields whose state lives in a PaymentViewModel assigned from
 * outside. Assigning viewModel binds everything at once: the save menu item forwards taps to
 * onConfirm, each field sends edits to the model and receives values from it, and model streams
 * drive field enablement, the save item, progress, mandate text, errors, fragment actions and
 * closing. The IBAN field is reformatted in place while typing. Binding reads the views and the
 * save menu item immediately, so both must exist when viewModel is set.
 */
package app.bootstrap2

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import analytics.events.DebitAddSaveCtaTap
import app.R
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.BindingFragment
import app.ui.binding2.FormLayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.setTextResource
import extensions.setVisibleOrGone
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import lifecycle.collectObservable
import lifecycle.collectSingle
import navigation.findNavigator
import tracking.logEvent

internal class AddSepaFragment : BindingFragment<FormLayoutBinding>() {

    /**
     * Each non-null assignment runs both bind steps against the new model; assigning null throws
     * IllegalArgumentException from requireNotNull.
     */
    internal var viewModel: PaymentViewModel? by Delegates.observable<PaymentViewModel?>(null) { _, _, value ->
        requireNotNull(value) { "ViewModel must not be null" }

        bindSubmitMenu(value)
        bindViewModel(value)
    }

    private val ibanFormatter = IbanFormatter()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FormLayoutBinding = FormLayoutBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the app bar for the top inset and the scroll view for the bottom inset, so content
        // clears the system bars.
        EdgeToEdgeController(requireActivity().window).apply {
            fit(binding.includedLayout.appBarLayout) { InsetsMode.Top }
            fit(binding.scrollView) { InsetsMode.Bottom }

            updateSystemUiFlags()
        }
    }

    override val injectedToolbar: Toolbar
        get() {
            // Every read sets the title and inflates the menu holding the save item that
            // findSubmitMenuItem looks up.
            return binding.includedLayout.toolbarLayout.toolbar.apply {
                title = getString(AppResourceIds.string.add_sepa_title)
                inflateMenu(R.menu.payment_add_sepa_menu)
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result arriving before viewModel is assigned throws NullPointerException here.
        viewModel!!.onActivityResult(requestCode, data)
    }

    private fun handleSubmitClick(vm: PaymentViewModel, it: MenuItem): Boolean {
        logEvent(DebitAddSaveCtaTap)

        vm.onConfirm()

        // Returning false leaves the click unconsumed, so normal menu handling still runs.
        return false
    }

    private fun bindSubmitMenu(vm: PaymentViewModel) {
        findSubmitMenuItem().setOnMenuItemClickListener { handleSubmitClick(vm, it) }
    }

    private fun bindViewModel(vm: PaymentViewModel) {
        collectObservable(vm.formEnabled, ::setFormEnabled)
        binding.nameEditText.run {
            // setText fires the text watcher below, which echoes the value back through
            // onNameChanged. The cursor is moved to the end only while the field has focus.
            collectSingle(vm.name) {
                setText(it)
                if (hasFocus()) {
                    setSelection(it.length)
                }
            }

            addTextChangedListener(
                onTextChanged = { text, _, _, _ -> vm.onNameChanged(text.toString()) },
            )
        }

        binding.emailEditText.run {
            collectSingle(vm.email) {
                setText(it)
                if (hasFocus()) {
                    setSelection(it.length)
                }
            }

            addTextChangedListener(
                onTextChanged = { text, _, _, _ -> vm.onEmailChanged(text.toString()) },
            )
        }

        binding.ibanEditText.run {
            collectSingle(vm.iban) {
                setText(it)
                if (hasFocus()) {
                    setSelection(it.length)
                }
            }

            // onTextChanged sends the raw text first. afterTextChanged then reformats it, and
            // replace() fires the watcher again, so the model also receives the formatted text. On
            // that second pass the formatter returns the same string, so formatIbanText exits
            // early and the loop ends.
            addTextChangedListener(
                afterTextChanged = { it?.let(::formatIbanText) },
                onTextChanged = { text, _, _, _ -> vm.onIbanChanged(text.toString()) },
            )
        }

        collectSingle(vm.mandateText, ::showMandate)
        collectObservable(vm.submitEnabled, ::setSubmitItemEnabled)
        collectObservable(vm.loading, ::setProgressVisible)
        collectObservable(vm.fragmentActions, ::runFragmentAction)
        collectObservable(vm.errors, ::showErrorDialog)
        collectObservable(vm.closeEvent, ::navigateBack)
    }

    private fun setFormEnabled(it: Boolean) {
        binding.nameEditText.isEnabled = it
        binding.emailEditText.isEnabled = it
        binding.ibanEditText.isEnabled = it
    }

    private fun showMandate(text: TextRef) {
        binding.mandateTextView.setTextResource(text)
    }

    private fun setSubmitItemEnabled(it: Boolean) {
        findSubmitMenuItem().isEnabled = it
    }

    private fun setProgressVisible(it: Boolean) {
        binding.includedLayout.appProgressBar.setVisibleOrGone(it)
    }

    /**
     * Lets the model run suspend code with this fragment as receiver, inside lifecycleScope, so
     * the code is cancelled when the fragment is destroyed.
     */
    private fun runFragmentAction(block: suspend AddSepaFragment.() -> Unit) {
        lifecycleScope.launch { block() }
    }

    private fun showErrorDialog(message: TextRef) {
        // Nothing is shown when the fragment has no context. The TextRef is resolved against the
        // context.
        context?.let {
            AlertDialogBuilder(it).setMessage(message(it))
                .setPositiveButton(AppResourceIds.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun navigateBack(it: Unit) {
        findNavigator().goBack()
    }

    /**
     * For example, typing "de893" yields "DE89 3", which is written back over the whole editable.
     */
    private fun formatIbanText(editable: Editable) {
        val text = editable.toString()
        val newText = ibanFormatter.format(text)
        if (newText == text) {
            return
        }

        editable.replace(0, text.length, newText)
    }

    /**
     * The return type is non-null, so a menu without the save item fails here.
     */
    private fun findSubmitMenuItem(): MenuItem = binding.includedLayout.toolbarLayout.toolbar.menu.findItem(R.id.save)
}
