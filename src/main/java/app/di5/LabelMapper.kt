package app.di5

import f30.o_2
import k30.e_2

internal fun e_2.emitPlaceholder() {
    accept(FooterAction.Click.ShuttleClicked)
}

internal fun o_2<*>.textStream(): o_2<String> {
  // The output is the label text carried by LabelEvent items.
  return W(LabelEvent::class.java).Q { it.label }
}
