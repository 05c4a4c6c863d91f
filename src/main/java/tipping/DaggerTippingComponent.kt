package tipping

import app.bootstrap3.BootstrapModule
import app.payment6.AppComponent
import app.payment6.PurchaseTipAction
import app.product.ProductComponent
import app.schedulers.SchedulersModule
import tipping2.TippingLookup

/**
 * Builds the tipping dialog's view model: money formatting and the tip payment from the app
 * component, the tipping amounts from the selected product. The bootstrap and schedulers modules
 * are taken as the factory passes them; nothing here reads them.
 */
class DaggerTippingComponent private constructor(private val appComponent: AppComponent) {

  fun viewModel(): TippingViewModel = TippingViewModel(
    appComponent.formatMoneyAction(),
    TippingLookup(ProductComponent.instance.getSelectedProductAction()),
    PurchaseTipAction(appComponent.tipProcessor())
  )

  class Builder {
    private var appComponent: AppComponent? = null
    private var bootstrapModule: BootstrapModule? = null
    private var schedulersModule: SchedulersModule? = null

    fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

    fun bootstrapModule(bootstrapModule: BootstrapModule) = apply { this.bootstrapModule = bootstrapModule }

    fun schedulersModule(schedulersModule: SchedulersModule) = apply { this.schedulersModule = schedulersModule }

    fun build() = DaggerTippingComponent(requireNotNull(appComponent) { "appComponent must be set" })
  }

  companion object {
    @JvmStatic
    fun builder() = Builder()
  }
}
