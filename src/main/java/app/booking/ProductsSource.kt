/*
 * Wraps a GetAllProductsAction as a Marker and adds no behaviour.
 */
package app.booking

import app.bootstrap3.GetAllProductsAction

class ProductsSource(private val getAllProductsAction: GetAllProductsAction) : Marker
