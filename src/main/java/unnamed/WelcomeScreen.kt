/*
 * The plain welcome screen of the sign-in flow: a title, a line of text, a sign-in button and a
 * privacy link.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.netflix.mediaclient.ui.auth.welcome.WelcomeCard
import com.netflix.nfgsdk.R

@Composable
fun WelcomeScreen(
    onSignInClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    WelcomeCard(
        title = stringResource(R.string.welcome_title),
        message = stringResource(R.string.welcome_message),
        buttons = listOf(stringResource(R.string.welcome_sign_in) to onSignInClick),
        onPrivacyClick = onPrivacyClick,
    )
}
