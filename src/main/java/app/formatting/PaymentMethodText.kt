package app.formatting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.balance.PaymentMethod.PaymentMethodType
import app.brand.GoogleBrand
import app.labels.PaymentLabels

/**
 * The label of a payment method type, as PaymentInfo.labelRes picks it: unknown types fall back
 * to the service credits label.
 */
@Composable
fun paymentMethodText(type: PaymentMethodType): String = stringResource(
    when (type) {
        PaymentMethodType.SERVICE_CREDITS -> PaymentLabels.SERVICE_CREDITS
        PaymentMethodType.CARD -> GoogleBrand.CARD_LABEL
        PaymentMethodType.SEPA_DEBIT -> PaymentLabels.SEPA_DEBIT
        PaymentMethodType.PAYPAL -> PaymentLabels.PAYPAL
        else -> PaymentLabels.SERVICE_CREDITS
    }
)
