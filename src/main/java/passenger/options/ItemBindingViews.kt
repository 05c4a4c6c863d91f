package passenger.options

import ui.binding2.ItemBinding

/** The passenger row's subtitle: the item layout's first label. */
internal val ItemBinding.subtitle get() = firstLabel

/** The passenger row's remove icon: the item layout's second icon. */
internal val ItemBinding.iconRemove get() = secondIcon
