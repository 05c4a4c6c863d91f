/*
 * Hosts the referral fragment inside Compose and passes it a view model built by a factory that
 * takes appName.
 */
package app.referral

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import referrals.ReferralsPromptViewModelFactory
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.compose.ui.Modifier

@Composable
fun ReferralsPromptScreen(
    appName: String,
    viewModel: ViewModel = viewModel(
        modelClass = ReferralsPromptViewModel::class,
        factory = ReferralsPromptViewModelFactory(
            appName = appName
        )
    )
) {
    AndroidFragment(
        ReferralsPromptFragment::class.java,
        Modifier,
        rememberFragmentState(),
        Bundle.EMPTY
    ) {
        // The parameter is typed ViewModel, so a caller-supplied value that is not a
        // ReferralsPromptViewModel fails this cast.
        it.viewModel = viewModel as ReferralsPromptViewModel
    }
}
