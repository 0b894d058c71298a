/*
 * Base activity that binds each screen to the session keys carried in its intents and reports one
 * result per key to NetflixActivityResultHolder when the activity finishes. Lifecycle callbacks
 * feed NetflixActivityStateManager, which counts the visible screens. A local broadcast lets any
 * instance finish all registered instances. Dialogs pass through displayDialog, which keeps at
 * most one current dialog and dismisses it on destroy. attachBaseContext and
 * applyOverrideConfiguration both write the user's locale into the configuration.
 */
package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.d.MetricsProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.service.user.UserLocaleProvider
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.AppVersion
import com.netflix.mediaclient.util.DialogTracker
import com.netflix.mediaclient.util.l10n.LocaleConfigs
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderSessionTracker
import com.netflix.nfgsdk.internal.qoe.d.a.RenderMetrics
import java.util.Locale

/**
 * Base class for all NFGSdk activities.
 */
abstract class NetflixActivity : AppCompatActivity(), MetricsProvider, RenderSessionTracker {
    /**
     * Main-looper handler passed to AlertDialogFactory.createDialog; lateinit, so onCreate must
     * have run before any displayServiceAgentDialog call.
     */
    private lateinit var handler: Handler
    /**
     * Backs the RenderSessionTracker methods: startRenderNavigationLevelSession calls start, and
     * endRenderNavigationLevelSession calls end with the given reason.
     */
    private val renderMetrics = RenderMetrics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sanity check if something is not going wrong cause SDK is not created for some reason.
        if (NetflixPlatformProvider.netflixPlatformProperty == null) {
            Log.w(TAG, "SDK is not created, stop activity and redirecting to launcher.")
            // if for some reason we will enter this branch start hosting app instead.
            val intent = AppVersion.getLaunchIntent(this)
            // getLaunchIntent may return null; in that case the activity finishes without starting
            // anything.
            if (intent != null) {
                Log.d(TAG, "Starting hosting app main activity...")
                startActivity(intent)
            }
            // finish only marks the activity as finishing, so the steps below still run, and the
            // finish override also clears the state manager's remembered name.
            finish()
        }

