/*
 * Shows an Announcement, passed as the serializable "ANNOUNCEMENT" extra, as a dismissible screen
 * with a Picasso-loaded image, a title, an optional subtitle and a button label. Each part falls
 * back to a bundled resource when its field is empty. Without an announcement, the activity
 * finishes before any content is set. Tapping the container or the button closes it.
 */
package com.soltator.activities

import android.os.Bundle
import com.soltator.jsonModels.Announcement
import com.soltator.views.databinding.ActivityAnnouncementBinding
import com.squareup.picasso.Picasso
import soltator.web.app.R

class AnnouncementActivity : BaseActivity() {

    lateinit var binding: ActivityAnnouncementBinding
    var announcement: Announcement? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAnnouncementBinding.inflate(layoutInflater)

        // A missing extra and an object of another type both yield null through the safe cast.
        announcement = intent.getSerializableExtra("ANNOUNCEMENT") as? Announcement

        if (announcement == null) {
            // This lets any exit transition run before finishing, and the return keeps the rest of
            // onCreate from running without an announcement.
            supportFinishAfterTransition()
            return
        }

        setContentView(binding.root)

        binding.clickableContainer.setOnClickListener { finish() }

        if (announcement?.image.isNullOrEmpty()) {
            binding.imageView.setImageResource(R.drawable.announcement_error)
        } else {
            // fit() scales the image to the ImageView's measured size, and noFade() shows it
            // without the fade-in animation.
            val request = Picasso.get().load(announcement?.image)
            request.noFade()
            request.fit()
            request.into(binding.imageView, null)
        }

        if (announcement?.title.isNullOrEmpty()) {
            binding.title.setText(R.string.we_are_having_some_technical_problems)
        } else {
            binding.title.text = announcement?.title
        }

        // When the text is empty, the subtitle keeps whatever text the layout defines.
        if (!announcement?.text.isNullOrEmpty()) {
            binding.subtitle.text = announcement?.text
        }

        if (announcement?.urlText.isNullOrEmpty()) {
            binding.buttonUrl.setText(R.string.continue_button)
        } else {
            binding.buttonUrl.text = announcement?.urlText
        }
        binding.buttonUrl.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
