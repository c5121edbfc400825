/*
 * Shows one dashboard item on the watch face as a name plus left, center and right text, all
 * filled from the InDial value assigned to inDial; assigning null clears every field.
 */
package sony.wena.views.clock

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.draratro.wena.databinding.DashboardInDialBinding
import sony.wena.ui.activitylog.DashboardItemFactory

/**
 * ウォッチフェイス上に表示するダッシュボードの表示
 */
class DashboardInDial (
    context: Context,
    attrs: AttributeSet?
  ) : LinearLayout(context, attrs) {

  private val binding = DashboardInDialBinding.inflate(LayoutInflater.from(context), this, true)

  var inDial: DashboardItemFactory.InDial? = null
    set(value) {
      field = value
      binding.name.text = value?.name
      if (value != null) {
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4f, context.resources.displayMetrics)
        value.centerField?.let {
          // Only a center text longer than five characters, such as six, switches the center field
          // to the smaller size; shorter text leaves the current size as it was.
          if (it.length > 5) {
            binding.centerField.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
          }
        }
      }
      binding.leftField.text = value?.leftField
      binding.centerField.text = value?.centerField
      binding.rightField.text = value?.rightField
    }
}
