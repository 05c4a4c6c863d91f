package ride.creation.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.di.factories.ProductViewModel
import app.solrolio.SolroLioFragment
import app.rx.BottomSheetContentBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Bottom sheet type to be shown on [SolroLioFragment] for the product selection when choosing the route of the booking.
 *
 * @param viewModel The [ProductViewModel] for the product selection state
 */
internal class ProductSelectionBottomSheet(
    private val viewModel: ProductViewModel,
) : BottomSheetContentBuilder<SolroLioFragment> {

    override fun getEvents(): @Composable () -> Unit = content

    private val content: @Composable () -> Unit = {
        val state by viewModel.state.collectAsStateWithLifecycle(ProductSelectionViewState(emptyList(), null, null))

        ProductSelectionContent(state,
            viewModel::onProductSelected,
            viewModel::onProductConfirmed,
            viewModel::onProductSelectionCloseButtonClicked)
    }

    /**
     * Only the default binding runs; product events go straight to the view model through method
     * references.
     */
    override fun bindFragment(fragment: SolroLioFragment, disposables: CompositeDisposable) {
        super.bindFragment(fragment, disposables)
    }
}
