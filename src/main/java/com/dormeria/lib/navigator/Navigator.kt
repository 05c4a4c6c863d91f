/*
 * Re-exports navigation's Navigator and NavigatorProvider types under this package.
 */
package com.dormeria.lib.navigator

typealias Navigator = navigation.Navigator

typealias NavigatorProvider = navigation.NavigatorProvider
