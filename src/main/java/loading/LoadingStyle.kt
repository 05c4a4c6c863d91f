package loading

import app.resources.AppResourceIds
import app.text.TextRef

/** The texts a loading state starts with. */
object LoadingStyle {
    /** Shown by the offers sheet until its first state arrives: the offer search's own label. */
    val Initial: TextRef = TextRef.ofResource(AppResourceIds.label_finding_a_driver)
}
