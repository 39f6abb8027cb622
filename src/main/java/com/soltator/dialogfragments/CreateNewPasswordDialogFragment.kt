/*
 * Presents a bottom-sheet style dialog for entering and repeating a new password. Input handling
 * lives in separate listener classes that each receive this fragment: one watcher per password
 * field and a click listener on the call-to-action button. Hilt supplies the WorkManager.
 */
package com.soltator.dialogfragments


import androidx.work.WorkManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dialogs.callbacks.PasswordTextWatcher
import app.dialogs.callbacks.RepeatPasswordTextWatcher
import app.dialogs.callbacks.SavePasswordClickListener
import ui.binding.FragmentPasswordBinding
import soltator.web.app.R

@AndroidEntryPoint
class CreateNewPasswordDialogFragment : Hilt_CreateNewPasswordDialogFragment() {
    @Inject
    lateinit var workManager: WorkManager
    lateinit var tracker: EventTracker
    lateinit var binding: FragmentPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned before the listeners are created, so any of them that reads it
        // through the fragment finds it set.
        binding = FragmentPasswordBinding.bind(layoutInflater.inflate(R.layout.create_new_password_dialog_fragment, null, false))

        binding.btnCta.setOnClickListener(SavePasswordClickListener(this))
        // Clearing the layout transition stops the field's content container from animating when
        // its children change.
        binding.passwordField.binding.clContent.layoutTransition = null
        binding.passwordField.binding.editText
            .addTextChangedListener(PasswordTextWatcher(this))
        binding.repeatPasswordField.binding.editText
            .addTextChangedListener(RepeatPasswordTextWatcher(this))
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    companion object {
        @JvmField val TAG = FragmentPasswordBinding::class.java.simpleName
    }
}
