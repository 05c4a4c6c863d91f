package app.device

/**
 * The component StartDataViewModelFactory hands the booking component for product selection.
 */
typealias DeviceComponent = app.product.ProductComponent
