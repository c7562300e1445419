package com.calleno.tools.view.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The rolling price digit: its owners set the digits 9..0 and then the currency sign as text.
 */
class AutoTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs)
