/*
 * Keeps a process-wide record of whether a registered guest is in the middle of registration. The
 * record is cached in memory and mirrored to preferences through PreferenceUtils as a one-field
 * JSON object. initialize loads the stored value into the cache at startup,
 * setInRegistrationProcess updates both copies, and clear drops them after account confirmation
 * succeeds.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import org.json.JSONException
import org.json.JSONObject

class RegisteredGuestAccountDataManager {
    private val tag = "nf_registeredGuestAccountDataManager"
    private val prefsKey = "useragent_registered_guest_account_data"
    private val registrationKey = "isInRegistrationProcess"
    private var defaultInRegistration: Boolean = false
    companion object {
        /**
         * Volatile together with the synchronized second check ensures that only one instance is
         * created across threads.
         */
        @Volatile private var instance: RegisteredGuestAccountDataManager? = null
        fun getInstance(): RegisteredGuestAccountDataManager {
            return instance ?: synchronized(this) {
                instance ?: RegisteredGuestAccountDataManager().also { instance = it }
            }
        }
    }

    /**
     * In-memory copy, where null means no registration state has been recorded or it was cleared.
     */
    private var registeredData: RegisteredGuestAccountData? = null

    fun currentData(): RegisteredGuestAccountData? = registeredData

    /**
     * The cache is updated before serialization, so on a JSONException the cache holds the new
     * data while preferences keep the old string, and false is returned.
     */
    private fun save(context: Context, data: RegisteredGuestAccountData): Boolean {
        return try {
            registeredData = data
            val json = JSONObject().apply {
                put(registrationKey, data.inRegistrationProcess)
            }
            PreferenceUtils.putString(context, prefsKey, json.toString())
            Log.debug(
                tag, "Registered Guest account data stored successfully ${registeredData}"
            )
            true
        } catch (e: JSONException) {
            Log.errorFormat(tag, "Failed to store guest account data", e)
            false
        }
    }

    /**
     * A null or empty stored string yields null, and a missing key falls back to
     * defaultInRegistration (false). A successful parse also refreshes registeredData.
     */
    private fun load(context: Context): RegisteredGuestAccountData? {
        val json: String? = PreferenceUtils.getString(context, prefsKey, null)
        if(StringUtils.isEmpty(json)){
            Log.debug(tag,"No registeredGuestAccountDataJson found in preferences")
            return null
        }
        else{
            return try {
                val jsonObj = JSONObject(json)
                val inRegistrationProcess = jsonObj.optBoolean(
                    registrationKey ,
                    defaultInRegistration
                )
                registeredData = RegisteredGuestAccountData(inRegistrationProcess)

                Log.debug(
                    tag,
                    "Loaded registered guest account data from preferences: ${registeredData}"
                )
                registeredData
            } catch (e: JSONException) {
                Log.errorFormat(
                    tag, "Failed to parse registered guest account data from preferences", e
                )
                null
            }
        }
    }

    fun initialize(context: Context) {
        val loadedData = load(context)
        if (loadedData != null) {
            Log.debug(tag, "Initialized registered guest account data from preferences: ${loadedData}")
        } else {
            Log.debug(tag, "No registered guest account data to initialize")
        }
        // Always set registeredData to what load() returned (even if null)
        registeredData = loadedData
    }

    /**
     * Only true can create the record: a null cache with true saves a new record set to true, a
     * null cache with false is ignored, and an existing record is overwritten with the given
     * value.
     */
    fun setInRegistrationProcess(context: Context, value: Boolean) {
        if (registeredData == null && value) {
            registeredData = RegisteredGuestAccountData(inRegistrationProcess = true)
            save(context,registeredData!!)
            Log.debug(
                tag, "Created new registered guest account data with registration process state: ${value}"
            )
        } else if (registeredData != null) {
            save(context, RegisteredGuestAccountData.of(value))
            Log.debug(
                tag, "Updated registered guest account data with registration process state: ${value}"
            )
        } else {
            Log.debug(tag,"ignoring the request to store registered guest account data : ${registrationKey}")
        }

    }

    /**
     * Removes both the cache and the stored preference, so a later initialize finds nothing.
     */
    fun clear(context: Context) {
        registeredData = null
        PreferenceUtils.remove(context, prefsKey)
        Log.debug(
            tag, "Registered Guest account data cleared from preferences"
        )
    }
}
