/*
 * Shows a help menu screen with a toolbar, a status text, a progress view and a list of items,
 * where each subclass decides which items the list holds from the loaded help data. When the view
 * is created, it pads the app bar and the list for the system bars and attaches the adapter. It
 * then subscribes to three view-model streams, which feed the status text, the progress visibility
 * and the adapter.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.insets.EdgeToEdgeController
import app.insets.PaddingTarget
import app.ui.BindingFragment
import com.dormeria.feature.help.databinding.FragmentSubMenuBinding
import extensions.setTextResource
import extensions.setVisibleOrGone
import lifecycle.collectObservable

/**
 * Base Help Fragment for displaying Help in different variants
 */
internal abstract class BaseHelpFragment : BindingFragment<FragmentSubMenuBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubMenuBinding =
        FragmentSubMenuBinding::inflate

    private val adapter = HelpAdapter()

    /**
     * The view model comes from BaseHelpViewModelFactory, and viewModels scopes it to this
     * fragment.
     */
    private val viewModel: BaseHelpViewModel by viewModels { BaseHelpViewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val edgeToEdgeController = EdgeToEdgeController(requireActivity().window)
        edgeToEdgeController.fit(binding.toolbar.appBarLayout) { PaddingTarget.Top }
        edgeToEdgeController.fit(binding.recyclerView) {
            PaddingTarget.Bottom
        }
        edgeToEdgeController.updateSystemUiFlags()
        binding.recyclerView.adapter = adapter

        bindViewModel(viewModel)
    }

    private fun bindViewModel(viewModel: BaseHelpViewModel) {
        collectObservable(viewModel.statusText()) { binding.statusTextView.setTextResource(it) }
        collectObservable(viewModel.progress()) { binding.progressView.setVisibleOrGone(it) }
        // menuItems is given buildMenuItems as its mapper, and each list it emits replaces the
        // adapter contents through submitList.
        collectObservable(
            viewModel.menuItems(::buildMenuItems)
        ) { adapter.submitList(it) }
    }

    /**
     * Must return the complete list to show, because each result replaces the previous list.
     */
    abstract fun buildMenuItems(data: BaseHelpData): List<BaseHelpItem>
}
