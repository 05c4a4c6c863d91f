/*
 * Keeps composable lambdas in fields of one object, so each lambda is created once and the same
 * instance is handed out on every access. Two public getters expose an icon slot that draws a logo
 * painter and a lazy-list item that is only a spacer sized by navigation bar insets. A private
 * lambda renders PromoCodesListContent with one sample promo made from literal strings.
 */
package lanrodex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.brand.GoogleBrand
import kotlinx.collections.immutable.persistentListOf
import app.promos.RedeemedPromoCode
import scopes.IconSlotScope
import app.text.TextRef

internal object PromosListContentSingletons {

    private val iconContent: @Composable IconSlotScope.() -> Unit =
        @Composable {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(GoogleBrand.googleLogoPainterRes),
                contentDescription = null,
            )
        }

    val previewLambda: @Composable IconSlotScope.() -> Unit
        get() = iconContent

    private val footerContent: @Composable LazyItemScope.() -> Unit =
        @Composable {
            // The spacer has no content and takes its height from the navigation bar padding,
            // leaving room below the list's last item.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }

    val itemLambda: @Composable LazyItemScope.() -> Unit
        get() = footerContent

    private val promosListContentPreviewLambda: @Composable () -> Unit =
        @Composable {
            // The sample promo has a short title, a long description and a false flag.
            PromoCodesListContent(
                promos = persistentListOf(
                    RedeemedPromoCode(
                        "test-id",
                        TextRef.ofString("Lorem Ipsum is simply dummy text"),
                        TextRef.ofString("Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book. It has survived only five centuries, but also the leap into electronic typesetting, remaining essentially including versions of Lorem Ipsum."),
                        false,
                        "https://lorem-ipsum.com"
                    )
                )
            )
        }
}
