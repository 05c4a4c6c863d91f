/*
 * Shows an email field and a submit button, driven by a MissingEmailViewModel assigned from
 * outside. Assigning the view model binds it. Its cache fills the field, and each edit is sent
 * back through setTitle. Its streams enable or disable the button and the field, show messages,
 * navigate up, or open the terms dialog. The setter reads binding, so the view must already exist
 * when viewModel is assigned.
 */
package app.profile.email

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.navigation.findNavigator
import app.profile.email.databinding.FragmentMissingEmailBinding
import app.ui.BindingFragment
import clientinfo.NewTermsDialog
import kotlin.properties.Delegates
import lifecycle.collectObservable
import lifecycle.collectSingle

class MissingEmailFragment : BindingFragment<FragmentMissingEmailBinding>() {

    // Binding the view model wires up the UI; a null view model is rejected.
    var viewModel: MissingEmailViewModel? by Delegates.observable<MissingEmailViewModel?>(null) { _, _, newValue ->
        requireNotNull(newValue) { "ViewModel must not be null" }
        // This runs on every non-null assignment, so each view model set gets its own text
        // watcher, collectors and click listener.
        bindViewModel(newValue)
        setupSubmitButton()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMissingEmailBinding =
        FragmentMissingEmailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = EdgeToEdgeController(requireActivity().window)
        controller.fit(view) { InsetsMode.Top.withBottom(InsetsMode.Bottom) }
        controller.updateSystemUiFlags()
    }

    private fun setupSubmitButton() {
        // The `!!` holds because this listener is only installed from the setter, after the null
        // check.
        binding.submitButton.setOnClickListener { viewModel!!.refresh() }
    }

    private fun bindViewModel(viewModel: MissingEmailViewModel) {
        val emailInput = binding.emailInput
        viewModel.cache.collectSingle(this) { email ->
            emailInput.apply {
                setText(email)
                if (hasFocus()) {
                    setSelection(email.length)
                }
            }
        }
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // The whole current text is pushed on every change, not just the edited span.
                viewModel.setTitle(text.toString())
            }

            override fun afterTextChanged(text: Editable) = Unit
        })
        // The settings event carries no payload that is used here; receiving it closes this
        // screen.
        viewModel.settings.collectSingle(this) {
            findNavigator(this@MissingEmailFragment).navigateUp()
        }
        viewModel.navigator.collectObservable(this) {
            showMessage(it)
        }
        // The Boolean emitted here decides whether the submit button can be pressed.
        viewModel.storage.collectObservable(this) {
            binding.submitButton.isEnabled = it
        }
        viewModel.repository.collectObservable(this) {
            binding.emailInput.isEnabled = it
        }
        // The dialog is shown on the parent fragment manager under the tag "new-tos".
        viewModel.router.collectSingle(this) {
            NewTermsDialog
                .newInstance()
                .show(parentFragmentManager, "new-tos")
        }
    }
}
