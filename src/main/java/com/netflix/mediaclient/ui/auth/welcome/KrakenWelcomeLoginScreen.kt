/*
 * The welcome screen shown while the game's free trial is open: a get-started button that leads
 * to registration, a sign-in button for members and a privacy link.
 */
package com.netflix.mediaclient.ui.auth.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.netflix.nfgsdk.R

@Composable
fun KrakenWelcomeLoginScreen(
    onPrimaryClick: () -> Unit,
    onSignInClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    WelcomeCard(
        title = stringResource(R.string.welcome_trial_title),
        message = stringResource(R.string.welcome_trial_message),
        buttons = listOf(
            stringResource(R.string.welcome_get_started) to onPrimaryClick,
            stringResource(R.string.welcome_sign_in) to onSignInClick,
        ),
        onPrivacyClick = onPrivacyClick,
    )
}
