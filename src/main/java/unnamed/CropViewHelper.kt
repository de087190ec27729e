/*
 * Prepares an ImageCropView from a bitmap: the bitmap is wrapped in a BitmapDrawable using the
 * context's resources, and then the mask colour and the initial crop rectangle are applied.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.ColorInt
import com.base.image_crop.view.ImageCropView

object CropViewHelper {
    fun setupCropView(
        context: Context,
        currentBitmap: Bitmap,
        rect: Rect,
        @ColorInt overlayColor: Int?,
        cropView: ImageCropView
    ) {
        cropView.setImageDrawable(
            BitmapDrawable(
                context.resources,
                currentBitmap
            )
        )
        // A null overlayColor is passed on unchanged to setMaskColor.
        cropView.setMaskColor(overlayColor)
        cropView.setInitRect(rect)
    }
}
