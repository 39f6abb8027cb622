/*
 * Shows a heading and a detail text passed in the arguments under "HEADING" and "DETAIL", with a
 * close button that dismisses the dialog.
 */
package com.soltator.dialogfragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.soltator.views.databinding.DisplayInfoDialogFragmentBinding

class DisplayInfoDialogFragment : DialogFragment() {
    private lateinit var binding: DisplayInfoDialogFragmentBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DisplayInfoDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
        // TextUtils.isEmpty treats a missing argument bundle or key as empty, so if either text is
        // absent or empty the dialog closes straight away instead of showing a half-filled view.
        if (TextUtils.isEmpty(arguments?.getString("HEADING")) || TextUtils.isEmpty(
                arguments?.getString(
                    "DETAIL"
                )
            )
        ) {
            dismiss()
        } else {
            binding.heading.text = arguments?.getString("HEADING")
            binding.detail.text = arguments?.getString("DETAIL")
        }

    }
}
