// Stand-in for YcCardView (com.zyp.cardview): a CardView, styled with CardView's own attributes.
package com.zyp.cardview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class YcCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs)
