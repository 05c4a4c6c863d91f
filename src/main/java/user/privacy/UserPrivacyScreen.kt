/*
 * Hosts PrivacyFragment inside Compose and hands it a UserPrivacyViewModel, obtained by default
 * from PrivacyViewModelFactory.instance.
 */
package user.privacy

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.service2.PrivacyViewModelFactory

@Composable
fun UserPrivacyScreen(
    viewModel: ViewModel = viewModel(
        UserPrivacyViewModel::class,
        factory = PrivacyViewModelFactory.instance
    )
) {
    AndroidFragment(
        PrivacyFragment::class.java,
        Modifier,
        rememberFragmentState(),
        Bundle.EMPTY,
    ) {
        // A caller-supplied viewModel must be a UserPrivacyViewModel, because the fragment
        // receives it only through this cast.
        it.viewModel = viewModel as UserPrivacyViewModel
    }
}