        handler = Handler(Looper.getMainLooper())
        // This resets the state manager's lastStoppedNetflixActivity to Unknown.
        NetflixActivityStateManager.onNetflixActivityCreate(this)
        // trackIntent throws IllegalStateException if the launch intent has no session key extra,
        // so every launcher must call addNetflixActivitySessionKey.
        trackIntent(intent)
        // Unregistered in onDestroy; a sendFinishNetflixActivitiesBroadcast call from any instance
        // reaches every registered NetflixActivity in the process.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            finishReceiver, IntentFilter(ACTION_FINISH_ACTIVITY)
        )
    }

    /**
     * A reused instance adds the new intent's key as well, so one finishing destroy can resume
     * several waiting callers.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "New intent was received: ${intent.getStringExtra(NETFLIX_ACTIVITY_SESSION_KEY)}")
        trackIntent(intent)
    }

    private fun trackIntent(intent: Intent) {
        val intentSessionKey = intent.getStringExtra(NETFLIX_ACTIVITY_SESSION_KEY)

        if (intentSessionKey == null) {
            throw IllegalStateException(
                "NetflixActivity${getNetflixActivityName()} was started without providing a " +
                        "unique id. Please include, \"netflixActivityId\" in your " +
                        "intent extras."
            )
        }
        // A repeated key collapses into the existing set entry.
        sessionKeys.add(intentSessionKey)
        Log.d(TAG, "Intent tracking activity session with Id: $intentSessionKey")
        Log.d(TAG, "Current session keys: $sessionKeys")
    }

    /**
     * Lazy, so the receiver is first built with this activity during the registration in onCreate.
     */
    private val finishReceiver by lazy { createFinishReceiver(this) }
    /**
     * Every key this instance has served; the linked order makes onDestroy notify them in arrival
     * order, all with the same result.
     */
    private val sessionKeys: MutableSet<String> = linkedSetOf()
    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    /**
     * Each onStart must be paired with this onStop, or the state manager's visible count drifts.
     */
    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(finishReceiver)

        currentDialog?.let {
            it.dismiss()
            currentDialog = null
        }
        // Only a finishing destroy reports results. A destroy for a configuration change leaves
        // callers suspended, and the recreated instance, which reads the same key from its intent,
        // can resolve them later.
        if (isFinishing) {
            // A null from the subclass becomes EndWithMissingResult, so a waiting caller always
            // resumes with a value.
            val result = getNetflixActivityResult() ?: run {
                Log.d(TAG, "NetflixActivityResult is null. Defaulting to EndWithMissingResult")
                NetflixActivityResult.EndWithMissingResult
            }
            sessionKeys.forEach {
                Log.d(TAG, "End session with id: $it result: $result")
                // notifyResult removes the callback before it runs, so a key nobody waits on, or
                // one already notified, has no effect.
                NetflixActivityResultHolder.notifyResult(it, result)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Clears lastStoppedNetflixActivity, so an activity closed on purpose is not reported
        // there.
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(getNetflixActivityName())
    }

    abstract fun getUiScreen(): AppView?

    open fun getOrigination(): AppView? = null

    open fun trackingInfo(): TrackingInfo? = null

    /**
     * Overload chain: each shorter form fills in one default (the unknown-failure title, then the
     * OK label, then no negative button) and forwards to the next, ending at the seven-argument
     * version.
     */
    fun displayServiceAgentDialog(
        message: String,
        posButtonHandler: Runnable?,
        isCancelable: Boolean
    ) {
        displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title),
            message, posButtonHandler, isCancelable
        )
    }

    fun displayServiceAgentDialog(
        title: String, message: String,
        posButtonHandler: Runnable?, isCancelable: Boolean
    ) {
        displayServiceAgentDialog(title, message, getString(R.string.label_ok), posButtonHandler, isCancelable)
    }

    open fun displayServiceAgentDialog(
        title: String, message: String, posButtonText: String,
        posButtonHandler: Runnable?, isCancelable: Boolean
    ) {
        displayServiceAgentDialog(
            title, message, posButtonText, posButtonHandler, null, null,
            isCancelable
        )
    }

    fun displayServiceAgentDialog(
        title: String,
        message: String,
        posButtonText: String,
        posButtonHandler: Runnable?,
        negButtonText: String?,
        negButtonHandler: Runnable?,
        isCancelable: Boolean
    ) {
        // Once the activity is finishing or destroyed, the call returns and no dialog is built.
        if (isFinishing || isDestroyed) {
            return
        }

        // A non-null negative label selects the two-button descriptor; otherwise negButtonHandler
        // is ignored and a single-button descriptor is used.
        val dialog = if (negButtonText != null) {
            AlertDialogFactory.TwoButtonAlertDialogDescriptor(
                title,
                message,
                posButtonText,
                posButtonHandler,
                negButtonText,
                negButtonHandler
            )
        } else {
            AlertDialogDescriptor(title, message, posButtonText, posButtonHandler)
        }
        val dialogBuilder = AlertDialogFactory.createDialog(this, handler, dialog)
        dialogBuilder.setCancelable(isCancelable)
        displayDialog(dialogBuilder)
    }

    /**
     * Returns null for a null builder or a finishing or destroyed activity; otherwise it returns
     * the created dialog and stores it as currentDialog in place of the previous one.
     */
    fun displayDialog(dialogBuilder: UpdateDialog.Builder?): Dialog? {
        if (dialogBuilder == null || isFinishing || isDestroyed) {
            return null
        }

        // The lock makes three steps one unit: creating the new dialog, dismissing the old one and
        // storing the new reference.
        synchronized(dialogLock) {
            val dialog = dialogBuilder.create()
            currentDialog?.dismiss()

            // Enables immersive mode for dialogs shown within NetflixActivities
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            DialogTracker.set(dialog)
            dialog.show()
            dialog.window!!.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility
            // The flag is cleared only after the visibility copy, so the dialog accepts focus
            // again.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            currentDialog = dialog
            return dialog
        }
    }
    private var currentDialog: Dialog? = null
    private val dialogLock = Object()
    /**
     * The locale is applied before any resources are read; localeFor returns null when the
     * platform does not exist, and that null goes to LocaleConfigs.applyLocale unchanged.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val configuration = LocaleConfigs.applyLocale(
            Configuration(),
            localeFor(base)
        )
        // This call goes through the override below, so the same locale is applied to this
        // configuration a second time.
        applyOverrideConfiguration(configuration)
        // SplitCompat failures are logged and swallowed, so attachBaseContext completes either
        // way.
        try {
            SplitCompat.install(applicationContext)
        } catch (e: Throwable) {
            Log.e(TAG, e, "SplitCompat install failed.")
        }
    }

    /**
     * Every override configuration gets the user locale added before it reaches the superclass.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val newOverrideConfiguration = LocaleConfigs.applyLocale(
            overrideConfiguration,
            localeFor(baseContext)
        )
        Log.d(TAG, "Applying updated config:$newOverrideConfiguration")
        super.applyOverrideConfiguration(newOverrideConfiguration)
    }

    fun sendFinishNetflixActivitiesBroadcast() {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(ACTION_FINISH_ACTIVITY))
    }

    open fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        renderMetrics.end(reason)
    }

    open fun startRenderNavigationLevelSession() {
        renderMetrics.start()
    }

    /**
     * the name of the [NetflixActivity].
     */
    abstract fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName

    /**
     * to override this function, to give a result to NetflixActivityResultHolder.
     */
    abstract fun getNetflixActivityResult(): NetflixActivityResult?

    companion object {
        private const val TAG = "netflixActivity"
        // Name of the intent extra that carries the session key; trackIntent requires it.
        private const val NETFLIX_ACTIVITY_SESSION_KEY = "netflixActivitySessionKey"
        private const val ACTION_FINISH_ACTIVITY = "com.netflix.ACTION_FINISH_ACTIVITY"

        private fun createFinishReceiver(activity: NetflixActivity) = FinishNetflixActivitiesReceiver(activity)

        // Returns the current user's locale from UserLocaleProvider, or null when the platform has
        // not been created.
        private fun localeFor(context: Context): Locale? {
            if (NetflixPlatformProvider.netflixPlatformProperty != null) {
                return UserLocaleProvider.forContext(context).current().toLocale()
            } else {
                Log.w(TAG, "netflix platform is null")
            }
            return null
        }

        // onDestroy notifies NetflixActivityResultHolder under the key set here, so it must equal
        // the key a caller is waiting on.
        fun Intent.addNetflixActivitySessionKey(netflixActivitySessionKey: String): Intent {
            return putExtra(NETFLIX_ACTIVITY_SESSION_KEY, netflixActivitySessionKey)
        }
    }
}
