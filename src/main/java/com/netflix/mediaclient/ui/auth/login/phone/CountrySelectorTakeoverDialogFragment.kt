/*
 * The full-screen country picker of the registration form: a toolbar (close and title) over the
 * countries the sign-in configuration lists (SdkAuthViewModel.countries), the one opened on marked.
 * Choosing one hands it to the view model (handleCountryCodeSelected), whose currentCountryCode
 * the form follows, and closes the picker.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

/**
 * The list comes from the view model's countries LiveData and is redrawn on every change. Tapping
 * a row calls select, which reports the country to the shared view model and closes the dialog.
 */
class CountrySelectorTakeoverDialogFragment : DialogFragment() {

    private lateinit var viewModel: SdkAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is created; this is
        // what makes the picker full-screen with no title.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        // The view model is scoped to the activity, so the choice reaches the same
        // SdkAuthViewModel instance the registration form reads.
        viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity))[SdkAuthViewModel::class.java]
        val binding = DialogCountrySelectorTakeoverBinding.inflate(inflater, container)
        binding.toolbar.setTitle(R.string.country_selector_title)
        binding.toolbar.setNavigationIcon(R.drawable.achievements_back)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The marked id comes from the arguments and may be null. It is fixed for the adapter's
        // lifetime, so the list changing does not move the mark.
        val adapter = CountryAdapter(requireArguments().getString(ARG_COUNTRY_ID), ::select)
        binding.recyclerView.adapter = adapter
        // The fragment is the lifecycle owner, so updates stop when it is destroyed. A null list
        // is shown as empty.
        viewModel.countries.observe(this) { adapter.submit(it.orEmpty()) }
        return binding.root
    }

    private fun select(country: AuthRepository.Country) {
        // A country without an id is ignored and the picker stays open.
        val id = country.id ?: return
        // A missing name or phone code becomes an empty string in the PhoneCode, so a country with
        // no code would be formatted as "+".
        viewModel.handleCountryCodeSelected(PhoneCode(id, country.name.orEmpty(), country.phoneCode?.code.orEmpty()))
        dismiss()
    }

    private class CountryAdapter(
        private val selectedId: String?,
        private val onClick: (AuthRepository.Country) -> Unit,
    ) : RecyclerView.Adapter<CountryAdapter.Row>() {
        /**
         * The whole list is replaced on each submit.
         */
        private var countries: List<AuthRepository.Country> = emptyList()

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        fun submit(list: List<AuthRepository.Country>) {
            countries = list
            // Every row is rebound, because no diff is computed between the old list and the new
            // one.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val density = parent.resources.displayMetrics.density
            val text = TextView(parent.context).apply {
                // Sizes are converted from dp to pixels by hand. At density 2.0 the row is 56 × 2
                // = 112 px tall and each side has 16 × 2 = 32 px of padding.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * density).toInt())
                gravity = android.view.Gravity.CENTER_VERTICAL
                setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
                setTextColor(0xFFFFFFFF.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            return Row(text)
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            val country = countries[position]
            // Null parts are dropped before joining with two spaces. A country with no phone code
            // shows only its name, and one with neither shows an empty row.
            holder.text.text = listOfNotNull(country.name, country.phoneCode?.formattedCountryCode).joinToString("  ")
            // The id is compared without regard to case, so "us" and "US" both mark the row bold.
            // Every other row is reset to normal because rows are recycled.
            holder.text.setTypeface(null, if (country.id.equals(selectedId, ignoreCase = true)) Typeface.BOLD else Typeface.NORMAL)
            // The listener is set again on each bind, so a recycled row always reports the country
            // it currently shows.
            holder.text.setOnClickListener { onClick(country) }
        }

        override fun getItemCount(): Int = countries.size
    }

    companion object {
        private const val ARG_COUNTRY_ID = "countryId"

        /** A picker opened on the country with this id (none marked when null). */
        fun newInstance(countryId: String?) = CountrySelectorTakeoverDialogFragment().apply {
            // A null id is stored as is, and getString then returns null for the adapter.
            arguments = Bundle().apply { putString(ARG_COUNTRY_ID, countryId) }
        }
    }
}
