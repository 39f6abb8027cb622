package nr

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.yalantis.ucrop.UCrop

/**
 * A crop of the image at source into the file at destination: the options handed to the crop
 * fragment (input and output uri, then aspect ratio, size and compression added by the screen),
 * and the intent they may be merged into.
 */
class UCropRequest(source: Uri, destination: Uri) {
    val intent = Intent()
    var options: Bundle = Bundle().apply {
        putParcelable(UCrop.EXTRA_INPUT_URI, source)
        putParcelable(UCrop.EXTRA_OUTPUT_URI, destination)
    }
}
