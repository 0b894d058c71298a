/*
 * Hosts the account transfer flow and returns its outcome to the caller. onCreate gets a view
 * model from its factory, routes the system back press and the view model's navigateTo events
 * through it, and sets Compose content that renders AccountTransferScreen inside several wrapper
 * composables. onStart asks the view model to fetch user data each time the activity becomes
 * visible. When the view model emits Close, the activity sets a result intent carrying a Result
 * value and finishes. Callers build the launch intent with startActivityIntent and read the
 * outcome with getResultFromIntent.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.design.theme.HawkinsTheme
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.AccountTransferScreen
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.util.set

/**
 * Activity to display the Account Transfer flow.
 */
class AccountTransferActivity : NetflixActivity() {

    /**
     * Assigned in onCreate; every later lifecycle callback and the back callback depend on that
     * assignment.
     */
    private lateinit var viewModel: AccountTransferViewModel
    /**
     * Lazy, so the repository is only built when setContent first composes, after the activity
     * exists.
     */
    private val imageRepository by lazy {
        createImageRepository(this)
    }

    override fun onCreate(savedInstance: Bundle?) {
        // Content is drawn behind the system bars, which is why the screen is padded with
        // safeDrawing insets further down.
        enableEdgeToEdge()
        super.onCreate(savedInstance)

        set.putMetric(this@AccountTransferActivity)

        // The lambda reads viewModel only when back is pressed, after onCreate has assigned it, so
        // registering before the assignment is fine.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack)
        }

        // Scoped to this activity, so the same view model survives configuration changes and the
        // factory is used only the first time.
        viewModel = ViewModelProvider(
            this,
            AccountTransferViewModelFactory()
        )[AccountTransferViewModel::class.java]

        // Observation is tied to this activity's lifecycle, so events are handled only while it is
        // active.
        viewModel.navigateTo.observe(this) { event: AccountTransferViewModel.Event ->
            handleNavigateEvent(event)
        }

        setContent {
            ProvideImageRepository(imageRepository) {
                HawkinsTheme {
                    Surface {
                        NetflixContainerWithSDKBackground {
                            AccountTransferScreen(
                                model = viewModel,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .windowInsetsPadding(WindowInsets.safeDrawing),
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so user data is fetched again whenever the user returns, not just
        // once.
        viewModel.fetchUserData(this)
    }

    override fun getUiScreen(): AppView = AppView.gameProgressTransfer

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.AccountTransferActivity

    /**
     * Returned for every outcome, cancel or complete.
     */
    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow // always end the flow

    private fun createImageRepository(activity: AccountTransferActivity): ImageRepository {
        return ImageRepository.getInstance(activity)
    }

    private fun handleNavigateEvent(event: AccountTransferViewModel.Event) {
        Log.debug(TAG, "VM navigate event $event")
        when (event) {
            is AccountTransferViewModel.Event.Close -> {
                // Both branches use RESULT_OK; only the extra tells success from cancel, so
                // callers must read it through getResultFromIntent.
                if (event.success) {
                    setResult(Activity.RESULT_OK, getResultIntentForComplete())
                } else {
                    setResult(Activity.RESULT_OK, getResultIntentForCancel())
                }
                // setResult comes first so the chosen result is the one delivered when the
                // activity closes.
                finish()
            }
        }
    }

    companion object {
        const val TAG = "AccountTransferActivity"
        private const val EXTRA_RESULT = "AccountTransferActivity.EXTRA_RESULT"

        fun startActivityIntent(activity: Activity, netflixActivityId: String): Intent {
            return Intent(activity, AccountTransferActivity::class.java).also {
                it.addNetflixActivitySessionKey(netflixActivityId)
            }
        }

        fun getResultIntentForCancel() = Intent().apply {
            putExtra(EXTRA_RESULT, Result.TRANSFER_CANCEL)
        }

        fun getResultIntentForComplete() = Intent().apply {
            putExtra(EXTRA_RESULT, Result.TRANSFER_COMPLETE)
        }

        /**
         * API 33 and later use the typed overload, older versions the untyped one with a safe
         * cast, so a missing extra yields null on both paths.
         */
        fun getResultFromIntent(intent: Intent): Result? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_RESULT, Result::class.java)
            } else {
                intent.getSerializableExtra(EXTRA_RESULT) as? Result
            }
        }

        /**
         * Enum constants are Serializable, which lets them travel as an intent extra.
         */
        enum class Result {
            TRANSFER_CANCEL,
            TRANSFER_COMPLETE,
        }
    }
}
